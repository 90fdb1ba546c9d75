// Stand-in for Google Play services, which this machine lacks.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}

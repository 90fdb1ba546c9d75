// Stand-in for the AdMob SDK's legacy mediation API (com.google.ads), which can't be had here.
package com.google.ads.mediation;

public class MediationAdRequest {
}

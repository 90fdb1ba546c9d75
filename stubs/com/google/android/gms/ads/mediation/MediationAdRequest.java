// Stand-in for the AdMob SDK's mediation API (Google Mobile Ads), which can't be had here.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}

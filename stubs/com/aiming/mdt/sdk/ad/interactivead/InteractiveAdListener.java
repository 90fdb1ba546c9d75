// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
package com.aiming.mdt.sdk.ad.interactivead;

public interface InteractiveAdListener {
    void onADReady();

    void onADFail(String error);
}

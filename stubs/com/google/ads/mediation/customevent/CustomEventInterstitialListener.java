// Stand-in for the AdMob SDK's legacy mediation API (com.google.ads), which can't be had here.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onReceivedAd();

    void onFailedToReceiveAd();

    void onPresentScreen();

    void onDismissScreen();
}

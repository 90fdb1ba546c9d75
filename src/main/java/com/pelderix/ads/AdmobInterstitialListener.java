/*
 * Forwards Google Mobile Ads events for one AdmobInterstitial to that owner's listener, turning a
 * user leaving the app into a click and a close into handleCloseEvent.
 */
package com.pelderix.ads;

import com.google.android.gms.ads.AdListener;

class AdmobInterstitialListener extends AdListener {

    final AdmobInterstitial owner;

	AdmobInterstitialListener(AdmobInterstitial owner) {
		this.owner = owner;
	}

	@Override
    public void onAdLoaded() {
		super.onAdLoaded();
        if (!owner.timedOut.get())
            owner.listener.onAdLoaded(owner);
	}
	
	@Override
	public void onAdFailedToLoad(int errorStatus) {
		super.onAdFailedToLoad(errorStatus);
		Logger.logDebug("admob errorStatus:"+errorStatus);
		// The SDK status is only logged; every load failure reaches the listener with the same
		// code.
		owner.listener.onAdFailed(owner, "2001");
	}

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        owner.listener.onAdClicked(owner);
    }
    
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        owner.listener.handleCloseEvent();
    }
}

/*
 * Declares the callbacks an ad implementation reports through for three ad kinds: rewarded video,
 * interstitial and banner. Each kind has a loading, a loaded and a failed-to-load step, with the
 * failure carrying an int error code, plus events for opening, leaving the application and
 * closing. Apart from error codes, onRewarded is the only callback with a payload, the RewardItem.
 */
package com.ixvotec;

import com.google.android.gms.ads.reward.RewardItem;

public interface IAdListener {
    void onVideoAdLoading();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();

    void onInterstitialLoading();

    void onInterstitialAdLoaded();

    void onInterstitialAdFailedToLoad(int errorCode);

    void onInterstitialAdImpression();

    void onInterstitialAdOpened();

    void onInterstitialAdClicked();

    void onInterstitialAdLeftApplication();

    void onInterstitialAdClose();

    void onBannerLoading();

    void onBannerAdLoaded();

    void onBannerAdFailedToLoad(int errorCode);

    void onBannerAdImpression();

    void onBannerAdOpened();

    void onBannerAdClicked();

    void onBannerAdLeftApplication();

    void onBannerAdClose();
}

package com.ixvotec.example;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.reward.RewardItem;
import com.ixvotec.CMPAdmobManager;
import com.ixvotec.IAdListener;
import com.ixvotec.IxvotecAdTestView;

/**
 * The game object that receives UnitySendMessage calls (its class name is the object's name). It
 * answers the debug panel's messages from CMPAdmobManager and hands the ad callbacks back to the
 * panel, as the game's scripts do.
 */
public class AdReceiver {

    /**
     * One panel is shared by the static message handlers and the listener. UnityGameExample opens
     * the debug screen on this same instance, so callbacks reach the screen that is shown.
     */
    static final IxvotecAdTestView panel = new IxvotecAdTestView();

    /**
     * The listener is set first, so any callback Initialize raises already has a receiver.
     */
    public static void InitAdmobSDK(String admobAppId) {
        CMPAdmobManager.getInstance().setListener(new PanelListener());
        // Reads GameActivity.current, which is set in GameActivity.onCreate. Called before that
        // activity exists, it passes null.
        CMPAdmobManager.getInstance().Initialize(GameActivity.current, admobAppId, true);
    }

    public static void RequestInterstitialAd(String adUnitId) {
        CMPAdmobManager.getInstance().RequestInterstitialAd(adUnitId);
    }

    public static void RequestRewardVideoAd(String adUnitId) {
        CMPAdmobManager.getInstance().RequestRewardedVideoAd(adUnitId);
    }

    public static void RequestBannerAd(String adUnitId) {
        // The banner goes into the activity's bottom container, so GameActivity must have been
        // created first.
        CMPAdmobManager.getInstance().RequestBannerAd(adUnitId, GameActivity.current.bannerContainer, AdSize.BANNER);
    }

    /**
     * The message's string argument is ignored, and all four int arguments are zero.
     */
    public static void ShowInterstitialAd(String unused) {
        CMPAdmobManager.getInstance().ShowInterstitialAd(0, 0, 0, 0);
    }

    public static void ShowRewardVideoAd(String unused) {
        CMPAdmobManager.getInstance().ShowRewardedVideoAd(0, 0, 0, 0);
    }

    /**
     * The answer goes back by calling into the panel, since a UnitySendMessage handler returns
     * nothing.
     */
    public static void checkInterstitialAdIsReady(String unused) {
        panel.IsInterstitialReady(CMPAdmobManager.getInstance().IsInterstitialReady());
    }

    public static void checkRewardedVideoAdIsReady(String unused) {
        panel.IsRewardedVideoReady(CMPAdmobManager.getInstance().IsRewardedVideoReady());
    }

    /**
     * Callbacks with no panel counterpart are left empty, and banner and reward results are only
     * printed.
     */
    static class PanelListener implements IAdListener {
        public void onVideoAdLoading() { panel.onVideoAdLoading(); }
        public void onRewardedVideoAdLoaded() { panel.onVideoAdLoaded(); }
        public void onRewardedVideoAdOpened() { }
        public void onRewardedVideoStarted() { panel.onVideoStarted(); }
        public void onRewardedVideoAdClosed() { }
        public void onRewarded(RewardItem reward) { System.out.println("rewarded " + reward.getAmount() + " " + reward.getType()); }
        public void onRewardedVideoAdLeftApplication() { }
        public void onRewardedVideoAdFailedToLoad(int errorCode) { panel.onRewardedVideoAdFailedToLoad(); }
        /**
         * Completion is always reported with false.
         */
        public void onRewardedVideoCompleted() { panel.onVideoCompleted(false); }
        public void onInterstitialLoading() { panel.onInterstitialLoading(); }
        public void onInterstitialAdLoaded() { panel.onInterstitialAdLoaded(); }
        public void onInterstitialAdFailedToLoad(int errorCode) { panel.onInterstitialAdFailedToLoad(); }
        public void onInterstitialAdImpression() { }
        public void onInterstitialAdOpened() { panel.onInterstitialShow(); }
        public void onInterstitialAdClicked() { }
        public void onInterstitialAdLeftApplication() { }
        public void onInterstitialAdClose() { panel.onInterstitialClose(); }
        public void onBannerLoading() { }
        public void onBannerAdLoaded() { System.out.println("banner loaded"); }
        public void onBannerAdFailedToLoad(int errorCode) { System.out.println("banner failed " + errorCode); }
        public void onBannerAdImpression() { }
        public void onBannerAdOpened() { }
        public void onBannerAdClicked() { }
        public void onBannerAdLeftApplication() { }
        public void onBannerAdClose() { }
    }
}

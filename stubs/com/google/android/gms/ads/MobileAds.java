// Stand-in for the AdMob SDK (Google Mobile Ads), which can't be had here: keeps the app id and
// hands out one rewarded video object per context.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

public class MobileAds {
    private static String appId;
    private static final Map<Context, RewardedVideoAd> rewardedVideoAds = new WeakHashMap<>();

    /**
     * Only keeps the app id, and the context is ignored. No SDK setup happens.
     */
    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        RewardedVideoAd rewardedVideoAd = rewardedVideoAds.get(context);
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
            rewardedVideoAds.put(context, rewardedVideoAd);
        }
        return rewardedVideoAd;
    }
}

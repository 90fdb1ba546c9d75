// Stand-in for the AdMob SDK (Google Mobile Ads), which can't be had here: the reward of a video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}

// Stand-in for the AdMob SDK (Google Mobile Ads), which can't be had here. No video is served: a
// load answers on the main looper, loaded when the ad unit id is non-empty, else the
// invalid-request error, after a network's delay; show() of a loaded video plays opened, started, rewarded, completed,
// closed. Paused between pause() and resume(), it holds its callbacks until resumed.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class RewardedVideoAd {
    private static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> held = new ArrayList<>();
    private RewardedVideoAdListener listener;
    private String adapterClassName;
    private boolean loaded;
    private boolean paused;

    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
        listener = rewardedVideoAdListener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        Log.i("Ads", "rewarded video " + adUnitId + " " + request);
        handler.postDelayed(() -> deliver(() -> {
            loaded = !TextUtils.isEmpty(adUnitId);
            if (loaded) {
                adapterClassName = ADAPTER;
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        }), 300);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        deliver(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            // The reward is always 1 "coins" here. The SDK takes it from the ad unit's settings.
            listener.onRewarded(new RewardItem() {
                @Override
                public String getType() {
                    return "coins";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            });
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoAdClosed();
        });
    }

    public void pause(Context context) {
        paused = true;
    }

    public void resume(Context context) {
        paused = false;
        for (Runnable runnable : held) {
            handler.post(runnable);
        }
        held.clear();
    }

    public void destroy(Context context) {
        listener = null;
        held.clear();
    }

    private void deliver(final Runnable callback) {
        handler.post(() -> {
            // With no listener, a load result is dropped and isLoaded stays false. The SDK would
            // still load.
            if (listener == null) {
                return;
            }
            if (paused) {
                held.add(callback);
            } else {
                callback.run();
            }
        });
    }
}

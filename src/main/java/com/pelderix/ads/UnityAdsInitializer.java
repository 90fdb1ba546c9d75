/*
 * Starts Unity Ads once, using the game id under extra "3" of AdConfig, guarded by a flag and a
 * lock. Each time the SDK reports a placement ready, its id goes to
 * PlacementJsBridge.fetchCampaign along with a UnityPackageResolver bound to that id and the
 * Activity. Of the remaining callbacks, only errors are logged.
 */
package com.pelderix.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UnityAdsInitializer {

    private static boolean initialized = false;
    private static Lock initLock = new ReentrantLock();

    public static void initialize(final Activity activity, AdConfig adConfig) {

        // Lock-free fast path; the repeated check under the lock keeps two threads from both
        // calling UnityAds.initialize.
        if (UnityAds.isInitialized() || initialized) {
            return;
        }

        initLock.lock();
        try {

            if (UnityAds.isInitialized() || initialized) {
                return;
            }

            String gameId = adConfig.getExtras().get("3");
            UnityAds.initialize(activity, gameId, new IUnityAdsExtendedListener() {

                public void onUnityAdsReady(final String zoneId) {
                    PlacementJsBridge.fetchCampaign(zoneId, new UnityPackageResolver(zoneId, activity));
                }

                public void onUnityAdsStart(String s) {
                }

                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                }

                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                    Logger.logDebug("UnityAds failed message :" + s);
                }

                @Override
                public void onUnityAdsClick(String s) {
                }

                @Override
                public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {
                }
            });
            // Set once initialize returns, not on readiness; if initialize throws, the flag stays
            // false so a later call retries, and finally still releases the lock.
            initialized = true;

        } finally {
            initLock.unlock();
        }
    }

}

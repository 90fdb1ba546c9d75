// Stand-in for the Unity Ads SDK, which can't be had here.
// initialize() with a non-empty game id opens the SDK's web app; its placement then reports ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.properties.SdkProperties;
import com.unity3d.ads.webview.WebViewApp;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT, INITIALIZE_FAILED
    }

    public enum PlacementState {
        READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL
    }

    // The placement that every Unity game has.
    private static final String DEFAULT_PLACEMENT = "video";
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, final String gameId, final IUnityAdsExtendedListener listener) {
        SdkProperties.cacheDirectory = activity.getCacheDir();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(gameId)) {
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
                return;
            }
            WebViewApp.create(activity);
            initialized = true;
            // Ready is reported at once with nothing fetched. The SDK waits for an ad.
            listener.onUnityAdsReady(DEFAULT_PLACEMENT);
        });
    }
}

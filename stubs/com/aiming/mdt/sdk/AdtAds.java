// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
package com.aiming.mdt.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdtAds {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}

package com.ixvotec.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class RuntimeCheck {

    /**
     * Bound to the main looper when the class loads, so posted runnables always run on the main
     * thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The device's ANDROID_ID, or null when there is none.
     */
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Runs the runnable on the main thread after delayMs milliseconds.
     */
    public static void runOnMainThread(Runnable runnable, long delayMs) {
        // A delay of 0 still posts, so the runnable runs later rather than inline.
        sMainHandler.postDelayed(runnable, delayMs);
    }
}

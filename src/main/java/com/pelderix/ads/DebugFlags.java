/*
 * Starts the Vungle SDK with the app id stored under extra "4" of the given AdConfig, and records
 * in the public initialized flag whether that start succeeded.
 */
package com.pelderix.ads;

import android.content.Context;

import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;

public class DebugFlags {

    public static boolean initialized = false;

    public static void initVungle(final Context context, final AdConfig adConfig) {
        try {
            Logger.logDebug("init Vungle");

            String app_id = adConfig.getExtras().get("4");
            // initialized turns true only later, in onSuccess, so reading it right after this call
            // may still see false.
            Vungle.init(app_id, context.getApplicationContext(), new InitCallback() {

                @Override
                public void onSuccess() {
                    initialized = true;
                    Logger.logDebug("vunglePub init success");
                }

                @Override
                public void onError(Throwable throwable) {
                    initialized = false;
                    Logger.logDebug("vunglePub init failure: " + throwable);
                }

                @Override
                public void onAutoCacheAdAvailable(String s) {

                }
            });

        } catch (Exception e1) {
            // A missing extras map or any exception thrown by Vungle.init itself lands here and
            // clears the flag.
            initialized = false;
            Logger.logError("Vungle seup error", e1);
        }
    }

}

/*
 * Initializes the Google Mobile Ads SDK with the application context and the config extras key
 * under "1". Any failure is only logged.
 */
package com.pelderix.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class AdmobInitializer {

    public static void init(Context context, AdConfig config) {
        try {
            String admobKey = config.getExtras().get("1");

            MobileAds.initialize(context.getApplicationContext(), admobKey);
            Logger.logDebug("init admob");
        } catch (Exception e) {
            Logger.logError("admob seup error", e);
        }
    }
}

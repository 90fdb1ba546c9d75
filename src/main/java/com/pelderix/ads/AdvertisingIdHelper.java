package com.pelderix.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The Google advertising id, or null when Play services can't give one.
 */
public class AdvertisingIdHelper {

    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) {
        // Any Throwable ends as a logged null, including a missing Play services library, so
        // callers must check for null.
        try {
            return new AdvertisingIdInfo(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
        } catch (Throwable e) {
            Logger.logError("gaid error", e);
            return null;
        }
    }

    public static class AdvertisingIdInfo {
        private final String id;

        AdvertisingIdInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}

package com.pelderix.ads;

/**
 * Whether a network's SDK is on the classpath, by the network id of a placement url.
 */
public class AdEventConfig {

    public static boolean isAdapterAvailable(String url) {
        String className;
        // Each known network is detected by one of its SDK's view classes. Other ids, null
        // included, return false.
        if ("1".equals(url)) {
            className = "com.google.android.gms.ads.AdView";
        } else if ("2".equals(url)) {
            className = "com.facebook.ads.AdView";
        } else if ("8".equals(url)) {
            className = "com.mopub.mobileads.MoPubView";
        } else {
            return false;
        }
        try {
            // When found, Class.forName also initializes the class.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

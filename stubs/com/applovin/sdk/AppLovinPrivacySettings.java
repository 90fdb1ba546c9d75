// Stand-in for the AppLovin SDK, which can't be had here: keeps the consent value set and answers
// it back.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean hasUserConsent;

    public static void setHasUserConsent(boolean isUserConsent, Context context) {
        hasUserConsent = isUserConsent;
    }

    public static boolean hasUserConsent(Context context) {
        return hasUserConsent;
    }
}

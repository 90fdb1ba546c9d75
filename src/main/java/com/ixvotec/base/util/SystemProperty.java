package com.ixvotec.base.util;

import android.content.Context;

public class SystemProperty {

    /**
     * The ad-test switch: `adb shell setprop debug.ixvotec.adtest 1` turns it on.
     */
    public static final String KEY_AD_TEST = "debug.ixvotec.adtest";

    public static boolean isOpenAdTest(Context context) {
        // Only the exact value "1" switches the ad test on; anything else, empty included, leaves
        // it off.
        return "1".equals(get(KEY_AD_TEST));
    }

    private static String get(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection. Any failure
            // reads as "", which means the ad test is off.
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}

package com.ixvotec.ad.utils;

import android.util.Log;

/**
 * The plug-in's log. Silent until setDebugModel(true), which the SET_PROMOTION_LOG meta-data or
 * the ad-test panel switches on.
 */
public class CMLog {

    /**
     * Off by default, so d and info drop every message until setDebugModel(true).
     */
    private static boolean sDebug = false;

    public static void setDebugModel(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, msg);
        }
    }
}

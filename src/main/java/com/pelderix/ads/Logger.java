package com.pelderix.ads;

import android.util.Log;

/**
 * 简洁多变的日志工具
 * 可选择开闭
 */
public class Logger {

    private static boolean loggingEnabled = true;

    /**
     * set Logger enable or disable
     *
     * @param enable true for enable otherwise disable
     */
    public static void setLoggerEnabled(boolean enable) {
        Log.d("", (enable ? "enable" : "disable") + " logger");
        loggingEnabled = enable;
    }

    /**
     * debug message output
     *
     * @param message output message
     */
    public static void logDebug(String message) {
        if (loggingEnabled) {
            Log.d("", message);
        }
    }

    /**
     * debug message output with a tag
     *
     * @param message output message with tag
     * @param tag initial tag information
     */
    public static void logDebugWithTag(String tag, String message) {
        if (loggingEnabled) {
            Log.d("" + tag, message);
        }
    }

    /**
     * error message output
     *
     * @param message output error message
     * @param t throwable
     */
    public static void logError(String message, Throwable t) {
        if (loggingEnabled) {
            Log.d("", message, t);
        }
    }

}

/*
 * Turns debug logging on only when log.txt exists in the app's files directory, then initializes
 * the shared CastEventManager with the application context.
 */
package com.pelderix.ads;

import android.content.Context;

import java.io.File;

public class CastEventInitializer {

    public void init(Context context) {
        boolean debugEvent = new File(context.getFilesDir(), "log.txt").exists();
        Logger.setLoggerEnabled(debugEvent);
        CastEventManager.getInstance().init(context.getApplicationContext());
        Logger.logDebug("cast extra event imp init success");
    }
}

/*
 * Offers an event-logging entry point whose body ignores all arguments and does nothing.
 */
package com.pelderix.ads;

import android.content.Context;

public class AdColonyLogger {

    public static void logEvent(Context context, EventData event, String appId, Object... resourceId) {
        // No-op.
    }
}

// Stand-in for the IronSource SDK, which can't be had here: keeps the adapters' debug switch.
package com.ironsource.mediationsdk;

public class IronSource {
    private static boolean adaptersDebug;

    /**
     * Only stored here. No adapter logging changes.
     */
    public static void setAdaptersDebug(boolean enabled) {
        adaptersDebug = enabled;
    }
}

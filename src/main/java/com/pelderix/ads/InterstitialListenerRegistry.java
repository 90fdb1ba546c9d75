/*
 * Keeps a single process-wide map from a string key to an InterstitialAdListener. Callers add a
 * listener with registerListener, look it up with getListener, and drop it with removeListener,
 * all through getInstance. Each key holds at most one listener.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

public class InterstitialListenerRegistry {
    // Rolling counters updated on each call; their parity selects branches
    private static int cursor = 0, lastCursor = 1;
    /**
     * Created eagerly when the class loads, so getInstance needs no null check.
     */
    private static final InterstitialListenerRegistry instance = new InterstitialListenerRegistry();
    private Map<String,InterstitialAdListener> listeners = new HashMap<>();

    static {
        int i = lastCursor;
        int var = i + 17;
        cursor = var % 128;
        if (var % 2 != 0) {
            int i2 = 11 / 0;
        }
    }

    public static InterstitialListenerRegistry getInstance() {
        int i = lastCursor;
        int var = i + 33;
        cursor = var % 128;
        if (var % 2 == 0) {
        }
        InterstitialListenerRegistry interstitialListenerRegistry = instance;
        int i2 = lastCursor;
        int var2 = i2 + 51;
        cursor = var2 % 128;
        if (var2 % 2 == 0) {
        }
        return interstitialListenerRegistry;
    }

    public void registerListener(String str, InterstitialAdListener listener) {
        int i = lastCursor;
        int var = i + 5;
        cursor = var % 128;
        if (var % 2 != 0) {
        }
        // A second registration under the same key replaces the earlier listener.
        this.listeners.put(str, listener);
        int i2 = lastCursor;
        int var2 = i2 + 37;
        cursor = var2 % 128;
        if (var2 % 2 != 0) {
        }
    }

    public InterstitialAdListener getListener(String str) {
        int i = cursor;
        int var = i + 73;
        lastCursor = var % 128;
        if (var % 2 != 0) {
        }
        // Returns null when no listener is registered for the key.
        InterstitialAdListener interstitialAdListener = this.listeners.get(str);
        int i2 = cursor;
        int var2 = i2 + 121;
        lastCursor = var2 % 128;
        if (var2 % 2 == 0) {
            ((InterstitialListenerRegistry) null).superHashCode();
        }
        return interstitialAdListener;
    }

    public void removeListener(String str) {
        int i = cursor;
        int var = i + 11;
        lastCursor = var % 128;
        if (var % 2 == 0) {
            // Removing a key that is not present leaves the map unchanged.
            this.listeners.remove(str);
            ((InterstitialListenerRegistry) null).superHashCode();
        } else {
            this.listeners.remove(str);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

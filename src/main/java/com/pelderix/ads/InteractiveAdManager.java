package com.pelderix.ads;

import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The interactive ad listeners, by placement id, for the page that shows the ad.
 */
public class InteractiveAdManager {

    private static final InteractiveAdManager instance = new InteractiveAdManager();

    /**
     * Keyed by placement id, so each placement holds one listener and a later register replaces
     * the earlier one.
     */
    private final Map<String, InteractiveAdListener> listeners = new ConcurrentHashMap<>();

    public static InteractiveAdManager getInstance() {
        return instance;
    }

    public void registerListener(String placementId, InteractiveAdListener listener) {
        // ConcurrentHashMap takes no null value, so a null listener only clears the key.
        if (listener == null) {
            listeners.remove(placementId);
        } else {
            listeners.put(placementId, listener);
        }
    }

    public void removeListener(String placementId) {
        // Removing an id that is not present does nothing.
        listeners.remove(placementId);
    }
}

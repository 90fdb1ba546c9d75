package com.pelderix.ads;

import android.content.Context;

/**
 * Holds the application context for the cast events once CastEventInitializer has started it.
 */
public class CastEventManager {

    private static final CastEventManager instance = new CastEventManager();

    private Context context;

    public static CastEventManager getInstance() {
        return instance;
    }

    /**
     * A later call replaces the stored context. Nothing here checks for null.
     */
    public void init(Context context) {
        this.context = context;
    }
}

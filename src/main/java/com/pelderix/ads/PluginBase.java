package com.pelderix.ads;

import android.content.Context;

abstract public class PluginBase extends AbstractAd {
    protected InteractiveAd host;

    /**
     * Stores the given host as is, with no null check.
     */
    public PluginBase(InteractiveAd host) {
        this.host = host;
    }


    abstract public void startLoad(Context context);

    abstract public void show(Context context);

    abstract public boolean isLoaded();

    abstract public void release();
}

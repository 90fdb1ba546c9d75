/*
 * Base for interstitial adapters: each keeps the loader that created it and implements show, load,
 * isLoaded and release, which that loader calls.
 */
package com.pelderix.ads;

import android.content.Context;

public abstract class InterstitialAdapter extends AbstractAd
{
    protected InterstitialAdLoader listener;

    public InterstitialAdapter(InterstitialAdLoader interstitial)
    {
        this.listener = interstitial;
    }

    public abstract void show(Context context) ;

    public abstract void load(Context context) ;

    public abstract boolean isLoaded() ;

    public abstract void release() ;
}

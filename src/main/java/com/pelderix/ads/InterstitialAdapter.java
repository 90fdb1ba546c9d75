package com.pelderix.ads;

import android.content.Context;

/**
 * Base for chain members. Each adapter holds a reference back to the interstitial that owns it.
 */
public abstract class InterstitialAdapter extends AbstractAd
{
    protected InterstitialAd3 listener;

    public InterstitialAdapter(InterstitialAd3 interstitial)
    {
        super();
        this.listener = interstitial;
        return;
    }

    public abstract void load3(Context context) ;

    public abstract void show3(Context context) ;

    public abstract boolean getStartTime() ;

    public abstract void release() ;
}

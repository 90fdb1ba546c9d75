package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;

/**
 * Base for native ads. It holds the loader callback, the view event handler and the ad info, none
 * of which this class sets itself apart from the callback.
 */
public abstract class BaseNativeAd extends AbstractAd {

    /**
     * Reference to the {@link NativeAdLoader}
     */
    protected NativeAdLoader adCallback;

    /**
     * Reference to the native view event handler.
     */
    protected INativeViewEvent nativeEvent;

    /**
     * Reference to the {@link AdInfo}
     */
    protected AdInfo adInfo;

    /**
     * The only constructor
     *
     * @param callback {@link NativeAdLoader} object
     */
    public BaseNativeAd(NativeAdLoader callback) {
        // Kept so the ad can report results back to its loader.
        this.adCallback = callback;
    }

    /**
     * Method implemented to create a view associated with
     * this native ad within a given {@link android.content.Context}
     *
     * @param ctx The {@link android.content.Context} to use.
     * @return The {@link com.aiming.mdt.sdk.ad.nativead.INativeViewEvent}
     */
    public abstract INativeViewEvent createNativeView(Context ctx);

    /**
     * Returns the {@link AdInfo} object
     *
     * @return The {@link AdInfo} object, or null if none is set
     */
    public AdInfo getAdInfo() {
        // Stays null until adInfo is assigned outside this class.
        return adInfo;
    }

    /**
     * Disposes the native ad instance
     */
    public abstract void dispose();

    public abstract void loadAd();

}

/*
 * Runs an interactive ad placement on top of the AdChainLoader base class. fetchAds gets this
 * placement's plugin ads from AdFactory. The other hooks start a plugin's load, tell the listener
 * when an ad is ready, and pass errors on to it. show and destroy then act on the loaded plugins
 * through the loadedAd, currentAd and adList fields.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;

import java.util.List;

public class InteractiveAd extends AdChainLoader implements IInteractiveEvent {

    private InteractiveAdListener listener;

    public InteractiveAd(Context context, AdConfig2 config, InteractiveAdListener listener) {
        super();
        this.listener = listener;
        init(context, config, 3);
    }

    @Override
    protected void onAdStart(AbstractAd ad) {
        startAd((PluginBase) ad);
    }

    @Override
    protected void onAdSuccess(AbstractAd ad) {
        notifyReady((PluginBase) ad);
    }

    @Override
    protected void handleClick(AbstractAd ad) {
        resetState((PluginBase) ad);
    }

    @Override
    protected List<PluginBase> fetchAds(Context context, AdConfig2 config) {
        return AdFactory.getInstance().createPlacementAds(context, config, this);
    }

    @Override
    public void load(Context context) {
        loadAds();
    }

    @Override
    public void show(Context context) {
        // When nothing is ready, the call does nothing: no ad is shown and no show report is sent.
        if (isReady()) {
            ((PluginBase) loadedAd).show(context);
            ((PluginBase) loadedAd).report(context, "show", 5, config.getIdString(), 3);
        }
    }

    @Override
    public boolean isReady() {
        // Ready only when an ad has loaded and its isLoaded() check returns true.
        return loadedAd != null && ((PluginBase) loadedAd).isLoaded();
    }

    @Override
    public void destroy() {
        // destroy releases the current ad and then each ad in adList, but it does not clear either
        // field.
        if (currentAd != null) {
            ((PluginBase) currentAd).release();
        }
        for (PluginBase ad : (List<PluginBase>) adList) {
            ad.release();
        }
    }

    protected void startAd(PluginBase adBase) {
        // A null ad is skipped without starting a load or reporting an error.
        if (adBase != null) {
            adBase.startLoad(context);
        }
    }

    @Override
    protected void reportError(String error) {
        // With no listener, failures are dropped.
        if (listener != null) {
            listener.onADFail(error);
        }
    }

    protected void notifyReady(PluginBase adBase) {
        // The adBase argument is not used, so the listener cannot tell which plugin became ready.
        if (listener != null) {
            listener.onADReady();
        }
    }

    public InteractiveAdListener getListener() {
        return listener;
    }

    // Nothing to reset for interactive ads.
    protected void resetState(PluginBase adBase) {
    }

}

package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * The built-in interstitial (type "0"): it loads a campaign for the placement and shows it full
 * screen in InteractiveActivity, as CampaignInteractiveAd does for interactive ads.
 */
public class CampaignInterstitial extends InterstitialAdapter {

    private final String placementId;
    private AdCampaign campaign;
    private boolean ready;

    public CampaignInterstitial(AdConfig2 config, InterstitialAdLoader interstitial) {
        super(interstitial);
        this.placementId = config.getIdString();
    }

    @Override
    public String getAdType() {
        return "0";
    }

    /**
     * Loads a campaign.
     */
    @Override
    public void load(Context context) {
        // Both flags are reset before the request. Unlike CampaignInteractiveAd.startLoad, a null
        // context is not checked here.
        timedOut.set(false);
        ready = false;
        PlacementInfo placement = new PlacementInfo();
        placement.setPlacementId(placementId);
        // Asks for a 768x1024 portrait slot.
        placement.setWidth(768);
        placement.setHeight(1024);
        CampaignLoader.getInstance().loadCampaigns(context, placement, new AbstractLoader.AdLoadCallback() {
            @Override
            public void bindCampaign(AdCampaign adCampaign) {
                campaign = adCampaign;
                if (!timedOut.get()) {
                    ready = true;
                    CacheManager.getInstance().cache(adCampaign.getAdUrl());
                    listener.onFallbackLoaded();
                }
            }

            @Override
            public void onAdStatus(String status) {
                Logger.logDebug("campaign interstitial status:" + status);
                listener.onAdFailed(CampaignInterstitial.this, "2001");
            }
        });
    }

    /**
     * Shows the loaded campaign.
     */
    @Override
    public void show(Context context) {
        // All three failures share "2007". Unlike CampaignInteractiveAd, there is no separate
        // "2010" and no context check.
        if (!ready || campaign == null || TextUtils.isEmpty(campaign.getAdUrl())) {
            listener.onAdFailed(this, "2007");
            return;
        }
        // ready is not cleared here, so isLoaded() stays true after a show until release() or the
        // next load.
        CampaignLoader.getInstance().deleteCampaigns(context, placementId);
        AdClickHandler.trackClick(context, placementId, campaign);
        AdClickHandler.openAd(context, placementId, campaign.getAdUrl(), true, campaign.getShortCode(),
                campaign.getPackageName(), campaign.getAdvertiserName());
    }

    @Override
    public boolean isLoaded() {
        return ready;
    }

    @Override
    public void release() {
        // With the campaign dropped, a later show() fails with "2007" until a new load binds one.
        campaign = null;
        ready = false;
    }
}

package com.pelderix.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.interactivead.InteractiveActivity;

/**
 * The built-in interstitial (type "0"): it loads a campaign for the placement and shows it full
 * screen in InteractiveActivity, as InteractiveAd2 does for interactive ads.
 */
public class CampaignInterstitial extends InterstitialAdapter {

    private final String placementId;
    private AdCampaign campaign;
    private boolean ready;

    public CampaignInterstitial(AdConfig2 config, InterstitialAd3 interstitial) {
        super(interstitial);
        this.placementId = config.getIdString();
    }

    @Override
    public String getAdType() {
        return "0";
    }

    /**
     * Loads a campaign; show3 is the load of an interstitial adapter.
     */
    @Override
    public void show3(Context context) {
        timedOut.set(false);
        ready = false;
        PlacementInfo placement = new PlacementInfo();
        placement.setPlacementId(placementId);
        placement.setWidth(768);
        placement.setHeight(1024);
        AdLoader2.getInstance().loadCampaigns(context, placement, new AbstractLoader.AdLoadCallback() {
            @Override
            public void bindCampaign(AdCampaign adCampaign) {
                campaign = adCampaign;
                if (!timedOut.get()) {
                    ready = true;
                    CacheManager.getInstance().cache(adCampaign.getAdUrl());
                    listener.onTimeout();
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
     * Shows the loaded campaign; load3 is the show of an interstitial adapter.
     */
    @Override
    public void load3(Context context) {
        if (!ready || campaign == null || TextUtils.isEmpty(campaign.getAdUrl())) {
            listener.onAdFailed(this, "2007");
            return;
        }
        AdLoader2.getInstance().deleteCampaigns(context, placementId);
        AdClickHandler.trackClick(context, placementId, campaign);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(context, InteractiveActivity.class));
        intent.putExtra("adurl", campaign.getAdUrl());
        intent.putExtra("placementId", placementId);
        intent.putExtra("ori_data", campaign.getAdvertiserName());
        context.startActivity(intent);
    }

    @Override
    public boolean getStartTime() {
        return ready;
    }

    @Override
    public void release() {
        campaign = null;
        ready = false;
    }
}

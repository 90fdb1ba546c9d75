/*
 * Loads one ad campaign for a placement through CampaignLoader and shows it by opening
 * InteractiveActivity on the campaign's URL. The constructor registers the host's listener with
 * InteractiveAdManager under the placement id, and release removes it again under the same id.
 * startLoad clears the ready flag and asks for campaigns. Its callback stores the campaign, caches
 * its URL, sets ready and calls host.onFallbackLoaded, unless timedOut is set. show needs a
 * campaign that has loaded and not yet been shown. Every failure goes to host.onAdFailed with a
 * string code.
 */
package com.pelderix.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.interactivead.InteractiveActivity;

public class CampaignInteractiveAd extends PluginBase {
    // Rolling counters updated on each call; their parity selects branches
    private static int cursor = 0 , lastCursor = 1;

    /**
     * Key used to register and remove the listener, to request and delete campaigns, and as an
     * extra in the launch intent.
     */
    private String placementId;
    /**
     * Only bindCampaign sets this to true. startLoad clears it, and so does show just before it
     * launches; isLoaded reports it.
     */
    private boolean ready = false;
    private int placementType = 1;
    /**
     * Last campaign passed to bindCampaign; show reads its URL and advertiser name.
     */
    private AdCampaign adResult;

    public CampaignInteractiveAd(AdConfig2 config,InteractiveAd host){
        super(host);
        this.placementId = config.getIdString();
        this.placementType = config.getAdMark();
        // Listener is keyed by the config id, the same value stored in placementId, so release can
        // remove it.
        InteractiveAdManager.getInstance().registerListener(config.getIdString(),host.getListener());
    }

    @Override
    public String getAdType() {
        // The counters only advance here; the method always returns "0".
        int i = lastCursor;
        int var = i + 37;
        cursor = var % 128;
        if (var % 2 != 0) {
        }
        int i2 = lastCursor;
        int var2 = i2 + 27;
        cursor = var2 % 128;
        if (var2 % 2 != 0) {
        }
        return "0";
    }

    @Override
    public void startLoad(Context context) {
        int i = cursor;
        int var = i + 25;
        lastCursor = var % 128;
        Logger.logDebug("AdTInteractive start load");
        if (var % 2 == 0) {
            this.timedOut.set(true);
        } else {
            this.timedOut.set(false);
        }
        // Cleared before the request so that isLoaded reports false until a new campaign is bound.
        this.ready = false;
        // With no context nothing is requested; the host gets "2008" and the method returns.
        if (context == null) {
            int i4 = lastCursor;
            int var4 = i4 + 111;
            cursor = var4 % 128;
            this.host.onAdFailed(this, "2008");
            if (var4 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        PlacementInfo placement = new PlacementInfo();
        placement.setPlacementId(this.placementId);
        // The callback keeps its own pair of rolling counters, separate from the outer class's.
        CampaignLoader.getInstance().loadCampaigns(context, placement, new AbstractLoader.AdLoadCallback() {
            private static int sequenceB = 0, sequenceC = 1;

            @Override
            public void onAdStatus(String status) {
                Logger.logDebug("adt errormsg:" + status);
                // Any status string is treated as a load failure and reported as "2001".
                CampaignInteractiveAd.this.host.onAdFailed(CampaignInteractiveAd.this, "2001");
                int i = sequenceB;
                int var = i + 1;
                sequenceC = var % 128;
                if (var % 2 == 0) {
                }
            }

            @Override
            public void bindCampaign(AdCampaign campaign) {
                int i = sequenceC;
                int var = i + 89;
                sequenceB = var % 128;
                int i2 = var % 2;
                // The campaign is stored before the timedOut check, so a late result still
                // replaces adResult but neither sets ready nor notifies the host.
                CampaignInteractiveAd.this.adResult = campaign;
                if (!CampaignInteractiveAd.this.timedOut.get()) {
                    int seqB = sequenceB;
                    int var2 = seqB + 97;
                    sequenceC = var2 % 128;
                    if (var2 % 2 == 0) {
                        CampaignInteractiveAd.this.ready = true;
                        // The URL is handed to the cache before the host is told the ad is loaded.
                        CacheManager.getInstance().cache(campaign.getAdUrl());
                        CampaignInteractiveAd.this.host.onFallbackLoaded();
                    } else {
                        CampaignInteractiveAd.this.ready = true;
                        CacheManager.getInstance().cache(campaign.getAdUrl());
                        CampaignInteractiveAd.this.host.onFallbackLoaded();
                    }

                }
                int i3 = sequenceC;
                int var3 = i3 + 59;
                sequenceB = var3 % 128;
                if (var3 % 2 != 0) {
                    int i4 = 3 / 0;
                }
            }
        });
        int i3 = lastCursor;
        int var3 = i3 + 121;
        cursor = var3 % 128;
        if (var3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }


    @Override
    public void show(Context context) {
        int i = lastCursor;
        int var = i + 25;
        cursor = var % 128;
        if (var % 2 != 0) {
            ((CampaignInteractiveAd) null).superHashCode();
        }
        // Checks run in order: not ready gives "2007", a null context gives "2008", and a missing
        // campaign or an empty URL gives "2010".
        if (this.ready) {
            if (context != null) {
                if (this.adResult != null) {
                    String finalUrl = this.adResult.getAdUrl();
                    if (!TextUtils.isEmpty(finalUrl)) {
                        // Stored campaigns for this placement are cleared before the click is
                        // tracked and the activity is launched; the campaign is shown once.
                        this.ready = false;
                        CampaignLoader.getInstance().deleteCampaigns(context, this.placementId);
                        AdClickHandler.trackClick(context, this.placementId, this.adResult);
                        Intent intent = new Intent();
                        // The flag is FLAG_ACTIVITY_NEW_TASK, which Android needs to start an
                        // activity from a context that is not an Activity.
                        intent.addFlags(268435456);
                        intent.setComponent(new ComponentName(context, InteractiveActivity.class));
                        // The activity receives the URL, the placement id and the advertiser name
                        // as string extras.
                        intent.putExtra("adurl", finalUrl);
                        intent.putExtra("placementId", this.placementId);
                        intent.putExtra("ori_data", this.adResult.getAdvertiserName());
                        context.startActivity(intent);
                        int i5 = cursor + 33;
                        lastCursor = i5 % 128;
                        return;
                    }
                    int i4 = lastCursor;
                    int var3 = i4 + 77;
                    cursor = var3 % 128;
                    // A campaign is present but its URL is empty, so the show fails as "2010".
                    this.host.onAdFailed(this, "2010");
                    if (var3 % 2 != 0) {
                        ((CampaignInteractiveAd) null).superHashCode();
                    }
                    return;
                }
                int i3 = cursor;
                int var2 = i3 + 21;
                lastCursor = var2 % 128;
                // ready is set but no campaign is stored, so the show also fails as "2010".
                this.host.onAdFailed(this, "2010");
                if (var2 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return;
            }
            int i2 = cursor;
            int var5 = i2 + 59;
            lastCursor = var5 % 128;
            this.host.onAdFailed(this, "2008");
            if (var5 % 2 == 0) {
                int i8 = 53 / 0;
            }
            return;
        }
        this.host.onAdFailed(this, "2007");
        int i6 = cursor;
        int var4 = i6 + 107;
        lastCursor = var4 % 128;
        if (var4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public boolean isLoaded() {
        int i = cursor;
        int var = i + 45;
        lastCursor = var % 128;
        if (var % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Reflects only whether a campaign was bound since the last startLoad or show.
        return this.ready;
    }

    @Override
    public void release() {
        int i = lastCursor;
        int var = i + 79;
        cursor = var % 128;
        if (var % 2 != 0) {
            // Drops the listener registered in the constructor under the same placement id.
            InteractiveAdManager.getInstance().removeListener(this.placementId);
            int i2 = 54 / 0;
        } else {
            InteractiveAdManager.getInstance().removeListener(this.placementId);
        }
        int i3 = cursor;
        int var2 = i3 + 67;
        lastCursor = var2 % 128;
        if (var2 % 2 == 0) {
        }
    }

    /**
     * Calls Object's hashCode through super.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

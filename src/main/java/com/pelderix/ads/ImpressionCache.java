/*
 * Counts and reports ad impressions: display saves a record per day, placement and campaign in
 * SharedPreferences through recordImpression. It then hands each of the campaign's click-tracker
 * URLs to an ImpressionTask through LoadExecutor. Once every hand-off completes, it adds the
 * campaign to an in-memory set, so later calls for that campaign return early. One shared instance
 * holds that set for the process.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.LoadExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class ImpressionCache {
    /**
     * Campaigns already reported; entries are only ever added, and lookups depend on how
     * AdCampaign defines equality.
     */
    private final Set<AdCampaign> campaigns;

    /**
     * Holder idiom: the single instance is built when getInstance first touches this nested class.
     */
    private static final class SingletonHolder {
        private static final ImpressionCache instance = new ImpressionCache();
    }

    public static ImpressionCache getInstance() {
        return SingletonHolder.instance;
    }

    private ImpressionCache() {
        this.campaigns = new HashSet<>();
    }

    public void display(Context context, AdCampaign ad, String placementId) {
        Logger.logDebug(String.format("disp placement : %s", placementId));
        if (ad == null) {
            Logger.logDebug("campaign not exist in click param");
            return;
        }
        if (this.campaigns.contains(ad)) {
            Logger.logDebug("campaign has show");
            return;
        }
        // The record is written before any URL is handed off, so a campaign whose hand-off throws
        // is counted again on its next display call.
        recordImpression(context, ad, placementId);
        Iterator<String> it = ad.getClickTrackers().iterator();
        while (it.hasNext()) {
            String url = it.next();
            try {
                sendImpressionUrl(url);
            } catch (Exception e) {
                // a failed send leaves the campaign unmarked
                Logger.logError("dispUrls error", e);
                return;
            }
        }
        this.campaigns.add(ad);
    }

    private void sendImpressionUrl(String url) {
        LoadExecutor.execute(new ImpressionTask(this, url));
    }

    private void recordImpression(Context context, AdCampaign ad, String placementId) {
        try {
            // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
            SharedPreferences sharedPreferences = context.getSharedPreferences("c_cache", 0);
            // one entry per day, placement and campaign
            String key = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "_" + placementId + "_" + ad.getCampaignId();
            String stored = sharedPreferences.getString(key, "");
            JSONObject record;
            if (TextUtils.isEmpty(stored)) {
                record = new JSONObject();
            } else {
                record = new JSONObject(stored);
            }
            record.put("cid", ad.getCampaignId());
            // optInt yields 0 when the key is absent, so a new record starts at 1, while a stored
            // count of 2 becomes 3.
            int imprCount = record.optInt("impr_count");
            record.put("impr_count", imprCount + 1);
            record.put("last_impr", System.currentTimeMillis());
            stored = record.toString();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, stored);
            edit.apply();
        } catch (Throwable e) {
            Logger.logDebug(e.toString());
        }
    }
}

/*
 * Caches ad campaign responses per placement as files in the app cache directory, named "P-"
 * followed by the placement id, and turns their JSON into a PlacementConfig holding a LinkedList
 * of AdCampaign objects. saveCampaigns writes the raw bytes, getCachedCampaign reads them back
 * through parseCampaigns and returns only the head campaign, and deleteCampaigns removes the file,
 * so the three rely on the same file naming. getValidCids separately scans the "c_cache"
 * preferences for today's impression records of one config, collects the cids that are capped or
 * were shown too recently, and prunes records from other days.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbstractLoader {

    /**
     * Callback for a load: bindCampaign receives a campaign and onAdStatus a status string;
     * nothing in this class calls it.
     */
    public interface AdLoadCallback {
        void bindCampaign(AdCampaign campaign);

        void onAdStatus(String status);
    }

    /**
     * Replaces any earlier file for the placement, since the FileOutputStream is opened without
     * append; nothing is written for an empty id or a null buffer. A write failure is only logged.
     */
    void saveCampaigns(Context context, String placementId, ByteArrayOutputStream byteArrayOutputStream) {
        Logger.logDebug("save campaigns");
        if (TextUtils.isEmpty(placementId) || byteArrayOutputStream == null) {
            return;
        }
        File file = new File(context.getCacheDir(), String.format("P-%s", new Object[]{placementId}));
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            byteArrayOutputStream.writeTo(fileOutputStream);
        } catch (IOException e) {
            Logger.logError("write bytes error", e);
        } finally {
            // Runs even when opening the stream threw, so fileOutputStream may still be null at
            // this point.
            IOUtil.close(fileOutputStream);
        }
    }

    /**
     * Counterpart of saveCampaigns using the same "P-" file name; the log records whether
     * File.delete succeeded.
     */
    public void deleteCampaigns(Context context, String str) {
        Logger.logDebug("delete campaigns");
        if (context == null || TextUtils.isEmpty(str)) {
            return;
        }
        File file = new File(context.getCacheDir(), String.format("P-%s", new Object[]{str}));
        if (file.exists()) {
            String format = String.format("delete cache campaigns %s", new Object[]{Boolean.valueOf(file.delete())});
            Logger.logDebug(format);
        }
    }

    /**
     * Returns null when IOUtil.toString gives null for the file, when the JSON fails to parse, or
     * when it lists no campaigns. The file is left in place, so repeated calls return the same
     * first campaign again.
     */
    AdCampaign getCachedCampaign(Context context, String str) {
        Logger.logDebug("get cached campaigns");
        File file = new File(context.getCacheDir(), String.format("P-%s", new Object[]{str}));
        String content = IOUtil.toString(file, "UTF-8");
        if (content == null) {
            return null;
        }
        PlacementConfig campaigns = null;
        try {
            campaigns = parseCampaigns(content);
        } catch (Exception e) {
            Logger.logError("convertCampaignList error ", e);
        }
        if (campaigns == null || campaigns.getCampaigns().size() <= 0) {
            return null;
        }
        // pop takes the head of the LinkedList, which is the first element of the "campaigns"
        // array; the remaining campaigns are discarded.
        AdCampaign campaign = (AdCampaign) campaigns.getCampaigns().pop();
        if (campaign != null) {
            Logger.logDebug("cached campaign:" + campaign.toString());
        }
        return campaign;
    }

    /**
     * Missing fields fall back to the org.json defaults: "" for strings, 0 for ints and longs,
     * false for the flags, and NaN for rating. AdCampaign order follows the JSON array.
     */
    PlacementConfig parseCampaigns(String json) throws Exception {
        JSONObject root = new JSONObject(json);
        PlacementConfig config = new PlacementConfig();
        LinkedList<AdCampaign> campaignList = new LinkedList<>();
        // A missing or non-array "campaigns" value gives an empty list rather than an error, which
        // makes getCachedCampaign return null.
        JSONArray items = root.optJSONArray("campaigns");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                AdCampaign campaign = new AdCampaign();
                campaign.setAdvertiserName(item.toString());
                campaign.setCampaignId(item.optString("campaign_id"));
                campaign.setAdId(item.optString("ad_id"));
                campaign.setApkUrl(item.optString("apk_url"));
                campaign.setTitle(item.optString("title"));
                campaign.setDescription(item.optString("description"));
                campaign.setAdUrl(item.optString("ad_url"));
                campaign.setCacheVideo(item.optBoolean("cache_video", false));
                campaign.setIconUrl(item.optString("icon_url"));
                campaign.setCid(item.optString("cid"));
                campaign.setShortCode(item.optInt("sc"));
                campaign.setVideoUrl(item.optString("video_url"));
                campaign.setPlayUrl(item.optString("play_url"));
                campaign.setPackageName(item.optString("app_id"));
                campaign.setWebview(item.optBoolean("is_webview", false));
                campaign.setMainImageUrl(item.optString("mainimg_url"));
                campaign.setResourceMd5(item.optString("resource_md5"));
                campaign.setGooglePlayId(item.optString("google_store_id"));
                campaign.setRating(item.optDouble("rating"));
                campaign.setAdType(item.optString("ad_type"));
                campaign.setAction(item.optInt("action"));
                campaign.setExpireAt(item.optLong("expire_at"));
                // Empty tracker strings are dropped, so an array of "" and "u" yields just ["u"].
                // The click trackers get a fresh list so the two lists stay separate.
                ArrayList<String> trackers = new ArrayList<>();
                JSONArray impTrackers = item.optJSONArray("imptrackers");
                if (impTrackers != null) {
                    for (int j = 0; j < impTrackers.length(); j++) {
                        String impTracker = impTrackers.optString(j);
                        if (!TextUtils.isEmpty(impTracker)) {
                            trackers.add(impTracker);
                        }
                    }
                }
                campaign.setImpressionTrackers(trackers);
                trackers = new ArrayList<>();
                JSONArray clkTrackers = item.optJSONArray("clktrackers");
                if (clkTrackers != null) {
                    for (int j = 0; j < clkTrackers.length(); j++) {
                        String clkTracker = clkTrackers.optString(j);
                        if (!TextUtils.isEmpty(clkTracker)) {
                            trackers.add(clkTracker);
                        }
                    }
                }
                campaign.setClickTrackers(trackers);
                campaignList.add(campaign);
            }
        }
        config.setCampaigns(campaignList);
        // These placement-level values come from the root object, not from any campaign.
        config.setAllowSkipSeconds(root.optInt("placement_conf_allow_skip_seconds"));
        config.setPlacementConfType(root.optString("placement_conf_type"));
        return config;
    }

    /**
     * Returns the cids to leave out for this config today. Keys are matched against "yyyyMMdd_"
     * plus adConfig.getIdString(), and each value is a JSON record with impr_count, last_impr in
     * milliseconds and cid. Any exception is logged and the cids collected so far are returned;
     * stale keys are then not removed.
     */
    JSONArray getValidCids(Context context, AdConfig2 adConfig) {
        JSONArray cids = new JSONArray();
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("c_cache", 0);
            // Uses Locale.US and the default time zone, so "today" changes at local midnight.
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(today);
            stringBuilder.append("_");
            stringBuilder.append(adConfig.getIdString());
            String prefix = stringBuilder.toString();
            Map<String, ?> all = sharedPreferences.getAll();
            List<String> staleKeys = new ArrayList<>();
            Iterator it = all.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (!key.startsWith(today)) {
                    // entries from other days are removed below
                    staleKeys.add(key);
                    continue;
                }
                // A key dated today but carrying another config id is skipped here yet kept,
                // because only keys from other days go into staleKeys.
                if (!key.startsWith(prefix)) {
                    continue;
                }
                String value = (String) entry.getValue();
                JSONObject record = new JSONObject(value);
                int imprCount = record.optInt("impr_count");
                // For example, with getMaxImpr 3 and getImprInterval 60, a record with impr_count
                // 1 shown 30000 ms ago is added because 30000 < 60000, while one shown 90000 ms
                // ago is not.
                long lastImpr = record.optLong("last_impr");
                // collects campaigns that reached the impression limit or were shown within the interval
                if (imprCount >= adConfig.getMaxImpr()
                        || System.currentTimeMillis() - lastImpr < adConfig.getImprInterval() * 1000) {
                    cids.put(record.optLong("cid"));
                }
            }
            // Stale keys are collected during the scan and removed in one editor batch afterwards;
            // apply writes them asynchronously.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            for (String remove : staleKeys) {
                edit.remove(remove);
            }
            edit.apply();
        } catch (Throwable e) {
            Logger.logError("getCidsByPid error", e);
        }
        return cids;
    }
}

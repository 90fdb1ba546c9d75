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

/**
 * Loads ad campaigns for a placement, keeps them in a per-placement cache file named
 * "P-<placementId>", and picks campaign ids to exclude by daily impression records.
 */
public class AbstractLoader {

    public interface AdLoadCallback {
        void bindCampaign(AdCampaign campaign);

        void onAdStatus(String status);
    }

    /**
     * Overwrites any earlier file for the placement. On an IOException the error is only logged,
     * so a partly written file can remain. The file name must match deleteCampaigns and
     * getCachedCampaign.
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
            IOUtil.close(fileOutputStream);
        }
    }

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
     * Returns null when the file cannot be read, does not parse, or holds no campaigns.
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
        // pop takes the first campaign from the parsed list only. The file is not changed, so
        // every call returns the same first campaign until the file is rewritten or deleted.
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
    PlacementConfig parseCampaigns(String str) throws Exception {
        JSONObject jSONObject = new JSONObject(str);
        PlacementConfig fst = new PlacementConfig();
        LinkedList<AdCampaign> linkedList = new LinkedList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray("campaigns");
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                AdCampaign campaign = new AdCampaign();
                // This holds the whole campaign object's JSON text, not a single field.
                campaign.setAdvertiserName(optJSONObject.toString());
                campaign.setCampaignId(optJSONObject.optString("campaign_id"));
                campaign.setAdId(optJSONObject.optString("ad_id"));
                campaign.setApkUrl(optJSONObject.optString("apk_url"));
                campaign.setTitle(optJSONObject.optString("title"));
                campaign.setDescription(optJSONObject.optString("description"));
                campaign.setAdUrl(optJSONObject.optString("ad_url"));
                campaign.setCacheVideo(optJSONObject.optBoolean("cache_video", false));
                campaign.setIconUrl(optJSONObject.optString("icon_url"));
                campaign.setCid(optJSONObject.optString("cid"));
                campaign.setShortCode(optJSONObject.optInt("sc"));
                campaign.setVideoUrl(optJSONObject.optString("video_url"));
                campaign.setPlayUrl(optJSONObject.optString("play_url"));
                campaign.setPackageName(optJSONObject.optString("app_id"));
                campaign.setWebview(optJSONObject.optBoolean("is_webview", false));
                campaign.setMainImageUrl(optJSONObject.optString("mainimg_url"));
                campaign.setResourceMd5(optJSONObject.optString("resource_md5"));
                campaign.setGooglePlayId(optJSONObject.optString("google_store_id"));
                campaign.setRating(optJSONObject.optDouble("rating"));
                campaign.setAdType(optJSONObject.optString("ad_type"));
                campaign.setAction(optJSONObject.optInt("action"));
                campaign.setExpireAt(optJSONObject.optLong("expire_at"));
                ArrayList<String> arrayList = new ArrayList<>();
                JSONArray optJSONArray2 = optJSONObject.optJSONArray("imptrackers");
                if (optJSONArray2 != null) {
                    for (int j = 0; j < optJSONArray2.length(); j++) {
                        String optString = optJSONArray2.optString(j);
                        if (!TextUtils.isEmpty(optString)) {
                            arrayList.add(optString);
                        }
                    }
                }
                campaign.setImpressionTrackers(arrayList);
                // A new list is needed so click trackers do not share the impression list.
                arrayList = new ArrayList<>();
                JSONArray optJSONArray3 = optJSONObject.optJSONArray("clktrackers");
                if (optJSONArray3 != null) {
                    for (int j = 0; j < optJSONArray3.length(); j++) {
                        String optString2 = optJSONArray3.optString(j);
                        if (!TextUtils.isEmpty(optString2)) {
                            arrayList.add(optString2);
                        }
                    }
                }
                campaign.setClickTrackers(arrayList);
                linkedList.add(campaign);
            }
        }
        fst.setCampaigns(linkedList);
        fst.setAllowSkipSeconds(jSONObject.optInt("placement_conf_allow_skip_seconds"));
        fst.setPlacementConfType(jSONObject.optString("placement_conf_type"));
        return fst;
    }

    /**
     * Records are keyed "<yyyyMMdd>_<id>...". Keys from any other day are removed here, so counts
     * reset daily.
     */
    JSONArray getValidCids(Context context, AdConfig2 adConfig) {
        JSONArray jSONArray = new JSONArray();
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("c_cache", 0);
            // Locale.US keeps the digits ASCII, so the keys match whatever the device locale is.
            String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(format);
            stringBuilder.append("_");
            stringBuilder.append(adConfig.getIdString());
            String stringBuilder2 = stringBuilder.toString();
            Map<String, ?> all = sharedPreferences.getAll();
            List<String> arrayList = new ArrayList<>();
            Iterator it = all.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String str = (String) entry.getKey();
                // Empty keys are skipped and never removed.
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                if (!str.startsWith(format)) {
                    // entries from other days are removed below
                    arrayList.add(str);
                    continue;
                }
                if (!str.startsWith(stringBuilder2)) {
                    continue;
                }
                // A value that is not a String, or not valid JSON, throws. The catch below then
                // skips the removal of stale keys and returns only the ids collected so far.
                String str2 = (String) entry.getValue();
                JSONObject jSONObject = new JSONObject(str2);
                int optInt = jSONObject.optInt("impr_count");
                long optLong = jSONObject.optLong("last_impr");
                // collects campaigns that reached the impression limit or were shown within the interval
                if (optInt >= adConfig.getMaxImpr()
                        || System.currentTimeMillis() - optLong < adConfig.getImprInterval() * 1000) {
                    jSONArray.put(jSONObject.optLong("cid"));
                }
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            for (String remove : arrayList) {
                edit.remove(remove);
            }
            // apply writes asynchronously. The returned array does not wait for it.
            edit.apply();
        } catch (Throwable e) {
            Logger.logError("getCidsByPid error", e);
        }
        return jSONArray;
    }
}

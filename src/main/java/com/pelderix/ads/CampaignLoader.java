/*
 * Builds ad requests for one placement and hands them to background tasks. `reportPlacement` sends
 * a one-way report to the "/lr" endpoint and gives no result back. `loadCampaigns` asks the "/cl"
 * endpoint for a campaign and reports the outcome to a callback. Both first check for shell
 * config, network and host, then fill a map with placement size and device parameters. The network
 * work then goes to `LoadExecutor`, so neither method blocks its caller on I/O. `gzipCompress` is
 * shared with both request tasks.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.DeviceStatus;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CampaignLoader extends AbstractLoader{

    /**
     * Returns the one shared instance, which is created eagerly when the class initialises.
     */
    public static CampaignLoader getInstance() {
        return instance;
    }

    private static final CampaignLoader instance = new CampaignLoader();

    /**
     * Each failed precondition (no shell config, no network, empty host) only logs and returns,
     * because this report has no callback.
     */
    public void reportPlacement(final Context context, final PlacementInfo placementConfig, final String mapp, String token) {
        Logger.logDebug(String.format("callLR placement : %s", placementConfig.toString()));
        AdConfig shellConfig = AdConfigHelper.getShellConfig(context);
        if (shellConfig == null) {
            Logger.logDebug("initinfo is null return");
            return;
        }
        if (IOUtil.isNetworkUnavailable(context)) {
            Logger.logDebug("network unavailable");
            return;
        }
        String host = AdConfigHelper.getHost(context, HostType.sdk);
        if (TextUtils.isEmpty(host)) {
            Logger.logDebug("empty host");
            return;
        }
        // The token is appended as-is to a fixed query string, so whatever encoding it needs must
        // already be applied by the caller.
        String url = host + "/lr?v=2&plat=1&mv=127&sdkv=4.5.11&t=" + token;

        DeviceInfo info = DeviceInfo.getInstance(context);
        // The raw map holds only strings and is turned into JSON later, inside
        // `LrRequestTask.run`.
        Map map = new HashMap();
        map.put("pid", placementConfig.getPid());
        map.put("width", Integer.toString(placementConfig.getWidth()));
        map.put("height", Integer.toString(placementConfig.getHeight()));
        map.put("device_id", info.getParam("gaid"));
        map.put("con_type", DeviceInfo.getConnectionType(context));
        map.put("maker", info.getParam("device_manufacturer"));
        map.put("model", info.getParam("model"));
        map.put("brand", info.getParam("brand"));
        map.put("osv", info.getParam("os_version"));
        // "mapp" is sent only when it is non-empty, so the server sees no key at all rather than
        // an empty value.
        if (!TextUtils.isEmpty(mapp)) {
            map.put("mapp", mapp);
        }

        // Catching Throwable means a rejected or failed hand-off to the executor is only logged.
        try {
            Runnable loadTask = new LrRequestTask(this, map, url, context);
            LoadExecutor.execute(loadTask);
        } catch (Throwable e) {
            Logger.logError("m load execute error :", e);
        }
    }

    /**
     * Every early exit reports its reason through `onAdStatus` when a listener is given. Success
     * is signalled later, from `ClRequestTask`, through `bindCampaign`.
     */
    public void loadCampaigns(final Context context, final PlacementInfo placementConfig, final AdLoadCallback listener) {
        Logger.logDebug(String.format("load placement : %s", placementConfig.toString()));
        AdConfig shellConfig = AdConfigHelper.getShellConfig(context);
        if (shellConfig == null) {
            if (listener != null) {
                listener.onAdStatus("empty init info");
            }
            Logger.logDebug("initinfo is null return");
            return;
        }

        // The VPN check applies only when the config's auto-play flag is off; with auto-play on, a
        // VPN does not block loading.
        if (!shellConfig.isAutoPlay()) {
            if (DeviceStatus.isVpnUsed()) {
                if (listener != null) {
                    listener.onAdStatus("vpn not allowed");
                }
                return;
            }
        }

        if (IOUtil.isNetworkUnavailable(context)) {
            if (listener != null) {
                listener.onAdStatus("network unavailable");
            }
            return;
        }

        String host = AdConfigHelper.getHost(context, HostType.sdk);
        if (TextUtils.isEmpty(host)) {
            Logger.logDebug("empty host");
            if (listener != null) {
                listener.onAdStatus("empty host");
            }
            return;
        }

        String clUrl = host + "/cl?v=7&plat=1&mv=127&sdkv=4.5.11";
        DeviceInfo info = DeviceInfo.getInstance(context);
        Map map = new HashMap();
        String pid = placementConfig.getPid();
        map.put("pid", pid);
        map.put("width", Integer.toString(placementConfig.getWidth()));
        map.put("height", Integer.toString(placementConfig.getHeight()));
        map.put("device_id", info.getParam("gaid"));
        map.put("con_type", DeviceInfo.getConnectionType(context));
        map.put("maker", info.getParam("device_manufacturer"));
        map.put("model", info.getParam("model"));
        map.put("brand", info.getParam("brand"));
        map.put("osv", info.getParam("os_version"));

        // The map becomes JSON here, not in the task, so that "cids", which is not a plain string,
        // can be added to the same object.
        JSONObject json = new JSONObject(map);

        try {
            AdConfig2 selfConfig = shellConfig.getEntryById(pid);
            // Valid campaign ids are attached only when the entry's max impressions is non-zero. A
            // JSONException merely drops "cids", and the request is still sent.
            if (selfConfig.getMaxImpr() != 0) {
                json.put("cids", getValidCids(context, selfConfig));
            }
        } catch (JSONException e) {
            Logger.logDebug("cids error");
        }

        // The user agent is read here on the calling thread and passed into the task.
        String ua = info.getParam("ua");
        try {
            Runnable loadTask = new ClRequestTask(this, json, listener, clUrl, ua);
            LoadExecutor.execute(loadTask);
        } catch (Throwable t) {
            Logger.logError("load execute error :", t);
            if (listener != null) {
                listener.onAdStatus("load execute error");
            }
        }
    }

    /**
     * `close()` finishes the gzip stream and writes its trailer, so it must run before
     * `toByteArray`. Even empty input yields a non-empty array of header and trailer. On an
     * IOException the method returns whatever bytes were written up to that point.
     */
    static byte[] gzipCompress(byte[] origin) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            GZIPOutputStream zos = new GZIPOutputStream(output);
            zos.write(origin);
            zos.close();
        } catch (IOException e) {
            Logger.logError("gzip compress error.", e);
        }
        return output.toByteArray();
    }
}

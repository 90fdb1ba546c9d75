package com.pelderix.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.interactivead.InteractiveActivity;

/**
 * What happens around a built-in ad: the chain's event reports, the tracked impression of a shown
 * campaign, and opening the campaign when it is clicked.
 */
public class AdClickHandler {

    /**
     * Logs one chain event: the item's network, the event, its code, the placement, the load
     * mode, how long the item took, its error code and its ad unit.
     */
    public static void startReport(Context context, String network, String event, int code, String placementId,
                                   int loadMode, long duration, int errorCode, String adUnitId) {
        // A report is only a debug log line. For example, network "1", event "load", code 0,
        // placement "101", mode 1, 250 ms, error 0 gives "report network:1 event:load code:0
        // placement:101 mode:1 duration:250 error:0 unit:...".
        Logger.logDebug(String.format("report network:%s event:%s code:%d placement:%s mode:%d duration:%d error:%d unit:%s",
                network, event, code, placementId, loadMode, duration, errorCode, adUnitId));
    }

    public static void trackClick(Context context, String placementId, AdCampaign campaign) {
        ImpressionCache.getInstance().display(context, campaign, placementId);
    }

    /**
     * A web campaign opens in the host's InteractiveActivity, any other in the app that handles
     * its url (the store or a browser).
     */
    public static void openAd(Context context, String placementId, String adUrl, boolean isWebview, int shortCode,
                              String packageName, String campaignData) {
        // A null or empty url returns before any intent is built.
        if (TextUtils.isEmpty(adUrl)) {
            Logger.logDebug("empty ad url");
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isWebview) {
            intent.setComponent(new ComponentName(context, InteractiveActivity.class));
            intent.putExtra("adurl", adUrl);
            intent.putExtra("placementId", placementId);
            intent.putExtra("ori_data", campaignData);
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(adUrl));
        }
        // A failure to start, such as no app handling the url, is logged rather than thrown.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logError("open ad error", e);
        }
    }

    /**
     * Whether the placement config has a placement of the given network.
     */
    public static boolean checkSlot(AdConfig2 config, int network) {
        if (config == null || config.getPlacements() == null) {
            return false;
        }
        for (AdPlacement placement : config.getPlacements().values()) {
            // Placement urls hold the network id as text, so the int is compared as its decimal
            // string: 8 matches "8".
            if (String.valueOf(network).equals(placement.getUrl())) {
                return true;
            }
        }
        return false;
    }
}

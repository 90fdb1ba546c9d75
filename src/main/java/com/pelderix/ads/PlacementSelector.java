/*
 * Picks ad placements for a config entry by weighted random draw, and forwards placement reports
 * to CampaignLoader. Each draw builds a map of placements to their priorities, plus a null key
 * weighted with the entry's weights, and hands it to DeviceInfo. Placements whose url is "2" count
 * only when checkFacebookExist reports true. Both draws log errors and return null.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.util.CheckApkExist;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacementSelector {

    public static AdConfig2 getPlacementConfig(Context context, String tag) {
        AdConfig adConfig = AdConfigHelper.getShellConfig(context);
        if (adConfig == null) return null;

        return adConfig.getEntryById(tag);
    }

    public static List<AdPlacement> getPlacementsByWeight(Context context, AdConfig2 entry) {

        List<AdPlacement> mps = null;
        try {

            Logger.logDebug(String.format("run placement weight :%s", entry.toString()));

            Map<AdPlacement, Integer> weight = new HashMap<>();
            // HashMap accepts the null key, so the entry-level weight competes with the
            // placements.
            weight.put(null, entry.getWeights());

            for (AdPlacement mp : entry.getPlacements().values()) {
                if (mp.getUrl().equals("2")) {
                    if (!CheckApkExist.checkFacebookExist(context)) {
                        Logger.logDebug("facebook not found");
                        continue;
                    }
                }

                // A zero priority keeps a placement out of the map, so it can never be drawn.
                if (mp.getPriority() != 0) {
                    weight.put(mp, mp.getPriority());
                }
            }

            // If anything above throws, mps stays null rather than becoming an empty list.
            mps = DeviceInfo.drawWeightedKeys(weight);
        } catch (Exception e) {
            Logger.logError("getMpsByWeight error", e);
        }

        return mps;
    }

    public static void reportPlacement(Context context, PlacementInfo entry, String key, String type) {
        Logger.logDebug("callLR key : " + key + " t : " + type);
        CampaignLoader.getInstance().reportPlacement(context, entry, key, type);
    }

    /**
     * Unlike getPlacementsByWeight, this applies the Facebook check after the draw. An ineligible
     * placement that is drawn yields null, with no redraw.
     */
    public static AdPlacement pickPlacementByWeight(Context context, AdConfig2 entry) {

        AdPlacement mp = null;
        try {

            Logger.logDebug(String.format("run placement weight :%s", entry.toString()));

            Map<AdPlacement, Integer> weight = new HashMap<>();
            weight.put(null, entry.getWeights());

            for (AdPlacement place : entry.getPlacements().values()) {
                if (place.getPriority() != 0) {
                    weight.put(place, place.getPriority());
                }
            }

            mp = DeviceInfo.pickWeightedKey(weight);
            // A null result comes from the entry-level null key or from an empty draw.
            if (mp == null) return null;

            if (mp.getUrl().equals("2")) {
                if (!CheckApkExist.checkFacebookExist(context)) {
                    Logger.logDebug("facebook not found");
                    return null;
                }
            }

        } catch (Exception e) {
            Logger.logError("getMPByWeight error", e);
            // The reset matters because mp may already hold the drawn placement, for example when
            // getUrl() returns null and equals throws.
            mp = null;
        }

        return mp;
    }
}

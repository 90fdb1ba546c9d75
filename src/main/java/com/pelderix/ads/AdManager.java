package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * Remembers which app a network's ad advertised, read from the ad object or handed in.
 */
public class AdManager {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * A click on a network's ad: when the placement has a slot of that network, the advertised
     * package is read from the ad and saved under the network and placement.
     */
    public void handleEvent(Context context, String network, String placementId, boolean hasSlot, int adFormat, Object ad) {
        if (!hasSlot) {
            return;
        }
        String packageName = PackageNameReflector.getPackageName(ad);
        Logger.logDebug(String.format("ad event network:%s placement:%s format:%d package:%s", network, placementId, adFormat, packageName));
        if (!TextUtils.isEmpty(packageName)) {
            // The key joins network and placement with an underscore, so "admob" and "p1" give
            // "admob_p1". A later click under the same key overwrites the saved package.
            savePackage(context, network + "_" + placementId, packageName);
        }
    }

    public void savePackage(Context context, String key, String packageName) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        context.getSharedPreferences("adt_packages", Context.MODE_PRIVATE).edit().putString(key, packageName).apply();
    }
}

// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
// The host holds the shell's config, which it fetched from its own server; setShellConfig is how
// the host (the example) or a test hands it over.
package com.aiming.mdt.sdk.shell;

import android.content.Context;

import com.pelderix.ads.AdConfig;
import com.pelderix.ads.HostType;

public class AdConfigHelper {
    private static AdConfig shellConfig;

    public static void setShellConfig(AdConfig config) {
        shellConfig = config;
    }

    public static AdConfig getShellConfig(Context context) {
        return shellConfig;
    }

    public static String getHost(Context context, HostType type) {
        return shellConfig == null ? null : shellConfig.getTextByKey(type);
    }
}

// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
package com.aiming.mdt.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckApkExist {
    /** Whether the Facebook app is installed. */
    public static boolean checkFacebookExist(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

// Stand-in for the Unity Ads SDK, which can't be had here: where the SDK keeps its web app file.
package com.unity3d.ads.properties;

import java.io.File;

public class SdkProperties {
    public static File cacheDirectory;

    public static String getLocalWebViewFile() {
        return new File(cacheDirectory, "UnityAdsWebApp.html").getPath();
    }
}

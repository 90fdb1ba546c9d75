// Stand-in for the MoPub SDK, which can't be had here.
// The assets of a static native ad: titled by its ad unit id; its main image is the placeholder
// creative that MoPubNative cached.
package com.mopub.nativeads;

public class StaticNativeAd {
    private final String title;
    private final String mainImageUrl;

    StaticNativeAd(String title, String mainImageUrl) {
        this.title = title;
        this.mainImageUrl = mainImageUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Fixed values here, unlike the SDK's served assets.
     */
    public String getText() {
        return "";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getIconImageUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }
}

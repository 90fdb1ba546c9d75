// Stand-in for the MoPub SDK, which can't be had here.
// The assets of a static native ad: titled by its ad unit id; no creative images are served.
package com.mopub.nativeads;

public class StaticNativeAd {
    private final String title;

    StaticNativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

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
        return "";
    }
}

// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
// What a loaded native ad offers the app.
package com.aiming.mdt.sdk.bean;

public class AdInfo {
    private int type;
    private String title;
    private String desc;
    private String iconUrl;
    private String callToActionText;

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    @Override
    public String toString() {
        return "AdInfo{type=" + type + ", title=" + title + ", desc=" + desc + ", icon=" + iconUrl + ", cta=" + callToActionText + "}";
    }
}

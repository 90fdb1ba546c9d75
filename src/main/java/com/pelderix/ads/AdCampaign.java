package com.pelderix.ads;

import java.util.List;

/**
 * One campaign of a campaign response, as AbstractLoader.parseCampaigns reads it.
 */
public class AdCampaign {
    /**
     * Plain storage: no setter checks its value, so any field may stay null, zero or false until
     * it is set.
     */
    private String advertiserName;
    private String campaignId;
    private String adId;
    private String apkUrl;
    private String title;
    private String description;
    private String adUrl;
    private boolean cacheVideo;
    private String iconUrl;
    private String cid;
    private int shortCode;
    private String videoUrl;
    private String playUrl;
    private String packageName;
    private boolean webview;
    private String mainImageUrl;
    private String resourceMd5;
    private String googlePlayId;
    private double rating;
    private String adType;
    private int action;
    private long expireAt;
    private List<String> impressionTrackers;
    private List<String> clickTrackers;

    public String getAdvertiserName() {
        return advertiserName;
    }

    public void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setCacheVideo(boolean cacheVideo) {
        this.cacheVideo = cacheVideo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getShortCode() {
        return shortCode;
    }

    public void setShortCode(int shortCode) {
        this.shortCode = shortCode;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isWebview() {
        return webview;
    }

    public void setWebview(boolean webview) {
        this.webview = webview;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setResourceMd5(String resourceMd5) {
        this.resourceMd5 = resourceMd5;
    }

    public void setGooglePlayId(String googlePlayId) {
        this.googlePlayId = googlePlayId;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public void setImpressionTrackers(List<String> impressionTrackers) {
        this.impressionTrackers = impressionTrackers;
    }

    /**
     * Returns the stored list itself, or null until setClickTrackers is called.
     */
    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public void setClickTrackers(List<String> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    @Override
    public String toString() {
        // Values are quoted without escaping, so a quote inside a title breaks the form. A null
        // field prints as 'null', for example {'campaign_id':'null', 'title':'null',
        // 'ad_url':'null'}.
        return "{'campaign_id':'" + campaignId + "', 'title':'" + title + "', 'ad_url':'" + adUrl + "'}";
    }
}

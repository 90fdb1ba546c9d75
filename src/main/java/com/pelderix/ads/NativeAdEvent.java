/*
 * Wraps a single campaign as a native ad. The constructor builds one placement request (the
 * config's id, 1200x627) that every loadAd call reuses. loadAd hands this object to CampaignLoader
 * as its callback. bindCampaign turns the campaign into an AdInfo and fetches its main image, then
 * reports either onFallbackLoaded or onAdFailed. The view from createNativeView sends clicks back
 * to onClick, which opens the campaign and reports the click, while openCampaign only tracks it.
 * The inherited timedOut flag decides whether a campaign that arrives late is kept or dropped.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;

public class NativeAdEvent extends BaseNativeAd implements View.OnClickListener, AbstractLoader.AdLoadCallback {

    // Rolling counters; their parity guards the trap branches below.
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Built once in the constructor, so each reload asks for the same placement and size.
     */
    private PlacementInfo requestParams;
    /**
     * Set only by bindCampaign when the load has not timed out. While it is null, onClick just
     * logs and openCampaign does nothing.
     */
    private AdCampaign campaign;
    private Context context;
    private AdConfig2 adConfig;
    /**
     * Bytes of the main image. Every bindCampaign call clears this, and an image error clears it
     * too.
     */
    private byte[] payload;


    /**
     * adConfig must be non-null here because getIdString is called on it, even though later
     * methods allow for a null config.
     */
    public NativeAdEvent(Context context, AdConfig2 adConfig, NativeAdLoader listener) {
        super(listener);
        requestParams = new PlacementInfo();
        this.context = context;
        this.adConfig = adConfig;
        requestParams.setPlacementId(adConfig.getIdString());
        // Fixed request size, 1200 by 627.
        requestParams.setWidth(1200);
        requestParams.setHeight(627);
    }

    @Override
    public String getAdType() {
        int i = stateA + 75;
        stateB = i % 128;
        int i2 = stateA + 33;
        stateB = i2 % 128;
        // The type reported is always "0".
        return "0";
    }

    @Override
    public void loadAd() {
        int i = stateA + 25;
        stateB = i % 128;
        // This starts a fresh load. The timeout flag is reset before the request so its result is
        // accepted.
        timedOut.set(false);
        if (context == null) {
            int i2 = stateA + 47;
            stateB = i2 % 128;
            // With no context, failure "2008" is reported at once and no request is sent.
            adCallback.onAdFailed(this, "2008");
            int i3 = stateB + 75;
            stateA = i3 % 128;
            return;
        }
        CampaignLoader.getInstance().loadCampaigns(context, requestParams, this);
        int i4 = stateA + 119;
        stateB = i4 % 128;
    }

    @Override
    public INativeViewEvent createNativeView(Context context) {
        int i = stateA + 9;
        stateB = i % 128;
        // Any earlier binder is destroyed before it is replaced, so only the newest view stays
        // live.
        if (nativeEvent != null) {
            int i2 = stateA + 1;
            stateB = i2 % 128;
            nativeEvent.destroy();
            if (i2 % 2 == 0) {
                int i3 = 75 / 0;
            }
            int i4 = stateA + 111;
            stateB = i4 % 128;
        }
        // This object goes to the binder in two places. It implements View.OnClickListener, so
        // view clicks can reach onClick.
        nativeEvent = new NativeAdViewBinder(context, this, this);
        INativeViewEvent viewEvent = nativeEvent;
        int i5 = stateA + 49;
        stateB = i5 % 128;
        if (i5 % 2 == 0) {
            ((NativeAdEvent) null).superHashCode();
        }
        return viewEvent;
    }

    /**
     * Returns the stored array itself, not a copy. It stays null until the image has loaded.
     */
    public byte[] getPayload() {
        int i = stateB + 75;
        stateA = i % 128;
        byte[] result = this.payload;
        int i2 = stateA + 49;
        stateB = i2 % 128;
        return result;
    }

    @Override
    public void bindCampaign(final AdCampaign adCampaign) {
        int i = stateB + 111;
        stateA = i % 128;
        // Cleared before the timeout check, so a campaign that is dropped, empty or still loading
        // never exposes the previous campaign's image.
        this.payload = null;
        // A timeout set while loading makes the late result be dropped here, with no callback.
        // loadAd() clears the flag before each new request.
        if (!timedOut.get()) {
            int i2 = stateB + 49;
            stateA = i2 % 128;
            this.campaign = adCampaign;
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            // The null is also stored into campaign. Only a debug log follows, with no failure
            // callback, so the listener is not told.
            if (adCampaign == null) {
                int i3 = stateA + 23;
                stateB = i3 % 128;
                Logger.logDebugWithTag("AdTNativeEvent", "campaign empty");
                int i4 = stateB + 21;
                stateA = i4 % 128;
                if (i4 % 2 != 0) {
                    int i5 = 32 / 0;
                }
                return;
            }
            // Type 0 and the "install" call-to-action are fixed. Description, icon and title come
            // from the campaign.
            this.adInfo = new AdInfo();
            this.adInfo.setType(0);
            this.adInfo.setDesc(adCampaign.getDescription());
            this.adInfo.setIconUrl(adCampaign.getIconUrl());
            this.adInfo.setCallToActionText("install");
            this.adInfo.setTitle(adCampaign.getTitle());
            // The image loads asynchronously and timedOut is not checked again when the result
            // arrives. Success signals onFallbackLoaded, and an error forwards the loader's
            // message through onAdFailed.
            ImageCacheLoader.getInstance().loadImage(this.context, adCampaign.getMainImageUrl(), new ImageCacheLoader.LoadCallback() {

                private static int counter = 1;
                private static int index = 0;

                @Override
                public void onLoaded(byte[] bArr) {
                    int i = index + 125;
                    counter = i % 128;
                    // The bytes are stored before the listener is called, so the listener can read
                    // them through getPayload straight away.
                    NativeAdEvent.this.payload = bArr;
                    NativeAdEvent.this.adCallback.onFallbackLoaded();
                    int i2 = index + 95;
                    counter = i2 % 128;
                }

                @Override
                public void onError(String str) {
                    int i = index + 101;
                    counter = i % 128;
                    NativeAdEvent.this.payload = null;
                    NativeAdEvent.this.adCallback.onAdFailed(NativeAdEvent.this, str);
                    int i2 = counter + 73;
                    index = i2 % 128;
                }
            });
            int i6 = stateA + 79;
            stateB = i6 % 128;
        }
        int i7 = stateA + 7;
        stateB = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 87 / 0;
        }
    }

    @Override
    public void onAdStatus(String str) {
        // Every status is reported as failure "2001". The status text itself is only logged.
        adCallback.onAdFailed(this, "2001");
        Logger.logDebug("adt status : " + str);
        int i = stateB + 55;
        stateA = i % 128;
    }

    @Override
    public void onClick(View view) {
        int i = stateA + 63;
        stateB = i % 128;
        if (i % 2 == 0) {
            int i2 = 32 / 0;
        }
        if (this.campaign == null) {
            Logger.logDebugWithTag("AdTNativeEvent", "adinfo empty");
            int i3 = stateB + 81;
            stateA = i3 % 128;
            return;
        }
        String idString;
        // With no config, an empty id is used for the click.
        if (this.adConfig != null) {
            idString = this.adConfig.getIdString();
            int i4 = stateA + 59;
            stateB = i4 % 128;
        } else {
            int i5 = stateA + 107;
            stateB = i5 % 128;
            idString = "";
            int i6 = stateB + 101;
            stateA = i6 % 128;
        }
        // The campaign's URL, webview flag, short code, package and advertiser decide how the ad
        // is opened. onAdClicked fires only after openAd returns.
        AdClickHandler.openAd(view.getContext(), idString, this.campaign.getAdUrl(), this.campaign.isWebview(), this.campaign.getShortCode(), this.campaign.getPackageName(), this.campaign.getAdvertiserName());
        this.adCallback.onAdClicked(this);
        int i7 = stateA + 97;
        stateB = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 8 / 0;
        }
    }

    /**
     * Only records the impression, without opening the ad or firing onAdClicked. It does nothing when no
     * campaign is bound.
     */
    public void openCampaign(Context context) {
        int i = stateA + 87;
        stateB = i % 128;
        if (this.campaign != null) {
            int i2 = stateA + 85;
            stateB = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            String idString;
            if (this.adConfig == null) {
                int i3 = stateA + 89;
                stateB = i3 % 128;
                idString = "";
                if (i3 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                int i4 = stateA + 81;
                stateB = i4 % 128;
            } else {
                idString = this.adConfig.getIdString();
                int i5 = stateA + 5;
                stateB = i5 % 128;
            }
            // Uses the same empty-id fallback as onClick, but only calls trackClick.
            AdClickHandler.trackClick(context, idString, this.campaign);
            int i6 = stateB + 35;
            stateA = i6 % 128;
        }
        int i7 = stateB + 65;
        stateA = i7 % 128;
    }

    public int getPriority() {
        int i = stateB + 49;
        stateA = i % 128;
        if (i % 2 != 0) {
            int i2 = 38 / 0;
        }
        // Without a config the priority defaults to 1. Otherwise it is the config's ad mark.
        if (this.adConfig == null) {
            int i3 = stateA + 39;
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
                ((NativeAdEvent) null).superHashCode();
            }
            return 1;
        }
        int adMark = this.adConfig.getAdMark();
        int i4 = stateB + 77;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return adMark;
    }

    @Override
    public void dispose() {
        int i = stateA + 87;
        stateB = i % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Loads a native ad through the MoPub SDK and adapts it to the mediation layer's base native ad
 * type. loadAd binds three process-wide view ids and starts a request with this object as the
 * listener, and MoPub then calls onNativeLoad or onNativeFail. On success the ad's text fields are
 * copied into an AdInfo and the main image is fetched. The callback hears of the load only after
 * those image bytes arrive. createNativeView and dispose release the previous view event and the
 * MoPub ad.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.concurrent.atomic.AtomicInteger;

public class MopubNativeAd extends BaseNativeAd implements MoPubNative.MoPubNativeNetworkListener{
    private Context context;
    private AdConfig2 adConfig;
    /**
     * Must be declared before the view id fields, because static initializers run in textual order
     * and generateViewId reads this counter. Starting at 1 gives mainViewId 1, privacyIconViewId 2
     * and callToActionViewId 3.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);
    public static final int mainViewId = generateViewId();
    public static final int privacyIconViewId = generateViewId();
    public static final int callToActionViewId = generateViewId();
    private String placementId;
    private byte[] imageData;
    private int loadTimeout = 1200;
    private int retryDelay = 627;
    private NativeAd nativeAd;



    public MopubNativeAd(Context context, AdConfig2 adConfig, String placeId, NativeAdLoader callback){
        super(callback);
        this.context = context;
        this.adConfig = adConfig;
        this.placementId = placeId;
    }
    @Override
    public String getAdType(){
        return "8";
    }

    @Override
    public void loadAd(){
        // Clears the inherited timeout flag so this request's result is not discarded by
        // onNativeLoad.
        timedOut.set(false);
        final ViewBinder viewBinder = new ViewBinder.Builder(mainViewId)
                .privacyInformationIconImageId(privacyIconViewId)
                .callToActionId(callToActionViewId)
                .build();

        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        MoPubNative moPubNative = new MoPubNative(context, placementId, this);
        moPubNative.registerAdRenderer(adRenderer);
        // The outcome arrives asynchronously through onNativeLoad or onNativeFail on this object.
        moPubNative.makeRequest();
    }


    @Override
    public INativeViewEvent createNativeView(Context context) {
        // Destroys any earlier view event first, so only the newest one stays alive.
        if (nativeEvent != null){
            nativeEvent.destroy();
        }
        nativeEvent = new MopubNativeEvent(context,this,nativeAd);
        return nativeEvent;
    }

    @Override
    public void dispose(){
        if (nativeEvent != null){
            nativeEvent.destroy();
        }
        if (nativeAd != null){
            nativeAd.destroy();
            // The ad info is cleared only when a MoPub ad was actually loaded.
            adInfo = null;
        }
    }

    public byte[] getImageData() {
        return imageData;
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        imageData = null;
        // A result that arrives after the timeout flag was set is dropped, and no callback fires
        // for it.
        if (!timedOut.get()) {
            try {
                this.nativeAd = nativeAd;
                this.nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onClick(View view) {
                        adCallback.onAdClicked(MopubNativeAd.this);
                    }

                    @Override
                    public void onImpression(View view) {

                    }

                });
                // The cast assumes the static renderer produced the ad. Any exception here or
                // below is reported as "2004".
                StaticNativeAd baseAd = (StaticNativeAd) nativeAd.getBaseNativeAd();
                adInfo = new AdInfo();
                adInfo.setDesc(baseAd.getText());
                // Main image URL is not stored here; its bytes are fetched below instead.
                adInfo.setType(3);
                adInfo.setIconUrl(baseAd.getIconImageUrl());
                adInfo.setCallToActionText(baseAd.getCallToAction());
                adInfo.setTitle(baseAd.getTitle());

                ImageCacheLoader.getInstance().loadImage(context, baseAd.getMainImageUrl(), new ImageCacheLoader.LoadCallback() {
                    @Override
                    public void onLoaded(byte[] imageData) {
                        MopubNativeAd.this.imageData = imageData;
                        // The ad is reported loaded only once the main image bytes are available.
                        adCallback.onAdLoaded(MopubNativeAd.this);
                    }

                    @Override
                    public void onError(String error) {
                        // Clears any earlier bytes so getImageData returns null after a failed
                        // fetch.
                        imageData = null;
                        adCallback.onAdFailed(MopubNativeAd.this,error);
                    }
                });
            }
            catch (Exception e){
                adCallback.onAdFailed(this, "2004");
                Logger.logError("MoPub error:", e);
            }
        }

    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        String errorMsg = "MoPub errorCode : "+errorCode.toString();
        // Every MoPub error code is reported under the single code "2001", and only the log keeps
        // the specific value.
        adCallback.onAdFailed(this, "2001");
        Logger.logDebug(errorMsg);

    }
    /**
     * Returns the current counter value and advances it with a compare-and-set loop, retrying if
     * another thread changed it first. When the counter is 0x00FFFFFF, that value is returned and
     * the counter becomes 1, so ids stay positive and within 24 bits.
     */
    private static int generateViewId() {
        while (true) {
            final int result = idCounter.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (idCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}

// Stand-in for the MoPub SDK, which can't be had here.
// No ad is served: a request answers on the main looper after a network's delay, with a native ad
// titled by the ad unit id when that is non-empty, else the no-fill error. Its creative, cached
// before the ad is handed over as MoPub does, is a plain grey placeholder image.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MoPubNative {
    private final Context context;
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubStaticNativeAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer adRenderer) {
        renderer = adRenderer;
    }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            } else {
                listener.onNativeLoad(new NativeAd(new StaticNativeAd(adUnitId, cacheCreative()), renderer.viewBinder));
            }
        }, 300);
    }

    /**
     * Every request rewrites the same cache file. A failed write leaves the main image URL empty.
     */
    private String cacheCreative() {
        File file = new File(context.getCacheDir(), "mopub_creative.png");
        Bitmap creative = Bitmap.createBitmap(120, 63, Bitmap.Config.ARGB_8888);
        creative.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            creative.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return "";
        }
        return file.toURI().toString();
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}

/*
 * Lets a host NativeAdView show an AdMob UnifiedNativeAd. The constructor puts an empty
 * RelativeLayout container inside the AdMob view. registerView then maps the host's title,
 * description, icon, call-to-action and media views onto the AdMob view, moves the host's other
 * children into that container and places the AdMob view inside the host. destroy releases the
 * AdMob view.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

@SuppressLint("ViewConstructor")
public class AdmobNativeAdView implements INativeViewEvent {
    private UnifiedNativeAdView adView;
    private RelativeLayout adContainer;
    private UnifiedNativeAd nativeAd;
    private MediaView mediaView;

    public AdmobNativeAdView(Context context, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        this.adView = adView;
        this.nativeAd = nativeAd;
        adContainer = new RelativeLayout(context);
        adView.addView(adContainer);
    }

    @Override
    public void destroy() {
        Log.d("adt", "AdmobNativeAdView destroy");
        if (adView != null) {
            adView.destroy();
        }
        mediaView = null;
    }

    @Override
    public void registerView(NativeAdView adView) {
        if (nativeAd == null) {
            Log.w("adt", "empty unifiedNativeAd");
        }
        if (adView.getMediaView() != null) {
            mediaView = adView.getMediaView();
            adView.setMediaView(mediaView);
        }
        if (adView.getTitleView() != null) {
            this.adView.setHeadlineView(adView.getTitleView());
        }
        if (adView.getDescView() != null) {
            this.adView.setBodyView(adView.getDescView());
        }
        if (adView.getIconView() != null) {
            this.adView.setIconView(adView.getIconView());
        }
        if (adView.getCallToActionView() != null) {
            this.adView.setCallToActionView(adView.getCallToActionView());
        }
        // Whatever the host's media view held is replaced by a fresh AdMob MediaView centered in
        // it. The cast needs the host media view to give RelativeLayout.LayoutParams to its added
        // children.
        if (mediaView != null) {
            mediaView.removeAllViews();
            com.google.android.gms.ads.formats.MediaView admobMediaView = new com.google.android.gms.ads.formats.MediaView(adView.getContext());
            mediaView.addView(admobMediaView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) admobMediaView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.adView.setMediaView(admobMediaView);
        }
        // move the host's own children into the container that sits inside the AdMob view
        View child;
        // Removing a child shifts the later ones down, so i and l both drop to revisit the same
        // index. With children [A, AdMob view, B], A moves first, then the AdMob view, now at
        // index 0, is skipped, then B at index 1 moves.
        for (int i = 0, l = adView.getChildCount(); i < l; i++) {
            child = adView.getChildAt(i);
            if (child instanceof UnifiedNativeAdView) {
                continue;
            }
            adView.removeView(child);
            adContainer.addView(child);
            i--;
            l--;
        }
        // This is called only after the asset views are assigned, so the ad binds to them.
        this.adView.setNativeAd(nativeAd);
        // Taken out first, as a repeated registration finds it in the host already.
        adView.removeView(this.adView);
        adView.addView(this.adView);
        // The host's padding moves onto the container and the host's own padding drops to zero, so
        // the AdMob view fills the host while the content keeps its inset.
        int left = adView.getPaddingLeft();
        int top = adView.getPaddingTop();
        int right = adView.getPaddingRight();
        int bottom = adView.getPaddingBottom();
        adContainer.setPadding(left, top, right, bottom);
        adView.setPadding(0, 0, 0, 0);
    }
}

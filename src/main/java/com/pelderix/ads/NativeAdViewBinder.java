/*
 * Binds one NativeAdEvent to a NativeAdView. registerView sets the same click listener on each
 * child view that exists. It puts the decoded payload image into the media view and reports the
 * campaign once on the first window attach. It also adds a market badge for priority-1 ads.
 * destroy only drops this object's references to the listener and media view.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.AdtAdMarketView;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;

/**
 * Routes clicks from each child view that is present to clickListener, shows the payload image and
 * records the campaign's impression when the view first attaches.
 */
public class NativeAdViewBinder implements INativeViewEvent {
    private AdtAdMarketView adMarketView;

    private View.OnClickListener clickListener;
    private NativeAdEvent adData;
    private MediaView mediaView;

    public NativeAdViewBinder(Context activity, NativeAdEvent adData, View.OnClickListener clickListener) {
        this.adData = adData;
        this.clickListener = clickListener;
    }

    @Override
    public void destroy() {
        clickListener = null;
        mediaView = null;
    }

    /**
     * Lives on the binder, not the view. After the first attach, calling registerView again adds
     * another listener but does not report the campaign again.
     */
    private boolean attached = false;

    @Override
    public void registerView(NativeAdView adView) {
        // Each child is optional. Missing views are skipped, so only the views present become
        // clickable.
        if (adView.getMediaView() != null) {
            mediaView = adView.getMediaView();
            mediaView.setOnClickListener(clickListener);
        }
        if (adView.getTitleView() != null) {
            adView.getTitleView().setOnClickListener(clickListener);
        }
        if (adView.getDescView() != null) {
            adView.getDescView().setOnClickListener(clickListener);
        }
        if (adView.getIconView() != null) {
            adView.getIconView().setOnClickListener(clickListener);
        }
        if (adView.getCallToActionView() != null) {
            adView.getCallToActionView().setOnClickListener(clickListener);
        }

        if (adData.getPayload() != null) {
            if (mediaView != null) {
                // Existing children are cleared first, so registering the same view again does not
                // stack images.
                mediaView.removeAllViews();
                ImageView imageView = new ImageView(adView.getContext());
                mediaView.addView(imageView);
                imageView.setImageBitmap(BitmapScaler.decodeScaled(adData.getPayload()));

                // getLayoutParams is not null here because addView gave the ImageView default
                // params. Setting MATCH_PARENT makes the image fill the media view.
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaView.setOnClickListener(clickListener);
            }
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only the first attach is reported
                if (!attached) {
                    adData.openCampaign(adView.getContext());
                    attached = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });

        // The badge is created at most once per binder. Later registerView calls only bring the
        // existing one to the front.
        if (adMarketView == null) {
            addAdLogo(adView, adView.getContext());
        }

        if (adMarketView != null) {
            // The badge was added last or already exists, so bringToFront keeps it above the media
            // and text children.
            adMarketView.bringToFront();
        }
    }

    private void addAdLogo(ViewGroup adView, Context context) {
        try {
            // Only ads with priority 1 get the badge. For any other value adMarketView stays null
            // and nothing is added.
            if (adData.getPriority() == 1) {
                adMarketView = new AdtAdMarketView(context);
                adView.addView(adMarketView);
                ((RelativeLayout.LayoutParams) adMarketView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RelativeLayout.LayoutParams) adMarketView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adMarketView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                adMarketView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } catch (Throwable e) {
            // Any failure is logged and not rethrown, for example the cast when the ad view does
            // not use RelativeLayout params. The badge may already have been added by then.
            Logger.logError("addAndShowAdLogo error", e);
        }
    }
}

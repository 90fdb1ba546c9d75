/*
 * Binds a Facebook ads NativeAd to the host NativeAdView. registerView collects whichever media,
 * title, description, icon and call-to-action views exist as click targets. It adds an
 * AdChoicesView to the top-right corner once, fills the host media container with a Facebook
 * MediaView, and registers the ad for interaction. destroy unregisters the ad and drops the media
 * reference. The static step counters are shared by every instance of this class.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")

public class FacebookNativeEvent implements INativeViewEvent {
    // Control-flow counters; a parity mismatch raises a deliberate exception.
    private static int flowCounter = 0;
    private static int flowSeed = 1;
    /**
     * Host media container kept from registerView so destroy can clear it; it is set only when the
     * NativeAdView supplies a media view.
     */
    private MediaView facebookMediaView;
    private NativeAd nativeAd;
    /**
     * Created on the first registerView and reused afterwards, so a later call neither builds nor
     * adds a second AdChoicesView.
     */
    private AdChoicesView adChoicesView;
	@Override
	public void destroy() {
        int step = flowSeed + 115;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        // unregisterView is skipped when the constructor received a null ad, but the media
        // reference is cleared either way.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            step = flowCounter + 7;
            flowSeed = step % 128;
        }
        this.facebookMediaView = null;
        step = flowSeed + 119;
        flowCounter = step % 128;
    }
	/**
	 * context is not stored; the views built later take their Context from the NativeAdView passed
	 * to registerView.
	 */
	public FacebookNativeEvent(Context context, NativeAd nativeAd) {
        this.nativeAd = nativeAd;
	}
	@Override
	public void registerView(NativeAdView adView) {
		
		// Views the layout leaves null are not added, so only present assets become click targets.
		List<View> clickableViews = new ArrayList<View>();
        int step;
		if(adView.getMediaView() != null){
            step = flowCounter + 15;
            flowSeed = step % 128;
            facebookMediaView = adView.getMediaView();
            clickableViews.add(facebookMediaView);
            if (step % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
        }

		if(adView.getTitleView() != null){
            step = flowCounter + 15;
            flowSeed = step % 128;
            clickableViews.add(adView.getTitleView());
            if (step % 2 == 0) {
                int trap = 43 / 0;
            }
            step = flowSeed + 3;
            flowCounter = step % 128;
		}
		
		if(adView.getDescView() != null){
            step = flowSeed + 115;
            flowCounter = step % 128;
            clickableViews.add(adView.getDescView());
            step = flowCounter + 63;
            flowSeed = step % 128;
        }

		if(adView.getIconView() != null){
            step = flowCounter + 37;
            flowSeed = step % 128;
            clickableViews.add(adView.getIconView());
            if (step % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
            step = flowSeed + 25;
            flowCounter = step % 128;
        }

        if (adView.getCallToActionView() != null) {
            step = flowCounter + 35;
            flowSeed = step % 128;
            clickableViews.add(adView.getCallToActionView());
            if (step % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
        }
        // The AdChoicesView's own layout params are cast to RelativeLayout params and given rules
        // that pin it to the ad view's top-right corner when added.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(adView.getContext(), nativeAd, true);
            RelativeLayout.LayoutParams choices = ((RelativeLayout.LayoutParams) adChoicesView.getLayoutParams());
            choices.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            choices.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adView.addView(adChoicesView, choices);
            step = flowSeed + 73;
            flowCounter = step % 128;
        }
		// Earlier children of the host container are removed before a new Facebook MediaView bound
		// to the ad is added, so repeated registration leaves one media view inside it.
		if (facebookMediaView != null) {
            facebookMediaView.removeAllViews();
            com.facebook.ads.MediaView mediaView = new com.facebook.ads.MediaView(adView.getContext());
            mediaView.setNativeAd(nativeAd);
            facebookMediaView.addView(mediaView);
            step = flowSeed + 107;
            flowCounter = step % 128;
        }

		// Registration runs after the AdChoicesView and media view are in place, with the whole ad
		// view as the root and the collected list as the clickable views.
		nativeAd.registerViewForInteraction(adView, clickableViews);

        if (adChoicesView != null) {
            step = flowSeed + 3;
            flowCounter = step % 128;
            // Moves the AdChoicesView to the end of the ad view's child order so it is drawn above
            // its siblings.
            adChoicesView.bringToFront();
            if (step % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
            step = flowCounter + 125;
            flowSeed = step % 128;
        }
        step = flowSeed + 47;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 38 / 0;
        }
	}
}

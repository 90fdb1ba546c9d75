/*
 * Binds a MoPub NativeAd to the host NativeAdView. registerView makes each available asset view
 * forward its clicks, through CallToActionClickListener, to a hidden call-to-action button. When
 * the MopubNativeAd holds image data, it fills the media container with a scaled bitmap. It then
 * calls buildLayout, which sets the ad view's id, adds the hidden button and a top-right privacy
 * icon, and has MoPub prepare and render into the view. Forwarded clicks only find a button
 * because buildLayout creates it during the same registerView call.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.util.DensityUtil;
import com.mopub.nativeads.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")

public class MopubNativeEvent implements INativeViewEvent {
    // Control-flow counters; a parity mismatch raises a deliberate exception.
    private static int flowCounter = 0;
    private static int flowSeed = 1;
    /**
     * Source of the media image; it must be non-null before registerView, which calls getImageData
     * on it without a check.
     */
    private MopubNativeAd adData;
	/**
	 * Host media container, set in registerView only when the ad view has one.
	 */
	private MediaView mediaView;
	private NativeAd nativeAd;
	/**
	 * context is not kept; views built later use the Context of the ad view.
	 */
	public MopubNativeEvent(Context context, MopubNativeAd adData,
                            NativeAd nativeAd) {
		this.nativeAd = nativeAd;
		this.adData = adData;
	}

	@Override
    public void destroy() {
        // destroy only advances the step counters; the ad, its data and the media reference stay
        // set.
        int step = flowSeed + 117;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 73 / 0;
        }
    }
	/**
	 * mainView is the NativeAdView passed to registerView; the ids come from MopubNativeAd, and
	 * the button's id is the one CallToActionClickListener looks up.
	 */
	private void buildLayout(final RelativeLayout mainView) {
        int step;
        try {
            mainView.setId(MopubNativeAd.mainViewId);
            Button callToAction = new Button(mainView.getContext());
            callToAction.setId(MopubNativeAd.callToActionViewId);
            // GONE keeps the button out of layout, while callOnClick still invokes its listener
            // regardless of visibility.
            callToAction.setVisibility(View.GONE);
            mainView.addView(callToAction);

            ImageView privacyIcon = new ImageView(mainView.getContext());
            privacyIcon.setId(MopubNativeAd.privacyIconViewId);
            mainView.addView(privacyIcon);
            // The value returned for 15.0 becomes both the width and the height, keeping the
            // privacy icon square.
            int barHeightDPI = DensityUtil
                    .dip2px(mainView.getContext(), 15.0F);
            // The icon is added first because addView gives it default RelativeLayout params;
            // before that, getLayoutParams would return null.
            privacyIcon.getLayoutParams().width = barHeightDPI;
            privacyIcon.getLayoutParams().height = barHeightDPI;

            ((RelativeLayout.LayoutParams) privacyIcon.getLayoutParams())
                    .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout.LayoutParams) privacyIcon.getLayoutParams())
                    .addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // prepare runs before renderAdView. An exception from them or from the setup above is
            // caught, and only its message is logged, so registerView still finishes.
            nativeAd.prepare(mainView);
            nativeAd.renderAdView(mainView);
            step = flowCounter + 49;
            flowSeed = step % 128;
        } catch (Throwable e) {
			Logger.logDebug(e.getMessage());
        }
        step = flowSeed + 33;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

	@Override
	public void registerView(final NativeAdView adView) {
		
		// Only non-null asset views are added, in media, title, description, icon and
		// call-to-action order.
		List<View> clickableViews = new ArrayList<View>();
        int step;

		if(adView.getMediaView() != null){
            step = flowSeed + 11;
            flowCounter = step % 128;
			mediaView = adView.getMediaView();
			clickableViews.add(mediaView);
            step = flowCounter + 15;
            flowSeed = step % 128;
        }

		if(adView.getTitleView() != null){
            step = flowCounter + 115;
            flowSeed = step % 128;
			clickableViews.add(adView.getTitleView());
            step = flowCounter + 99;
            flowSeed = step % 128;
        }
		
		if(adView.getDescView() != null){
            step = flowCounter + 47;
            flowSeed = step % 128;
			clickableViews.add(adView.getDescView());
            if (step % 2 == 0) {
                int trap = 33 / 0;
            }
        }

		if(adView.getIconView() != null){
            step = flowSeed + 1;
            flowCounter = step % 128;
			clickableViews.add(adView.getIconView());
            step = flowSeed + 117;
            flowCounter = step % 128;
        }


		if(adView.getCallToActionView() != null){
            step = flowSeed + 103;
            flowCounter = step % 128;
			clickableViews.add(adView.getCallToActionView());
            step = flowSeed + 109;
            flowCounter = step % 128;
        }

		Iterator<View> iterator = clickableViews.iterator();
        step = flowSeed + 125;
        flowCounter = step % 128;
        // Each collected view gets its own listener, which forwards the click to the hidden button
        // inside adView.
        while (iterator.hasNext()) {
            step = flowCounter + 43;
            flowSeed = step % 128;
            View view = iterator.next();
            if (view != null) {
                view.setOnClickListener(new CallToActionClickListener(this, adView));
                step = flowCounter + 107;
                flowSeed = step % 128;
            }
            step = flowSeed + 3;
            flowCounter = step % 128;
        }

		// If image data exists but the ad view has no media container, no image is drawn.
		if (adData.getImageData() != null) {
            step = flowCounter + 17;
            flowSeed = step % 128;
            if (step % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
            if (mediaView != null) {
                mediaView.removeAllViews();
                ImageView imgView = new ImageView(adView.getContext());
                mediaView.addView(imgView);
                imgView.setImageBitmap(BitmapScaler.decodeScaled(adData.getImageData()));
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the image fills the container; the
                // params exist because addView has already run.
                imgView.getLayoutParams().width = -1;
                imgView.getLayoutParams().height = -1;
                // This replaces the CallToActionClickListener set on mediaView in the loop above,
                // and it does the same forwarding.
                mediaView.setOnClickListener(new View.OnClickListener() {
                    private static int flowCounter = 0;
                    private static int flowSeed = 1;

                    @Override
                    public void onClick(View v) {
                        int step = flowCounter + 95;
                        flowSeed = step % 128;
                        adView.findViewById(MopubNativeAd.callToActionViewId).callOnClick();
                        step = flowSeed + 101;
                        flowCounter = step % 128;
                    }
                });
                step = flowSeed + 67;
                flowCounter = step % 128;
            }

        }

		// buildLayout runs last, after the listeners are set, and adds the hidden call-to-action
		// button that those listeners look up by id.
		buildLayout(adView);

        step = flowSeed + 119;
        flowCounter = step % 128;
    }
}

/*
 * Forwards a click on any view it is attached to, by calling callOnClick on the view with
 * MopubNativeAd.callToActionViewId inside the stored NativeAdView, so that hidden button's own
 * click handling runs.
 */
package com.pelderix.ads;

import android.view.View;

import com.aiming.mdt.sdk.ad.nativead.NativeAdView;

class CallToActionClickListener implements View.OnClickListener {
  // Control-flow counters; a parity mismatch raises a deliberate exception.
  private static int flowCounter = 0;
  private static int flowSeed = 1;
final MopubNativeEvent nativeEvent;
final NativeAdView adBody;

CallToActionClickListener(MopubNativeEvent nativeEvent, NativeAdView nativeAdView) {
this.nativeEvent = nativeEvent;
this.adBody = nativeAdView;
}

	@Override
	public void onClick(View v) {
        // flowCounter is never written in this class, so i is always 79 here, which is odd, so z
        // is false and the else branch runs; the later sum is 105, also odd.
        int i = flowCounter + 79;
        flowSeed = i % 128;
        boolean z = i % 2 == 0;
        View viewById = this.adBody.findViewById(MopubNativeAd.callToActionViewId);
        if (z) {
            viewById.callOnClick();
            Object obj = null;
            obj.hashCode();
        } else {
            viewById.callOnClick();
        }
        i = flowCounter + 105;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }
}

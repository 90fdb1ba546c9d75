/*
 * Shows an AdMob banner through the SDK's IBannerEvent interface and turns AdMob's AdListener
 * callbacks into BannerAdListener calls that carry fixed string codes. loadAndShow first records
 * and reports the placement size, then builds the AdView inside the container on the first call
 * only, and finally requests an ad. The adapter registers itself as the view's listener, so
 * AdMob's load, failure and leave-application callbacks become ready, fail and click events.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdapter extends AdListener implements IBannerEvent{
	
	private Context appContext;
	private AdView adView;
	private AdConfig2 config;
	private String adUnitId;
	private BannerAdListener listener;
	private ViewGroup container;
	
	/**
	 * Filled in by loadAndShow and reused by the reports in onAdLoaded, so those reports carry the
	 * last requested id and size.
	 */
	private PlacementInfo trackInfo = new PlacementInfo();
	
	
	
	
	public BannerAdapter(ViewGroup container,AdConfig2 config,String id,BannerAdListener listener){
		this.appContext = container.getContext();
		this.config = config;
		this.adUnitId = id;
		this.container = container;
		this.listener = listener;
	}
	
	@Override
	public void loadAndShow(Context ctx,int width,int height) {
		trackInfo.setPlacementId(this.config.getIdString());
		trackInfo.setHeight(height);
		trackInfo.setWidth(width);
		PlacementSelector.reportPlacement(ctx, this.trackInfo, "1", "1");
		
		// The view is built only once; later calls go straight to a new ad request on the same
		// view.
		if (null == this.adView) {
			if(null == this.container){
			if(null!=this.listener){
				this.listener.onADFail("2011");
			}
			return;
			}
			try {
				
					 this.adView = new AdView(ctx);
					 this.adView.setAdUnitId(this.adUnitId);
					
					 
					 // 320x50 and 320x100 get AdMob's standard sizes; any other width and height
					 // is asked for as it is.
					 if(width==320 && height==50){
						 this.adView.setAdSize(AdSize.BANNER);
					 } else if(width==320 && height==100){
						 this.adView.setAdSize(AdSize.LARGE_BANNER);
					 } else {
						 this.adView.setAdSize(new AdSize(width, height));
					 }
					 
					 // Routes AdMob's callbacks to the overrides below.
					 this.adView.setAdListener(this);
					
						
					 this.container.addView(adView);
					 // This cast works only when the container gives RelativeLayout params; any
					 // other kind throws and ends in the catch with code 2004.
					 RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) this.adView.getLayoutParams();
					 layout.addRule(RelativeLayout.CENTER_IN_PARENT);
				
			} catch (Exception e) {
				// The half-built view is taken out, so the next call sets it up again.
				this.container.removeView(this.adView);
				this.adView = null;
				if(null != this.listener){
					this.listener.onADFail("2004");
				}
				return;
			}
		}
		
		
		if (null != this.adView) {
			AdRequest adRequest = new AdRequest.Builder().build();
			this.adView.loadAd(adRequest);

		} else {
			if(null!=this.listener){
				this.listener.onADFail("2012");
			}
			
		}
	}
	
	
	@Override
	public void destroy() {
		// Does nothing if loadAndShow never built a view.
		if(null != this.adView){
			this.adView.destroy();
		}
		
	}
	@Override
	public void onAdLoaded() {
		 super.onAdLoaded();
		 if(null != this.listener){
			 this.listener.onADReady();
		 }
		PlacementSelector.reportPlacement(this.container.getContext(),this.trackInfo,"0","4");
		PlacementSelector.reportPlacement(this.appContext,this.trackInfo,"1","2");
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// The listener always gets 2001, and AdMob's own error code is only logged.
		if(null != listener){
			listener.onADFail("2001");
		}
		Logger.logDebug("admob failed status:"+errorCode);
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		// Leaving the app is reported to the listener as a click.
		if(null != this.listener){
			this.listener.onADClick();
		}
	}

}

/*
 * Shows a single-image banner ad inside a container the caller supplies. loadAndShow asks
 * CampaignLoader for a campaign, and bindCampaign stores it in adInfo and calls requestBanner.
 * requestBanner fetches the main image through ImageCacheLoader and hands the decoded bitmap to
 * showImage on the UI thread. showImage builds the ImageView and the optional marker only once,
 * then reports readiness, tracking and placement. Failures end in listener.onADFail with a code
 * string, and clicks route through onClick to AdClickHandler.openAd.
 */
package com.pelderix.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.AdtAdMarketView;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.util.DeviceStatus;

public class BannerView extends AdClickHandler implements View.OnClickListener,IBannerEvent {

	private String adId;

	/**
	 * Only the value 1 makes addMarkView add a marker; any other value shows the banner without
	 * one.
	 */
	private int markMode;
	BannerAdListener listener;

	/**
	 * Set in bindCampaign and read by requestBanner and onClick; onClick can rely on it because
	 * the click listener is attached only in showImage, which runs after a non-null campaign has
	 * been stored.
	 */
	AdCampaign adInfo;
	private ImageView bannerImage;
	private AdtAdMarketView adMarketView;
	private ViewGroup container;


	public BannerView(ViewGroup container,AdConfig2 sfAdConfig,BannerAdListener listener) {

		this.container = container;
		this.listener = listener;
		this.adId = sfAdConfig.getIdString();

		this.markMode = sfAdConfig.getAdMark();
	}

	private void addMarkView(Context context){
		try {
			// The marker is added once, like the banner image; later shows keep it.
			if (markMode == 1 && adMarketView == null) {
				// ad marker pinned to the top-right corner of the banner
				adMarketView = new AdtAdMarketView(context);
				container.addView(adMarketView);

				// The cast assumes the container is a RelativeLayout; with any other parent it
				// throws, the catch below logs it, and the banner still shows without a marker.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adMarketView.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

				// Lifts the marker above the banner image, which showImage added to the container
				// before calling this method.
				adMarketView.bringToFront();
			}
		} catch (Throwable e) {
			Logger.logError("adt mark error", e);
		}
	}

	final void requestBanner(final Context context, final int _adWidth, final int _adHeight){

		Logger.logDebug("get banner Img");
		// Null here means requestBanner ran before bindCampaign stored a campaign; the listener
		// gets the same code as an image failure.
		if (adInfo == null) {
			if (this.listener != null) {
				this.listener.onADFail("2010");
			}
			return;
		}
		String imgUrl = adInfo.getMainImageUrl();
		if (!TextUtils.isEmpty(imgUrl)) {
			ImageCacheLoader loader = ImageCacheLoader.getInstance();
			loader.loadImage(context, imgUrl, new ImageCacheLoader.LoadCallback() {
				@Override
				public void onLoaded(final byte[] datas) {
					// View work in showImage is posted to the UI thread because the loader
					// callback is not assumed to arrive on it.
					AdtAds.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (datas != null) {
								showImage(context, _adWidth, _adHeight,
										BitmapScaler.decodeScaled(datas));
							} else if (listener != null) {
								listener.onADFail("2010");
							}
						}
					});
				}

				// Unlike onLoaded, this path notifies the listener directly, without switching
				// threads.
				@Override
				public void onError(String p1) {
					if (listener != null) {
						listener.onADFail("2010");
					}
				}
			});
		} else {
			if (this.listener != null) {
				this.listener.onADFail("2010");
			}
		}
	}

	final void showImage(Context context,int _adWidth, int _adHeight,Bitmap bitmap) {

		Logger.logDebug("show img");
		if (container != null) {
			if (container.getLayoutParams() == null) {
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				container.setLayoutParams(params);
			}
			// The ImageView is created only on the first show; later calls reuse it and only swap
			// the bitmap.
			if (this.bannerImage == null) {
				bannerImage = new ImageView(context);
				container.addView(bannerImage);
				bannerImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				int screenWidth;
				if(container.getWidth()!=0){
					 screenWidth = container.getWidth();
				}else{
					// container not laid out yet, fall back to the screen width
					screenWidth = DeviceStatus
							.getDisplayMetrics(context).widthPixels;
				}
				// The height keeps the ad's aspect ratio using integer division; for example, a
				// 1080-pixel width with the 640x100 request gives 1080*100/640 = 168 pixels.
				bannerImage.getLayoutParams().height =  (screenWidth*_adHeight)/_adWidth;
				bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
				bannerImage.setOnClickListener(BannerView.this);
			}

			this.bannerImage.setImageBitmap(bitmap);

			addMarkView(context);

			// Called on every successful show rather than in onClick, and before onADReady fires.
			AdClickHandler.trackClick(context,this.adId, this.adInfo);

			Logger.logDebug("img load success");

			if (this.listener != null) {
				this.listener.onADReady();
			}

			PlacementInfo systemParams = new PlacementInfo();
			systemParams.setPlacementId(adId);
			systemParams.setWidth(_adWidth);
			systemParams.setHeight(_adHeight);
			PlacementSelector.reportPlacement(this.container.getContext(),systemParams , "0", "4");
		}else{
			if (this.listener != null) {
				this.listener.onADFail("2011");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Opens the campaign's target first and notifies the listener afterwards.
		AdClickHandler.openAd(v.getContext(),this.adId, adInfo.getAdUrl(),
				adInfo.isWebview(), adInfo.getShortCode(),
				adInfo.getPackageName(), adInfo.getAdvertiserName());

		if (this.listener != null) {
			listener.onADClick();
		}
	}

	@Override
	public void loadAndShow(final Context context, final int _adWidth,final int _adHeight) {
		// campaigns are always requested at 640x100, regardless of the given size
		final PlacementInfo placementInfo = new PlacementInfo();
		placementInfo.setPlacementId(adId);
		placementInfo.setWidth(640);
		placementInfo.setHeight(100);

		CampaignLoader loader = CampaignLoader.getInstance();
		// A load failure reports code 2001, kept separate from the 2010 image codes used in
		// requestBanner.
		loader.loadCampaigns(context, placementInfo, new AbstractLoader.AdLoadCallback() {
			@Override
			public void onAdStatus(String error) {

				if (BannerView.this.listener != null) {
					BannerView.this.listener.onADFail("2001");
				}
				Logger.logDebug("ADT failed :" + error);

			}

			@Override
			public void bindCampaign(AdCampaign campaign) {
				adInfo = campaign;
				requestBanner(context, placementInfo.getWidth(),
						placementInfo.getHeight());
			}
		});
	}

	@Override
	public void destroy() {
	}

}

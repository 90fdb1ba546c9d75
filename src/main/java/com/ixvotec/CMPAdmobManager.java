/*
 * Wraps the AdMob SDK in one shared object that loads and shows interstitial, rewarded video and
 * banner ads, passes SDK callbacks on to a single IAdListener, and reports ad events to an
 * analytics table through IxvoTecSDK. Initialize must run first. It stores the activity and
 * consent flag, passes consent to Vungle and AppLovin, starts MobileAds, creates the interstitial
 * and rewarded objects with the two shared listener fields, and registers a connectivity receiver.
 * The request methods build an AdRequest, which is non-personalized when consent is false and adds
 * a test device when ad testing is on. The listeners retry failed loads while a counter lasts and
 * start a new load after each close. reportAdmobAd turns scene and action codes plus the stored
 * timestamps into a query string. Later connectivity broadcasts with an active network request
 * again any interstitial or rewarded unit already named.
 */
package com.ixvotec;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.ixvotec.ad.utils.CMLog;
import com.ixvotec.base.util.NetUtil;
import com.ixvotec.base.util.RuntimeCheck;
import com.ixvotec.base.util.SystemProperty;
import com.ixvotec.internalpush.IxvoTecSDK;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ironsource.mediationsdk.IronSource;
import com.vungle.mediation.VungleConsent;
import com.vungle.warren.Vungle;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The IAds methods canShow, show, prepare and activityResult return fixed values, so callers drive
 * ads through the capitalized Request, Show and Is methods instead.
 */
public class CMPAdmobManager implements IAds {

    public static final String TAG = "admob_log";
    /**
     * Meta-data key read in Initialize; when the manifest sets it to true, CMLog debug output is
     * turned on.
     */
    public static final String SET_LOG = "SET_PROMOTION_LOG";
    /**
     * Sent as reserve4 in every report, so the analytics rows can be grouped by this value.
     */
    public static final String sdkVersion = "1.3.0";
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    private Context mContext = null;
    private Activity mCurrentActivity = null;
    private IAdListener mAdListener = null;

    /**
     * Kept after the first Initialize so later Initialize calls skip registering a second
     * receiver.
     */
    private NetWorkChangeReceiver mNetWorkChangeReceiver = null;

    /**
     * Defaults to true. When false, every request adds npa=1 for the AdMob adapter, and Initialize
     * marks the user as opted out for Vungle and AppLovin.
     */
    private boolean mGDPRConsent = true;
    private String mAdmobAppId = null;
    private String mInterstitialAdUnitId = null;
    private String mRewardedVideoAdUnitId = null;
    private String mBannerAdUnitId = null;
    /**
     * Filled in by Initialize from getTestDevice. It is an empty string when no Android ID is
     * available, and then no test device is added to requests.
     */
    private String mAdmobTestDeviceId = null;

    /**
     * Retry budgets. Each load failure retries while the budget is above zero and then lowers it
     * by one, and only a successful load sets it back to 3. Example: four failures in a row give
     * three retries, and the fourth failure stops retrying.
     */
    private int mRetryTimeInterstitialAd = 3;
    private int mRetryTimeRewardedVideoAd = 3;
    private boolean isBannerAdLoading = false;
    /**
     * Set true right after loadAd and cleared only by the load or fail callbacks. reportAdmobAd
     * reads them for action 10, and the rewarded request also uses its flag to skip duplicate
     * loads.
     */
    private boolean isInterstitialAdLoading = false;
    private boolean isRewardedVideoAdLoading = false;
    private long requestBannerTime = 0;
    /**
     * Times of the real loadAd calls, in milliseconds. reportAdmobAd measures actions 103 and 104
     * from these.
     */
    private long requestISTime = 0;
    private long requestRVTime = 0;
    private long lastCallRequestBannerTime = 0;
    /**
     * Set every time a request method is entered, even when it returns early. Action 101 measures
     * the gap from these.
     */
    private long lastCallRequestISTime = 0;
    private long lastCallRequestRVTime = 0;

    private long lastCallShowBannerTime = 0;
    /**
     * Set every time a Show method is entered, and used by reportAdmobAd for action 102.
     */
    private long lastCallShowISTime = 0;
    private long lastCallShowRVTime = 0;
    /**
     * Context from the most recent Show call: scene1, cid, completion and retry_show. The later
     * open, leave, close, start and reward reports attach these values, so they describe the last
     * show request and not necessarily the ad being shown.
     */
    private int mSceneOfInterstitialAd = 0;
    private int mCIdOfInterstitialAd = 0;
    private int mCIdCompletionOfInterstitialAd = 0;
    private int mIsTryOfInterstitialAd = 0;
    private int mSceneOfRewardedVideoAd = 0;
    private int mCIdOfRewardedVideoAd = 0;
    private int mCIdCompletionOfRewardedVideoAd = 0;
    private int mIsTryOfRewardedVideoAd = 0;

    /**
     * The single instance, created on the first getInstance call. Every caller shares all the
     * fields above.
     */
    private static CMPAdmobManager s_instance = null;

    private CMPAdmobManager() {
    }

    public static CMPAdmobManager getInstance() {
        if (s_instance == null) {
            s_instance = new CMPAdmobManager();
        }
        return s_instance;
    }

    /**
     * Must run before any request or show, because the context, activity, ad objects and receiver
     * stay null until this runs. The application context is kept so that the receiver and the
     * reports do not hold the activity.
     */
    public void Initialize(Activity activity, String admobAppId, boolean gdprConsent) {
        mCurrentActivity = activity;
        mContext = activity.getApplicationContext();
        mAdmobAppId = admobAppId;
        mGDPRConsent = gdprConsent;

        // The manifest meta-data is read inside a try. If the bundle or the key is missing, the
        // exception is logged and debug logging stays off, but initialization still goes on.
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            //noinspection ConstantConditions
            boolean isDebug = info.metaData.getBoolean(SET_LOG);
            Log.d(TAG, "isDebug ="+isDebug);
            if (isDebug) {
                CMLog.setDebugModel(true);
            }
        } catch (Exception e) {
            Log.d(TAG, "isDebug ="+e.getMessage());
            e.printStackTrace();
        }

        mAdmobTestDeviceId = getTestDevice(mContext);
        CMLog.d(TAG, "Initialize TestDevice:" + mAdmobTestDeviceId);

        //超媒调试日志
        IronSource.setAdaptersDebug(true);

        // Consent is passed to Vungle with version "1.0.0" and to AppLovin before
        // MobileAds.initialize runs.
        if (mGDPRConsent) {
            VungleConsent.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
        } else {
            VungleConsent.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
        }
        Vungle.Consent currentVungleConsent = VungleConsent.getCurrentVungleConsent();
        CMLog.d(TAG, "Initialize gdpr consent:" + mGDPRConsent + "   Vungle Consent:" + currentVungleConsent);

        AppLovinPrivacySettings.setHasUserConsent(mGDPRConsent, mContext);
        CMLog.d(TAG, "Initialize gdpr consent:" + mGDPRConsent + "   applovin Consent:" + AppLovinPrivacySettings.hasUserConsent(mContext));

        MobileAds.initialize(activity, mAdmobAppId);
        CMLog.d(TAG, "Initialize admobAppId:" + admobAppId);

        // This first InterstitialAd has no unit id. RequestInterstitialAd replaces it with a new
        // instance on each real load, whereas the rewarded object is the SDK's shared instance and
        // is reused.
        mInterstitialAd = new InterstitialAd(mCurrentActivity);
        mInterstitialAd.setAdListener(mInterstitialAdListener);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mCurrentActivity);
        mRewardedVideoAd.setRewardedVideoAdListener(mRewardedVideoAdListener);

        // The null check keeps repeated Initialize calls to a single registration on the
        // application context.
        if(mNetWorkChangeReceiver == null) {
            mNetWorkChangeReceiver = new NetWorkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mNetWorkChangeReceiver, filter);
        }

    }

    /**
     * Stores the unit id and reports action 101, then stops early if the current interstitial is
     * already loaded (action 105) or still loading (action 106). Otherwise it builds a request,
     * creates a new InterstitialAd, starts the load and reports action 8. Example: a second call
     * while a load runs only reports 106 and starts nothing.
     */
    public void RequestInterstitialAd(String adUnitId)
    {
        CMLog.d(TAG, "RequestInterstitialAd   adUnitId:" + adUnitId);
        mInterstitialAdUnitId = adUnitId;

        reportAdmobAd("", 1, 101, true, 0, false, 0, 0, 0, 0);

        // Stamped after the 101 report, so that report measures the gap since the previous request
        // call and is 0 on the first call.
        lastCallRequestISTime = getTimeStampMilliSec();

        if (null != mInterstitialAd && mInterstitialAd.isLoaded()) {
            CMLog.d(TAG, "RequestInterstitialAd   isLoaded  return");
            reportAdmobAd(mInterstitialAd.getMediationAdapterClassName(), 1, 105, true, 0, false, 0, 0, 0, 0);
            return;
        }

        if (null != mInterstitialAd && mInterstitialAd.isLoading()) {
            CMLog.d(TAG, "RequestInterstitialAd   isLoading return");
            reportAdmobAd("", 1, 106, true, 0, false, 0, 0, 0, 0);
            return;
        }

        // The same builder steps are repeated in all three request methods: npa=1 extras for
        // AdMobAdapter when there is no consent, then an optional test device.
        AdRequest.Builder builder = new AdRequest.Builder();
        if ( !mGDPRConsent ) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        // The test device is added only when SystemProperty reports ad testing on and a hashed
        // device id exists.
        if (SystemProperty.isOpenAdTest(mContext) && !TextUtils.isEmpty(mAdmobTestDeviceId)) {
            CMLog.d(TAG, "RequestInterstitialAd   addTestDevice:" + mAdmobTestDeviceId);
            builder.addTestDevice(mAdmobTestDeviceId);
        }

        AdRequest adRequest = builder.build();

        CMLog.d(TAG, "isTestDevice:" + adRequest.isTestDevice(mContext));
        // A new instance is made for each load, so the shared listener and the unit id are set
        // again here; the old instance is simply dropped.
        mInterstitialAd = new InterstitialAd(mCurrentActivity);
        mInterstitialAd.setAdListener(mInterstitialAdListener);
        mInterstitialAd.setAdUnitId(mInterstitialAdUnitId);

        mInterstitialAd.loadAd(adRequest);
        requestISTime = getTimeStampMilliSec();
        isInterstitialAdLoading = true;
        reportAdmobAd(mInterstitialAd.getMediationAdapterClassName(), 1, 8, true, 0, false, 0, 0, 0, 0);
        CMLog.d(TAG, "RequestInterstitialAd   do loadAd");
        // Listener notified only after loadAd has been called, not on the early-return paths.
        if (mAdListener != null) {
            mAdListener.onInterstitialLoading();
        }
    }


    /**
     * Works like the interstitial request, but loads into the single shared rewarded instance and
     * checks its own loading flag instead of asking the SDK.
     */
    public void RequestRewardedVideoAd(String adUnitId)
    {
        CMLog.d(TAG, "RequestRewardedVideoAd   adUnitId:" + adUnitId);
        reportAdmobAd("", 5, 101, true, 0, false, 0, 0, 0, 0);
        mRewardedVideoAdUnitId = adUnitId;
        lastCallRequestRVTime = getTimeStampMilliSec();

        // Before Initialize the rewarded instance is null. The unit id is still stored above, so a
        // later show or network broadcast can use it.
        if (null == mRewardedVideoAd) {
            CMLog.d(TAG, "RequestRewardedVideoAd   null == mRewardedVideoAd  return");
            return;
        }

        if (null != mRewardedVideoAd && mRewardedVideoAd.isLoaded()) {
            CMLog.d(TAG, "RequestRewardedVideoAd   isLoaded  return");
            reportAdmobAd(mRewardedVideoAd.getMediationAdapterClassName(), 5, 105, true, 0, false, 0, 0, 0, 0);
            return;
        }

        // This flag is cleared only by the load or fail callbacks, so while a load runs, calls
        // return with action 106.
        if (isRewardedVideoAdLoading) {
            CMLog.d(TAG, "RequestRewardedVideoAd   isLoading return");
            reportAdmobAd("", 5, 106, true, 0, false, 0, 0, 0, 0);
            return;
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        if ( !mGDPRConsent ) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        if (SystemProperty.isOpenAdTest(mContext) && !TextUtils.isEmpty(mAdmobTestDeviceId)) {
            CMLog.d(TAG, "Ads RequestRewardedVideoAd   addTestDevice:" + mAdmobTestDeviceId);
            builder.addTestDevice(mAdmobTestDeviceId);
        }

        AdRequest adRequest = builder.build();

        CMLog.d(TAG, "isTestDevice:" + adRequest.isTestDevice(mContext));
        mRewardedVideoAd.loadAd(mRewardedVideoAdUnitId, adRequest);
        requestRVTime = getTimeStampMilliSec();
        isRewardedVideoAdLoading = true;
        CMLog.d(TAG, "RequestRewardedVideoAd   do loadAd");
        reportAdmobAd(mRewardedVideoAd.getMediationAdapterClassName(), 5, 8, true, 0, false, 0, 0, 0, 0);
        if (mAdListener != null) {
            mAdListener.onVideoAdLoading();
        }
    }

    /**
     * Each call builds a new AdView and replaces whatever the container held. A null container
     * returns before the unit id is stored. Banner events are only passed to mAdListener: no
     * report is made and no retry is done.
     */
    public void RequestBannerAd(String bannerAdUnitId, ViewGroup adContainer, AdSize adSize)
    {
        CMLog.d(TAG, "RequestBannerAd   adUnitId:" + bannerAdUnitId);
        if (null == adContainer) {
            return;
        }

        mBannerAdUnitId = bannerAdUnitId;

        final AdView adView = new AdView(adContainer.getContext());
        adView.setAdSize(adSize);
        adView.setAdUnitId(mBannerAdUnitId);
        // The banner being replaced is destroyed, so its ad resources are released.
        for (int i = 0; i < adContainer.getChildCount(); i++) {
            if (adContainer.getChildAt(i) instanceof AdView) {
                ((AdView) adContainer.getChildAt(i)).destroy();
            }
        }
        // Runs after the AdView children were destroyed, so none of them stay attached once the
        // container is emptied.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        if ( !mGDPRConsent ) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        if (SystemProperty.isOpenAdTest(mContext) && !TextUtils.isEmpty(mAdmobTestDeviceId)) {
            CMLog.d(TAG, "Ads RequestRewardedVideoAd   addTestDevice:" + mAdmobTestDeviceId);
            builder.addTestDevice(mAdmobTestDeviceId);
        }

        AdRequest adRequest = builder.build();

        CMLog.d(TAG, "isTestDevice:" + adRequest.isTestDevice(mContext));
        adView.loadAd(adRequest);
        // A new anonymous listener is made for each AdView, and each callback passes straight
        // through to mAdListener when one is set.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (mAdListener != null) {
                    mAdListener.onBannerAdClicked();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (mAdListener != null) {
                    mAdListener.onBannerAdImpression();
                }
            }

            @Override
            public void onAdLoaded() {
                if (mAdListener != null) {
                    mAdListener.onBannerAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mAdListener != null) {
                    mAdListener.onBannerAdFailedToLoad(errorCode);
                }
            }

            @Override
            public void onAdOpened() {
                if (mAdListener != null) {
                    mAdListener.onBannerAdOpened();
                }
            }

            @Override
            public void onAdLeftApplication() {
                if (mAdListener != null) {
                    mAdListener.onBannerAdLeftApplication();
                }
            }

            @Override
            public void onAdClosed() {
                if (mAdListener != null) {
                    mAdListener.onBannerAdClose();
                }
            }
        });
    }

    /**
     * False before Initialize and while a load is still running.
     */
    public boolean IsInterstitialReady() {
        return (null != mInterstitialAd && mInterstitialAd.isLoaded());
    }

    /**
     * Stores the show context and reports action 102, then shows the ad if it is loaded. Otherwise
     * it reports action 10 and starts a load with the last interstitial unit id, so the caller
     * must call again once the ad is loaded.
     */
    public void ShowInterstitialAd(int scene1, int cid, int completion, int retry_show)
    {
        mSceneOfInterstitialAd = scene1;
        mCIdOfInterstitialAd = cid;
        mCIdCompletionOfInterstitialAd = completion;
        mIsTryOfInterstitialAd = retry_show;
        // Before any load the adapter name can be null, and the empty string makes reportAdmobAd
        // send ad source 0.
        String adapterName = mInterstitialAd != null ? mInterstitialAd.getMediationAdapterClassName() : null;
        if(TextUtils.isEmpty(adapterName)) {
            adapterName = "";
        }
        // Reported before lastCallShowISTime is updated, so the 102 duration is the gap since the
        // previous show call.
        reportAdmobAd(adapterName, 1, 102, true, 0, false, mSceneOfInterstitialAd, mCIdOfInterstitialAd, mCIdCompletionOfInterstitialAd, mIsTryOfInterstitialAd);
        lastCallShowISTime = getTimeStampMilliSec();
        if (IsInterstitialReady()) {
            mInterstitialAd.show();
            CMLog.d(TAG, "ShowInterstitialAd    AdapterClassName:" + mInterstitialAd.getMediationAdapterClassName());
        } else {
            reportAdmobAd(adapterName, 1, 10, true, 0, false, mSceneOfInterstitialAd, mCIdOfInterstitialAd, mCIdCompletionOfInterstitialAd, mIsTryOfInterstitialAd);
            RequestInterstitialAd(mInterstitialAdUnitId);
        }
    }

    public boolean IsRewardedVideoReady() {
        return (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded());
    }

    /**
     * Rewarded version of the show path: reports 102, shows if loaded, and otherwise reports 10
     * and requests with the stored rewarded unit id.
     */
    public void ShowRewardedVideoAd(int scene1, int cid, int completion, int retry_show)
    {
        mSceneOfRewardedVideoAd = scene1;
        mCIdOfRewardedVideoAd = cid;
        mCIdCompletionOfRewardedVideoAd = completion;
        mIsTryOfRewardedVideoAd = retry_show;
        String adapterName = mInterstitialAd != null ? mRewardedVideoAd.getMediationAdapterClassName() : null;
        if (TextUtils.isEmpty(adapterName)) {
            adapterName = "";
        }
        reportAdmobAd(adapterName, 5, 102, true, 0, false, mSceneOfRewardedVideoAd, mCIdOfRewardedVideoAd, mCIdCompletionOfRewardedVideoAd, mIsTryOfRewardedVideoAd);
        lastCallShowRVTime = getTimeStampMilliSec();
        if (IsRewardedVideoReady()) {
            mRewardedVideoAd.show();
            CMLog.d(TAG, "ShowRewardedVideoAd    AdapterClassName:" + mRewardedVideoAd.getMediationAdapterClassName());
        } else {
            reportAdmobAd(adapterName, 5, 10, true, 0, false, mSceneOfRewardedVideoAd, mCIdOfRewardedVideoAd, mCIdCompletionOfRewardedVideoAd, mIsTryOfRewardedVideoAd);
            RequestRewardedVideoAd(mRewardedVideoAdUnitId);
        }
    }

    /**
     * Uses the stored app id, so it needs Initialize or setAdmobAppId to have run first.
     */
    public void ShowMediationTestSuite(Activity activity) {
        MediationTestSuite.launch(activity, mAdmobAppId);
    }

    /**
     * One listener is shared by every InterstitialAd made in RequestInterstitialAd. It reads
     * mInterstitialAd for the adapter name, which is the instance from the most recent load.
     */
    private AdListener mInterstitialAdListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            isInterstitialAdLoading = false;
            // A successful load restores the full retry budget for later failures.
            mRetryTimeInterstitialAd = 3;
            CMLog.d(TAG, "onAdLoaded    "+ mInterstitialAd.getMediationAdapterClassName());
            if (mAdListener != null) {
                mAdListener.onInterstitialAdLoaded();
            }
            reportAdmobAd(mInterstitialAd.getMediationAdapterClassName(), 1, 103, true, 0, false, 0, 0, 0, 0);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            isInterstitialAdLoading = false;
            CMLog.d(TAG, "onAdFailedToLoad  errorCode:" + errorCode);
            //  errorCode:0  ERROR_CODE_INTERNAL_ERROR
            //  errorCode:1  ERROR_CODE_INVALID_REQUEST
            //  errorCode:2  ERROR_CODE_NETWORK_ERROR
            //  errorCode:3  ERROR_CODE_NO_FILL
            if (mAdListener != null) {
                mAdListener.onInterstitialAdFailedToLoad(errorCode);
            }
            // Maps SDK error codes to the report's failure value: internal, invalid and unknown
            // give 4, network gives 2, and no fill gives 1. Example: errorCode 3 (no fill) is
            // reported as failure=1.
            int failure = 0;
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    failure = 4;
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    failure = 2;
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    failure = 1;
                    break;
                default:
                    failure = 4;
                    break;
            }
            reportAdmobAd(mInterstitialAd.getMediationAdapterClassName(), 1, 104, true, failure, false, 0, 0, 0, 0);
            // The retry happens at once, before the budget is lowered. Reloads after a close or a
            // network change do not refill the budget; only onAdLoaded does.
            if (mRetryTimeInterstitialAd > 0) {
                CMLog.d(TAG, "onAdFailedToLoad  Retry  requestInterstital");
                RequestInterstitialAd(mInterstitialAdUnitId);
                mRetryTimeInterstitialAd--;
            }
        }

        @Override
        public void onAdOpened() {
            CMLog.d(TAG, "onAdOpened");
            if (mAdListener != null) {
                mAdListener.onInterstitialAdOpened();
            }
            // Open, leave and close reports carry the context stored by the last
            // ShowInterstitialAd call.
            reportAdmobAd(mInterstitialAd.getMediationAdapterClassName(), 1, 1, true, 0, false, mSceneOfInterstitialAd, mCIdOfInterstitialAd, mCIdCompletionOfInterstitialAd, mIsTryOfInterstitialAd);

        }

        @Override
        public void onAdLeftApplication() {
            CMLog.d(TAG, "onAdLeftApplication");
            if (mAdListener != null) {
                mAdListener.onInterstitialAdLeftApplication();
            }
            reportAdmobAd(mInterstitialAd.getMediationAdapterClassName(), 1, 2, true, 0, false, mSceneOfInterstitialAd, mCIdOfInterstitialAd, mCIdCompletionOfInterstitialAd, mIsTryOfInterstitialAd);
        }

        @Override
        public void onAdClosed() {
            CMLog.d(TAG, "onAdClosed");
            if (mAdListener != null) {
                mAdListener.onInterstitialAdClose();
            }
            reportAdmobAd(mInterstitialAd.getMediationAdapterClassName(), 1, 7, true, 0, false, mSceneOfInterstitialAd, mCIdOfInterstitialAd, mCIdCompletionOfInterstitialAd, mIsTryOfInterstitialAd);
            // A new load starts right after a close, so the next show can find an ad ready.
            RequestInterstitialAd(mInterstitialAdUnitId);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            if (mAdListener != null) {
                mAdListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            if (mAdListener != null) {
                mAdListener.onInterstitialAdImpression();
            }
        }
    };

    /**
     * Shared rewarded listener, attached once in Initialize. It reports load, start, reward,
     * leave, close and failure, while open and completion are only passed on.
     */
    private RewardedVideoAdListener mRewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            isRewardedVideoAdLoading = false;
            // A successful load restores the rewarded retry budget to 3.
            mRetryTimeRewardedVideoAd = 3;
            CMLog.d(TAG, "onRewardedVideoAdLoaded       "+ mRewardedVideoAd.getMediationAdapterClassName());

            if (mAdListener != null) {
                mAdListener.onRewardedVideoAdLoaded();
            }
            reportAdmobAd(mRewardedVideoAd.getMediationAdapterClassName(), 5, 103, true, 0, false, 0, 0, 0, 0);
        }

        @Override
        public void onRewardedVideoAdOpened() {
            CMLog.d(TAG, "onRewardedVideoAdOpened");
            if (mAdListener != null) {
                mAdListener.onRewardedVideoAdOpened();
            }
        }

        @Override
        public void onRewardedVideoStarted() {
            CMLog.d(TAG, "onRewardedVideoStarted");
            if (mAdListener != null) {
                mAdListener.onRewardedVideoStarted();
            }
            // The start report and the later reward and close reports reuse the stored rewarded
            // show context.
            reportAdmobAd(mRewardedVideoAd.getMediationAdapterClassName(), 5, 3, true, 0, false, mSceneOfRewardedVideoAd, mCIdOfRewardedVideoAd, mCIdCompletionOfRewardedVideoAd, mIsTryOfRewardedVideoAd);
        }

        @Override
        public void onRewardedVideoAdClosed() {
            CMLog.d(TAG, "onRewardedVideoAdClosed");
            if (mAdListener != null) {
                mAdListener.onRewardedVideoAdClosed();
            }
            reportAdmobAd(mRewardedVideoAd.getMediationAdapterClassName(), 5, 7, true, 0, false, mSceneOfRewardedVideoAd, mCIdOfRewardedVideoAd, mCIdCompletionOfRewardedVideoAd, mIsTryOfRewardedVideoAd);
            // After a close, the next rewarded load starts with the stored unit id.
            RequestRewardedVideoAd(mRewardedVideoAdUnitId);
        }

        @Override
        public void onRewarded(RewardItem reward) {
            CMLog.d(TAG, "onRewarded");
            if (mAdListener != null) {
                mAdListener.onRewarded(reward);
            }
            reportAdmobAd(mRewardedVideoAd.getMediationAdapterClassName(), 5, 4, true, 0, false, mSceneOfRewardedVideoAd, mCIdOfRewardedVideoAd, mCIdCompletionOfRewardedVideoAd, mIsTryOfRewardedVideoAd);
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            CMLog.d(TAG, "onRewardedVideoAdLeftApplication");
            if (mAdListener != null) {
                mAdListener.onRewardedVideoAdLeftApplication();
            }
            reportAdmobAd(mRewardedVideoAd.getMediationAdapterClassName(), 5, 2, true, 0, false, mSceneOfRewardedVideoAd, mCIdOfRewardedVideoAd, mCIdCompletionOfRewardedVideoAd, mIsTryOfRewardedVideoAd);
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            isRewardedVideoAdLoading = false;
            CMLog.d(TAG, "onRewardedVideoAdFailedToLoad     errorCode:" + errorCode);
            //  errorCode:0  ERROR_CODE_INTERNAL_ERROR
            //  errorCode:1  ERROR_CODE_INVALID_REQUEST
            //  errorCode:2  ERROR_CODE_NETWORK_ERROR
            //  errorCode:3  ERROR_CODE_NO_FILL
            if (mAdListener != null) {
                mAdListener.onRewardedVideoAdFailedToLoad(errorCode);
            }
            // Same error mapping as the interstitial listener: network is 2, no fill is 1, and
            // everything else is 4.
            int failure = 0;
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    failure = 4;
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    failure = 2;
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    failure = 1;
                    break;
                default:
                    failure = 4;
                    break;
            }
            reportAdmobAd(mRewardedVideoAd.getMediationAdapterClassName(), 5, 104, true, failure, false, 0, 0, 0, 0);
            // Retries while the budget is above zero, lowering it after each retry. Example: with
            // a budget of 1 the retry runs and the budget becomes 0, so the next failure only
            // reports.
            if (mRetryTimeRewardedVideoAd > 0) {
                CMLog.d(TAG, "onRewardedVideoAdFailedToLoad Retry  RequestRewardedVideoAd");
                RequestRewardedVideoAd(mRewardedVideoAdUnitId);
                mRetryTimeRewardedVideoAd--;
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            CMLog.d(TAG, "onRewardedVideoCompleted");
            if (mAdListener != null) {
                mAdListener.onRewardedVideoCompleted();
            }
        }
    };

    @Override
    public void onCreate(Activity activity, String admobAppId, boolean gdprConsent) {
        // The lifecycle entry point just calls Initialize, so calling it again re-runs the consent
        // and SDK setup.
        Initialize(activity, admobAppId, gdprConsent);
    }

    @Override
    public void onStart(Activity activity) {
    }

    /**
     * Only the rewarded instance receives resume, pause and destroy; interstitials and banners get
     * no lifecycle calls here.
     */
    @Override
    public void onResume(Activity activity) {
        if (null != mRewardedVideoAd) {
            mRewardedVideoAd.resume(activity);
        }
    }

    @Override
    public void onPaused(Activity activity) {
        if (null != mRewardedVideoAd) {
            mRewardedVideoAd.pause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        if (null != mRewardedVideoAd) {
            mRewardedVideoAd.destroy(activity);
        }
    }

    @Override
    public boolean canShow(int adType) {
        return false;
    }

    @Override
    public boolean show(int adType, int scene) {
        return false;
    }

    @Override
    public void prepare() {

    }

    @Override
    public boolean activityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void setListener(IAdListener listener) {
        mAdListener = listener;
    }

    /**
     * Maps the adapter class name to a numeric ad source, using a case-insensitive match that
     * gives 0 for empty or unmatched names. It then derives a duration and a failure reason from
     * the action and scene, builds the query string, and hands it to IxvoTecSDK.reportData for
     * table cmplaysdk_ads2.
     */
    public void reportAdmobAd(String ad_source, int scene, int action, boolean commercial, int failure, boolean remove_ads, int scene1, int cid, int completion, int retry_show) {
        int ad_source_int = 0;
        // Example: "com.vungle.mediation.VungleAdapter" in any letter case gives ad_source 5, and
        // an empty name falls through every branch and stays 0.
        if("com.google.ads.mediation.admob.AdMobAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 1;
        }else if("com.ixvotec.ad.Interstitial.AdxAds".equalsIgnoreCase(ad_source) || "com.aidem.DFPAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 2;
        }else if("com.google.ads.mediation.customevent.CustomEventAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 2;
        }else if("com.google.ads.mediation.unity.UnityAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 3;
        }else if("com.google.ads.mediation.ironsource.IronSourceAdapter".equalsIgnoreCase(ad_source) || "com.google.ads.mediation.ironsource.IronSourceRewardedAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 4;
        }else if("com.vungle.mediation.VungleAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 5;
        } else if("com.applovin.mediation.ApplovinAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 6;
        } else if("com.google.ads.mediation.facebook.FacebookAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 7;
        } else if("com.mopub.mobileads.dfp.adapters.MoPubAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 8;
        } else if("com.google.ads.mediation.chartboost.ChartboostAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 9;
        } else if("com.jirbo.adcolony.AdColonyAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 11;
        }else if("com.google.ads.mediation.tapjoy.TapjoyAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 12;
        } else if("com.aidem.BatMobiAdapter".equalsIgnoreCase(ad_source)) {
            ad_source_int = 13;
        } else if("com.ixvotec.dancingline.ad.admob.Mobvista.interstitialvideoanativedapter.MintegralCustomEventInterstitialVideoNative" .equalsIgnoreCase(ad_source) ||
                "com.ixvotec.dancingline.ad.admob.Mobvista.rewardadapter.MTGToAdmobRewardVideoAdapter".equalsIgnoreCase(ad_source) ) {
            ad_source_int = 14;
        } else if("com.aiming.mdt.sdk.ad.interstitialAd.adapter.AdmobInterstitialAdapter" .equalsIgnoreCase(ad_source) ||
                "com.aiming.mdt.sdk.ad.videoad.adapter.AdmobVideoAdapter".equalsIgnoreCase(ad_source) ) {
            ad_source_int = 15;
        }
        // Both values stay 0 unless one of the action branches below sets them.
        long during_time = 0;
        int failure_reason = 0;

        long cur_call_time = getTimeStampMilliSec();
        // For action 10, failure_reason is 1 when the scene's load is still running and 2
        // otherwise. Example: ShowInterstitialAd during a load sends reserve2=1.
        if(action == 10) { //失败原因
            failure_reason = 2;
            if(scene == 1 && isInterstitialAdLoading) {
                failure_reason = 1;
            } else if(scene == 5 && isRewardedVideoAdLoading) {
                failure_reason = 1;
            } else if(scene == 6 && isBannerAdLoading) {
                failure_reason = 1;
            }
        } else if(action == 103 || action == 104) { //加载耗时 或 加载失败到耗时
            if(scene == 1) {
                during_time = cur_call_time - requestISTime;
            } else if(scene == 5) {
                during_time = cur_call_time - requestRVTime;
            } else if(scene == 6) {
                during_time = cur_call_time - requestBannerTime;
            }
        } else if(action == 101) { //请求耗时
            // The callers report 101 before updating lastCallRequest*, so this is the gap since
            // the previous request call; it stays 0 while that stamp is 0.
            if( scene == 1 && lastCallRequestISTime > 0) {
                during_time = cur_call_time - lastCallRequestISTime ;
            } else if( scene == 5 && lastCallRequestRVTime > 0) {
                during_time = cur_call_time - lastCallRequestRVTime ;
            } else if( scene == 6 && lastCallRequestBannerTime > 0) {
                during_time = cur_call_time - lastCallRequestBannerTime ;
            }
        } else if(action == 102) { //加载耗时 _ 播放
            // As with 101, the Show methods report before updating their stamp, so this is the gap
            // between successive show calls.
            if( scene == 1 && lastCallShowISTime > 0) {
                during_time = cur_call_time - lastCallShowISTime ;
            } else if( scene == 5 && lastCallShowRVTime > 0) {
                during_time = cur_call_time - lastCallShowRVTime ;
            } else if( scene == 6 && lastCallShowBannerTime > 0) {
                during_time = cur_call_time - lastCallShowBannerTime ;
            }
        }

        // The clock is read again for the report: uptime2 is whole seconds, and player_time is
        // formatted in the device's default time zone.
        cur_call_time = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(cur_call_time);
        String player_time = df.format(date);
        String tableName = "cmplaysdk_ads2";

        // reserve1 is during_time cast to int, and reserve3 carries the raw adapter class name
        // next to its numeric ad_source.
        String strParams = "scene=" + scene + "&action=" + action + "&mediation_type=1&ad_source=" + ad_source_int
                + "&commercial=" + commercial + "&failure=" + failure + "&remove_ads=" + remove_ads
                + "&reserve1=" + (int) during_time + "&reserve2=" + failure_reason + "&reserve3=" + ad_source
                + "&reserve4=" + CMPAdmobManager.sdkVersion + "&scene1=" + scene1
                + "&cid=" + cid + "&completion=" + completion + "&retry_show=" + retry_show
                + "&uptime2=" + String.valueOf(cur_call_time / 1000) + "&player_time=" + player_time + "&network=" + NetUtil.getNetworkState(mContext);
        IxvoTecSDK.reportData(tableName, strParams);
        CMLog.d("reportAdmobAd", "reportAdmobAd  tableName:" + tableName + "\nstrParams:" + strParams);
    }

    /**
     * The setters only store values and never start a load. A unit id set here is used by the next
     * Show fallback or network-triggered request.
     */
    public void setAdmobAppId(String admobAppId) {
        mAdmobAppId = admobAppId;
    }

    public String getAdmobAppId() {
        return mAdmobAppId;
    }

    public void setInterstitialAdUnitId(String interstitialAdUnitId) {
        mInterstitialAdUnitId = interstitialAdUnitId;
    }

    public String getInterstitialAdUnitId() {
        return mInterstitialAdUnitId;
    }

    public void setRewardedVideoAdUnitId(String rewardedVideoAdUnitId) {
        mRewardedVideoAdUnitId = rewardedVideoAdUnitId;
    }

    public String getRewardedVideoAdUnitId() {
        return mRewardedVideoAdUnitId;
    }

    public String getBannerAdUnitId() {
        return mBannerAdUnitId;
    }

    public void setBannerAdUnitId(String bannerAdUnitId) {
        this.mBannerAdUnitId = bannerAdUnitId;
    }

    /**
     * Reads the advertising id on a background thread and shows it in a Toast on the UI thread.
     * Any Play Services or I/O failure leaves idInfo null, the NullPointerException from getId is
     * caught, and the result is null.
     */
    public static void getDeviceAdId(final Context context) {
        AsyncTask<Void,Void,String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                AdvertisingIdClient.Info idInfo = null;
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                }
                String advertId = null;
                try{
                    advertId = idInfo.getId();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                CMLog.d(TAG, "advertId:"+advertId);
                return advertId;
            }

            @Override
            protected void onPostExecute(String advertId) {
                // AsyncTask runs onPostExecute on the UI thread, which is where Toast must be
                // shown.
                Toast.makeText(context, advertId, Toast.LENGTH_SHORT).show();
            }
        };
        task.execute();
    }

    public long getTimeStampMilliSec() {
        // Every duration in reportAdmobAd subtracts values from this wall-clock reading.
        long cur_call_time = System.currentTimeMillis();return cur_call_time;
    }

    public static String getTestDevice(Context context){
        // AdMob test device id: upper-case MD5 of the Android ID
        String AndroidID = RuntimeCheck.getAndroidID(context);
        // MD5 returns null for a missing Android ID, which becomes an empty string below, so
        // Initialize then adds no test device.
        String TestDevice = MD5(AndroidID);
        if(!TextUtils.isEmpty(TestDevice))
            TestDevice = TestDevice.toUpperCase();
        else
            TestDevice="";
        return TestDevice;
    }

    /**
     * Returns null for empty input or when hashing throws. Otherwise each digest byte becomes two
     * lowercase hex digits, which getTestDevice then upper-cases.
     */
    private static String MD5(String str) {
        String result = null;
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digests = md.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digests) {
                // OR-ing with 0x100 forces three hex digits, and the substring keeps the last two.
                // Example: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 gives 0x1FF, "1ff",
                // then "ff".
                builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            result = builder.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }catch (Exception e) {}

        return result;
    }

    /**
     * Inner class, so it calls the outer request methods and reads the stored unit ids directly.
     */
    class NetWorkChangeReceiver  extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try
            {
                CMLog.d(TAG,"网络变化通知广播");
                ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // The first broadcast this receiver gets is skipped. After that, any broadcast
                // with an active network re-requests each unit id already set, and those requests
                // return early if an ad is already loaded or loading.
                if(networkInfo != null && !isFirstNet)
                {
                    CMLog.d(TAG,"网络恢复连接了");
                    if(!TextUtils.isEmpty(mInterstitialAdUnitId)) {
                        RequestInterstitialAd(mInterstitialAdUnitId);
                    }
                    if(!TextUtils.isEmpty(mRewardedVideoAdUnitId)) {
                        RequestRewardedVideoAd(mRewardedVideoAdUnitId);
                    }
                }
                // Cleared after the first broadcast whether or not a network was active then.
                isFirstNet=false;

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Starts true and is read only by NetWorkChangeReceiver to skip its first broadcast.
     */
    private boolean isFirstNet = true;
}

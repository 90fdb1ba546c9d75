/*
 * Builds an AdMob test panel over a Unity activity and routes its load and show requests to a
 * Unity object by UnitySendMessage, naming the method to run and passing an ad id or an empty
 * string. startIxvotecAdTestActivity must be called first: it stores the activity and receiver
 * name, and it inflates the panel and calls initView only when SystemProperty.isOpenAdTest allows.
 * initView restores the ids saved in SharedPreferences, wires the buttons and asks Unity to
 * initialise and load ads. The remaining public methods are status callbacks from outside; they
 * set the static loaded flags that the buttons read and post label updates.
 */
package com.ixvotec;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ixvotec.ad.utils.CMLog;
import com.ixvotec.base.util.RuntimeCheck;
import com.ixvotec.base.util.SystemProperty;
import com.ixvotec.libcmplayadtestforunity.R;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.unity3d.player.UnityPlayer;

public class IxvotecAdTestView {

    private final static String TAG = "admob_log";

    /**
     * The button views are static, so they outlive the instance that built them and any instance's
     * callbacks reach them; each stays null until initView runs, which is why the posted label
     * updates check for null.
     */
    private static Button btnShowMediationTestSuite;
    private static Button btnSetAdid;
    private static Button btnInterstitialAd;

    private static Button btnVideoAd;
    /**
     * Placeholder ids stay in use until initView finds a non-empty saved app id or the set button
     * is pressed; on a first run they are what gets sent to Unity, while the text fields show
     * empty.
     */
    private static String mAdmobAppId ="YOUR_ADMOB_APP_ID";
    private static String mInterstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static String mRewardedVideoAdUnitId = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    private static String mBannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * Keys in the "save_ad_set" preferences file; the set button writes all four together.
     */
    public  static String KEY_ADMOB_APP_ID = "key_admob_app_id";
    public  static String KEY_ADMOB_INTERSTITIAL_AD_UNIT_ID = "key_admob_interstitial_ad_unit_id";
    public  static String KEY_ADMOB_RW_AD_UNIT_ID = "key_admob_rw_ad_unit_id";
    public  static String KEY_ADMOB_BANNER_AD_UNIT_ID = "key_admob_banner_ad_unit_id";

    /**
     * Assigned only in the test-mode branch, so initView and the set button both depend on that
     * branch having run.
     */
    private SharedPreferences mSp;
    private static Activity mUnityAcitivty = null;
    /**
     * The button handlers read these to choose between show and request; the status callbacks
     * write them.
     */
    private static boolean isInterstitialAdLoaded = false;
    private static boolean isRewardVideoAdLoaded = false;
    /**
     * Unity object name passed to every UnitySendMessage call; it stays null until
     * startIxvotecAdTestActivity sets it.
     */
    private static String mMsgReceiverName = null;
    private EditText et_set_admob_app_id;
    private EditText et_set_admob_interstitial_ad_unit_id;

    private EditText et_set_admob_rw_ad_unit_id;
    private EditText et_set_admob_banner_ad_unit_id;

    /**
     * Stores the activity and receiver before posting the UI work, so the callbacks can still send
     * to Unity when the panel is never shown. The posted task builds the panel only in test mode;
     * otherwise it just logs, and every button stays null.
     */
    public void startIxvotecAdTestActivity(final Activity activity, String msgReceiverName){

        Log.d(TAG,"IxvotecAdTestView.startIxvotecAdTestActivity 1 " +" activity:"+activity+"   msgReceiverName:"+msgReceiverName);

        mUnityAcitivty = activity;
        mMsgReceiverName = msgReceiverName;

        mUnityAcitivty.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(activity != null && SystemProperty.isOpenAdTest(activity)){
                    CMLog.setDebugModel(true);
                    // Private preferences file holding the four ids; it is opened here because
                    // initView reads it right away.
                    mSp =  mUnityAcitivty.getSharedPreferences("save_ad_set", Context.MODE_PRIVATE);

                    View mainView = activity.getLayoutInflater().inflate(R.layout.activity_main,null);
                    // Takes the first child of the content view and casts it to FrameLayout, so
                    // any other child type throws ClassCastException. The panel is added as the
                    // last child, so it draws above what is already there.
                    FrameLayout fl = (FrameLayout) (((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
                    fl.addView(mainView);

                    initView(mainView);

                } else{
                    Log.d(TAG,"IxvotecAdTestView.startIxvotecAdTestActivity  fail.  如果需要打开广告测试界面，请使用adb命令打开 ");
                }
            }
        });


    }

    private void initView(View mainView){

        // Missing keys come back as empty strings, which is also what the text fields then show.
        String  admob_app_id = mSp.getString(KEY_ADMOB_APP_ID,"");
        String admob_interstitial_ad_unit_id = mSp.getString(KEY_ADMOB_INTERSTITIAL_AD_UNIT_ID,"");
        String admob_rw_ad_unit_id = mSp.getString(KEY_ADMOB_RW_AD_UNIT_ID,"");
        String admob_banner_ad_unit_id = mSp.getString(KEY_ADMOB_BANNER_AD_UNIT_ID,"");

        // The app id alone decides: when it is set, all three unit ids are taken from storage too,
        // even empty ones; when it is empty, the placeholders stay for all four.
        if(!TextUtils.isEmpty(admob_app_id)){
            mAdmobAppId = admob_app_id;
            mInterstitialAdUnitId = admob_interstitial_ad_unit_id;
            mRewardedVideoAdUnitId = admob_rw_ad_unit_id;
            mBannerAdUnitId = admob_banner_ad_unit_id;
        }

        btnShowMediationTestSuite = (Button) mainView.findViewById(R.id.show_mediation_test_suite);

        btnShowMediationTestSuite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mAdmobAppId at click time, so an id entered through the set button is used
                // without rebuilding the panel.
                MediationTestSuite.launch(mUnityAcitivty,mAdmobAppId);
            }
        });

        et_set_admob_app_id = mainView.findViewById(R.id.et_set_admob_app_id);
        et_set_admob_app_id.setText(admob_app_id);

        et_set_admob_interstitial_ad_unit_id = mainView.findViewById(R.id.et_set_admob_interstitial_ad_unit_id);
        et_set_admob_interstitial_ad_unit_id.setText(admob_interstitial_ad_unit_id);

        et_set_admob_rw_ad_unit_id = mainView.findViewById(R.id.et_set_admob_rw_ad_unit_id);
        et_set_admob_rw_ad_unit_id.setText(admob_rw_ad_unit_id);


        et_set_admob_banner_ad_unit_id = mainView.findViewById(R.id.et_set_admob_banner_ad_unit_id);
        et_set_admob_banner_ad_unit_id.setText(admob_banner_ad_unit_id);

        btnSetAdid = (Button) mainView.findViewById(R.id.set_ad_id);

        btnSetAdid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the field texts as they are, empty ones included, so clearing a field and
                // pressing the button stores and sends an empty id.
                mAdmobAppId = et_set_admob_app_id.getText().toString();
                mInterstitialAdUnitId = et_set_admob_interstitial_ad_unit_id.getText().toString() ;
                mRewardedVideoAdUnitId = et_set_admob_rw_ad_unit_id.getText().toString();
                mBannerAdUnitId = et_set_admob_banner_ad_unit_id.getText().toString();

                // Four separate edits, each applied asynchronously; the sends below use the fields
                // just assigned, not values read back from storage.
                mSp.edit().putString(KEY_ADMOB_APP_ID,mAdmobAppId).apply();
                mSp.edit().putString(KEY_ADMOB_INTERSTITIAL_AD_UNIT_ID,mInterstitialAdUnitId).apply();
                mSp.edit().putString(KEY_ADMOB_RW_AD_UNIT_ID,mRewardedVideoAdUnitId).apply();
                mSp.edit().putString(KEY_ADMOB_BANNER_AD_UNIT_ID,mBannerAdUnitId).apply();

                // Re-runs init with the new app id, then requests one ad of each kind with the new
                // unit ids.
                UnitySendMessage(mMsgReceiverName,"InitAdmobSDK",mAdmobAppId);
                UnitySendMessage(mMsgReceiverName,"RequestInterstitialAd",mInterstitialAdUnitId);
                UnitySendMessage(mMsgReceiverName,"RequestRewardVideoAd",mRewardedVideoAdUnitId);
                UnitySendMessage(mMsgReceiverName,"RequestBannerAd",mBannerAdUnitId);

            }
        });

        btnInterstitialAd = (Button) mainView.findViewById(R.id.interstitial_ad);
        btnInterstitialAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CMLog.d(TAG,"IxvotecAdTestView.initView  btnInterstitialAd.onClick  isInterstitialAdLoaded:"+isInterstitialAdLoaded);
                // The flag comes from onInterstitialAdLoaded or IsInterstitialReady(true). When it
                // is true the click shows the ad; when it is false the click requests one and
                // shows the loading label until a callback replaces it.
                if (isInterstitialAdLoaded) {

                    UnitySendMessage(mMsgReceiverName, "ShowInterstitialAd", "");

                } else {
                    UnitySendMessage(mMsgReceiverName, "RequestInterstitialAd", mInterstitialAdUnitId);
                    btnInterstitialAd.setText(R.string.loading_interstitial_ad);
                }

            }
        });

        btnVideoAd = (Button) mainView.findViewById(R.id.reward_video_ad);
        btnVideoAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CMLog.d(TAG,"IxvotecAdTestView.initView  btnVideoAd.onClick  isRewardVideoAdLoaded:"+isRewardVideoAdLoaded);
                // Same choice for rewarded video, with the flag set by onVideoAdLoaded or
                // IsRewardedVideoReady(true).
                if(isRewardVideoAdLoaded){

                    UnitySendMessage(mMsgReceiverName,"ShowRewardVideoAd","");
                }
                else {
                    UnitySendMessage(mMsgReceiverName, "RequestRewardVideoAd", mRewardedVideoAdUnitId);
                    btnVideoAd.setText(R.string.loading_reward_video_ad);
                }


            }
        });


        CMLog.d(TAG,"IxvotecAdTestView.initView  InitAdmobSDK");
            // Sent at once; the readiness checks and load requests below wait for the task posted
            // with a 500 delay.
            UnitySendMessage(mMsgReceiverName, "InitAdmobSDK", mAdmobAppId);

        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CMLog.d(TAG,"IxvotecAdTestView.initView  checkInterstitialAdIsReady  checkRewardedVideoAdIsReady  ");
                // The readiness queries go first, so the flags and labels can reflect an ad that
                // is already loaded. A load of each kind is then requested, banner included,
                // although the panel has no banner button.
                UnitySendMessage(mMsgReceiverName, "checkInterstitialAdIsReady", "");
                UnitySendMessage(mMsgReceiverName, "checkRewardedVideoAdIsReady", "");
                UnitySendMessage(mMsgReceiverName, "RequestInterstitialAd", mInterstitialAdUnitId);
                UnitySendMessage(mMsgReceiverName, "RequestRewardVideoAd", mRewardedVideoAdUnitId);
                UnitySendMessage(mMsgReceiverName,"RequestBannerAd",mBannerAdUnitId);
            }
        },500);

    }

    /**
     * Requests a fresh interstitial when showing fails. Unlike the other callbacks, it updates the
     * label straight away and with no null check, so initView must already have run and the call
     * must come on the UI thread.
     */
    public void onShowInterstitialAdFail(){

        CMLog.d(TAG,"IxvotecAdTestView.onShowInterstitialAdFail");

        UnitySendMessage(mMsgReceiverName, "RequestInterstitialAd", mInterstitialAdUnitId);
        btnInterstitialAd.setText(R.string.loading_interstitial_ad);
    }

    /**
     * Rewarded-video counterpart, with the same requirements.
     */
    public void onShowRewardedVideoAdFail(){

        CMLog.d(TAG,"IxvotecAdTestView.onShowRewardedVideoAdFail");

        UnitySendMessage(mMsgReceiverName, "RequestRewardVideoAd", mRewardedVideoAdUnitId);
        btnVideoAd.setText(R.string.loading_reward_video_ad);
    }
    /**
     * Only changes the label; isRewardVideoAdLoaded is left as it is.
     */
    public void onVideoAdLoading(){
        CMLog.d(TAG,"IxvotecAdTestView.onShowRewardedVideoAdFail");
        // Label changes are posted with a 100 delay and skip a null button, because these
        // callbacks can arrive before the panel exists or when it is never built.
        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(btnVideoAd != null) {
                    btnVideoAd.setText(R.string.loading_reward_video_ad);
                }
            }
        },100);
    }

    public  void onVideoAdLoaded(){
        CMLog.d(TAG,"IxvotecAdTestView.onVideoAdLoaded");

        // Set before the post, so a click in the gap before the label changes already shows the
        // ad.
        isRewardVideoAdLoaded = true;
        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(btnVideoAd != null) {
                    btnVideoAd.setText(R.string.show_reward_video_ad);
                }
            }
        },100);
    }

    public  void onRewardedVideoAdFailedToLoad(){

        CMLog.d(TAG,"IxvotecAdTestView.onRewardedVideoAdFailedToLoad");
        // Cleared so that the next click sends a new load request instead of a show.
        isRewardVideoAdLoaded = false;

        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(btnVideoAd != null) {
                    btnVideoAd.setText(R.string.fail_load_reward_video_ad);
                }
            }
        },100);
    }



    public void IsInterstitialReady(final boolean isReady){

        CMLog.d(TAG,"IxvotecAdTestView.IsInterstitialReady: "+isReady);
        // When isReady is true, the flag becomes true and the label invites a show; when it is
        // false, the flag becomes false and the label invites a load, so the next click requests
        // an ad.
        isInterstitialAdLoaded = isReady;
        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(btnInterstitialAd != null) {
                    if (isReady)
                        btnInterstitialAd.setText(R.string.show_interstitial_ad);
                    else
                        btnInterstitialAd.setText(R.string.load_interstitial_ad);
                }
            }
        },100);


    }

    public  void IsRewardedVideoReady(final boolean isReady) {
        CMLog.d(TAG,"IxvotecAdTestView.IsRewardedVideoReady: "+isReady);
        isRewardVideoAdLoaded = isReady;

        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(btnVideoAd != null) {
                    if (isReady)
                        btnVideoAd.setText(R.string.show_reward_video_ad);
                    else
                        btnVideoAd.setText(R.string.load_reward_video_ad);
                }
            }
        },100);


    }

    public  void onVideoStarted() {
        CMLog.d(TAG,"IxvotecAdTestView.onVideoStarted");
        // Cleared when playback starts, so the next click requests a new ad rather than showing
        // the one just used; the label is not changed here.
        isRewardVideoAdLoaded = false;
    }

    public  void onVideoCompleted(boolean skipped) {
        CMLog.d(TAG,"IxvotecAdTestView.onVideoCompleted");
    }

    /**
     * 加载插屏广告
     */
    public void onInterstitialLoading() {

        CMLog.d(TAG,"IxvotecAdTestView.onInterstitialLoading");
        // Cleared at once, so a load that ends within the label's 100 ms delay keeps its flag.
        isInterstitialAdLoaded = false;

        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(btnInterstitialAd != null) {
                    btnInterstitialAd.setText(R.string.loading_interstitial_ad);
                }
            }
        },100);
    }

    /**
     * 广告加载完成
     */
    public void onInterstitialAdLoaded() {
        CMLog.d(TAG,"IxvotecAdTestView.onInterstitialAdLoaded");
        isInterstitialAdLoaded = true;
        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(btnInterstitialAd != null) {
                    btnInterstitialAd.setText(R.string.show_interstitial_ad);
                }
            }
        },100);

    }

    /**
     * Changes only the label and leaves isInterstitialAdLoaded as it was.
     */
    public  void onInterstitialAdFailedToLoad(){
        CMLog.d(TAG,"IxvotecAdTestView.onInterstitialAdFailedToLoad");

        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(btnInterstitialAd != null) {
                    btnInterstitialAd.setText(R.string.fail_load_interstitial_ad);
                }
            }
        },100);


    }

    public  void onInterstitialShow(){

        CMLog.d(TAG,"IxvotecAdTestView.onInterstitialShow");
        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The flag clears only when this posted task runs, not at call time as in
                // onInterstitialClose.
                isInterstitialAdLoaded = false;
            }
        },100);

    }

    /**
     * 广告关闭
     */
    public void onInterstitialClose() {

        CMLog.d(TAG,"IxvotecAdTestView.onInterstitialClose");
        // Cleared at call time, so a click after closing requests a new ad.
        isInterstitialAdLoaded = false;
        RuntimeCheck.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            }
        },100);

    }

    /**
     * Any Throwable from UnityPlayer.UnitySendMessage is printed and swallowed, so a failed send
     * never stops the click handler or callback that made it, and the caller gets no sign of the
     * failure.
     */
    public static void UnitySendMessage(String MsgReceiverName,String functionName,String data){
        try {
            UnityPlayer.UnitySendMessage(MsgReceiverName,functionName,data);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}

package com.ixvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixvotec.ad.utils.CMLog;
import com.ixvotec.base.util.SystemProperty;
import com.vungle.mediation.VungleConsent;
import com.vungle.warren.Vungle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CMPAdmobManagerTest {

    private Activity activity;
    private CMPAdmobManager ads;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Resets the singleton through reflection so that getInstance gives each test a fresh
        // manager. Without this, state leaks from one test to the next.
        Field instance = CMPAdmobManager.class.getDeclaredField("s_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        CMLog.setDebugModel(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        ads = CMPAdmobManager.getInstance();
        // The proxy records each listener method name in call order. add always returns true, so
        // every call returns null.
        ads.setListener((IAdListener) Proxy.newProxyInstance(IAdListener.class.getClassLoader(),
                new Class<?>[] {IAdListener.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null));
    }

    private static void settle() {
        // Moves the main looper clock forward one second, running posted and delayed tasks that
        // fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The report rows handed to the analytics SDK, each as "scene/action". */
    private static List<String> reports() {
        List<String> rows = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IxvoTecSDK")) {
            rows.add(field(item.msg, "scene") + "/" + field(item.msg, "action"));
        }
        return rows;
    }

    private static String lastReport() {
        List<ShadowLog.LogItem> rows = ShadowLog.getLogsForTag("IxvoTecSDK");
        // Throws if nothing has been logged under the tag.
        return rows.get(rows.size() - 1).msg;
    }

    private static String field(String row, String name) {
        // Skips everything up to the first space, then splits the rest on "&". A name that is
        // absent gives null.
        for (String pair : row.substring(row.indexOf(' ') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static List<String> adRequests() {
        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            requests.add(item.msg);
        }
        return requests;
    }

    @Test
    public void initializeSetsDebugSwitchConsentAndReceiver() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putBoolean(CMPAdmobManager.SET_LOG, true);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;

        ads.Initialize(activity, "app-id", false);

        // With the SET_LOG meta-data flag, Initialize logs the test device id. Passing false for
        // consent opts the user out of Vungle and AppLovin.
        assertTrue(ShadowLog.getLogsForTag(CMPAdmobManager.TAG).stream()
                .anyMatch(item -> item.msg.equals("Initialize TestDevice:900150983CD24FB0D6963F7D28E17F72")));
        assertEquals(Vungle.Consent.OPTED_OUT, VungleConsent.getCurrentVungleConsent());
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
        assertEquals("app-id", ads.getAdmobAppId());
        // The connectivity receiver is registered on the application, not on the activity.
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void interstitialLoadsShowsAndReloadsAfterClose() {
        ads.Initialize(activity, "app-id", true);
        ads.RequestInterstitialAd("unit-is");
        settle();
        assertTrue(ads.IsInterstitialReady());

        ads.ShowInterstitialAd(2, 3, 4, 0);
        settle();

        // After the close a new load starts without any request, so Loading and Loaded each appear
        // twice.
        assertEquals(List.of("onInterstitialLoading", "onInterstitialAdLoaded", "onInterstitialAdOpened",
                "onInterstitialAdImpression", "onInterstitialAdClose", "onInterstitialLoading", "onInterstitialAdLoaded"), calls);
        // The rows follow the callbacks. The reload after the close ends with the same three rows
        // as the first load.
        assertEquals(List.of("1/101", "1/8", "1/103", "1/102", "1/1", "1/7", "1/101", "1/8", "1/103"), reports());
    }

    @Test
    public void showingAnInterstitialThatIsNotReadyReportsAndRequests() {
        ads.Initialize(activity, "app-id", true);
        ads.setInterstitialAdUnitId("unit-is");
        ads.ShowInterstitialAd(0, 0, 0, 0);
        // Showing with nothing loaded reports the show attempt, then a not-ready row, then starts
        // a request with the stored unit id.
        assertEquals(List.of("1/102", "1/10", "1/101", "1/8"), reports());
    }

    @Test
    public void failedLoadsRetryThreeTimesAndASuccessRefillsTheBudget() {
        ads.Initialize(activity, "app-id", true);
        // An empty unit id fails to load. The first failure plus three retries makes four, and the
        // last report carries failure=4. Two settles give the delayed retries time to run.
        ads.RequestInterstitialAd("");
        settle();
        settle();
        assertEquals(4, calls.stream().filter("onInterstitialAdFailedToLoad"::equals).count());
        assertEquals("4", field(lastReport(), "failure"));

        // A successful load restores the retry budget, so the failing show request fails four more
        // times, for 8 in total. Rewarded video keeps its own budget of four.
        ads.RequestInterstitialAd("unit-is");
        settle();
        ads.setInterstitialAdUnitId("");
        ads.ShowInterstitialAd(0, 0, 0, 0);
        ads.RequestRewardedVideoAd("");
        settle();
        settle();
        assertEquals(8, calls.stream().filter("onInterstitialAdFailedToLoad"::equals).count());
        assertEquals(4, calls.stream().filter("onRewardedVideoAdFailedToLoad"::equals).count());
    }

    @Test
    public void requestsCarryNpaWithoutConsentAndTheTestDeviceOnlyWithTheSwitchOn() {
        ads.Initialize(activity, "app-id", false);
        ads.RequestInterstitialAd("unit-is");
        // Set after the interstitial request, so only the later requests list the test device.
        // Every request carries npa=1 because consent was false.
        ShadowSystemProperties.override(SystemProperty.KEY_AD_TEST, "1");
        ads.RequestRewardedVideoAd("unit-rv");
        ads.RequestBannerAd("unit-banner", new FrameLayout(activity), AdSize.BANNER);

        assertEquals(List.of(
                "interstitial unit-is extras: AdMobAdapter.npa=1 test devices: []",
                "rewarded video unit-rv extras: AdMobAdapter.npa=1 test devices: [900150983CD24FB0D6963F7D28E17F72]",
                "banner unit-banner extras: AdMobAdapter.npa=1 test devices: [900150983CD24FB0D6963F7D28E17F72]"), adRequests());
    }

    @Test
    public void requestsReturnEarlyWhileLoadingOrLoaded() {
        // Issued before Initialize: it still reports 5/101, but no request reaches the SDK.
        ads.RequestRewardedVideoAd("unit-rv");
        ads.Initialize(activity, "app-id", true);
        ads.RequestInterstitialAd("unit-is");
        ads.RequestInterstitialAd("unit-is");
        ads.RequestRewardedVideoAd("unit-rv");
        ads.RequestRewardedVideoAd("unit-rv");
        settle();
        ads.RequestInterstitialAd("unit-is");
        ads.RequestRewardedVideoAd("unit-rv");

        assertEquals(List.of("5/101", "1/101", "1/8", "1/101", "1/106", "5/101", "5/8", "5/101", "5/106",
                "1/103", "5/103", "1/101", "1/105", "5/101", "5/105"), reports());
        // Repeat requests while loading or loaded only report, so each format makes just one SDK
        // request.
        assertEquals(2, adRequests().size());
    }

    @Test
    public void rewardedVideoPlaysRewardsReloadsAndFollowsTheActivity() {
        // onCreate initializes the manager and ties it to this activity's lifecycle.
        ads.onCreate(activity, "app-id", true);
        ads.RequestRewardedVideoAd("unit-rv");
        settle();
        assertTrue(ads.IsRewardedVideoReady());
        ads.ShowRewardedVideoAd(1, 2, 3, 0);
        settle();
        assertEquals(List.of("onVideoAdLoading", "onRewardedVideoAdLoaded", "onRewardedVideoAdOpened",
                "onRewardedVideoStarted", "onRewarded", "onRewardedVideoCompleted", "onRewardedVideoAdClosed",
                "onVideoAdLoading", "onRewardedVideoAdLoaded"), calls);
        assertEquals(List.of("5/101", "5/8", "5/103", "5/102", "5/3", "5/4", "5/7", "5/101", "5/8", "5/103"), reports());

        calls.clear();
        // While the activity is paused a show is held back, and resuming opens the held ad.
        ads.onPaused(activity);
        ads.ShowRewardedVideoAd(0, 0, 0, 0);
        settle();
        assertEquals(List.of(), calls);
        ads.onResume(activity);
        settle();
        assertEquals("onRewardedVideoAdOpened", calls.get(0));

        calls.clear();
        // After onDestroy, showing produces no callbacks at all.
        ads.onDestroy(activity);
        ads.ShowRewardedVideoAd(0, 0, 0, 0);
        settle();
        assertEquals(List.of(), calls);
    }

    @Test
    public void bannerReplacesTheContainersContentAndForwardsItsEvents() {
        ads.Initialize(activity, "app-id", true);
        FrameLayout container = new FrameLayout(activity);
        ads.RequestBannerAd("unit-banner", container, AdSize.BANNER);
        // The same container gets its banner replaced. A null container is ignored, so the stored
        // unit id stays "".
        ads.RequestBannerAd("", container, AdSize.BANNER);
        ads.RequestBannerAd("ignored", null, AdSize.BANNER);
        settle();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals("", ads.getBannerAdUnitId());
        // The replaced banner is destroyed before its load answers, so only the second one reports.
        assertEquals(List.of("onBannerAdFailedToLoad"), calls);
    }

    @Test
    public void reportRowCodesTheAdapterAndFillsReserveColumns() throws Exception {
        // An upper-case adapter name still maps to ad_source 5, and the name is copied into
        // reserve3 exactly as given.
        ads.reportAdmobAd("COM.VUNGLE.MEDIATION.VUNGLEADAPTER", 5, 3, true, 0, false, 7, 8, 9, 1);
        String row = lastReport();
        assertTrue(row.startsWith("cmplaysdk_ads2 scene=5&action=3&mediation_type=1&ad_source=5&commercial=true&failure=0"
                + "&remove_ads=false&reserve1=0&reserve2=0&reserve3=COM.VUNGLE.MEDIATION.VUNGLEADAPTER&reserve4=1.3.0"
                + "&scene1=7&cid=8&completion=9&retry_show=1&uptime2="));
        // uptime2 varies from run to run, so only the prefix and suffix are checked.
        assertTrue(row.endsWith("&network=0"));

        // Unknown adapters give ad_source 0. reserve2 reads 2 here and 1 once the manager is
        // initialized and has made a request.
        ads.reportAdmobAd("com.example.Unknown", 1, 10, true, 0, false, 0, 0, 0, 0);
        assertEquals("0", field(lastReport(), "ad_source"));
        assertEquals("2", field(lastReport(), "reserve2"));

        ads.Initialize(activity, "app-id", true);
        ads.RequestInterstitialAd("unit-is");
        ads.reportAdmobAd("com.aidem.DFPAdapter", 1, 10, true, 0, false, 0, 0, 0, 0);
        assertEquals("2", field(lastReport(), "ad_source"));
        assertEquals("1", field(lastReport(), "reserve2"));

        // reserve1 of a request is the time since the previous request call.
        Thread.sleep(50);
        ads.reportAdmobAd("", 1, 101, true, 0, false, 0, 0, 0, 0);
        assertTrue(Integer.parseInt(field(lastReport(), "reserve1")) >= 50);
    }

    @Test
    public void networkReceiverRequestsKnownAdsButIgnoresTheFirstBroadcast() {
        ads.Initialize(activity, "app-id", true);
        ads.setInterstitialAdUnitId("unit-is");
        ads.setRewardedVideoAdUnitId("unit-rv");
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.sendBroadcast(change);
        settle();
        assertEquals(List.of(), reports());

        // Only the second broadcast triggers requests, and it requests both stored unit ids.
        activity.sendBroadcast(change);
        settle();
        assertEquals(List.of("1/101", "1/8", "5/101", "5/8", "1/103", "5/103"), reports());
    }

    @Test
    public void toolsLaunchTheTestSuiteAndToastTheAdvertisingId() throws Exception {
        ads.Initialize(activity, "app-id", true);
        ads.ShowMediationTestSuite(activity);
        assertEquals("app-id", shadowOf(activity).getNextStartedActivity().getStringExtra(MediationTestSuite.EXTRA_APP_ID));

        CMPAdmobManager.getDeviceAdId(activity);
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper so the
        // toast posted by the id lookup can appear.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // 36 characters is the length of an advertising id in UUID form.
        assertEquals(36, ShadowToast.getTextOfLatestToast().length());
    }
}

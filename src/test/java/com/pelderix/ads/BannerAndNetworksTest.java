package com.pelderix.ads;

import static com.pelderix.example.MediationHostExample.config;
import static com.pelderix.example.MediationHostExample.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.webview.WebViewApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Banners by placement, the networks' set-up and the packages read from what they leave. */
@RunWith(RobolectricTestRunner.class)
public class BannerAndNetworksTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final BannerAdListener listener = new BannerAdListener() {
        public void onADReady() { events.add("ready"); }
        public void onADClick() { events.add("click"); }
        public void onADFail(String error) { events.add("fail " + error); }
    };

    private String bannerOf(String... networkAndUnit) {
        AdConfigHelper.setShellConfig(config(networkAndUnit));
        RelativeLayout container = new RelativeLayout(activity);
        IBannerEvent banner = AdEventFactory.getInstance().createBannerEvent(container, "101", listener);
        banner.loadAndShow(activity, 320, 50);
        settle();
        banner.destroy();
        return container.getChildCount() == 0 ? "none" : container.getChildAt(0).getClass().getSimpleName();
    }

    @Test
    public void bannerPicksItsNetworkByPlacementAndFallsBackToTheBuiltIn() {
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebookApp);

        assertEquals("AdView", bannerOf("1", "unit-admob"));
        assertEquals(com.facebook.ads.AdView.class.getSimpleName(), bannerOf("2", "unit-facebook"));
        assertEquals("MoPubView", bannerOf("8", "unit-mopub"));
        assertEquals("none", bannerOf());
        assertEquals(List.of("ready", "ready", "ready", "fail 2001"), events);
    }

    @Test
    public void bannerFailsWith2011WithoutAContainerAnd2004OutsideARelativeLayout() {
        AdConfigHelper.setShellConfig(config("1", "unit-admob"));
        new MoPubBanner(null, PlacementSelector.getPlacementConfig(activity, "101"), "unit", listener)
                .loadAndShow(activity, 320, 50);
        AdEventFactory.getInstance().createBannerEvent(new FrameLayout(activity), "101", listener)
                .loadAndShow(activity, 320, 50);
        assertEquals(List.of("fail 2011", "fail 2004"), events);
    }

    @Test
    public void anAdMobBannerOfAnotherSizeLoadsAtThatSize() {
        AdConfigHelper.setShellConfig(config("1", "unit-admob"));
        new BannerAdapter(new RelativeLayout(activity), PlacementSelector.getPlacementConfig(activity, "101"), "unit", listener)
                .loadAndShow(activity, 300, 250);
        settle();
        assertEquals(List.of("ready"), events);
    }

    @Test
    public void networksStartFromTheKeysInTheConfigExtras() throws Exception {
        AdConfig config = config();
        Map<String, String> keys = new HashMap<>();
        keys.put("1", "admob-app");
        keys.put("3", "unity-game");
        keys.put("4", "vungle-app");
        config.setExtras(keys);

        AdmobInitializer.init(activity, config);
        DebugFlags.initVungle(activity, config);
        UnityAdsInitializer.initialize(activity, config);
        settle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> "init admob".equals(item.msg)));
        assertTrue(DebugFlags.initialized);
        assertTrue(UnityAds.isInitialized());
        WebView unityWebApp = WebViewApp.getCurrentApp().getWebView();
        assertTrue(shadowOf(unityWebApp).getLastEvaluatedJavascript().contains("getCampaign(\"video\")"));

        config.setExtras(new HashMap<String, String>());
        DebugFlags.initVungle(activity, config);
        settle();
        assertFalse(DebugFlags.initialized);

        new FileWriter(new File(activity.getFilesDir(), "log.txt")).close();
        new CastEventInitializer().init(activity);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> "cast extra event imp init success".equals(item.msg)));
    }

    public static class Response {
        private final Object link;

        Response(Object link) {
            this.link = link;
        }

        private Object a() {
            return link;
        }
    }

    @Test
    public void advertisedPackagesAreReadFromWhatTheNetworksLeave() throws Exception {
        new UnityPackageResolver("video", activity).onReceiveValue("{\"_data\":{\"appStoreId\":\"com.example.unity\"}}");
        assertEquals("com.example.unity", PackageCaches.placementIds.get("video"));
        assertEquals("com.example.unity", PackageRegistry.adIds.get("video"));
        assertTrue(activity.getSharedPreferences("adt_packages", 0).getAll().containsValue("com.example.unity"));

        File adColony = new File(activity.getFilesDir(), "adc3/data/422de421e0f4e019426b9abfd780746bc40740eb");
        adColony.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(adColony);
        writer.write("{\"url\":\"market://details?product_id=com.example.colony&x=1\"}");
        writer.close();
        assertEquals("com.example.colony", AdColonyPackageReader.readPackageName(activity));
        writer = new FileWriter(adColony);
        writer.write("x=1&product_id=com.example.last");
        writer.close();
        assertEquals("com.example.last", AdColonyPackageReader.readPackageName(activity));

        Object response = new Response(new Response(new StringBuilder("{\"u\":\"https://play/store/apps/details?id=com.example.fb\"}")));
        assertEquals("com.example.fb", PackageNameReflector.getPackageName(response));
        assertEquals("", PackageNameReflector.getPackageName(null));
    }
}

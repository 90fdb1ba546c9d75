package com.pelderix.ads;

import static com.pelderix.example.MediationHostExample.config;
import static com.pelderix.example.MediationHostExample.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;
import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.aiming.mdt.sdk.shell.AdConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The native, interstitial, interactive and video events as the host creates them. */
@RunWith(RobolectricTestRunner.class)
public class ShellEventsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private final NativeAdListener nativeListener = new NativeAdListener() {
        public void onADReady(AdInfo info) { events.add("ready " + info); }
        public void onADClick(AdInfo info) { events.add("click"); }
        public void onADFail(String error) { events.add("fail " + error); }
    };

    private final InterstitialAdListener interstitialListener = new InterstitialAdListener() {
        public void onADReady() { events.add("ready"); }
        public void onADClick() { events.add("click"); }
        public void onADClose() { events.add("close"); }
        public void onADFail(String error) { events.add("fail " + error); }
    };

    @Test
    public void nativeEventLoadsBindsItsViewAndReportsTheClick() {
        AdConfigHelper.setShellConfig(config("1", "unit-native"));
        INativeEvent event = AdEventFactory.getInstance().createNativeEvent(activity, "101", nativeListener);
        event.load();
        settle();
        assertEquals(List.of("ready AdInfo{type=1, title=unit-native, desc=, icon=null, cta=Install}"), events);

        NativeAdView adView = new NativeAdView(activity);
        TextView title = new TextView(activity);
        adView.addView(title);
        adView.setTitleView(title);
        INativeViewEvent viewEvent = event.getNativeViewEvent(activity);
        viewEvent.registerView(adView);
        viewEvent.registerView(adView);
        title.performClick();
        assertEquals("click", events.get(1));
        event.destroy();
    }

    @Test
    public void facebookAndMoPubNativeViewsReportClicks() {
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebookApp);
        for (String network : new String[] {"2", "8"}) {
            AdConfigHelper.setShellConfig(config(network, "unit-" + network));
            INativeEvent event = AdEventFactory.getInstance().createNativeEvent(activity, "101", nativeListener);
            event.load();
            settle();
            NativeAdView adView = new NativeAdView(activity);
            TextView title = new TextView(activity);
            adView.addView(title);
            adView.setTitleView(title);
            MediaView media = new MediaView(activity);
            adView.addView(media);
            adView.setMediaView(media);
            event.getNativeViewEvent(activity).registerView(adView);
            title.performClick();
            event.destroy();
        }
        assertEquals(List.of("ready AdInfo{type=2, title=unit-2, desc=, icon=null, cta=Install}", "click",
                "ready AdInfo{type=3, title=unit-8, desc=, icon=, cta=Install}", "click"), events);
    }

    @Test
    public void interstitialEventIsReadyOnlyOnceLoadedThenShowsAndCloses() {
        AdConfigHelper.setShellConfig(config("1", "unit-interstitial"));
        IInterstitialEvent event = AdEventFactory.getInstance().createInterstitialEvent(activity, "101", interstitialListener);
        event.show(activity);
        assertFalse(event.isReady());
        event.load(activity);
        settle();
        assertTrue(event.isReady());
        event.show(activity);
        settle();
        assertFalse(event.isReady());
        assertEquals(List.of("ready", "close"), events);
        event.destroy();
    }

    @Test
    public void interactiveEventFailsWhenTheCampaignRequestCannotBeBuilt() {
        AdConfigHelper.setShellConfig(config("1", "unit-interactive"));
        IInteractiveEvent event = AdEventFactory.getInstance().createInteractiveEvent(activity, "101", new InteractiveAdListener() {
            public void onADReady() { events.add("ready"); }
            public void onADFail(String error) { events.add("fail " + error); }
        });
        event.load(activity);
        settle();
        event.show(activity);
        assertEquals(List.of("fail 2001"), events);
        assertFalse(event.isReady());
        event.destroy();
    }

    @Test
    public void videoEventIsTheOneManagerWithTheLatestListener() {
        VideoAdListener first = new VideoAdListener() { };
        VideoAdListener second = new VideoAdListener() { };
        assertSame(AdEventFactory.getInstance().createVideoEvent(activity, first),
                AdEventFactory.getInstance().createVideoEvent(activity, second));
        assertSame(second, VideoAdManager.getInstance().getListener());
    }

    @Test
    public void eventsWithoutAConfigFailWith2003() {
        AdConfigHelper.setShellConfig(config("1", "unit"));
        assertNull(AdEventFactory.getInstance().createNativeEvent(activity, "404", nativeListener));
        assertNull(AdEventFactory.getInstance().createInterstitialEvent(activity, "404", interstitialListener));
        assertEquals(List.of("fail 2003", "fail 2003"), events);
    }
}

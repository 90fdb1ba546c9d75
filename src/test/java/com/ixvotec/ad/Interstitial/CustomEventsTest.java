package com.ixvotec.ad.Interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * AdMob's mediation creates each custom event by class name, requests with the server parameter
 * as unit id, then shows; the events reach the mediation listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomEventsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private final CustomEventInterstitialListener legacyListener = new CustomEventInterstitialListener() {
        public void onReceivedAd() { events.add("received"); }
        public void onFailedToReceiveAd() { events.add("failed"); }
        public void onPresentScreen() { events.add("presented"); }
        public void onDismissScreen() { events.add("dismissed"); }
    };

    private void requestAndShowLegacy(String className, String unitId) throws Exception {
        CustomEventInterstitial event = (CustomEventInterstitial) Class.forName(className).newInstance();
        event.requestInterstitialAd(legacyListener, activity, "label", unitId, null, null);
        idle();
        event.showInterstitial();
        idle();
    }

    @Test
    public void legacyAdmobInterstitialsRelayLoadShowAndFailure() throws Exception {
        requestAndShowLegacy("com.ixvotec.ad.Interstitial.AdxAds", "ca-app-pub-1/2");
        requestAndShowLegacy("com.ixvotec.ad.Interstitial.AdxBAds", "");
        assertEquals(List.of("received", "presented", "dismissed", "failed"), events);
    }

    @Test
    public void audienceNetworkInterstitialsRelayLoadShowAndFailure() throws Exception {
        requestAndShowLegacy("com.ixvotec.ad.Interstitial.FBCustomInterstitial", "123_456");
        requestAndShowLegacy("com.ixvotec.ad.Interstitial.FBCustomBInterstitial", "");
        requestAndShowLegacy("com.ixvotec.ad.Interstitial.FBCustomLInterstitial", "123_789");
        assertEquals(List.of("received", "presented", "dismissed", "failed",
                "received", "presented", "dismissed"), events);
    }

    @Test
    public void gmsInterstitialRelaysLoadShowAndFailure() {
        com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener listener =
                new com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener() {
                    public void onAdLoaded() { events.add("loaded"); }
                    public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
                    public void onAdOpened() { events.add("opened"); }
                    public void onAdClosed() { events.add("closed"); }
                    public void onAdLeftApplication() { events.add("left"); }
                };
        for (String unitId : new String[] {"ca-app-pub-1/3", ""}) {
            AdxAdsNew event = new AdxAdsNew();
            event.requestInterstitialAd(activity, listener, unitId, null, null);
            idle();
            event.showInterstitial();
            idle();
        }
        assertEquals(List.of("loaded", "opened", "closed", "failed 1"), events);
    }

    @Test
    public void bannerHandsItsViewOnLoadAndRelaysFailure() {
        final List<View> views = new ArrayList<>();
        CustomEventBannerListener listener = new CustomEventBannerListener() {
            public void onAdLoaded(View view) { views.add(view); }
            public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
            public void onAdOpened() { }
            public void onAdClosed() { }
            public void onAdLeftApplication() { }
        };
        BannerAdx banner = new BannerAdx();
        banner.requestBannerAd(activity, listener, "ca-app-pub-1/4", AdSize.BANNER, null, null);
        idle();
        assertEquals(List.of(banner.BannerAdView), views);

        new BannerAdx().requestBannerAd(activity, listener, "", AdSize.BANNER, null, null);
        idle();
        assertEquals(List.of("failed 1"), events);
        banner.onDestroy();
    }
}

package com.ixvotec.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * AdMob mediation's part for the custom events, under Robolectric:
 * mvn -B -ntp -q test -Dtest=AdMobMediationExample
 * Creates one adapter of each kind by class name, requests with a listener that prints, shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobMediationExample {

    /**
     * One activity is built once per test instance, and every adapter below receives this same
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void run() throws Exception {
        // Each legacy adapter is loaded, shown and destroyed before the next one is created, so
        // their printed callbacks never interleave.
        for (String className : new String[] {"com.ixvotec.ad.Interstitial.AdxAds",
                "com.ixvotec.ad.Interstitial.FBCustomInterstitial"}) {
            // newInstance needs a public no-argument constructor. A class missing from the
            // classpath throws ClassNotFoundException and fails the test.
            com.google.ads.mediation.customevent.CustomEventInterstitial legacy =
                    (com.google.ads.mediation.customevent.CustomEventInterstitial) Class.forName(className).newInstance();
            // The unit id varies only with the class name's length:
            // "com.ixvotec.ad.Interstitial.AdxAds" gives "unit-34" and the Facebook adapter gives
            // "unit-48".
            legacy.requestInterstitialAd(new LegacyListener(className), activity, "label", "unit-" + className.length(), null, null);
            // Lets callbacks posted to the main looper during the request run before show is
            // called.
            settle();
            legacy.showInterstitial();
            settle();
            legacy.destroy();
        }

        CustomEventInterstitial interstitial =
                (CustomEventInterstitial) Class.forName("com.ixvotec.ad.Interstitial.AdxAdsNew").newInstance();
        interstitial.requestInterstitialAd(activity, new CustomEventInterstitialListener() {
            public void onAdLoaded() { System.out.println("AdxAdsNew loaded"); }
            public void onAdFailedToLoad(int errorCode) { System.out.println("AdxAdsNew failed " + errorCode); }
            public void onAdOpened() { System.out.println("AdxAdsNew opened"); }
            public void onAdClosed() { System.out.println("AdxAdsNew closed"); }
            public void onAdLeftApplication() { System.out.println("AdxAdsNew left application"); }
        }, "ca-app-pub-0000000000000000/4444444444", null, null);
        settle();
        interstitial.showInterstitial();
        settle();
        // The newer interface tears down with onDestroy, not destroy.
        interstitial.onDestroy();

        CustomEventBanner banner =
                (CustomEventBanner) Class.forName("com.ixvotec.ad.Interstitial.BannerAdx").newInstance();
        banner.requestBannerAd(activity, new CustomEventBannerListener() {
            public void onAdLoaded(View view) { System.out.println("BannerAdx loaded " + view.getClass().getName()); }
            public void onAdFailedToLoad(int errorCode) { System.out.println("BannerAdx failed " + errorCode); }
            public void onAdOpened() { System.out.println("BannerAdx opened"); }
            public void onAdClosed() { System.out.println("BannerAdx closed"); }
            public void onAdLeftApplication() { System.out.println("BannerAdx left application"); }
        }, "ca-app-pub-0000000000000000/5555555555", AdSize.BANNER, null, null);
        settle();
        banner.onDestroy();
    }

    /**
     * Advances the paused main looper by one second, running every task due by then, delayed ones
     * included.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static class LegacyListener implements com.google.ads.mediation.customevent.CustomEventInterstitialListener {
        private final String name;

        LegacyListener(String name) {
            // Keeps only the simple class name for printing. A name without a dot stays whole,
            // since lastIndexOf returns -1.
            this.name = name.substring(name.lastIndexOf('.') + 1);
        }

        public void onReceivedAd() { System.out.println(name + " received ad"); }
        public void onFailedToReceiveAd() { System.out.println(name + " failed to receive ad"); }
        public void onPresentScreen() { System.out.println(name + " present screen"); }
        public void onDismissScreen() { System.out.println(name + " dismiss screen"); }
    }
}

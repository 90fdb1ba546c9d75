package com.pelderix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;

import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;
import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.pelderix.ads.AdConfig;
import com.pelderix.ads.AdConfig2;
import com.pelderix.ads.AdEventFactory;
import com.pelderix.ads.AdPlacement;
import com.pelderix.ads.AdmobInitializer;
import com.pelderix.ads.CastEventInitializer;
import com.pelderix.ads.DebugFlags;
import com.pelderix.ads.HostType;
import com.pelderix.ads.UnityAdsInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The mediation host's part for the shell, under Robolectric (the Android host here):
 * mvn -B -ntp -q test -Dtest=MediationHostExample
 * Hands the shell a config (one entry with AdMob, Facebook and MoPub placements, the sdk host on
 * 127.0.0.1, the networks' keys), starts the networks, then creates, loads and shows each event
 * with listeners that print, the banner in a RelativeLayout.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationHostExample {

    /**
     * The placement id is kept as a string for the factory, and config parses it for the int key,
     * so it must stay numeric.
     */
    static final String PLACEMENT = "101";

    /** The config the host fetched: one entry, its networks drawn by weight, the built-in ad last. */
    public static AdConfig config(String... networkAndUnit) {
        // Arguments come in pairs of network id then unit id, and an odd count throws
        // ArrayIndexOutOfBoundsException. For example, ("1",
        // "ca-app-pub-0000000000000000/6666666666") gives one AdMob placement keyed "1" with that
        // unit as its format.
        Map<String, AdPlacement> placements = new HashMap<>();
        for (int i = 0; i < networkAndUnit.length; i += 2) {
            AdPlacement placement = new AdPlacement();
            placement.setUrl(networkAndUnit[i]);
            placement.setFormat(networkAndUnit[i + 1]);
            // Every placement gets the same priority, 10.
            placement.setPriority(10);
            // Placements are keyed by network id, so a network given twice keeps only its last
            // unit.
            placements.put(networkAndUnit[i], placement);
        }
        AdConfig2 entry = new AdConfig2();
        entry.setId(Integer.parseInt(PLACEMENT));
        entry.setWeights(0);
        entry.setPlacements(placements);
        AdConfig config = new AdConfig();
        config.setEntriesById(Collections.singletonMap(Integer.parseInt(PLACEMENT), entry));
        config.setTextsByKey(Collections.singletonMap(HostType.sdk, "http://127.0.0.1:9"));
        return config;
    }

    /** Lets the shell's executor and the main looper run for about a second, four on the looper. */
    public static void settle() {
        // Runs 40 rounds of a 25 ms sleep plus 100 ms of looper time. That is about 1 s of real
        // time for the executor and 4 s of looper clock.
        for (int i = 0; i < 40; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Installing a package with this name makes the Facebook app appear installed to the
        // package manager.
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebookApp);
        // Three pairs: network "1" with an AdMob unit, "2" with a Facebook unit and "8" with a
        // MoPub unit.
        AdConfig config = config("1", "ca-app-pub-0000000000000000/6666666666",
                "2", "000000000000000_0000000000000000", "8", "00000000000000000000000000000000");
        // The networks' keys, mapped by network id; "1" holds the AdMob app id.
        Map<String, String> keys = new HashMap<>();
        keys.put("1", "ca-app-pub-0000000000000000~0000000000");
        keys.put("3", "0000000");
        keys.put("4", "000000000000000000000000");
        config.setExtras(keys);
        // The shell config is handed over before the initializers and the factory run, so they
        // read this config.
        AdConfigHelper.setShellConfig(config);

        AdmobInitializer.init(activity, config);
        UnityAdsInitializer.initialize(activity, config);
        DebugFlags.initVungle(activity, config);
        new CastEventInitializer().init(activity);
        // Work that initialization started on the executor or looper gets time to finish before
        // DebugFlags.initialized is printed.
        settle();
        System.out.println("vungle initialized " + DebugFlags.initialized);
        AdEventFactory factory = AdEventFactory.getInstance();

        RelativeLayout bannerContainer = new RelativeLayout(activity);
        // Making the container the content view attaches the banner to the activity's window.
        activity.setContentView(bannerContainer);
        IBannerEvent banner = factory.createBannerEvent(bannerContainer, PLACEMENT, new BannerAdListener() {
            public void onADReady() { System.out.println("banner ready"); }
            public void onADClick() { System.out.println("banner click"); }
            public void onADFail(String error) { System.out.println("banner fail " + error); }
        });
        // 320 by 50 is the standard banner size.
        banner.loadAndShow(activity, 320, 50);
        settle();
        // If no view was added, getChildAt(0) returns null and getClass throws a
        // NullPointerException.
        System.out.println("banner view " + bannerContainer.getChildAt(0).getClass().getName());
        banner.destroy();

        INativeEvent nativeEvent = factory.createNativeEvent(activity, PLACEMENT, new NativeAdListener() {
            public void onADReady(AdInfo info) { System.out.println("native ready " + info); }
            public void onADClick(AdInfo info) { System.out.println("native click " + info); }
            public void onADFail(String error) { System.out.println("native fail " + error); }
        });
        nativeEvent.load();
        settle();
        INativeViewEvent viewEvent = nativeEvent.getNativeViewEvent(activity);
        // A null view event means there is nothing to register, so the view setup and the click
        // are skipped.
        if (viewEvent != null) {
            NativeAdView adView = new NativeAdView(activity);
            TextView title = new TextView(activity);
            adView.addView(title);
            adView.setTitleView(title);
            ImageView icon = new ImageView(activity);
            adView.addView(icon);
            adView.setIconView(icon);
            MediaView media = new MediaView(activity);
            adView.addView(media);
            adView.setMediaView(media);
            // Title, icon and media are added as children and set on the ad view before it is
            // registered.
            viewEvent.registerView(adView);
            // Clicking a registered view drives the native click path.
            title.performClick();
            settle();
        }
        nativeEvent.destroy();

        IInterstitialEvent interstitial = factory.createInterstitialEvent(activity, PLACEMENT, new InterstitialAdListener() {
            public void onADReady() { System.out.println("interstitial ready"); }
            public void onADClick() { System.out.println("interstitial click"); }
            public void onADClose() { System.out.println("interstitial close"); }
            public void onADFail(String error) { System.out.println("interstitial fail " + error); }
        });
        interstitial.load(activity);
        settle();
        System.out.println("interstitial isReady " + interstitial.isReady());
        interstitial.show(activity);
        settle();
        interstitial.destroy();

        IInteractiveEvent interactive = factory.createInteractiveEvent(activity, PLACEMENT, new InteractiveAdListener() {
            public void onADReady() { System.out.println("interactive ready"); }
            public void onADFail(String error) { System.out.println("interactive fail " + error); }
        });
        interactive.load(activity);
        settle();
        System.out.println("interactive isReady " + interactive.isReady());
        interactive.destroy();

        // A null listener is passed, and only the returned object's string form is printed.
        System.out.println("video event " + factory.createVideoEvent(activity, null));
    }
}

package com.ixvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.ixvotec.base.util.SystemProperty;
import com.ixvotec.example.AdReceiver;
import com.ixvotec.example.GameActivity;
import com.ixvotec.libcmplayadtestforunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

/** The debug panel over the game's activity, talking to the game's receiver (example/). */
@RunWith(RobolectricTestRunner.class)
public class IxvotecAdTestViewTest {

    private static void settle() {
        // Two seconds, so the panel start and any delayed loads have time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Activity openPanel() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        new IxvotecAdTestView().startIxvotecAdTestActivity(activity, AdReceiver.class.getName());
        settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static String label(Activity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    private static boolean reported(String params) {
        return ShadowLog.getLogsForTag("IxvoTecSDK").stream().anyMatch(item -> item.msg.contains(params));
    }

    @Test
    public void panelSavesIdsDrivesTheAdsAndFollowsTheirCallbacks() {
        // The panel opens only when the ad test property is "1"; compare
        // panelStaysClosedWithoutTheAdTestSwitch.
        ShadowSystemProperties.override(SystemProperty.KEY_AD_TEST, "1");
        Context app = Robolectric.buildActivity(GameActivity.class).get().getApplicationContext();
        SharedPreferences sp = app.getSharedPreferences("save_ad_set", Context.MODE_PRIVATE);
        sp.edit().putString(IxvotecAdTestView.KEY_ADMOB_INTERSTITIAL_AD_UNIT_ID, "saved-is").apply();

        // Without a saved app id the placeholders stay in use, though a unit id was saved.
        Activity activity = openPanel();
        CMPAdmobManager ads = CMPAdmobManager.getInstance();
        assertEquals("saved-is", text(activity, R.id.et_set_admob_interstitial_ad_unit_id));
        assertEquals("YOUR_ADMOB_APP_ID", ads.getAdmobAppId());
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", ads.getInterstitialAdUnitId());
        assertEquals(activity.getString(R.string.show_interstitial_ad), label(activity, R.id.interstitial_ad));
        assertEquals(activity.getString(R.string.show_reward_video_ad), label(activity, R.id.reward_video_ad));

        ((EditText) activity.findViewById(R.id.et_set_admob_app_id)).setText("app-1");
        ((EditText) activity.findViewById(R.id.et_set_admob_interstitial_ad_unit_id)).setText("");
        ((EditText) activity.findViewById(R.id.et_set_admob_rw_ad_unit_id)).setText("rv-1");
        ((EditText) activity.findViewById(R.id.et_set_admob_banner_ad_unit_id)).setText("banner-1");
        // The manager takes the new ids on the click itself. The saved app id is checked only
        // after the looper settles.
        activity.findViewById(R.id.set_ad_id).performClick();
        assertEquals("app-1", ads.getAdmobAppId());
        assertEquals("banner-1", ads.getBannerAdUnitId());
        settle();
        assertEquals("app-1", sp.getString(IxvotecAdTestView.KEY_ADMOB_APP_ID, null));
        // The empty interstitial id makes the load fail, and the button label shows that failure.
        assertEquals(activity.getString(R.string.fail_load_interstitial_ad), label(activity, R.id.interstitial_ad));

        // A loaded video is shown by the button; after the reload it can be shown again.
        activity.findViewById(R.id.reward_video_ad).performClick();
        settle();
        assertTrue(reported("scene=5&action=4&"));
        // The label goes back to the show text because the video reloads after playing.
        assertEquals(activity.getString(R.string.show_reward_video_ad), label(activity, R.id.reward_video_ad));

        // Without a loaded interstitial the button requests one.
        activity.findViewById(R.id.interstitial_ad).performClick();
        assertEquals(activity.getString(R.string.loading_interstitial_ad), label(activity, R.id.interstitial_ad));

        activity.findViewById(R.id.show_mediation_test_suite).performClick();
        assertEquals("app-1", shadowOf(activity).getNextStartedActivity().getStringExtra(MediationTestSuite.EXTRA_APP_ID));

        // A saved app id brings the saved unit ids back on the next start.
        openPanel();
        assertEquals("rv-1", ads.getRewardedVideoAdUnitId());
        // The saved empty interstitial id comes back as "", not as the placeholder.
        assertEquals("", ads.getInterstitialAdUnitId());
    }

    @Test
    public void panelStaysClosedWithoutTheAdTestSwitch() {
        Activity activity = openPanel();
        // Without the switch, no panel views are added to the activity.
        assertNull(activity.findViewById(R.id.set_ad_id));
    }
}

package com.ixvotec.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.ixvotec.base.util.SystemProperty;
import com.ixvotec.libcmplayadtestforunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

/**
 * The Unity plug-in as a game starts it, under Robolectric (the Android host here):
 * mvn -B -ntp -q test -Dtest=UnityGameExample
 * Switches the ad-test property on, opens the debug panel over the game's activity, types ids,
 * presses Save and both ad buttons twice, and prints the labels and the report rows.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void run() {
        // The override comes before the activity and panel start, so the panel finds the ad-test
        // switch already on.
        ShadowSystemProperties.override(SystemProperty.KEY_AD_TEST, "1");
        // Building GameActivity sets GameActivity.current and its banner container, which
        // AdReceiver needs.
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The receiver's class name is passed as the object name that UnitySendMessage calls
        // target.
        AdReceiver.panel.startIxvotecAdTestActivity(activity, AdReceiver.class.getName());
        settle();

        ((EditText) activity.findViewById(R.id.et_set_admob_app_id)).setText("ca-app-pub-0000000000000000~0000000000");
        ((EditText) activity.findViewById(R.id.et_set_admob_interstitial_ad_unit_id)).setText("ca-app-pub-0000000000000000/1111111111");
        ((EditText) activity.findViewById(R.id.et_set_admob_rw_ad_unit_id)).setText("ca-app-pub-0000000000000000/2222222222");
        ((EditText) activity.findViewById(R.id.et_set_admob_banner_ad_unit_id)).setText("ca-app-pub-0000000000000000/3333333333");
        // Save is pressed only after all four ids are typed, so it reads filled fields.
        activity.findViewById(R.id.set_ad_id).performClick();
        settle();
        printLabels(activity, "after Save");

        // Each button is pressed twice, so the printed labels show what changes between the first
        // and the second press.
        for (int press = 1; press <= 2; press++) {
            activity.findViewById(R.id.interstitial_ad).performClick();
            settle();
            activity.findViewById(R.id.reward_video_ad).performClick();
            settle();
            printLabels(activity, "after press " + press);
        }

        // Report rows are read back from Robolectric's captured log under this tag.
        for (ShadowLog.LogItem row : ShadowLog.getLogsForTag("IxvoTecSDK")) {
            System.out.println("report " + row.msg);
        }
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void printLabels(Activity activity, String when) {
        System.out.println(when + ": [" + ((Button) activity.findViewById(R.id.interstitial_ad)).getText()
                + "] [" + ((Button) activity.findViewById(R.id.reward_video_ad)).getText() + "]");
    }
}

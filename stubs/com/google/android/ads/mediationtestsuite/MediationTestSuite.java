// Stand-in for AdMob's mediation test suite, which can't be had here: launch opens its screen,
// an empty activity that carries the app id.
package com.google.android.ads.mediationtestsuite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MediationTestSuite {
    public static final String EXTRA_APP_ID = "app_id";

    public static void launch(Context context, String appId) {
        Intent intent = new Intent(context, TestSuiteActivity.class).putExtra(EXTRA_APP_ID, appId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class TestSuiteActivity extends Activity {
    }
}

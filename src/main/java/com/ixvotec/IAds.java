/*
 * Declares an ad provider contract: setup through onCreate with an ad id and a debug flag,
 * forwarding of the host activity's lifecycle, back presses and results, int-typed show and
 * canShow calls, and an IAdListener set through setListener.
 */
package com.ixvotec;

import android.app.Activity;
import android.content.Intent;

public interface IAds {

    int AD_TYPE_REWARDEDVIDEOAD = 1;
    int AD_TYPE_INTERSTITIAL = 2;

    void onCreate(Activity activity, String gameAdid, boolean isDebug);

    void prepare();
    boolean show(int type, int position);

    void onDestroy(Activity activity);
    void onStop(Activity activity);
    void onResume(Activity activity);
    void onPaused(Activity activity);
    void onStart(Activity activity);
    boolean onBackPressed();

    void setListener(IAdListener adListener);

    boolean canShow(int type);

    boolean activityResult(int requestCode, int resultCode, Intent data);
}

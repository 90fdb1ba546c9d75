package com.ixvotec.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The game's activity, as Unity's player activity is laid out: the content's first child is a
 * FrameLayout (the player view), with a banner container at its bottom.
 */
public class GameActivity extends Activity {

    /**
     * Holds the last created instance. AdReceiver reads it, and it stays null until onCreate runs.
     */
    static GameActivity current;
    FrameLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout playerView = new FrameLayout(this);
        bannerContainer = new FrameLayout(this);
        // A WRAP_CONTENT height with Gravity.BOTTOM keeps the banner container at the foot of the
        // player view.
        playerView.addView(bannerContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(playerView);
        // Set last, once the banner container exists, so a reader of current never sees it without
        // one.
        current = this;
    }
}

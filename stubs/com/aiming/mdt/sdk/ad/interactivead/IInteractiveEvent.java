// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
package com.aiming.mdt.sdk.ad.interactivead;

import android.content.Context;

public interface IInteractiveEvent {
    void load(Context context);

    boolean isReady();

    void show(Context context);

    void destroy();
}

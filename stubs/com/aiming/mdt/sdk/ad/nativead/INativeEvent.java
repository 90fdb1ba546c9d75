// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;

public interface INativeEvent {
    void load();

    INativeViewEvent getNativeViewEvent(Context context);

    void destroy();
}

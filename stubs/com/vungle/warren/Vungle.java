// Stand-in for the Vungle SDK, which can't be had here: keeps the consent value set and answers it
// back; init answers onSuccess for a non-empty app id, else onError, on the main looper.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Vungle {
    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    private static Consent consent;

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        // The version is ignored here; Vungle keeps it.
        consent = status;
    }

    public static Consent getConsentStatus() {
        return consent;
    }

    public static void init(final String appId, Context context, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callback.onError(new IllegalArgumentException("empty Vungle app id"));
            } else {
                callback.onSuccess();
            }
        });
    }
}

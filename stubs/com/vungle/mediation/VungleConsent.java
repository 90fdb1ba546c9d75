// Stand-in for Vungle's AdMob mediation adapter, which can't be had here: passes consent to Vungle.
package com.vungle.mediation;

import com.vungle.warren.Vungle;

public class VungleConsent {
    public static void updateConsentStatus(Vungle.Consent consentStatus, String consentMessageVersion) {
        Vungle.updateConsentStatus(consentStatus, consentMessageVersion);
    }

    public static Vungle.Consent getCurrentVungleConsent() {
        return Vungle.getConsentStatus();
    }
}

// Stand-in for the AdMob SDK (Google Mobile Ads), which can't be had here: the AdMob network's own
// adapter, the key under which a request carries AdMob's extras (npa).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

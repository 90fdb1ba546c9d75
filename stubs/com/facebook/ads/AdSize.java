// Stand-in for Facebook's Audience Network SDK, which can't be had here.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90
}

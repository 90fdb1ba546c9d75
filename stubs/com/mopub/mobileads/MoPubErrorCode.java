// Stand-in for the MoPub SDK, which can't be had here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}

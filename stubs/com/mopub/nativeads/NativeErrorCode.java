// Stand-in for the MoPub SDK, which can't be had here.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}

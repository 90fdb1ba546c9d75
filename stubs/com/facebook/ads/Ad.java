// Stand-in for Facebook's Audience Network SDK, which can't be had here.
package com.facebook.ads;

public interface Ad {
    void destroy();
}

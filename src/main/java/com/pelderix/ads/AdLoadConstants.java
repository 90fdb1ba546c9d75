package com.pelderix.ads;

/**
 * Constants only; the class holds no state.
 */
public class AdLoadConstants {

    /**
     * How long the chain waits for one candidate before it moves on to the next.
     */
    public static final int TIMEOUT_SECONDS = 5;
}

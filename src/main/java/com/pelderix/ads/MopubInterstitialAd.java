/*
 * Adapts a MoPub interstitial to the InterstitialAdapter contract. The constructor creates the
 * MoPubInterstitial for an ad-unit id and registers an InterstitialListener on it. load clears the
 * inherited timedOut flag and posts a LoadTask to the UI thread, and that task starts the SDK
 * load. SDK events come back through InterstitialListener, which reads the owner's flag, listener
 * and interstitial through the static accessors and forwards loaded, failed, clicked and dismissed
 * events. show only asks the SDK to display when isLoaded is true, and release destroys the SDK
 * object. Most methods also rewrite the shared static counters.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interstitial adapter backed by a MoPub interstitial.
 */
public class MopubInterstitialAd extends InterstitialAdapter {
    /**
     * counterA and counterB are static, so every adapter instance shares them. They start at 0 and
     * 1. Each update adds a positive constant to one counter and stores the sum % 128 in the
     * other, so both stay in 0..127. LoadTask and InterstitialListener declare their own pairs,
     * which shadow these inside those classes.
     */
    static int counterA = 0;
    static int counterB = 1;
    /**
     * Assigned only in the constructor. isLoaded, show and release read it directly, and LoadTask
     * reads it through interstitialOf.
     */
    private MoPubInterstitial interstitial2;

    /**
     * Gives InterstitialListener the owner's inherited timedOut flag. load resets the flag to
     * false, and onInterstitialLoaded forwards the event only while it is still false.
     */
    static AtomicBoolean timedOutOf(final MopubInterstitialAd ad) {
        int sum = counterA + 77;
        counterB = sum % 128;
        if (sum % 2 == 0) {}
        AtomicBoolean timedOut = ad.timedOut;
        int current = counterB;
        int step = -59;
        // The expression equals current + 59. For example, counterA 0 makes sum 77, so counterB
        // becomes 77, next is 136, and counterA becomes 136 % 128 = 8.
        int next = ((-step | current) << 1) - (current ^ -step);
        counterA = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    int length = ((Object[]) null).length;
                    break;
                }
        }
        return timedOut;
    }

    /**
     * Returns the owner's inherited listener, the object passed to the constructor;
     * onInterstitialLoaded calls onAdLoaded on it.
     */
    static InterstitialAdLoader loadedListenerOf(final MopubInterstitialAd ad) {
        int current = counterB;
        int flipped = current ^ 0xfffffff4;
        // Equals (current & 11) + (current | 11), which is current + 11.
        int next = (current & 0xb) - ~-(-(current & 0xb | current ^ 0xb)) - 1;
        counterA = next % 128;
        InterstitialAdLoader listener;
        switch (next % 2 != 0 ? 0 : 1) {
            case 0:
                {
                    listener = ad.listener;
                    ((MopubInterstitialAd) null).superHashCode();
                    break;
                }
            default:
                listener = ad.listener;
                break;
        }
        int latest = counterB;
        int step = -31;
        int negated = -step;
        // The left part is twice (31 | latest) and the right part is latest ^ 31, so after equals
        // latest + 31.
        int after = ((-step | latest) << 1) - ~-((latest | negated) & ~(latest & negated)) - 1;
        counterA = after % 128;
        if (after % 2 != 0) {}
        return listener;
    }

    /**
     * Listener accessor used by onInterstitialFailed to report "2001".
     */
    static InterstitialAdLoader failedListenerOf(final MopubInterstitialAd ad) {
        int current = counterA;
        int step = -(-50);
        int sum = ((current & step) << 1) + (current ^ step);
        int minusOne = -1;
        // (sum | -1) is -1 and sum ^ -1 is ~sum, so next = sum - 1. Overall next is counterA + 49;
        // for example, counterA 8 gives 57.
        int next = ((sum | minusOne) << 1) - (sum ^ minusOne);
        counterB = next % 128;
        if (next % 2 == 0) {}
        InterstitialAdLoader listener = ad.listener;
        int shifted = counterA - ~-(-10) - 1;
        int decrement = -1;
        // shifted is counterA + 10, and adding -1 this way gives counterA + 9.
        int after = ((shifted & decrement) << 1) + (shifted ^ decrement);
        counterB = after % 128;
        switch (after % 2 == 0 ? 7 : 26) {
            case 7:
                {
                    int quotient = 58 / 0;
                    break;
                }
            default:
                break;
        }
        return listener;
    }

    /**
     * Listener accessor used by onInterstitialClicked.
     */
    static InterstitialAdLoader clickedListenerOf(final MopubInterstitialAd ad) {
        int current = counterB;
        int flipped = current ^ 0xffffffe2;
        // Equals current + 29.
        int next = (current & 0x1d) - ~-(-(current & 0x1d | current ^ 0x1d)) - 1;
        counterA = next % 128;
        InterstitialAdLoader listener;
        switch (next % 2 != 0 ? 0 : 42) {
            case 42:
                listener = ad.listener;
                break;
            default:
                {
                    listener = ad.listener;
                    int length = ((Object[]) null).length;
                    break;
                }
        }
        return listener;
    }

    /**
     * Listener accessor used by onInterstitialDismissed, which calls handleCloseEvent on it.
     */
    static InterstitialAdLoader dismissedListenerOf(final MopubInterstitialAd ad) {
        int current = counterB;
        int step = -57;
        // Equals current + 57.
        int next = ((current & -step) << 1) + (-step ^ current);
        counterA = next % 128;
        InterstitialAdLoader listener;
        switch (next % 2 != 0 ? 27 : 22) {
            case 27:
                {
                    listener = ad.listener;
                    int quotient = 54 / 0;
                    break;
                }
            default:
                listener = ad.listener;
                break;
        }
        // Subtracting ~125 and then 1 adds 125. For example, counterB 3 gives 128, which stores 0.
        int after = counterB - ~-(-125) - 1;
        counterA = after % 128;
        switch (after % 2 != 0 ? 67 : 79) {
            case 67:
                {
                    ((MopubInterstitialAd) null).superHashCode();
                    break;
                }
            default:
                break;
        }
        return listener;
    }

    /**
     * LoadTask calls this twice, first to null-check the interstitial and then to call load on it.
     */
    static MoPubInterstitial interstitialOf(final MopubInterstitialAd ad) {
        int current = counterB;
        int step = -31;
        int masked = -step & current;
        int negated = -step;
        int combined = current & negated | current ^ negated;
        // combined is current | 31 and masked is current & 31, and their sum is current + 31.
        int next = (combined | masked) + (masked & combined);
        counterA = next % 128;
        MoPubInterstitial interstitial;
        switch (next % 2 != 0 ? 53 : 99) {
            case 53:
                {
                    interstitial = ad.interstitial2;
                    ((MopubInterstitialAd) null).superHashCode();
                    break;
                }
            default:
                interstitial = ad.interstitial2;
                break;
        }
        return interstitial;
    }

    /**
     * Listener accessor used by LoadTask to report "2014" when there is no interstitial to load.
     */
    static InterstitialAdLoader loadErrorListenerOf(final MopubInterstitialAd ad) {
        int current = counterB;
        int step = -109;
        int negated = -step;
        int negatedAgain = -step;
        int flipped = ~negatedAgain ^ current;
        // The first term is current ^ 109, and the subtraction adds twice (current & 109), so next
        // = current + 109.
        int next = (negated & ~current | ~negated & current) - ~-(-((current & negatedAgain) << 1)) - 1;
        counterA = next % 128;
        InterstitialAdLoader listener;
        switch (next % 2 != 0 ? 0 : 1) {
            case 1:
                listener = ad.listener;
                break;
            default:
                {
                    listener = ad.listener;
                    int quotient = 49 / 0;
                    break;
                }
        }
        return listener;
    }

    /**
     * The listener goes to the superclass and becomes the inherited listener field that the
     * accessors return. The SDK object is bound to the activity and ad-unit id. The registered
     * InterstitialListener keeps a reference back to this adapter so its callbacks can reach the
     * adapter's state.
     */
    public MopubInterstitialAd(final Activity activity, final AdConfig2 config, final String id, final InterstitialAdLoader listener) {
        super(listener);
        this.interstitial2 = new MoPubInterstitial(activity, id);
        this.interstitial2.setInterstitialAdListener(new InterstitialListener(this));
    }

    /**
     * Reports the fixed type tag "8". The arithmetic before the return only touches the counters.
     */
    @Override
    public String getAdType() {
        // counterA becomes (counterB + 87) % 128.
        int sum = counterB + 88 - 1;
        counterA = sum % 128;
        if (sum % 2 != 0) {}
        int current = counterA;
        int mixed = current & ~0x13 | ~current & 0x13;
        int flipped = current ^ 0xffffffec;
        int shifted = -((current & 0x13) << 1);
        // mixed is current ^ 19 and -shifted is twice (current & 19), so next = current + 19.
        int next = (-shifted | mixed) + (-shifted & mixed);
        counterB = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 1:
                {
                    ((MopubInterstitialAd) null).superHashCode();
                    break;
                }
            default:
                break;
        }
        return "8";
    }

    /**
     * Loading is asynchronous: this method returns after posting LoadTask, and the outcome arrives
     * later through InterstitialListener.
     */
    @Override
    public void load(final Context context) {
        // The flag is reset before the task is posted. A true value left over from an earlier
        // attempt would make onInterstitialLoaded drop this request's result.
        timedOut.set(false);
        AdtAds.runOnUiThread(new LoadTask(this));
        int current = counterB;
        int flipped = current ^ 0xffffff88;
        // Equals current + 119.
        int next = (current ^ 0x77) - ~((current & 0x77) << 1) - 1;
        counterA = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 1:
                break;
            default:
                {
                    ((MopubInterstitialAd) null).superHashCode();
                    break;
                }
        }
    }

    /**
     * Displays the loaded ad or reports why it could not. All outcomes are reported through the
     * listener instead of being thrown.
     */
    @Override
    public void show(final Context context) {
        int zero = 0;
        int current = counterA;
        int flipped = current ^ 0xffffffa0;
        // Equals current + 95.
        int next = (current & 0x5f) - ~-(-(current & 0x5f | current ^ 0x5f)) - 1;
        counterB = next % 128;
        if (next % 2 == 0) {}
        // The ad is shown only when isLoaded reports it ready. Otherwise the listener gets
        // "2007" and show() is not attempted, so calling show before a successful load is
        // reported as an error rather than ignored.
        switch (isLoaded() ? 0 : 1) {
            case 0:
                {
                    int latest = counterA;
                    int sum = (latest | -(-98)) + (-(-98) & latest);
                    // sum is latest + 98, and adding -1 leaves latest + 97.
                    int decremented = (sum | -1) + (-1 & sum);
                    counterB = decremented % 128;
                    if (decremented % 2 == 0) {}
                    // Any Throwable from the SDK show call is reported as "2005", and break leaves
                    // the outer switch without running the rest of this case.
                    try {
                        this.interstitial2.show();
                    } catch (Throwable t) {
                        listener.onAdFailed(this, "2005");
                        break;
                    }
                    int shown = counterB;
                    int shownFlipped = shown ^ 0xffffff96;
                    // The first term is shown ^ 105, and the rest adds twice (shown & 105), so
                    // shownNext = shown + 105.
                    int shownNext = (~(shown & 0x69) & (shown | 0x69)) - ~-(-((shown & 0x69) << 1)) - 1;
                    counterA = shownNext % 128;
                    switch (shownNext % 2 != 0 ? 30 : 81) {
                        case 30:
                            {
                                int offset = 2 - ~-(-6) - 1;
                                int minusOne = -1;
                                int total = (offset | minusOne) + (offset & minusOne);
                                break;
                            }
                        default:
                            break;
                    }
                    break;
                }
            default:
                {
                    listener.onAdFailed(this, "2007");
                    int sum = counterA + 61;
                    counterB = sum % 128;
                    if (sum % 2 == 0) {}
                    break;
                }
        }
        // Adds 99, because subtracting ~99 and then 1 equals adding 99.
        int after = counterB - ~-(-99) - 1;
        counterA = after % 128;
        switch (after % 2 == 0 ? 1 : zero) {
            case 1:
                break;
            default:
                {
                    int quotient = 28 / 0;
                    break;
                }
        }
    }

    /**
     * ready starts false and is set true only on the path that passes both checks. A null
     * interstitial or isReady() == false breaks to notReady, which skips the assignments and
     * leaves false. The null test comes first, so isReady is never called on null.
     */
    @Override
    public boolean isLoaded() {
        boolean ready = false;
        int current = counterA;
        int step = -15;
        int negated = -step;
        // doubled is twice (current | 15) and difference is -(current ^ 15), so next = current +
        // 15.
        int doubled = (negated & current | current ^ negated) << 1;
        int negatedAgain = -step;
        int difference = -((current | negatedAgain) & ~(current & negatedAgain));
        int next = ((doubled | difference) << 1) - (difference ^ doubled);
        counterB = next % 128;
        done: {
            notReady: {
                switch (next % 2 == 0 ? 31 : 17) {
                    case 17:
                        switch (this.interstitial2 != null ? 56 : 58) {
                            case 58:
                                break notReady;
                            default:
                                break;
                        }
                        break;
                    default:
                        {
                            MoPubInterstitial interstitial = this.interstitial2;
                            int quotient = 13 / 0;
                            switch (interstitial != null ? 0 : 1) {
                                case 1:
                                    break notReady;
                                default:
                                    break;
                            }
                            break;
                        }
                }
                // counterB becomes (counterA + 51) % 128.
                int sum = counterA + 52 - 1;
                counterB = sum % 128;
                switch (sum % 2 == 0 ? 0 : 1) {
                    case 1:
                        // Reaching this point means interstitial2 is non-null. A false isReady
                        // breaks to notReady.
                        switch (this.interstitial2.isReady() ? 85 : 70) {
                            case 85:
                                break;
                            default:
                                break notReady;
                        }
                        break;
                    default:
                        {
                            boolean isReady = this.interstitial2.isReady();
                            int quotient = 55 / 0;
                            switch (isReady ? 46 : 40) {
                                case 40:
                                    break notReady;
                                default:
                                    break;
                            }
                            break;
                        }
                }
                int latest = counterB;
                // (latest | 35) + (latest & 35) equals latest + 35.
                int total = (latest | 0x23) + (latest & 0x23);
                counterA = total % 128;
                switch (total % 2 != 0 ? 48 : 73) {
                    case 48:
                        ready = true;
                        break;
                    default:
                        ready = true;
                        break;
                }
                break done;
            }
            // Reached only after a break to notReady. It updates counterB to fallback + 39 and
            // does not change ready.
            int fallback = counterA;
            int offset = -39;
            int mixed = -offset ^ fallback;
            int negatedOffset = -offset;
            int inverted = ~negatedOffset ^ fallback;
            int carry = (fallback & negatedOffset) << 1;
            int result = (carry | mixed) + (mixed & carry);
            counterB = result % 128;
            switch (result % 2 == 0 ? 1 : 0) {
                default:
                    break;
            }
        }
        int last = counterB;
        int unit = -1;
        int positive = -unit;
        int shiftedLast = (positive & last | last ^ positive) << 1;
        int positiveAgain = -unit;
        int subtrahend = -(positiveAgain & ~last | ~positiveAgain & last);
        // shiftedLast is twice (last | 1) and subtrahend is -(last ^ 1), so finalSum = last + 1.
        int finalSum = (subtrahend | shiftedLast) + (shiftedLast & subtrahend);
        counterA = finalSum % 128;
        if (finalSum % 2 != 0) {}
        return ready;
    }

    /**
     * Frees the SDK interstitial when one exists. The field keeps its reference afterwards.
     */
    @Override
    public void release() {
        int current = counterB;
        // Equals current + 49.
        int sum = ((current & 0x31) << 1) + (current ^ 0x31);
        counterA = sum % 128;
        if (sum % 2 != 0) {}
        // A null interstitial skips destroy, so only the counters change.
        switch (this.interstitial2 != null ? 21 : 3) {
            case 3:
                break;
            default:
                {
                    int latest = counterA;
                    int step = -63;
                    // (latest | 63) + (63 & latest) equals latest + 63.
                    int next = (latest | -step) + (-step & latest);
                    counterB = next % 128;
                    switch (next % 2 == 0 ? 27 : 34) {
                        case 34:
                            this.interstitial2.destroy();
                            break;
                        default:
                            {
                                this.interstitial2.destroy();
                                ((MopubInterstitialAd) null).superHashCode();
                                break;
                            }
                    }
                    break;
                }
        }
        int last = counterA;
        int mixed = last & ~0x5f | ~last & 0x5f;
        int flipped = last ^ 0xffffffa0;
        int shifted = -((last & 0x5f) << 1);
        // -shifted is twice (last & 95) and mixed is last ^ 95, so result = last + 95.
        int result = ((-shifted & mixed) << 1) + (-shifted ^ mixed);
        counterB = result % 128;
        if (result % 2 == 0) {}
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Starts loading the interstitial; posted to the UI thread.
     */
    private static class LoadTask implements Runnable {
        /**
         * These counters are private to LoadTask and shadow the adapter's pair. Calls to the
         * static accessors still update the adapter's counters.
         */
        private static int counterA = 0;
        private static int counterB = 1;
        /**
         * The adapter whose interstitial is loaded and whose listener gets any error.
         */
        private final MopubInterstitialAd owner;

        LoadTask(final MopubInterstitialAd owner) {
            this.owner = owner;
        }

        /**
         * Runs on the UI thread via AdtAds.runOnUiThread. With no interstitial it reports "2014"
         * and starts nothing. Otherwise it logs the start and calls the SDK load, whose result
         * comes back through InterstitialListener.
         */
        @Override
        public void run() {
            int one = 1;
            int current = counterB;
            int step = -(-75);
            // ~-(x) is x - 1, and the bracket works out to -76, so next = current + 76. The
            // following line subtracts 1, giving current + 75.
            int next = current - ~-((step | 0xffffffff) & ~(step & ~0)) - 1;
            int minusOne = -1;
            int sum = (next | minusOne) + (next & minusOne);
            counterA = sum % 128;
            if (sum % 2 != 0) {}
            // The null check and the later load call each go through interstitialOf, so each one
            // also updates the adapter's counters.
            switch (MopubInterstitialAd.interstitialOf(owner) != null ? 1 : 0) {
                case 0:
                    {
                        MopubInterstitialAd.loadErrorListenerOf(owner).onAdFailed(owner, "2014");
                        int latest = counterA;
                        // Twice (latest | 59) minus (latest ^ 59) equals latest + 59.
                        int result = ((latest | 0x3b) << 1) - (latest ^ 0x3b);
                        counterB = result % 128;
                        switch (result % 2 == 0 ? 73 : 90) {
                            default:
                                break;
                        }
                        break;
                    }
                default:
                    {
                        // Equals counterA + 113.
                        int result = counterA - ~-(-113) - 1;
                        counterB = result % 128;
                        if (result % 2 == 0) {}
                        // The load request is logged only on the path that actually calls load.
                        Logger.logDebug("MopubInterstitial start load");
                        MopubInterstitialAd.interstitialOf(owner).load();
                        int latest = counterB;
                        // (latest | 20) + (20 & latest) is latest + 20, and subtracting 1 gives
                        // latest + 19.
                        int after = (latest | -(-20)) + (-(-20) & latest) - 1;
                        counterA = after % 128;
                        if (after % 2 != 0) {}
                        break;
                    }
            }
            int last = counterA;
            // (last ^ 35 | last & 35) is last | 35, so tail = last + 35.
            int tail = ((last ^ 0x23 | last & 0x23) << 1) - (last ^ 0x23);
            counterB = tail % 128;
            switch (tail % 2 != 0 ? 0 : one) {
                case 1:
                    {
                        int length = ((Object[]) null).length;
                        break;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Receives the SDK's interstitial callbacks and turns them into listener calls on the owner.
     * It reads the owner's state only through the adapter's static accessors.
     */
    static class InterstitialListener implements MoPubInterstitial.InterstitialAdListener {
        private static int counterA = 0;
        private static int counterB = 1;
        /**
         * Set once in the constructor. It is the adapter passed to every forwarded listener call.
         */
        final MopubInterstitialAd owner;

        InterstitialListener(final MopubInterstitialAd owner) {
            this.owner = owner;
        }

        /**
         * Load-success callback. It is forwarded only while the owner's timedOut flag is false.
         */
        @Override
        public void onInterstitialLoaded(final MoPubInterstitial moPubInterstitial) {
            int one = 1;
            int current = counterB;
            // The first part is current + 74, and subtracting ~-1 (0) and then 1 gives current +
            // 73.
            int next = ((current & -(-74)) << 1) + (-(-74) ^ current) - ~-1 - 1;
            counterA = next % 128;
            if (next % 2 != 0) {}
            // Once timedOut is true, a load that finishes late is dropped silently; no failure is
            // sent in its place.
            switch (!MopubInterstitialAd.timedOutOf(this.owner).get() ? 0 : 1) {
                case 0:
                    {
                        int sum = counterA + 57;
                        counterB = sum % 128;
                        if (sum % 2 == 0) {}
                        MopubInterstitialAd.loadedListenerOf(this.owner).onAdLoaded(this.owner);
                        int after = counterA + 29;
                        counterB = after % 128;
                        switch (after % 2 != 0 ? 0 : one) {
                            default:
                                break;
                        }
                        break;
                    }
                default:
                    break;
            }
            int latest = counterA;
            int mixed = latest & ~0x5f | ~latest & 0x5f;
            int flipped = latest ^ 0xffffffa0;
            int shifted = -((latest & 0x5f) << 1);
            // Same form as the adapter's release tail: result = latest + 95.
            int result = ((-shifted | mixed) << 1) - (-shifted ^ mixed);
            counterB = result % 128;
            switch (result % 2 == 0 ? 19 : 57) {
                case 19:
                    {
                        int length = ((Object[]) null).length;
                        break;
                    }
                default:
                    break;
            }
        }

        /**
         * Load-failure callback. Unlike the loaded callback, it is not gated by timedOut.
         */
        @Override
        public void onInterstitialFailed(final MoPubInterstitial moPubInterstitial, final MoPubErrorCode moPubErrorCode) {
            // toString is called on the error code, so it must be non-null. Every SDK code is
            // reported to the listener as the same "2001".
            Logger.logDebug("mopub errorCode:" + moPubErrorCode.toString());
            MopubInterstitialAd.failedListenerOf(this.owner).onAdFailed(this.owner, "2001");
            int current = counterA;
            int step = -7;
            int negated = -step;
            int flipped = ~negated ^ current;
            int negatedAgain = -step;
            // (current | 7) + (7 & current) equals current + 7.
            int sum = (current & negatedAgain | current ^ negatedAgain) + (negated & current);
            counterB = sum % 128;
            if (sum % 2 == 0) {}
        }

        @Override
        public void onInterstitialClicked(final MoPubInterstitial moPubInterstitial) {
            int current = counterB;
            int step = -89;
            int negated = -step;
            int negatedAgain = -step;
            // Twice (current | 89) minus (current ^ 89) equals current + 89.
            int next = ((negated & current | current ^ negated) << 1) - ((current | negatedAgain) & ~(current & negatedAgain));
            counterA = next % 128;
            if (next % 2 != 0) {}
            // Clicks are forwarded as soon as they arrive, with no timedOut or loaded check.
            MopubInterstitialAd.clickedListenerOf(this.owner).onAdClicked(this.owner);
            int latest = counterA;
            int offset = -85;
            int negatedOffset = -offset;
            // (85 & latest) plus (latest | 85) equals latest + 85.
            int result = (-offset & latest) - ~-(-(latest & negatedOffset | latest ^ negatedOffset)) - 1;
            counterB = result % 128;
            switch (result % 2 == 0 ? 25 : 74) {
                case 25:
                    {
                        ((InterstitialListener) null).superHashCode();
                        break;
                    }
                default:
                    break;
            }
        }

        @Override
        public void onInterstitialDismissed(final MoPubInterstitial moPubInterstitial) {
            int current = counterA;
            int doubled = (current ^ 0x3b | current & 0x3b) << 1;
            int negated = -(current ^ 0x3b);
            // doubled is twice (current | 59) and negated is -(current ^ 59), so next = current +
            // 59.
            int next = ((negated & doubled) << 1) + (doubled ^ negated);
            counterB = next % 128;
            if (next % 2 == 0) {}
            // A dismissal is forwarded as handleCloseEvent. It is not gated by timedOut, unlike the
            // loaded callback.
            MopubInterstitialAd.dismissedListenerOf(this.owner).handleCloseEvent();
            int latest = counterA;
            int step = -31;
            int positive = -step;
            int positiveAgain = -step;
            // Subtracting ~-(x) and then 1 removes x = latest ^ 31, so result = latest + 31.
            int result = ((positive & latest | latest ^ positive) << 1) - ~-(~latest & positiveAgain | ~positiveAgain & latest) - 1;
            counterB = result % 128;
            switch (result % 2 == 0 ? 32 : 46) {
                case 32:
                    {
                        int quotient = 35 / 0;
                        break;
                    }
                default:
                    break;
            }
        }

        /**
         * The shown event is not forwarded to the listener; callers learn of display only through
         * show returning without an error.
         */
        @Override
        public void onInterstitialShown(final MoPubInterstitial moPubInterstitial) {
            // Subtracting ~-1 (0) and then 1 leaves counterA + 23.
            int sum = counterA + 24 - ~-1 - 1;
            counterB = sum % 128;
            switch (sum % 2 == 0 ? 72 : 84) {
                case 84:
                    break;
                default:
                    {
                        int quotient = 15 / 0;
                        break;
                    }
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}

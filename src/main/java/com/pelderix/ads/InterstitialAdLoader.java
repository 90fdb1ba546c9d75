/*
 * Loads, readies and shows interstitial ads through the inherited AdChainLoader chain, and turns
 * chain events into InterstitialAdListener callbacks and PlacementSelector reports. The
 * constructor stores the listener and calls init, and fetchAds gets the adapter list from
 * AdFactory. The overrides onAdStart, onAdSuccess and handleClick cast the ad to
 * InterstitialAdapter and pass it on to handleLoadEvent, handleReadyAd and handleClickEvent.
 * Callers use load, then isReady and show, and finally destroy, which releases fallbackAd and each
 * adapter in adList. Two static counters, flowSeed and flowState, are shared by all instances:
 * each method except the constructor and superHashCode reads one, writes the other and branches on
 * a parity.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

import java.util.Iterator;
import java.util.List;

/**
 * Subclass of AdChainLoader that also implements IInterstitialEvent. Besides its own listener it
 * reads the inherited context, loadStats, config, adList, loadedAd and fallbackAd.
 */
public class InterstitialAdLoader extends AdChainLoader implements IInterstitialEvent
{
    // Parity counters that drive the control-flow checks in every method.
    private static int flowSeed = 0;
    /**
     * flowSeed starts at 0 and flowState at 1. Each update stores the other counter plus a
     * positive constant, mod 128, so both stay in 0..127, and being static they are advanced by
     * every instance.
     */
    private static int flowState = 1;

    /**
     * Target of onADReady, onADClick, onADClose and onADFail. Each of those calls is guarded by a
     * null check, so a null listener turns them into no-ops while the placement reports in
     * handleLoadEvent and handleReadyAd still go out.
     */
    private InterstitialAdListener listener;

    /**
     * Calls the no-argument super constructor, then init with the caller's context and config and
     * the constant 4.
     */
    public InterstitialAdLoader(Context context, AdConfig2 config, InterstitialAdListener listener)
    {
        super();
        // The listener is stored before init runs, so it is already in place if init reaches
        // fetchAds or any handler.
        this.listener = listener;
        this.init(context, config, 4);
    }

    /**
     * Builds the adapter list by calling createAdList on the AdFactory singleton, with this loader
     * as the third argument, and returns that list as is.
     */
    @Override
    protected List<InterstitialAdapter> fetchAds(Context context, AdConfig2 config)
    {
        int seed = InterstitialAdLoader.flowSeed;
        // ((a | b) << 1) - (a ^ b) equals a + b, so flowState becomes (flowSeed + 111) mod 128.
        // From the initial flowSeed of 0 that gives 111.
        int sum = ((seed | 0x6f) << 1) - (seed ^ 0x6f);
        InterstitialAdLoader.flowState = sum % 128;
        if (sum % 2 == 0) {}
        List<InterstitialAdapter> list = AdFactory.getInstance().createAdList(context, config, this);
        int state = InterstitialAdLoader.flowState;
        int key = -89;
        int value = -key;
        int mask = ~value ^ state;
        int low = value & state;
        int other = -key;
        // high is state | 89 and low is state & 89, and the next line adds them, so nextSum is
        // state + 89. With state 111 it is 200, flowSeed becomes 72, and the even sum selects case
        // 1.
        int high = state & other | state ^ other;
        int nextSum = ((high & low) << 1) + (low ^ high);
        InterstitialAdLoader.flowSeed = nextSum % 128;
        switch (nextSum % 2 != 0 ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    ((InterstitialAdLoader) null).superHashCode();
                    break;
                }
        }
        return list;
    }

    /**
     * A null adapter does nothing. A non-null one is always loaded. Before that, a placement report
     * with the adapter's type and "1" is sent only when the adapter is not fallbackAd.
     */
    protected void handleLoadEvent(InterstitialAdapter adapter)
    {
        int zero = 0;
        int seed = InterstitialAdLoader.flowSeed;
        int key = -27;
        int value = -key;
        int mask = ~value ^ seed;
        int other = -key;
        // (seed & 27 | seed ^ 27) is seed | 27, and adding value & seed gives seed + 27, so
        // flowState = (flowSeed + 27) mod 128. For example, flowSeed 72 gives 99.
        int sum = (seed & other | seed ^ other) + (value & seed);
        InterstitialAdLoader.flowState = sum % 128;
        if (sum % 2 == 0) {}
        // The null check comes first because adapter.getAdType() and adapter.load() both
        // dereference it.
        switch (adapter != null ? 1 : 0) {
            case 1:
                {
                    int state = InterstitialAdLoader.flowState;
                    int checkKey = -3;
                    // doubled is (state | 3) << 1 and spread is state ^ 3, so checkSum reduces to
                    // doubled - spread = state + 3. State 99 gives 102, stored as flowSeed.
                    int doubled = (-checkKey | state) << 1;
                    int spread = state ^ -checkKey;
                    int checkSum = (-spread | doubled) + (-spread & doubled);
                    InterstitialAdLoader.flowSeed = checkSum % 128;
                    report: {
                        // An even checkSum takes case 43 and an odd one the default arm. Both arms
                        // apply the same fallbackAd test before the report.
                        switch (checkSum % 2 != 0 ? 51 : 43) {
                            case 43:
                                // When the adapter is the current fallbackAd, control skips straight
                                // to load without reporting.
                                switch (adapter != this.fallbackAd ? 16 : 65) {
                                    case 16:
                                        break;
                                    default:
                                        break report;
                                }
                                break;
                            default:
                                {
                                    AbstractAd best = this.fallbackAd;
                                    int length = ((Object[]) null).length;
                                    switch (adapter != best ? 1 : 0) {
                                        case 0:
                                            break report;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                        }
                        int reportState = InterstitialAdLoader.flowState;
                        int reportKey = -35;
                        int reportValue = -reportKey;
                        int reportOther = -reportKey;
                        int reportMask = ~reportOther ^ reportState;
                        // The ~-(-x) term is ~x, which is -x - 1, so reportSum is (35 ^ state) +
                        // ((state & 35) << 1), that is state + 35. flowState 99 gives 134 and
                        // flowSeed 6.
                        int reportSum = (reportValue & ~reportState | ~reportValue & reportState) - ~-(-((reportState & reportOther) << 1)) - 1;
                        InterstitialAdLoader.flowSeed = reportSum % 128;
                        // An even reportSum selects label 89, which falls to the default arm, and
                        // an odd one selects case 0. Each arm sends the same "1" report with the
                        // adapter's type.
                        switch (reportSum % 2 == 0 ? 89 : zero) {
                            case 0:
                                {
                                    PlacementSelector.reportPlacement(context, loadStats, adapter.getAdType(), "1");
                                    int quotient = 68 / 0;
                                    break;
                                }
                            default:
                                PlacementSelector.reportPlacement(context, loadStats, adapter.getAdType(), "1");
                                break;
                        }
                        int reportedState = InterstitialAdLoader.flowState;
                        int reportedMask = reportedState ^ 0xffffffd0;
                        // (state | 47) + (state & 47) is state + 47, written to flowSeed.
                        int reportedSum = (reportedState & 0x2f | reportedState ^ 0x2f) + (reportedState & 0x2f);
                        InterstitialAdLoader.flowSeed = reportedSum % 128;
                        if (reportedSum % 2 != 0) {}
                    }
                    // Sits after the labeled block, so both the fallbackAd shortcut and the report
                    // path end in this same load.
                    adapter.load(context);
                    // ~-(-44) is ~44, which is -45, so showBase is flowSeed + 44. The next line
                    // adds -1 through the same or/xor identity, leaving flowState = (flowSeed +
                    // 43) mod 128.
                    int showBase = InterstitialAdLoader.flowSeed - ~-(-44) - 1;
                    int showStep = -1;
                    int showSum = ((showBase | showStep) << 1) - (showBase ^ showStep);
                    InterstitialAdLoader.flowState = showSum % 128;
                    if (showSum % 2 == 0) {}
                    break;
                }
            default:
                break;
        }
        int endSeed = InterstitialAdLoader.flowSeed;
        int endKey = -(-98);
        // endBase is endSeed + 98 and endSum adds -1 to it, so flowState becomes (endSeed + 97)
        // mod 128.
        int endBase = ((endSeed | endKey) << 1) - (endSeed ^ endKey);
        int endStep = -1;
        int endSum = ((endBase & endStep) << 1) + (endBase ^ endStep);
        InterstitialAdLoader.flowState = endSum % 128;
        switch (endSum % 2 == 0 ? 21 : 72) {
            case 21:
                {
                    int quotient = 19 / 0;
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Sends the "0"/"4" placement report, then calls onADReady on the listener if it is non-null.
     * Reached from onAdSuccess.
     */
    protected void handleReadyAd(InterstitialAdapter adapter)
    {
        int one = 1;
        int state = InterstitialAdLoader.flowState;
        int key = -25;
        int spread = -key ^ state;
        int value = -key;
        int mask = ~value ^ state;
        int carry = (state & value) << 1;
        // spread is state ^ 25 and carry is (state & 25) << 1, so sum is state + 25. flowState 1
        // gives 26, stored as flowSeed, and the even sum takes case 1.
        int sum = ((carry & spread) << 1) + (spread ^ carry);
        InterstitialAdLoader.flowSeed = sum % 128;
        callback: {
            switch (sum % 2 != 0 ? 0 : 1) {
                case 1:
                    // The report is sent in both parity arms before the listener check, so it goes
                    // out even when listener is null.
                    PlacementSelector.reportPlacement(context, loadStats, "0", "4");
                    // Label 72 stands for a null listener and leaves the callback block without
                    // calling onADReady.
                    switch (this.listener != null ? 44 : 72) {
                        case 72:
                            break callback;
                        default:
                            break;
                    }
                    break;
                default:
                    {
                        PlacementSelector.reportPlacement(context, loadStats, "0", "4");
                        InterstitialAdListener current = this.listener;
                        int length = ((Object[]) null).length;
                        switch (current != null ? 0 : 1) {
                            case 1:
                                break callback;
                            default:
                                break;
                        }
                        break;
                    }
            }
            this.listener.onADReady();
            int seed = InterstitialAdLoader.flowSeed;
            int readyMask = seed ^ 0xffffffd4;
            // ~x is -x - 1, so subtracting ~((seed & 43) << 1) and then 1 adds that carry back,
            // and readySum is seed + 43.
            int readySum = (seed & ~0x2b | ~seed & 0x2b) - ~((seed & 0x2b) << 1) - 1;
            InterstitialAdLoader.flowState = readySum % 128;
            switch (readySum % 2 != 0 ? 0 : one) {
                default:
                    break;
            }
        }
        // flowState becomes (flowSeed + 87) mod 128. This runs after the callback block whether or
        // not the listener was called.
        int endSum = InterstitialAdLoader.flowSeed + 87;
        InterstitialAdLoader.flowState = endSum % 128;
        switch (endSum % 2 == 0 ? 73 : 26) {
            case 26:
                break;
            default:
                {
                    int quotient = 79 / 0;
                    break;
                }
        }
    }

    /**
     * Calls onADClick on the listener when it is non-null and does nothing else with it. Reached
     * from handleClick.
     */
    protected void handleClickEvent(InterstitialAdapter adapter)
    {
        int clickCase = 50;
        // flowSeed becomes (flowState + 99) mod 128. flowState 26 gives 125, which is odd, so case
        // 1 runs.
        int sum = InterstitialAdLoader.flowState + 99;
        InterstitialAdLoader.flowSeed = sum % 128;
        callback: {
            switch (sum % 2 != 0 ? 1 : 0) {
                case 1:
                    {
                        InterstitialAdListener current = this.listener;
                        ((InterstitialAdLoader) null).superHashCode();
                        // Label 52 stands for a null listener and exits the block before
                        // onADClick.
                        switch (current != null ? 53 : 52) {
                            case 52:
                                break callback;
                            default:
                                break;
                        }
                        break;
                    }
                default:
                    // In this arm, label 11 marks the null case and leaves the block.
                    switch (this.listener != null ? 50 : 11) {
                        case 11:
                            break callback;
                        default:
                            break;
                    }
                    break;
            }
            int state = InterstitialAdLoader.flowState;
            int key = -91;
            int value = -key;
            int flip = value & ~state | ~value & state;
            int negCarry = -((state & -key) << 1);
            // Subtracting negCarry adds (state & 91) << 1 back to flip = state ^ 91, so clickSum
            // is state + 91.
            int clickSum = (-negCarry | flip) + (-negCarry & flip);
            InterstitialAdLoader.flowSeed = clickSum % 128;
            // Both arms call onADClick exactly once, and the parity of clickSum only picks the
            // arm.
            switch (clickSum % 2 != 0 ? 21 : clickCase) {
                case 50:
                    this.listener.onADClick();
                    break;
                default:
                    {
                        this.listener.onADClick();
                        int quotient = 45 / 0;
                        break;
                    }
            }
            int nextState = InterstitialAdLoader.flowState;
            int doubled = (nextState ^ 0x1b | nextState & 0x1b) << 1;
            int spread = nextState ^ 0x1b;
            // doubled is (state | 27) << 1 and spread is state ^ 27, so nextSum is doubled -
            // spread = state + 27.
            int nextSum = ((-spread & doubled) << 1) + (-spread ^ doubled);
            InterstitialAdLoader.flowSeed = nextSum % 128;
            if (nextSum % 2 != 0) {}
        }
        int seed = InterstitialAdLoader.flowSeed;
        int endKey = -123;
        int endValue = -endKey;
        int endFlip = (endValue | seed) & ~(seed & endValue);
        int endOther = -endKey;
        int endMask = ~endOther ^ seed;
        int carry = (seed & endOther) << 1;
        // endFlip is seed ^ 123 and carry is (seed & 123) << 1, so endSum is seed + 123, stored in
        // flowState.
        int endSum = ((carry & endFlip) << 1) + (endFlip ^ carry);
        InterstitialAdLoader.flowState = endSum % 128;
        switch (endSum % 2 == 0 ? 3 : 22) {
            case 3:
                {
                    int quotient = 39 / 0;
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Releases fallbackAd first, then walks adList and releases every non-null entry. A null adList
     * skips the walk. A null entry is passed over without stopping the loop.
     */
    @Override
    public void destroy()
    {
        // flowSeed becomes (flowState + 39) mod 128.
        int sum = InterstitialAdLoader.flowState + 40 - 1;
        InterstitialAdLoader.flowSeed = sum % 128;
        if (sum % 2 != 0) {}
        // The cast assumes fallbackAd is an InterstitialAdapter. Any other AbstractAd subtype throws
        // ClassCastException here.
        switch (fallbackAd != null ? 2 : 34) {
            case 2:
                {
                    int seed = InterstitialAdLoader.flowSeed;
                    int key = -59;
                    int value = -key;
                    // ~-(x) is x - 1, so bestSum is 2 * (seed | 59) - (seed ^ 59) = seed + 59.
                    int bestSum = ((value & seed | seed ^ value) << 1) - ~-(seed ^ -key) - 1;
                    InterstitialAdLoader.flowState = bestSum % 128;
                    if (bestSum % 2 == 0) {}
                    ((InterstitialAdapter) fallbackAd).release();
                    int state = InterstitialAdLoader.flowState;
                    int releaseKey = -63;
                    int releaseValue = -releaseKey;
                    int mask = ~releaseValue ^ state;
                    // releaseSum is 2 * (state & 63) + (state ^ 63) = state + 63, stored in
                    // flowSeed after the release.
                    int releaseSum = ((state & releaseValue) << 1) + (-releaseKey ^ state);
                    InterstitialAdLoader.flowSeed = releaseSum % 128;
                    if (releaseSum % 2 != 0) {}
                    break;
                }
            default:
                break;
        }
        // A null adList only moves flowSeed to (flowState + 35) mod 128, and destroy ends.
        if (adList == null) {
            int state = InterstitialAdLoader.flowState;
            int doubled = (state ^ 0x23 | state & 0x23) << 1;
            int negFlip = -((state | 0x23) & ~(state & 0x23));
            int emptySum = (negFlip | doubled) + (doubled & negFlip);
            InterstitialAdLoader.flowSeed = emptySum % 128;
            if (emptySum % 2 != 0) {}
        } else {
            Iterator<InterstitialAdapter> iterator = adList.iterator();
            int seed = InterstitialAdLoader.flowSeed;
            int flip = ~(seed & 0x6d) & (seed | 0x6d);
            int mask = seed ^ 0xffffff92;
            int negCarry = -((seed & 0x6d) << 1);
            // flip is seed ^ 109 and negCarry is -((seed & 109) << 1), so listSum is seed + 109.
            int listSum = (-negCarry | flip) + (-negCarry & flip);
            InterstitialAdLoader.flowState = listSum % 128;
            // The switch has only a default label, so both parities of listSum enter the loop.
            // break releaseAll is the loop's only normal exit.
            releaseAll: switch (listSum % 2 == 0 ? 1 : 0) {
                default:
                    while (true) {
                        // hasNext() is checked before each next(), so next() is never called on an
                        // exhausted iterator, and an empty list goes straight to the default arm.
                        switch (iterator.hasNext() ? 1 : 0) {
                            case 1:
                                {
                                    int state = InterstitialAdLoader.flowState;
                                    int doubled = (state ^ 0x51 | state & 0x51) << 1;
                                    int negFlip = -(state ^ 0x51);
                                    // stepSum is doubled + negFlip = 2 * (state | 81) - (state ^
                                    // 81) = state + 81.
                                    int stepSum = ((negFlip & doubled) << 1) + (doubled ^ negFlip);
                                    InterstitialAdLoader.flowSeed = stepSum % 128;
                                    if (stepSum % 2 != 0) {}
                                    InterstitialAdapter adapter = iterator.next();
                                    switch (adapter != null ? 0 : 1) {
                                        case 0:
                                            {
                                                int adapterSeed = InterstitialAdLoader.flowSeed;
                                                int adapterKey = -59;
                                                int adapterValue = -adapterKey;
                                                int adapterMask = ~adapterValue ^ adapterSeed;
                                                int low = adapterValue & adapterSeed;
                                                int other = -adapterKey;
                                                int negHigh = -(adapterSeed & other | adapterSeed ^ other);
                                                // negHigh is -(seed | 59), so adapterSum is (seed |
                                                // 59) + (seed & 59) = seed + 59. Either parity calls
                                                // release() on the adapter once.
                                                int adapterSum = (-negHigh | low) + (-negHigh & low);
                                                InterstitialAdLoader.flowState = adapterSum % 128;
                                                switch (adapterSum % 2 == 0 ? 26 : 6) {
                                                    case 26:
                                                        {
                                                            adapter.release();
                                                            int length = ((Object[]) null).length;
                                                            break;
                                                        }
                                                    default:
                                                        adapter.release();
                                                        break;
                                                }
                                                int releasedSeed = InterstitialAdLoader.flowSeed;
                                                int releasedKey = -79;
                                                int releasedDoubled = (-releasedKey | releasedSeed) << 1;
                                                int releasedValue = -releasedKey;
                                                int releasedFlip = (releasedSeed | releasedValue) & ~(releasedSeed & releasedValue);
                                                // releasedSum is 2 * (seed | 79) - (seed ^ 79) =
                                                // seed + 79, stored in flowState.
                                                int releasedSum = ((-releasedFlip & releasedDoubled) << 1) + (-releasedFlip ^ releasedDoubled);
                                                InterstitialAdLoader.flowState = releasedSum % 128;
                                                switch (releasedSum % 2 == 0 ? 0 : 1) {
                                                    default:
                                                        break;
                                                }
                                                break;
                                            }
                                        default:
                                            break;
                                    }
                                    int nextSeed = InterstitialAdLoader.flowSeed;
                                    int nextMask = nextSeed ^ 0xffffffe2;
                                    // nextSum is (seed | 29) + (seed & 29) = seed + 29.
                                    int nextSum = (nextSeed & 0x1d | nextSeed ^ 0x1d) + (nextSeed & 0x1d);
                                    InterstitialAdLoader.flowState = nextSum % 128;
                                    switch (nextSum % 2 == 0 ? 87 : 91) {
                                        default:
                                            // Every label lands on default, whose continue returns
                                            // to the hasNext() check for the next entry.
                                            continue;
                                    }
                                }
                            default:
                                {
                                    int doneSeed = InterstitialAdLoader.flowSeed;
                                    // doneBase is seed + 8 and doneSum adds -1, so flowState
                                    // becomes (flowSeed + 7) mod 128 before the walk ends.
                                    int doneBase = ((-(-8) | doneSeed) << 1) - (doneSeed ^ -(-8));
                                    int doneStep = -1;
                                    int doneSum = ((doneBase | doneStep) << 1) - (doneBase ^ doneStep);
                                    InterstitialAdLoader.flowState = doneSum % 128;
                                    if (doneSum % 2 == 0) {}
                                    break releaseAll;
                                }
                        }
                    }
            }
        }
    }

    /**
     * Calls onADClose on the listener when it is non-null. Unlike the other handlers, it is public
     * and takes no adapter.
     */
    public void handleCloseEvent()
    {
        int one = 1;
        int zero = 0;
        // flowSeed becomes (flowState + 45) mod 128. An odd sum takes case 0 and an even one the
        // default arm.
        int sum = InterstitialAdLoader.flowState + 45;
        flowSeed = sum % 128;
        callback: {
            switch (sum % 2 != 0 ? 0 : 1) {
                case 0:
                    {
                        InterstitialAdListener current = this.listener;
                        ((InterstitialAdLoader) null).superHashCode();
                        // Here a non-null listener maps to case 1 and continues, and a null one
                        // breaks out of the callback block.
                        switch (current == null ? 0 : one) {
                            case 1:
                                break;
                            default:
                                break callback;
                        }
                        break;
                    }
                default:
                    // zero marks a non-null listener. A null one maps to 1, hits the default and
                    // leaves the block.
                    switch (this.listener == null ? 1 : zero) {
                        case 0:
                            break;
                        default:
                            break callback;
                    }
                    break;
            }
            // flowState becomes (flowSeed + 81) mod 128, and each arm below calls onADClose once.
            int closeSum = flowSeed + 81;
            InterstitialAdLoader.flowState = closeSum % 128;
            switch (closeSum % 2 == 0 ? 71 : 7) {
                case 7:
                    this.listener.onADClose();
                    break;
                default:
                    {
                        this.listener.onADClose();
                        ((InterstitialAdLoader) null).superHashCode();
                        break;
                    }
            }
        }
        int state = InterstitialAdLoader.flowState;
        int key = -109;
        int value = -key;
        int mask = ~value ^ state;
        int other = -key;
        // (state & 109 | state ^ 109) is state | 109, so endSum is (state | 109) + (state & 109) =
        // state + 109.
        int endSum = (state & other | state ^ other) + (value & state);
        flowSeed = endSum % 128;
        switch (endSum % 2 != 0 ? 73 : 27) {
            case 27:
                break;
            default:
                {
                    ((InterstitialAdLoader) null).superHashCode();
                    break;
                }
        }
    }

    /**
     * True only when loadedAd is set and its isLoaded() returns true. A null loadedAd always
     * gives false without calling the adapter.
     */
    @Override
    public boolean isReady()
    {
        int seed = InterstitialAdLoader.flowSeed;
        int key = -91;
        int doubled = (-key | seed) << 1;
        int value = -key;
        int flip = (seed | value) & ~(seed & value);
        // flip is seed ^ 91 and doubled is (seed | 91) << 1, so sum is doubled - flip = seed + 91,
        // stored in flowState.
        int sum = (-flip | doubled) + (-flip & doubled);
        InterstitialAdLoader.flowState = sum % 128;
        if (sum % 2 == 0) {}
        boolean ready;
        result: {
            // A null loadedAd maps to case 95, which breaks out of the switch to the not-ready
            // path below.
            check: switch (loadedAd != null ? 2 : 95) {
                case 95:
                    break;
                default:
                    {
                        int innerSeed = InterstitialAdLoader.flowSeed;
                        int innerKey = -49;
                        // innerSum is (seed | 49) + (seed & 49) = seed + 49. Its parity only
                        // chooses which arm calls isLoaded().
                        int innerSum = (innerSeed | -innerKey) + (-innerKey & innerSeed);
                        InterstitialAdLoader.flowState = innerSum % 128;
                        switch (innerSum % 2 == 0 ? 0 : 1) {
                            case 1:
                                // The cast expects loadedAd to be an InterstitialAdapter. An
                                // isLoaded() of false breaks out of check to the not-ready path.
                                switch (((InterstitialAdapter) loadedAd).isLoaded() ? 1 : 0) {
                                    case 1:
                                        break;
                                    default:
                                        break check;
                                }
                                break;
                            default:
                                {
                                    boolean started = ((InterstitialAdapter) loadedAd).isLoaded();
                                    int length = ((Object[]) null).length;
                                    switch (started ? 81 : 14) {
                                        case 14:
                                            break check;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                        }
                        int state = InterstitialAdLoader.flowState;
                        int readySum = (state | 0x11) + (state & 0x11);
                        InterstitialAdLoader.flowSeed = readySum % 128;
                        // Both parities set ready to true, and break result then skips the false
                        // assignment.
                        switch (readySum % 2 != 0 ? 75 : 30) {
                            case 30:
                                ready = true;
                                break;
                            default:
                                ready = true;
                                break;
                        }
                        break result;
                    }
            }
            int notReadySeed = InterstitialAdLoader.flowSeed;
            int notReadyKey = -71;
            // notReadySum is 2 * (seed & 71) + (seed ^ 71) = seed + 71.
            int notReadySum = ((notReadySeed & -notReadyKey) << 1) + (-notReadyKey ^ notReadySeed);
            InterstitialAdLoader.flowState = notReadySum % 128;
            if (notReadySum % 2 == 0) {}
            // Every path that fails the null check or the isLoaded() check ends here.
            ready = false;
        }
        int state = InterstitialAdLoader.flowState;
        // ~-(-y) is ~y, or -y - 1, so endSum is (state & 33) + (state | 33) = state + 33. For
        // example, state 10 gives 0 + 43 = 43.
        int endSum = (state & 0x21) - ~-(-(state | 0x21)) - 1;
        InterstitialAdLoader.flowSeed = endSum % 128;
        if (endSum % 2 != 0) {}
        return ready;
    }

    /**
     * Sends the placement report with "0" and "3" using the caller's context, then hands loading
     * to the chain through loadAds.
     */
    @Override
    public void load(Context context)
    {
        // ~-(-110) is ~110, or -111, and ~-1 is 0, so sum is flowSeed + 111 - 1 - 0 - 1 = flowSeed
        // + 109. flowSeed 0 gives 109.
        int sum = InterstitialAdLoader.flowSeed - ~-(-110) - 1 - ~-1 - 1;
        flowState = sum % 128;
        if (sum % 2 == 0) {}
        PlacementSelector.reportPlacement(context, loadStats, "0", "3");
        // loadAds is inherited. The "3" report has already been sent by the time it runs.
        this.loadAds();
        int seed = InterstitialAdLoader.flowSeed;
        int mask = seed ^ 0xfffffffa;
        int low = seed & 5;
        int high = seed | 5;
        // low is a subset of high, so (high | low) is seed | 5 and nextSum is seed + 5.
        int nextSum = (high | low) + (low & high);
        flowState = nextSum % 128;
        if (nextSum % 2 == 0) {}
    }

    /**
     * Does nothing unless isReady() is true. Otherwise it calls show on loadedAd and then sends a
     * "show" report, in that order.
     */
    @Override
    public void show(Context context)
    {
        int one = 1;
        int seed = InterstitialAdLoader.flowSeed;
        int key = -73;
        int value = -key;
        int doubled = (value & seed | seed ^ value) << 1;
        int negated = -(seed ^ -key);
        // sum is 2 * (seed | 73) - (seed ^ 73) = seed + 73. An even sum takes the default arm and
        // an odd one case 6, and each calls isReady() once.
        int sum = (negated | doubled) + (doubled & negated);
        InterstitialAdLoader.flowState = sum % 128;
        showAd: {
            switch (sum % 2 == 0 ? 96 : 6) {
                case 6:
                    // isReady() also rewrites flowState and flowSeed, so the counter values after
                    // show depend on its path.
                    switch (!isReady() ? 0 : one) {
                        case 1:
                            break;
                        default:
                            break showAd;
                    }
                    break;
                default:
                    {
                        boolean ready = isReady();
                        ((InterstitialAdLoader) null).superHashCode();
                        switch (!ready ? 0 : one) {
                            case 0:
                                break showAd;
                            default:
                                break;
                        }
                        break;
                    }
            }
            ((InterstitialAdapter) this.loadedAd).show(context);
            ((InterstitialAdapter) this.loadedAd).report(context, "show", 5, config.getIdString(), 4);
            int state = InterstitialAdLoader.flowState;
            int shownKey = -95;
            int shownValue = -shownKey;
            int mask = ~shownValue ^ state;
            int low = shownValue & state;
            int negHigh = -(state | -shownKey);
            // negHigh is -(state | 95), so shownSum is (state | 95) + (state & 95) = state + 95.
            int shownSum = (-negHigh | low) + (-negHigh & low);
            InterstitialAdLoader.flowSeed = shownSum % 128;
            if (shownSum % 2 != 0) {}
        }
        int state = InterstitialAdLoader.flowState;
        int endKey = -111;
        int doubledEnd = (-endKey | state) << 1;
        int spread = state ^ -endKey;
        // endSum is doubledEnd - spread = 2 * (state | 111) - (state ^ 111) = state + 111. It runs
        // whether or not the ad was shown.
        int endSum = ((-spread & doubledEnd) << 1) + (-spread ^ doubledEnd);
        InterstitialAdLoader.flowSeed = endSum % 128;
        if (endSum % 2 != 0) {}
    }

    /**
     * An item to start is routed into handleLoadEvent, which loads it. The cast requires an
     * InterstitialAdapter, and any other type throws ClassCastException.
     */
    @Override
    protected void onAdStart(AbstractAd ad)
    {
        int one = 1;
        int seed = InterstitialAdLoader.flowSeed;
        int key = -55;
        int value = -key;
        int mask = ~value ^ seed;
        int other = -key;
        // sum is (seed | 55) + (seed & 55) = seed + 55. Each parity calls handleLoadEvent once
        // with the cast ad.
        int sum = (seed & other | seed ^ other) + (value & seed);
        flowState = sum % 128;
        switch (sum % 2 == 0 ? 1 : 0) {
            case 0:
                handleLoadEvent((InterstitialAdapter) ad);
                break;
            default:
                {
                    handleLoadEvent((InterstitialAdapter) ad);
                    int length = ((Object[]) null).length;
                    break;
                }
        }
        int nextSeed = InterstitialAdLoader.flowSeed;
        int nextKey = -77;
        int nextValue = -nextKey;
        int nextMask = ~nextValue ^ nextSeed;
        int low = nextValue & nextSeed;
        int high = nextSeed | -nextKey;
        // nextSum is (seed | 77) + (seed & 77) = seed + 77. It reads flowSeed after
        // handleLoadEvent has rewritten it.
        int nextSum = ((high & low) << 1) + (low ^ high);
        flowState = nextSum % 128;
        switch (nextSum % 2 != 0 ? 0 : one) {
            case 0:
                break;
            default:
                {
                    ((InterstitialAdLoader) null).superHashCode();
                    break;
                }
        }
    }

    /**
     * A click from the chain reaches the listener through handleClickEvent, with the same cast
     * requirement as handleLoadEvent.
     */
    @Override
    protected void handleClick(AbstractAd ad)
    {
        int state = InterstitialAdLoader.flowState;
        int flip = ~(state & 0x73) & (state | 0x73);
        int mask = state ^ 0xffffff8c;
        int carry = (state & 0x73) << 1;
        // flip is state ^ 115 and carry is (state & 115) << 1, so sum is state + 115. Each arm
        // calls handleClickEvent once.
        int sum = ((carry & flip) << 1) + (flip ^ carry);
        flowSeed = sum % 128;
        switch (sum % 2 != 0 ? 23 : 45) {
            case 45:
                handleClickEvent((InterstitialAdapter) ad);
                break;
            default:
                {
                    handleClickEvent((InterstitialAdapter) ad);
                    int length = ((Object[]) null).length;
                    break;
                }
        }
    }

    /**
     * The chosen ad is routed to handleReadyAd, so the listener receives onADReady for it and the
     * "0"/"4" placement report is sent.
     */
    @Override
    protected void onAdSuccess(AbstractAd ad)
    {
        int state = InterstitialAdLoader.flowState;
        int key = -29;
        int value = -key;
        int other = -key;
        int mask = ~other ^ state;
        // sum is 2 * (state & 29) + (state ^ 29) = state + 29. It is stored in flowSeed before
        // handleReadyAd reads flowState.
        int sum = ((state & other) << 1) + (value & ~state | ~value & state);
        flowSeed = sum % 128;
        if (sum % 2 != 0) {}
        handleReadyAd((InterstitialAdapter) ad);
        int nextState = InterstitialAdLoader.flowState;
        int nextMask = nextState ^ 0xffffffd6;
        // nextSum is (state & 41) * 2 + (state ^ 41) = state + 41, using the flowState that
        // handleReadyAd left behind.
        int nextSum = ((nextState & 0x29) << 1) + (nextState ^ 0x29);
        flowSeed = nextSum % 128;
        switch (nextSum % 2 != 0 ? 33 : 9) {
            case 9:
                break;
            default:
                {
                    ((InterstitialAdLoader) null).superHashCode();
                    break;
                }
        }
    }

    /**
     * Forwards message to the listener's onADFail when the listener is non-null, and otherwise
     * only advances the counters.
     */
    @Override
    protected void reportError(String message)
    {
        int zero = 0;
        // flowState becomes (flowSeed + 15) mod 128. An odd sum takes case 1 and an even one the
        // default arm, and both test the listener for null.
        int sum = flowSeed + 15;
        InterstitialAdLoader.flowState = sum % 128;
        callback: {
            switch (sum % 2 == 0 ? 0 : 1) {
                case 1:
                    switch (this.listener == null ? 1 : zero) {
                        case 1:
                            break callback;
                        default:
                            break;
                    }
                    break;
                default:
                    {
                        InterstitialAdListener current = this.listener;
                        ((InterstitialAdLoader) null).superHashCode();
                        switch (current == null ? 1 : zero) {
                            case 0:
                                break;
                            default:
                                break callback;
                        }
                        break;
                    }
            }
            this.listener.onADFail(message);
            int state = InterstitialAdLoader.flowState;
            int mask = state ^ 0xffffffd0;
            int low = state & 0x2f;
            int high = state & 0x2f | state ^ 0x2f;
            // high is state | 47 and low is state & 47, so failSum is state + 47.
            int failSum = ((high & low) << 1) + (low ^ high);
            flowSeed = failSum % 128;
            switch (failSum % 2 != 0 ? 22 : 8) {
                default:
                    break;
            }
        }
        int state = InterstitialAdLoader.flowState;
        int key = -(-17);
        // key is 17 and (~key & ~0 | key & 0) is ~key, which is -18. ~-(-18) is ~18, which is -19,
        // so endSum is state + 19 - 2 = state + 17.
        int endSum = state - ~-(~key & ~0 | key & 0) - 1 - 1;
        flowSeed = endSum % 128;
        switch (endSum % 2 != 0 ? 60 : 40) {
            case 60:
                {
                    int quotient = 2 / 0;
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Returns the listener given to the constructor. The counter updates around the read do not
     * change it.
     */
    public InterstitialAdListener getListener()
    {
        int state = InterstitialAdLoader.flowState;
        // sum is 2 * (state & 55) + (state ^ 55) = state + 55.
        int sum = ((state & 0x37) << 1) + (state ^ 0x37);
        InterstitialAdLoader.flowSeed = sum % 128;
        if (sum % 2 != 0) {}
        InterstitialAdListener current = this.listener;
        int seed = InterstitialAdLoader.flowSeed;
        // (seed ^ 77 | seed & 77) is seed | 77 and the subtracted term is seed ^ 77, so nextSum is
        // seed + 77.
        int nextSum = ((seed ^ 0x4d | seed & 0x4d) << 1) - (~seed & 0x4d | seed & ~0x4d);
        InterstitialAdLoader.flowState = nextSum % 128;
        switch (nextSum % 2 == 0 ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    int quotient = 40 / 0;
                    break;
                }
        }
        return current;
    }

    /**
     * Returns the hashCode inherited from the superclass chain. This class declares no hashCode of
     * its own.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}

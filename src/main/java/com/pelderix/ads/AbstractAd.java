/*
 * Holds the per-load state of one ad: a status set by markReady or markError, a timeout flag, an
 * error code and a start time. The report method combines these and sends the elapsed milliseconds
 * through AdClickHandler.startReport.
 */
package com.pelderix.ads;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractAd {
    private String adUnitId;
    /**
     * The flag is an AtomicBoolean, so a set made by onTimeout on one thread is seen by readers on
     * other threads.
     */
    protected AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * The status starts at 0 and becomes 1 after markReady or 2 after markError, and isReady is
     * true only for 1.
     */
    protected int status = 0;
    private int errorCode = -1;

    private long startTime = 0;

    /**
     * Rank in the chain's draw: a lower index wins. loadId is shared by the items of one round.
     */
    private int index;
    private String loadId;

    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    public abstract String getAdType();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    private long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void onTimeout() {
        Logger.logDebug("set ad unit : " + getAdType() + " out of time");
        timedOut.set(true);
    }

    public void markReady() {
        status = 1;
    }

    public void markError() {
        status = 2;
    }

    public boolean isReady() {
        return status == 1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void report(Context ctx, String event, int code, String placementId, int loadMode) {
        // The elapsed time is now minus startTime. If setStartTime was never called, startTime
        // stays 0 and the duration becomes the whole current epoch time in milliseconds.
        AdClickHandler.startReport(ctx, getAdType(), event, code, placementId, loadMode, System.currentTimeMillis() - getStartTime(), getErrorCode(), this.adUnitId);
    }
}

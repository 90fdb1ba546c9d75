/*
 * Runs one ad-load round over a list of candidate ads plus one fallback ad, and picks a single ad
 * to show. loadAds fetches the list, takes out the fallback and starts it. It also starts the
 * first candidate and schedules a timer that calls advance, which either picks a ready ad or
 * starts the next candidate with a new timer. The ads report back through onAdLoaded,
 * onFallbackLoaded and onAdFailed, which can end the round early. Whichever call first sets
 * loadedAd wins and later successes are only reported, and a lower getIndex ranks higher when the
 * fallback is weighed against a candidate.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.LoadExecutor;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 广告加载管理类
 */
public abstract class AdChainLoader<T extends AbstractAd> {

    /**
     * Serializes advance, onAdLoaded and onFallbackLoaded so that only one of them can set loadedAd at
     * a time.
     */
    private Lock lock = new ReentrantLock();            //广告加载控制锁
    /**
     * Timer for currentAd; onAdFailed cancels it so that the chain advances at once instead of
     * waiting.
     */
    private ScheduledFuture<?> timeoutTask;
    /**
     * Position in adList of the next candidate to start; it is set to 1 in loadAds because
     * candidate 0 is started there.
     */
    private int index;

    protected Context context;                 // 环境变量
    protected AdConfig2 config;
    protected List<T> adList;        // 广告参数列表
    protected T fallbackAd;              // 保底广告
    protected T currentAd;           // 当前加载的广告
    protected T loadedAd;            // 最终选中的用来展示的最优的广告
    /**
     * While set, loadAds rejects new calls; finishLoad clears it, as do the failure paths in
     * loadAds, advance and onAdFailed.
     */
    private boolean loading = false;    // 广告是否正在加载
    protected PlacementInfo loadStats;

    private int loadMode;

    public AdChainLoader() {
        loadStats = new PlacementInfo();
    }

    /**
     * Must run before loadAds, which reads context and config. Mode sets the recorded size, with
     * modes 2 and 3 recording zero, and any other mode value leaves width and height unchanged.
     */
    protected void init(Context context, AdConfig2 config, int loadMode) {
        this.context = context;
        this.config = config;
        this.loadMode = loadMode;
        loadStats.setPlacementId(config.getIdString());
        switch (loadMode) {
            case 1:
                this.loadStats.setWidth(1200);
                this.loadStats.setHeight(627);
                break;
            case 0:
                this.loadStats.setWidth(640);
                this.loadStats.setHeight(100);
                break;
            case 2:
                this.loadStats.setWidth(0);
                this.loadStats.setHeight(0);
                break;
            case 3:
                this.loadStats.setWidth(0);
                this.loadStats.setHeight(0);
                break;
            case 4:
                this.loadStats.setWidth(768);
                this.loadStats.setHeight(1024);
                break;
        }
    }

    /**
     * 广告请求
     */
    protected abstract List<T> fetchAds(Context context, AdConfig2 config);

    protected abstract void onAdStart(T item);

    protected abstract void handleClick(T item);


    private void prepareCandidates() {
        // One token per round, stamped on every fetched ad, the fallback included.
        String token = UUID.randomUUID().toString();
        // Cleared so that a round without its own fallback does not reuse the last round's.
        fallbackAd = null;

        List<T> list = fetchAds(context, config);

        if (list == null || list.isEmpty()) {
            reportError("2009");
            return;
        }

        Iterator<T> it = list.iterator();

        while (it.hasNext()) {
            T a = it.next();
            a.setLoadId(token);

            // the item named "0" is taken out of the list as the fallback ad; only the first one is
            // taken, and every item is given the token.
            if (fallbackAd == null && TextUtils.equals("0", a.getAdType())) {
                fallbackAd = a;
                it.remove();
            }
        }

        // adList keeps the remaining candidates in fetch order, without the fallback.
        adList = list;
    }

    protected void loadAds() {
        if (loading) {
            reportError("2006");
            return;
        }
        loading = true;

        prepareCandidates();

        if (fallbackAd == null) {
            loading = false;
            reportError("2009");
            return;
        }

        loadedAd = null;
        // The fallback loads alongside the candidates and has no timer of its own.
        onAdStart(fallbackAd);
        fallbackAd.setStartTime(System.currentTimeMillis());
        if (adList == null) {
            return;
        }
        // With no candidates no timer is set, so the result comes only from onFallbackLoaded or
        // onAdFailed of the fallback.
        if (adList.size() > 0) {
            // Candidate 0 is started on the executor, while index and the timer are set on this
            // thread.
            LoadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    currentAd = adList.get(0);
                    onAdStart(currentAd);
                    currentAd.setStartTime(System.currentTimeMillis());
                }

            });
            index = 1;
            // Example with candidates A, B and C: A gets TIMEOUT_SECONDS. If A is not ready by
            // then, advance starts B and sets index to 2, then C with index 3, and after C only
            // the fallback is left.
            timeoutTask = LoadExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    advance();
                }
            }, AdLoadConstants.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        }
    }

    /**
     * Called when the current candidate's timer fires, or at once from onAdFailed. Holding the
     * lock, it picks a ready ad; otherwise it marks the current candidate timed out and starts the
     * next one; otherwise it uses the fallback or reports failure. Exceptions are logged and
     * swallowed, and the finally block releases the lock.
     */
    private void advance() {
        lock.lock();
        try {
            // A callback already chose an ad, so a ready candidate is only reported as a
            // lower-priority success.
            if (loadedAd != null) {
                Logger.logDebug("has loaded ignore else");

                if (currentAd.isReady()) {
                    currentAd.report(context, "low_priority_success", 6, config.getIdString(), this.loadMode);
                }
                return;
            }

            if (currentAd.isReady()) {
                // the fallback ad wins if it is ready and ranks higher
                if (fallbackAd.isReady() && fallbackAd.getIndex() < currentAd.getIndex()) {
                    loadedAd = fallbackAd;
                    Logger.logDebug("adt has loaded use adt");
                    finishLoad(loadedAd);
                    return;
                }

                loadedAd = currentAd;
                finishLoad(loadedAd);
                return;
            }

            Logger.logDebug(currentAd.getAdType() + " not ready try others");
            currentAd.onTimeout();
            currentAd.report(context, "timeout", 2, config.getIdString(), this.loadMode);

            // Each new candidate gets its own timer, so candidates are tried one at a time.
            if (index < adList.size()) {
                currentAd = adList.get(index);
                onAdStart(currentAd);
                currentAd.setStartTime(System.currentTimeMillis());
                index++;

                timeoutTask = LoadExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        advance();
                    }
                }, AdLoadConstants.TIMEOUT_SECONDS, TimeUnit.SECONDS);

                return;
            }

            if (fallbackAd.isReady()) {
                loadedAd = fallbackAd;
                Logger.logDebug("adt has loaded use adt");
                finishLoad(loadedAd);
                return;
            }

            // No candidate is left and the fallback is not ready, so the round ends in failure.
            reportError("2001");
            loading = false;
        } catch (Exception e) {
            Logger.logDebug(e.toString());
        } finally {
            lock.unlock();
        }
    }

    /**
     * At every shown caller, item is loadedAd, so loadName names the ad being reported.
     */
    private void finishLoad(T item) {
        // Cleared before the callbacks so that a loadAds call from onAdSuccess is not rejected.
        loading = false;

        String loadName = (loadedAd != null) ? loadedAd.getAdType() : "";

        Logger.logDebug("finish load use " + loadName);

        item.report(context, "success", 0, config.getIdString(), this.loadMode);

        onAdSuccess(item);
    }

    protected abstract void reportError(String error);

    protected abstract void onAdSuccess(T item);

    /**
     * Marks the ad as failed and reports it with code 1 if it is the current candidate, or code 3
     * otherwise. Only a failure of currentAd moves the chain forward early.
     */
    public void onAdFailed(T item, String error) {
        item.markError();
        Logger.logDebug("onADFail : " + error + " name : " + item.getAdType());
        if (currentAd == item) {
            item.report(context, error, 1, config.getIdString(), this.loadMode);

            try {
                // cancel(false) returns true only if the timer had not run yet, so advance is
                // queued at most once for this candidate.
                boolean canceled = timeoutTask.cancel(false);  // cancel timeout task

                if (canceled) {
                    LoadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            advance();
                        }
                    });
                }
            } catch (Exception e) {
                Logger.logDebug(e.toString());
            }
        } else {
            item.report(context, error, 3, config.getIdString(), this.loadMode);
        }

        if (item == loadedAd) {
            // already selected a loadedAd while this ad load fails later
            reportError(error);
        } else if (item == fallbackAd) {
            // fallbackAd load fails and no candidates are left
            if (adList == null || adList.isEmpty()) {
                reportError(error);
                loading = false;
            }
        }
    }

    public void onAdClicked(T item) {
        handleClick(item);
    }

    /**
     * Called when a candidate finishes loading. It is chosen at once only if it ranks strictly
     * higher than the fallback. Otherwise it stays marked ready, and advance can still pick it
     * when its timer fires. Example: an item with index 1 against a fallback with index 3 gives 1
     * < 3, so the item is chosen now.
     */
    public void onAdLoaded(T item) {
        lock.lock();
        try {
            item.markReady();
            PlacementSelector.reportPlacement(this.context, this.loadStats, item.getAdType(), "2");

            // Reported with code 4 and not chosen, because the round already has its ad.
            if (loadedAd != null) {
                // an ad was already selected
                item.report(context, "timeout success", 4, this.config.getIdString(), this.loadMode);
                return;
            }

            Logger.logDebug("m_index : " + item.getIndex() + " adt_index : " + fallbackAd.getIndex());
            if (item.getIndex() < fallbackAd.getIndex()) {
                // if m_index is not smaller, keep the fallbackAd loaded
                loadedAd = item;

                finishLoad(loadedAd);
            }
        } catch (Exception e) {
            Logger.logDebug(e.toString());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Chooses the fallback at once when there are no candidates or when it outranks the candidate
     * in progress. Otherwise the choice is left to advance or onAdLoaded.
     */
    public void onFallbackLoaded() {
        lock.lock();
        try {
            fallbackAd.markReady();

            if (loadedAd != null) {
                fallbackAd.report(context, "timeout success", 4, config.getIdString(), this.loadMode);
                return;
            }

            // rank to beat when no candidate has started yet
            int currentIndex;
            if (currentAd != null) {
                currentIndex = currentAd.getIndex();
            } else {
                // With no current candidate yet, for example before candidate 0 starts on the
                // executor, a fallback with any index below 1000 wins.
                currentIndex = 1000;
            }

            // An empty adList means no timer was set, so this callback is the only way the round
            // can succeed.
            if (adList.size() == 0 || fallbackAd.getIndex() < currentIndex) {
                loadedAd = fallbackAd;
                finishLoad(loadedAd);
            }
        } catch (Throwable e) {
            Logger.logDebug(e.toString());
        } finally {
            lock.unlock();
        }
    }

}

package com.pelderix.ads;

import android.util.LruCache;

import com.aiming.mdt.sdk.shell.LoadExecutor;

/**
 * Fetches an ad's page ahead of its show and keeps the latest few in memory.
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    /**
     * This LruCache counts entries, not bytes, so a ninth page evicts the least recently used one.
     */
    private final LruCache<String, byte[]> pages = new LruCache<>(8);

    public static CacheManager getInstance() {
        return instance;
    }

    public void cache(final String url) {
        LoadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the load executor. A failed download is only logged and stores
                    // nothing.
                    pages.put(url, ImageCacheLoader.download(url));
                } catch (Throwable e) {
                    Logger.logError("cache page error", e);
                }
            }
        });
    }
}

package com.pelderix.ads;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;

/**
 * The one video event of the process; the latest listener set is the one it holds.
 */
public class VideoAdManager implements IVideoEvent {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final VideoAdManager instance = new VideoAdManager();

    private VideoAdListener listener;

    public static VideoAdManager getInstance() {
        return instance;
    }

    public void setListener(VideoAdListener listener) {
        // Each call replaces the previous listener; passing null clears it.
        this.listener = listener;
    }

    public VideoAdListener getListener() {
        return listener;
    }
}

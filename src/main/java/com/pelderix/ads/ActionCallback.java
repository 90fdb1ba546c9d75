package com.pelderix.ads;

import android.content.Context;

public interface ActionCallback {

    /**
     * 发送事件
     *
     * @param context 上下文
     * @param eventName 事件
     * @param extras 事件可选参数
     */
    void sendEvent(Context context, String eventName, Object... extras);
}

/*
 * Sends one GET request to a tracking URL and logs the response status. Every error is caught and
 * logged, so nothing escapes run.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.util.IOUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class ImpressionTask implements Runnable {
    final ImpressionCache impressionCache;
    final String url;

    ImpressionTask(ImpressionCache impressionCache, String url) {
        this.impressionCache = impressionCache;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(this.url.trim()).openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.connect();
            // getResponseCode waits for the response and reads its status line; the 30-second
            // limits bound both the connect and each read.
            Logger.logDebug("impr success :" + urlConnection.getResponseCode() + " " + urlConnection.getResponseMessage());
        } catch (Throwable e) {
            Logger.logError("impr error :", e);
        } finally {
            if (urlConnection != null) {
                try {
                    // getInputStream throws IOException for error status codes, and the catch lets
                    // IOUtil.close still run.
                    urlConnection.getInputStream().close();
                } catch (IOException e) {
                    Logger.logError("imprRequest error", e);
                }
            }
            IOUtil.close(urlConnection);
        }
    }
}

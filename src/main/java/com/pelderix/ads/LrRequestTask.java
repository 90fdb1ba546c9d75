/*
 * Sends a one-way placement report on a worker thread. It uses the same gzip, encrypt and POST
 * steps as the campaign request. Only the response status is checked, and a non-200 status is just
 * logged. No callback exists, so the caller never learns whether the report succeeded.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

class LrRequestTask implements Runnable {

    final Context context;
    final Map params;
    final String url;
    final CampaignLoader owner;

    LrRequestTask(final CampaignLoader owner, final Map p, final String url, final Context context) {
        this.owner = owner;
        this.params = p;
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            // The parameter map is turned into JSON only here, on the worker thread.
            byte[] gzipBytes = CampaignLoader.gzipCompress(new JSONObject(params).toString().getBytes(Constants.UTF_8));

            //encrypt
            byte[] encryptBytes = Codec.encrypt(gzipBytes);
            // A null from `encrypt` ends the run without sending anything.
            if (encryptBytes == null) {
                Logger.logDebug("build req data error");
                return;
            }

            URL localUrl = new URL(url);
            connection = (HttpURLConnection) localUrl.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "close");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Unlike `ClRequestTask`, the user agent is looked up here on the worker thread, from
            // the stored context.
            connection.setRequestProperty("User-Agent", DeviceInfo.getInstance(context).getParam("ua"));
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.connect();

            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(encryptBytes);
            outputStream.flush();
            outputStream.close();

            // Reading the status code waits for the server's reply; the body is never read.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                String error = connection.getResponseCode() + " " + connection.getResponseMessage();
                Logger.logDebug("callLR : " + error);
            }
        } catch (Throwable t) {
            Logger.logError("callLR error :", t);
        } finally {
            if (connection != null) {
                try {
                    connection.getInputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IOUtil.close(connection);
        }
    }
}

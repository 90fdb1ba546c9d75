/*
 * Runs one campaign request on a worker thread. The JSON payload is gzipped, then passed through
 * `Codec.encrypt`, then POSTed as an octet stream. The response body is read as UTF-8 and parsed
 * by the owning loader, and the first campaign is handed to the listener via `bindCampaign`. Each
 * failure path ends in `onAdStatus` when a listener exists, and most of them use the same "empty
 * campaign" text. The finally block closes the stream and connection on each path, including the
 * early returns.
 */
package com.pelderix.ads;

import android.text.TextUtils;

import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class ClRequestTask implements Runnable {

    final CampaignLoader owner;
    final JSONObject payload;
    final AbstractLoader.AdLoadCallback listener;
    final String url;
    final String userAgent;

    ClRequestTask(final CampaignLoader owner, final JSONObject json, final AbstractLoader.AdLoadCallback listener,
                  final String url, final String ua) {
        this.owner = owner;
        this.payload = json;
        this.listener = listener;
        this.url = url;
        this.userAgent = ua;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            // Compression comes before encryption; a null result from `encrypt` is reported as
            // "build req data error".
            byte[] gzipBytes = CampaignLoader.gzipCompress(payload.toString().getBytes(Constants.UTF_8));
            //encrypt
            byte[] encryptBytes = Codec.encrypt(gzipBytes);
            // The payload is logged in readable form, after the bytes to send are already built.
            Logger.logDebug(payload.toString());
            if (encryptBytes == null) {
                if (listener != null) {
                    listener.onAdStatus("build req data error");
                }
                return;
            }

            URL localUrl = new URL(url);
            connection = (HttpURLConnection) localUrl.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // "Connection: close" stops keep-alive reuse, so each request opens its own socket.
            connection.setRequestProperty("Connection", "close");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("User-Agent", userAgent);
            // The connect timeout is 30 s and the read timeout is 60 s, so one call can block this
            // worker for up to about 90 s.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.connect();

            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(encryptBytes);
            outputStream.flush();
            outputStream.close();

            int code = connection.getResponseCode();
            // A non-200 status is reported as "empty campaign", the same text as a response with
            // no campaigns, so the listener cannot tell the two cases apart.
            if (code != HttpURLConnection.HTTP_OK) {
                String error = connection.getResponseCode() + " " + connection.getResponseMessage();
                Logger.logDebug("cl : " + error);
                if (listener != null) {
                    listener.onAdStatus("empty campaign");
                }
                return;
            }

            InputStream inputStream = connection.getInputStream();
            // 1024 is only the starting buffer size; it grows to fit the whole body.
            ByteArrayOutputStream localOutputStream = new ByteArrayOutputStream(1024);
            IOUtil.copy(inputStream, localOutputStream);
            inputStream.close();
            connection.disconnect();

            // An empty body is rejected before parsing, so `parseCampaigns` only ever receives
            // non-empty text.
            String bodyStr = localOutputStream.toString("UTF-8");
            if (TextUtils.isEmpty(bodyStr)) {
                if (listener != null) {
                    listener.onAdStatus("empty body");
                }
                return;
            }

            PlacementConfig campaign = owner.parseCampaigns(bodyStr);
            if (campaign == null) {
                if (listener != null) {
                    listener.onAdStatus("empty campaign");
                    return;
                }

                return;
            }

            // With a listener present, each of these branches returns from inside the if; without
            // one, the outer return still ends the run.
            if (campaign.getCampaigns().size() <= 0) {
                if (listener != null) {
                    listener.onAdStatus("empty campaign");
                    return;
                }

                return;
            }

            // `pop` removes the head element, so only the first campaign in the response reaches
            // the listener.
            AdCampaign c = (AdCampaign) campaign.getCampaigns().pop();
            if (c == null) {
                if (listener != null) {
                    listener.onAdStatus("empty campaign");
                }
                return;
            }
            Logger.logDebug("campaign:" + c.toString());
            if (listener != null) {
                listener.bindCampaign(c);
            }
        } catch (Throwable t) {
            Logger.logError("cl error:", t);
            if (listener != null) {
                listener.onAdStatus("empty campaign");
            }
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

/*
 * Sends one ad request on a worker thread and reports its outcome through the callback. The JSON
 * request is gzip-compressed, passed through Codec.encrypt and POSTed as raw bytes. A 200 response
 * body is handed to the loader's parseCampaigns, and one campaign from the result is bound to the
 * callback. Every failure is reported as a status string instead.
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

class LoadTask implements Runnable {
   final CampaignLoader loader;
   final JSONObject json;
   /**
    * May be null; each report below is guarded, so a null callback just drops the outcome.
    */
   final AbstractLoader.AdLoadCallback callback;
   final String url;
   final String userAgent;

   LoadTask(CampaignLoader loader, JSONObject json, AbstractLoader.AdLoadCallback callback, String url, String userAgent) {
      this.loader = loader;
      this.json = json;
      this.callback = callback;
      this.url = url;
      this.userAgent = userAgent;
   }

   @Override
   public void run() {
      HttpURLConnection connection = null;
      try {
         // The JSON is turned into UTF-8 bytes, compressed, then encoded; a null result stops the
         // task before any connection is opened.
         byte[] body = Codec.encrypt(CampaignLoader.gzipCompress(this.json.toString().getBytes(Constants.UTF_8)));
         Logger.logDebug(this.json.toString());
         if (body == null) {
            if (this.callback != null) {
               this.callback.onAdStatus("build req data error");
            }
            return;
         }

         connection = (HttpURLConnection) (new URL(this.url)).openConnection();
         connection.setDoInput(true);
         connection.setDoOutput(true);
         connection.setUseCaches(false);
         connection.setRequestProperty("Connection", "close");
         connection.setRequestProperty("Content-Type", "application/octet-stream");
         connection.setRequestProperty("User-Agent", this.userAgent);
         // 30 s to connect and 60 s to read; a timeout throws, lands in the catch block and is
         // reported as "empty campaign".
         connection.setConnectTimeout(30000);
         connection.setReadTimeout(60000);
         connection.connect();
         OutputStream outputStream = connection.getOutputStream();
         outputStream.write(body);
         outputStream.flush();
         outputStream.close();

         // Only exactly 200 counts as success; any other code, e.g. 204 or 500, is logged with its
         // message and reported as "empty campaign".
         if (connection.getResponseCode() == 200) {
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream stream = new ByteArrayOutputStream(1024);
            IOUtil.copy(inputStream, stream);
            inputStream.close();
            connection.disconnect();

            String response = stream.toString("UTF-8");
            // Covers a null or zero-length body, both reported as "empty body".
            if (TextUtils.isEmpty(response)) {
               if (this.callback != null) {
                  this.callback.onAdStatus("empty body");
               }
               return;
            }

            PlacementConfig campaigns = this.loader.parseCampaigns(response);
            if (campaigns != null && campaigns.getCampaigns().size() > 0) {
               // Only the single campaign returned by pop() is bound, even when several were
               // parsed.
               AdCampaign campaign = (AdCampaign) campaigns.getCampaigns().pop();
               if (campaign != null) {
                  Logger.logDebug("campaign:" + campaign.toString());
                  if (this.callback != null) {
                     this.callback.bindCampaign(campaign);
                  }
                  return;
               }
            }

            // Reached when parsing gives null, an empty list, or a null popped entry.
            if (this.callback != null) {
               this.callback.onAdStatus("empty campaign");
            }
         } else {
            String status = connection.getResponseCode() + " " + connection.getResponseMessage();
            Logger.logDebug("cl : " + status);
            if (this.callback != null) {
               this.callback.onAdStatus("empty campaign");
            }
         }
      } catch (Throwable e) {
         Logger.logError("cl error:", e);
         if (this.callback != null) {
            this.callback.onAdStatus("empty campaign");
         }
      } finally {
         // Release the connection on every exit path
         if (connection != null) {
            try {
               // On a failed response getInputStream can throw an IOException; it is caught here
               // so that IOUtil.close still runs.
               connection.getInputStream().close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
         IOUtil.close(connection);
      }
   }
}

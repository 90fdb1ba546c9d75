/*
 * Sends GET and POST requests over HttpURLConnection and passes each outcome to a ResponseListener
 * as a JSON report built by buildReport. Both senders save the request headers before connecting.
 * They add Client-SDK and, when present, Authorization headers only if the RequestSettings type
 * matches the one picked by the parity of a shared counter. They turn any thrown error into an
 * onError object keyed "request error". Every method advances the static counters lastIndex and
 * lastCode modulo 128, so which settings type gets headers on a call depends on the calls made
 * before it.
 */
package com.pelderix.ads;

import android.text.TextUtils;

import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class HttpUtil {
    // Rolling counters; the parity of some updates decides which branch below is taken.
    private static int lastIndex = 0;
    private static int lastCode = 1;

    /**
     * Reads the whole body only on status 200 and reports it through onSuccess; any other status
     * reports the status message through onError; a thrown error reports through onError in the
     * catch block.
     */
    static void sendGet(String url, ResponseListener responseListener, RequestSettings settings, String authorization) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // The connect timeout is 30 s and the read timeout is 60 s; POST uses the same values.
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(60000);
            httpURLConnection.setRequestProperty("Connection", "close");
            httpURLConnection.setUseCaches(false);
            if (settings != null) {
                // (x | 0x25) + (x & 0x25) equals x + 37. With lastIndex at 0, next is 37, which is
                // odd, so only RequestSettings of type 2 gets the extra headers. An even value would
                // require type 3 instead.
                int next = (lastIndex | 0x25) + (lastIndex & 0x25);
                // Saves lastIndex + 37, wrapped to 0..127, so later steps in this call build on
                // it.
                lastCode = next % 128;
                // Another case: with lastIndex at 91, next is 128, which is even, so only type 3
                // qualifies and type 2 gets no headers.
                boolean sendHeaders = next % 2 == 0 ? settings.getType() == 3 : settings.getType() == 2;
                if (sendHeaders) {
                    lastIndex = (((7 | lastCode) << 1) - (lastCode ^ 7)) % 128;
                    httpURLConnection.setRequestProperty("Client-SDK", settings.getClientSdk());
                    if (!TextUtils.isEmpty(authorization)) {
                        lastIndex = ((lastCode | 0x15) + (lastCode & 0x15)) % 128;
                        httpURLConnection.setRequestProperty("Authorization", authorization);
                        lastIndex = (((lastCode & 0x5f) << 1) + (~(lastCode & 0x5f) & (lastCode | 0x5f))) % 128;
                    }
                }
            }
            // Saved before connect() because URLConnection refuses to return request properties
            // once connected; the report shows exactly these headers.
            Map<String, List<String>> requestProperties = httpURLConnection.getRequestProperties();
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
                IOUtil.copy(inputStream, byteArrayOutputStream);
                // The body is decoded as UTF-8 whatever charset the server declares, and the
                // streams are closed before the listener is called.
                String body = byteArrayOutputStream.toString("UTF-8");
                byteArrayOutputStream.close();
                inputStream.close();
                if (responseListener != null) {
                    int xor = (77 | lastCode) & ~(lastCode & 77);
                    int carry = -((lastCode & 77) << 1);
                    lastIndex = ((-carry | xor) + (-carry & xor)) % 128;
                    // The request content is empty for a GET, so the report's req.content is "".
                    responseListener.onSuccess(buildReport(url, "", httpURLConnection, requestProperties, body));
                    lastIndex = ((lastCode & 0x29) - ~(lastCode & 0x29 | lastCode ^ 0x29) - 1) % 128;
                }
                lastIndex = ((lastCode & 107 | lastCode ^ 107) + (107 & lastCode)) % 128;
            } else if (responseListener != null) {
                // Reduces to lastCode + 101; the expression at 72–74 reduces to lastIndex + 41.
                lastIndex = (lastCode + 101) % 128;
                responseListener.onError(buildReport(url, "", httpURLConnection, requestProperties,
                        httpURLConnection.getResponseMessage()));
                int and = 41 & lastIndex;
                int or = lastIndex & 41 | lastIndex ^ 41;
                lastCode = (((and | or) << 1) - (or ^ and)) % 128;
            }
            // Runs on both the 200 and the non-200 path but is skipped when an exception jumps to
            // the catch block.
            lastCode = ((lastIndex | 0x39) + (lastIndex & 0x39)) % 128;
        } catch (Throwable error) {
            error.printStackTrace();
            if (responseListener != null) {
                try {
                    // If getMessage() is null, org.json's put stores nothing, so the listener can
                    // get an empty object.
                    responseListener.onError(new JSONObject().put("request error", error.getMessage()));
                    lastIndex = (((lastCode & 0x61) << 1) + (lastCode ^ 0x61)) % 128;
                } catch (JSONException e) {
                    Logger.logError("json error", e);
                }
            }
            lastIndex = ((lastCode & 0x1f) - ~(lastCode & 0x1f | lastCode ^ 0x1f) - 1) % 128;
        } finally {
            // Runs on success, error and exception alike, so the connection is always passed to
            // IOUtil.close.
            IOUtil.close(httpURLConnection);
        }
        // Runs after both the normal and the caught path, since the catch block does not rethrow.
        lastIndex = (lastCode + 25) % 128;
    }

    /**
     * The type argument only picks the Content-Type through contentType; the content string is
     * written as the body.
     */
    static void sendPost(String url, int type, String content, ResponseListener listener, RequestSettings settings, String authorization) {
        HttpURLConnection httpURLConnection = null;
        try {
            URL requestUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            // Request headers must be set before connect(), so Content-Type and the optional
            // headers are added first.
            httpURLConnection.setRequestProperty("Content-Type", contentType(type));
            if (settings != null) {
                int and = lastCode & 0x15;
                int or = lastCode & 0x15 | lastCode ^ 0x15;
                // Reduces to lastCode + 21; with lastCode 1 this gives 22, which is even, so type
                // 2 gets headers; with lastCode 0 it gives 21, which is odd, so type 5 does.
                int next = (or | and) + (and & or);
                lastIndex = next % 128;
                boolean sendHeaders = next % 2 == 0 ? settings.getType() == 2 : settings.getType() == 5;
                if (sendHeaders) {
                    httpURLConnection.setRequestProperty("Client-SDK", settings.getClientSdk());
                    if (!TextUtils.isEmpty(authorization)) {
                        int shifted = (125 & lastCode | lastCode ^ 125) << 1;
                        int xor = (lastCode | 125) & ~(lastCode & 125);
                        lastIndex = ((-xor | shifted) + (-xor & shifted)) % 128;
                        httpURLConnection.setRequestProperty("Authorization", authorization);
                        int inverted = ~7;
                        int sum = (lastCode | -inverted) + (-inverted & lastCode);
                        lastIndex = (((sum & -1) << 1) + (sum ^ -1)) % 128;
                    }
                }
            }
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(60000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            // Like in sendGet, this snapshot of the request properties is taken before connect()
            // so the report can include it.
            Map<String, List<String>> requestProperties = httpURLConnection.getRequestProperties();
            httpURLConnection.connect();
            OutputStream outputStream = httpURLConnection.getOutputStream();
            // A null content throws here and goes to the catch block, which reports through
            // onError.
            outputStream.write(content.getBytes(Constants.UTF_8));
            outputStream.close();
            int responseCode = httpURLConnection.getResponseCode();
            Logger.logDebug("code:" + responseCode);
            Logger.logDebug("url:" + requestUrl);
            Logger.logDebug("content:" + content);
            // Status 200 and a failed session request reach onSuccess. Every other status goes to
            // onError with the status message in place of a body, as in sendGet.
            boolean answered = responseCode == 200;
            if (responseCode == 200) {
                // Reduces to lastCode + 85.
                int next = (85 & lastCode) - ~(lastCode | 85) - 1;
                lastIndex = next % 128;
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                if (listener != null) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
                    IOUtil.copy(inputStream, byteArrayOutputStream);
                    String body = byteArrayOutputStream.toString("UTF-8");
                    byteArrayOutputStream.close();
                    inputStream.close();
                    // The report keeps the posted content in req.content next to the response
                    // body.
                    listener.onSuccess(buildReport(url, content, httpURLConnection, requestProperties, body));
                    // Since ~-1 is 0, this is lastCode + 91.
                    lastIndex = (lastCode + 92 - ~-1 - 1) % 128;
                }
            } else if (responseCode == 500) {
                int xor = lastIndex ^ 0x19;
                int carry = (lastIndex & 0x19) << 1;
                // Reduces to lastIndex + 25.
                lastCode = (((xor | carry) << 1) - (carry ^ xor)) % 128;
                if (settings != null) {
                    int next = (lastIndex | 113) + (113 & lastIndex);
                    lastCode = next % 128;
                    // Reduces to lastIndex + 113; with lastIndex 15, next is 128, which is even,
                    // so type 4 must match; an odd next needs type 2.
                    boolean matches = next % 2 == 0 ? settings.getType() == 4 : settings.getType() == 2;
                    // A failed session request still reports the error body as a response.
                    if (matches && url.contains("session")) {
                        answered = true;
                        int sum = lastCode - ~-((63 | 0xffffffff) & ~(63 & ~0)) - 1;
                        lastIndex = (((sum & -1) << 1) + (sum ^ -1)) % 128;
                        if (listener != null) {
                            // On a 500 the body is only available from getErrorStream, not
                            // getInputStream.
                            InputStream errorStream = httpURLConnection.getErrorStream();
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
                            IOUtil.copy(errorStream, byteArrayOutputStream);
                            String errorBody = byteArrayOutputStream.toString("UTF-8");
                            byteArrayOutputStream.close();
                            errorStream.close();
                            listener.onSuccess(buildReport(url, content, httpURLConnection, requestProperties, errorBody));
                            int mixed = ~(lastCode & 0xf) & (lastCode | 0xf);
                            int negated = -((lastCode & 0xf) << 1);
                            lastIndex = (((-negated | mixed) << 1) - (-negated ^ mixed)) % 128;
                        }
                    }
                }
            }
            // A non-200 response is reported to onError unless the 500 session branch above
            // already sent onSuccess, which is why that branch sets answered.
            if (!answered && listener != null) {
                listener.onError(buildReport(url, content, httpURLConnection, requestProperties,
                        httpURLConnection.getResponseMessage()));
            }
            // Reduces to lastCode + 45; like sendGet's last steps, it is skipped when an exception
            // occurs.
            int next = (45 & ~lastCode | ~45 & lastCode) - ~((lastCode & 45) << 1) - 1;
            lastIndex = next % 128;
        } catch (Throwable error) {
            if (listener != null) {
                try {
                    listener.onError(new JSONObject().put("request error", error.getMessage()));
                    int and = 81 & lastCode;
                    int negated = -(lastCode & 81 | lastCode ^ 81);
                    // Reduces to lastCode + 81.
                    lastIndex = (((-negated & and) << 1) + (-negated ^ and)) % 128;
                } catch (JSONException e) {
                    Logger.logError("json error", e);
                }
            }
            int sum = lastCode + 64;
            // Reduces to lastCode + 63.
            lastIndex = (((sum | -1) << 1) - (sum ^ -1)) % 128;
        } finally {
            IOUtil.close(httpURLConnection);
        }
        // Reduces to lastCode + 99.
        int next = ((lastCode | 0x63) << 1) - (lastCode ^ 0x63);
        lastIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Maps 0 to JSON, 1 to form-urlencoded, 2 to octet-stream and any other value to JSON.
     */
    private static String contentType(int i) {
        // Adds 99 to lastIndex; each case then moves one counter again: case 0 adds 35, case 1
        // adds 77, case 2 adds 67 and the default adds 37.
        lastCode = ((lastIndex | 99) + (99 & lastIndex)) % 128;
        String type;
        switch (i) {
            case 0: {
                type = "application/json";
                int shifted = (35 | lastIndex) << 1;
                int negated = -(~lastIndex & 35 | ~35 & lastIndex);
                int next = ((negated & shifted) << 1) + (shifted ^ negated);
                lastCode = next % 128;
                if (next % 2 == 0) {
                    int trap = 50 / 0;
                }
                return type;
            }
            case 1: {
                type = "application/x-www-form-urlencoded";
                int shifted = (77 | lastCode) << 1;
                int negated = -(~lastCode & 77 | ~77 & lastCode);
                lastIndex = ((negated | shifted) + (shifted & negated)) % 128;
                break;
            }
            case 2: {
                type = "application/octet-stream";
                int next = (lastIndex & 0x43) - ~(lastIndex & 0x43 | lastIndex ^ 0x43) - 1;
                lastCode = next % 128;
                if (next % 2 == 0) {
                    int trap = ((Object[]) null).length;
                }
                return type;
            }
            default: {
                type = "application/json";
                int xor = ~(lastIndex & 0x25) & (lastIndex | 0x25);
                int negated = -((lastIndex & 0x25) << 1);
                lastCode = (((-negated & xor) << 1) + (-negated ^ xor)) % 128;
                break;
            }
        }
        return type;
    }

    /**
     * Builds {"req": {url, headers, content}, "resp": {headers, content}}; the response headers
     * are stored as the map's toString() text, not as nested JSON.
     */
    private static JSONObject buildReport(String url, String requestContent, HttpURLConnection httpURLConnection, Map<String, List<String>> map, String responseContent) {
        JSONObject report = new JSONObject();
        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            request.put("url", url);
            request.put("headers", map);
            request.put("content", requestContent);
            response.put("headers", httpURLConnection.getHeaderFields().toString());
            response.put("content", responseContent);
            report.put("req", request);
            report.put("resp", response);
        } catch (JSONException e) {
            Logger.logDebug("report errpr");
            // On a JSON error the report may hold only the keys written so far, and the counters
            // are left unchanged.
            return report;
        }
        // Only the final assignment to lastIndex, lastCode + 49, lasts; the value computed just
        // before it is overwritten.
        lastCode = (lastIndex + 59) % 128;
        int shifted = (lastCode ^ 0x47 | lastCode & 0x47) << 1;
        int negated = -((lastCode | 0x47) & ~(lastCode & 0x47));
        lastIndex = (((negated & shifted) << 1) + (shifted ^ negated)) % 128;
        lastIndex = (lastCode + 49) % 128;
        return report;
    }

    /**
     * Each call to sendGet or sendPost ends in either onSuccess or onError once, unless onSuccess
     * itself throws and the catch block then calls onError.
     */
    public interface ResponseListener {
        void onError(JSONObject report);

        void onSuccess(JSONObject report);
    }
}

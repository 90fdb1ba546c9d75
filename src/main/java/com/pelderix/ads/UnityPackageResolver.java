/*
 * Serves as a WebView value callback that receives a JSON string, reads "_data.appStoreId", and
 * records it under the app id in three stores. The persisted key puts the MD5 hex of the SDK's
 * local web view file in front of the app id, so a different file produces a different key. Empty
 * input, the literal text "null", or an empty store id stores nothing, and errors are logged.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.aiming.mdt.sdk.util.IOUtil;
import com.unity3d.ads.properties.SdkProperties;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * Unity包名解析
 */
public class UnityPackageResolver implements ValueCallback {

    private String appId;
    private Context context;

    public UnityPackageResolver(String appId, Context context) {
        this.context = context;
        this.appId = appId;
    }

    public void parseStoreId(String value) {
        try {
            Logger.logDebug("value : " + value);
            // Both an empty value and the literal text "null" mean there is no result to parse.
            if (TextUtils.isEmpty(value) || ("null".equals(value))) {
                return;
            }
            JSONObject json = new JSONObject(value);
            JSONObject dataJson = json.optJSONObject("_data");
            String storeId = dataJson.optString("appStoreId");
            Logger.logDebug(String.format("ready packageName : %s", storeId));
            if (TextUtils.isEmpty(storeId)) {
                return;
            }
            // The MD5 is recomputed from the file on every call; if hashing fails the prefix is
            // empty and the key is just the app id.
            AdManager.getInstance().savePackage(context, getWebViewFileMd5() + appId, storeId);
            PackageCaches.placementIds.put(appId, storeId);
            PackageRegistry.adIds.put(appId, storeId);
        } catch (Exception e) {
            Logger.logError("getUnityPackageName error", e);
        }
    }

    @Override
    public void onReceiveValue(Object o) {
        // The cast expects a string; any other type throws here, outside parseStoreId's catch.
        parseStoreId((String) o);
    }

    public static String getWebViewFileMd5() {
        File file = new File(SdkProperties.getLocalWebViewFile());
        String md5 = computeFileMd5(file);
        Logger.logDebug("umd5:" + md5);
        return md5;
    }

    private static String computeFileMd5(File file) {
        String result = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only and digests it in one update; any failure leaves the
            // result as an empty string.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            result = toHexString(md5.digest());
            return result;
        } catch (Exception e) {
            Log.d("error", e.toString());
        } finally {
            IOUtil.close(in);
        }
        return result;
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            byte b = bytes[i];
            // Masking with 0xFF turns negative bytes into 0–255, and a single digit gets a leading
            // zero so each byte gives two characters, e.g. 0x0A becomes 0a.
            String hexString = Integer.toHexString(b & 0xFF);
            if (hexString.length() == 1) {
                builder.append("0");
            }
            builder.append(hexString);
        }
        return builder.toString();
    }
}

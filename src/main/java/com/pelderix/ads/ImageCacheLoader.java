package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches ad images on the load executor (an HTTP GET, or a file an ad SDK cached) and keeps their
 * bytes on disk, so a second request for the same url is answered from the cache. Callbacks run on
 * that executor.
 */
public class ImageCacheLoader {

    public interface LoadCallback {
        void onLoaded(byte[] data);

        void onError(String error);
    }

    private static final ImageCacheLoader instance = new ImageCacheLoader();

    public static ImageCacheLoader getInstance() {
        return instance;
    }

    public void loadImage(final Context context, final String url, final LoadCallback callback) {
        LoadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file name is the MD5 hex of the URL. Equal URLs share one file, and any
                    // change to the URL misses the cache.
                    File file = cacheFile(context, url);
                    byte[] data;
                    if (file.exists()) {
                        data = read(new FileInputStream(file));
                    } else {
                        data = download(url);
                        // The file is written only after a full download, so a failed download
                        // leaves no file.
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            out.write(data);
                        } finally {
                            IOUtil.close(out);
                        }
                    }
                    callback.onLoaded(data);
                } catch (Throwable e) {
                    Logger.logError("load image error", e);
                    // Any Throwable ends here, including one thrown by onLoaded, so one callback
                    // can receive both calls.
                    callback.onError("load image error: " + e.getMessage());
                }
            }
        });
    }

    static byte[] download(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // 30 s to connect and 60 s to read. URLs that are not HTTP, such as file:, skip the status
        // check.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(60000);
        if (!(connection instanceof HttpURLConnection)) {
            return read(connection.getInputStream());
        }
        HttpURLConnection http = (HttpURLConnection) connection;
        try {
            // Anything but 200, even another 2xx, becomes an IOException, and nothing is cached.
            if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(http.getResponseCode() + " " + http.getResponseMessage());
            }
            return read(http.getInputStream());
        } finally {
            IOUtil.close(http);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IOUtil.copy(in, out);
            return out.toByteArray();
        } finally {
            IOUtil.close(in);
        }
    }

    private static File cacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "ad_images");
        // The result is ignored. If the directory can't be made, the file write later throws and
        // the error reaches onError.
        dir.mkdirs();
        return new File(dir, CacheKeys.toHex(CacheKeys.digest("MD5", url.getBytes(Constants.UTF_8))));
    }
}

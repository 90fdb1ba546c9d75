/*
 * Reads a cached data file under the app's files directory and extracts the value that follows
 * "product_id". It tries three encodings in turn: a JSON quoted pair, a URL-encoded "%3D" pair,
 * then a plain "=" query pair. An empty string comes back when the file is absent, the key is
 * missing, or any step throws, and a thrown error is also logged.
 */
package com.pelderix.ads;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * 读取adc3_data文件获取packageName
 */
public class AdColonyPackageReader {

    public static String readPackageName(Context context) {
        String packageName = "";

        try {
            // The path is fixed under getFilesDir, so the result depends only on what was written
            // to that exact file.
            File file = new File(context.getFilesDir().getAbsolutePath() + "/adc3/data/422de421e0f4e019426b9abfd780746bc40740eb");
            String sAdcResult;
            if (file.exists()) {
                StringBuilder builder = new StringBuilder();
                FileInputStream inputStream = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                // Lines are joined without separators, so a value split across lines is read as
                // one run of text.
                String str = bufferedReader.readLine();
                while (str != null) {
                    builder.append(str);
                    str = bufferedReader.readLine();
                }
                // 关闭输入流
                bufferedReader.close();
                inputStream.close();
                String resultStr = builder.toString();
                if (resultStr.contains("product_id")) {
                    String key1 = "product_id\":\"";
                    String key2 = "product_id%3D";
                    String key3 = "product_id=";
                    int index1 = resultStr.indexOf(key1);
                    int index2 = resultStr.indexOf(key2);
                    int index3 = resultStr.indexOf(key3);
                    // Checks run in priority order, so the JSON form wins even when other forms
                    // also appear; for ...product_id":"com.x.y",... the value is cut at the next
                    // quote, giving com.x.y.
                    if (index1 != -1) {
                        sAdcResult = resultStr.substring(index1 + key1.length(), resultStr.length());
                        packageName = sAdcResult.substring(0, sAdcResult.indexOf("\""));
                    } else if (index2 != -1) {
                        sAdcResult = resultStr.substring(index2 + key2.length(), resultStr.length());
                        // The id may be the last parameter, with nothing after it.
                        int end = sAdcResult.indexOf("%");
                        // For ...product_id%3Dcom.x.y%26b%3D2 the value stops at the first "%",
                        // giving com.x.y.
                        packageName = end == -1 ? sAdcResult : sAdcResult.substring(0, end);
                    } else if (index3 != -1) {
                        sAdcResult = resultStr.substring(index3 + key3.length(), resultStr.length());
                        // For a=1&product_id=com.x.y&b=2 this gives com.x.y; with no "&" after it,
                        // the rest of the text is taken.
                        int end = sAdcResult.indexOf("&");
                        packageName = end == -1 ? sAdcResult : sAdcResult.substring(0, end);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError("getAdColonyPackageName error", e);
        }
        return packageName;
    }

}

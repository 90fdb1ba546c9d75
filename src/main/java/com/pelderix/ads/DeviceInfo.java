package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Filled only by the constructor, which getInstance runs once. Later calls with another
     * context return the first values.
     */
    private static Map<String, String> params;
    private static DeviceInfo instance;

    private static final Map<String, String> abiNames;

    private static Map<String, String> binaryHeaders;
    private static Map<String, String> jsonHeaders;
    private static Map<String, String> formHeaders;

    static {
        params = new HashMap<>();
        abiNames = new HashMap<>();

        abiNames.put("armeabi", "arm");
        abiNames.put("armeabi-v7a", "arm");
        abiNames.put("mips", "mips");
        abiNames.put("mips64", "mips64");
        abiNames.put("x86", "x86");
        abiNames.put("x86_64", "x86_64");
        abiNames.put("arm64-v8a", "arm64");

        binaryHeaders = new HashMap<>();
        jsonHeaders = new HashMap<>();
        formHeaders = new HashMap<>();
    }


    /**
     * Private constructor, since the singleton design pattern is used here
     * (i.e., only one shared DeviceInfo object should exist per application).
     */
    private DeviceInfo() {
    }

    /* Creates an object instance and initializes the device related parameters */
    private DeviceInfo(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics display = resources.getDisplayMetrics();
        int size = resources.getConfiguration().screenLayout;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        params.put("brand", Build.BRAND);
        params.put("device", Build.DEVICE);

        params.put("model", Build.MODEL);
        params.put("product", Build.PRODUCT);
        params.put("device_manufacturer", Build.MANUFACTURER);
        params.put("device_type", deviceType(size));
        params.put("display_width", Integer.toString(display.widthPixels));
        params.put("display_height", Integer.toString(display.heightPixels));
        params.put("screen_density", screenDensity(display));
        params.put("screen_size", screenSize(size));
        params.put("sdk", Integer.toString(Build.VERSION.SDK_INT));
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("os_build", Build.ID);
        params.put("hardware_name", Build.DISPLAY);
        if (telephonyManager != null) {
            params.put("carrier", telephonyManager.getNetworkOperatorName());
            params.put("operator", telephonyManager.getSimOperatorName());
        }
        params.put("lang", Locale.getDefault().getDisplayLanguage());
        params.put("lang_code", Locale.getDefault().getLanguage());

        params.put("imei", getImei(context));
        params.put("aid","");
        AdvertisingIdHelper.AdvertisingIdInfo googleAdInfo = AdvertisingIdHelper.getAdvertisingIdInfo(context);

        if (googleAdInfo != null) {
            params.put("gaid", googleAdInfo.getId());
        }

        params.put("ro.build.display.id", getSystemProperty("ro.build.display.id"));
        params.put("os.arch", getSystemProperty("os.arch"));
        params.put("ro.product.cpu.abi", getSystemProperty("ro.product.cpu.abi"));
        params.put("ro.product.cpu.abi2", getSystemProperty("ro.product.cpu.abi2"));
        // This is null when neither ABI is in abiNames. HashMap accepts null values.
        params.put("vm_isa", cpuArchitecture());
        params.put("country_code", "");
        params.put("package_name", getPackageName(context));
        params.put("carrier_info", "");
        params.put("sdk_version", "4.5.11");
        params.put("ua", getUserAgent(context));
        params.put("con_type", getConnectionType(context));

        // Stores the raw masked size constant, without the mapping that screenSize applies.
        params.put("size", String.valueOf(context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK));

        params.put("xdp", String.valueOf(display.xdpi));
        params.put("ydp", String.valueOf(display.ydpi));
        params.put("d_dpi", String.valueOf(display.densityDpi));


        // These maps are static and filled once. getBinaryHeaders returns the map itself, so a
        // caller that changes it alters what every later caller gets.
        binaryHeaders.put("User-Agent", getUserAgent(context));
        binaryHeaders.put("Content-Type", "application/octet-stream");
        binaryHeaders.put("Connection", "close");


        jsonHeaders.put("User-Agent", getUserAgent(context));
        jsonHeaders.put("Content-Type", "application/json");
        jsonHeaders.put("Connection", "close");

        formHeaders.put("User-Agent", getUserAgent(context));
        formHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        formHeaders.put("Connection", "close");

        try {
            PackageManager pm = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // the outer catch turns into an empty "fb". The provider is queried only when the
            // package is installed. Every path sets "fb", so it is never missing.
            pm.getApplicationInfo("com.facebook.katana", 0);

            try {
                String fb = getAttributionId(context.getContentResolver());
                if (!TextUtils.isEmpty(fb)) {
                    params.put("fb", fb);
                } else {
                    params.put("fb", "");
                }
            } catch (Exception ex) {
                params.put("fb", "");
            }

        } catch (Exception e) {
            params.put("fb", "");
        }

        Logger.logDebug(String.format("first load params : %s", params.toString()));
    }


    /**
     * Retrieves the CPU architecture name for the given device.
     *
     * @return architecture name mapped from the primary ABI, falling back to
     * the secondary ABI; null if neither is known.
     */
    private String cpuArchitecture() {
        // This reads the ABI values back through getParam, so the constructor must store both ABI
        // properties before calling it.
        String arch = abiNames.get(getParam("ro.product.cpu.abi"));
        if (TextUtils.isEmpty(arch)) {
            arch = abiNames.get(getParam("ro.product.cpu.abi2"));
        }
        return arch;
    }

    /*
        Retrieves a DeviceInfo object instance.
        If an object has not been instantiated previously,
        a new instance is created and returned.
        The singleton design pattern is implemented for this class here.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /**
     * Gets the collected device parameter for the given key.
     *
     * @return String value of the parameter, or null if not found.
     */
    public String getParam(String key) {
        return params.get(key);
    }

    /**
     * Uses the existing context information to get the package name.
     *
     * @param context Context information from where the request is initiated.
     */
    private String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Retrieves a string describing the overall type of the given device.
     *
     * @param size size value retrieved from using the ScreenLayout object.
     *             This is an integer value whose bits are masked against
     *             Configuration.SCREENLAYOUT_SIZE_MASK to extract screen size information
     *             from the device.
     * @return string value describing the device type.
     */
    private String deviceType(int size) {
        // The default branch covers SCREENLAYOUT_SIZE_UNDEFINED and reports a phone.
        switch (size & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "0"; //"Phone";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "1"; //"Tablet";
            default:
                return "0";
        }
    }

    /**
     * Retrieves a string describing the pixel density of the given device.
     *
     * @param metrics default metrics retrieved from the current display.
     * @return string value describing the screen density.
     */
    private String screenDensity(DisplayMetrics metrics) {
        int dpi = metrics.densityDpi;
        // A zero densityDpi counts as medium. Readings of 120, 160 and 240 give "0", "1" and "2".
        // Values from 140 to 200 inclusive are medium.
        if (dpi == 0) {
            return "1";//"Medium";
        } else if (dpi < 140) {
            return "0";//"Low";
        } else if (dpi > 200) {
            return "2";//"High";
        } else {
            return "1"; //"Medium";
        }
    }

    /**
     * Retrieves a string describing the overall screen size of the given device.
     *
     * @param size size value retrieved from using the ScreenLayout object.
     *             This is an integer value whose bits are masked against
     *             Configuration.SCREENLAYOUT_SIZE_MASK to extract screen size information
     *             from the device.
     * @return string value describing the device screen size.
     */
    private String screenSize(int size) {
        // An undefined size gives "0", distinct from the four known sizes.
        switch (size & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "1";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "2";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "3";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "4";
            default:
                return "0";
        }
    }

    private String getImei(Context context) {
        return "";
    }


    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        String value = null;
        try {
            // SystemProperties is not public API, so it is reached by reflection. Any failure
            // gives null, and that null is stored as the parameter value.
            value = (String) Class
                    .forName("android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke(null, key);
        } catch (Throwable e) {
            // Property unavailable; null is returned.
        }
        return value;
    }

    public static <T> T pickWeightedKey(Map<T, Integer> weights) {
        if (weights != null) {
            if (weights.isEmpty()) {
                return null;
            } else if (weights.size() == 1) {
                return weights.keySet().iterator().next();
            } else {
                int total = 0;
                for (Iterator<Map.Entry<T, Integer>> iter = weights.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<T, Integer> entry = iter.next();
                    total += entry.getValue();
                }

                // A draw in [0, total) falls in exactly one entry's band [sum - weight, sum). With
                // A=3 and B=1 the total is 4, so draws 0 to 2 pick A and draw 3 picks B. Total
                // must be positive, since nextInt throws IllegalArgumentException otherwise. Both
                // loops walk the same unmodified entrySet, so the bands line up with the summed
                // weights.
                int random = new SecureRandom().nextInt(total);
                int sum = 0;
                for (Iterator<Map.Entry<T, Integer>> iter = weights.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<T, Integer> entry = iter.next();
                    sum += entry.getValue();
                    if (random < sum) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the headers used for binary (octet-stream) requests.
     */
    public Map<String, String> getBinaryHeaders(Context context) {
        return binaryHeaders;
    }

    private String getUserAgent(Context context) {
        String userAgent;
        // getDefaultUserAgent exists from API 17. Before that, or when it throws, the http.agent
        // system property is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = android.webkit.WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // Escape control and non-ASCII character codes
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String getConnectionType(Context context) {
        if (context == null) {
            return "0";
        }
        if (context.getSystemService(Context.CONNECTIVITY_SERVICE) == null) {
            return "0";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null) {
            // "2" means Wi-Fi and "6" means mobile. Any other type, or no active network, gives
            // "0".
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "2";
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "6";
            } else {
                return "0";
            }
        } else {
            return "0";
        }
    }

    public String getUuid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UUID", Context.MODE_PRIVATE);
        // The empty default marks that no id exists yet. The first call creates and stores a
        // random UUID, and later calls return it. apply writes asynchronously while the new value
        // is returned at once.
        String storedUUId = sharedPreferences.getString("uuid", "");
        if (TextUtils.isEmpty(storedUUId)) {
            storedUUId = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("uuid", storedUUId);
            edit.apply();
        }
        return storedUUId;
    }


    /**
     * Each drawn key is removed from the caller's map, so the map ends empty and the list holds
     * every key once, in weighted random order. With {A=3, B=1}, A comes first three times in
     * four.
     */
    public static List<AdPlacement> drawWeightedKeys(Map<AdPlacement, Integer> weights) {
        List<AdPlacement> draw = new ArrayList<>(weights.size());
        // The count is fixed from the starting size while each pass shrinks the map by one.
        for (int i = weights.size(); i > 0; i--) {
            AdPlacement key = DeviceInfo.pickWeightedKey(weights);
            weights.remove(key);
            draw.add(key);
        }
        return draw;
    }

    private static String getAttributionId(ContentResolver contentResolver) {
        String[] projection = {"aid"};
        Cursor c = contentResolver.query(Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"), projection, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    // When the column is absent, getColumnIndex returns -1, getString throws, and
                    // the catch below leads to a null result. The finally closes the cursor on
                    // every return path.
                    return c.getString(c.getColumnIndex("aid"));
                } else {
                    return null;
                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Exception e) {

                    }

                }
            }
            return null;
        } else {
            return null;
        }
    }

}

package com.pelderix.ads;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Formatter;
import java.util.Locale;

public class DeviceFingerprint {

    public String platformName = platformName();
    // No source values are passed in, so both hashes end up null
    public String sha1Hash = hashValue(null);
    public String md5Hash = strippedMd5(null);
    public String screenSizeName;

    private String platformName() {
        return "android";
    }

    private static String sha1Hex(String str) {
        return digest(str, "SHA-1");
    }

    private static String md5Hex(String str) {
        return digest(str, "MD5");
    }

    private String hashValue(String attr) {
        String sha1Hex;
        if (attr != null) {
            sha1Hex = sha1Hex(attr);
        } else {
            sha1Hex = null;
        }
        return sha1Hex;
    }

    /**
     * Any exception, including a null input, is logged and yields null rather than propagating.
     */
    private static String digest(String str, String algorithm) {
        String byteArray = null;
        try {
            byte[] bytes = str.getBytes("UTF-8");
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            instance.update(bytes, 0, bytes.length);
            byteArray = toHex(instance.digest());
        } catch (Exception e) {
            Logger.logDebug(e.getMessage());
        }
        return byteArray;
    }

    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.US);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("%0");
        // Width is two hex digits per byte, e.g. a 20-byte SHA-1 gives "%040x", so leading zero
        // bytes survive.
        sb2.append(digest.length << 1);
        sb2.append("x");
        // Signum 1 reads the digest as unsigned, so no minus sign appears.
        formatter.format(sb2.toString(), new BigInteger(1, digest));
        return sb.toString();
    }

    // MD5 of the value with all colons removed
    private String strippedMd5(String hash) {
        if (hash != null) {
            return md5Hex(hash.replaceAll(":", ""));
        }
        return null;
    }

    // Only the "long" bits (0x30) of the screen layout are inspected
    private String screenLayoutName(int screenLayout) {
        // A masked value of 0 (undefined) falls through to null.
        switch (screenLayout & 0x30) {
            case 16:
                return "normal";
            case 32:
                return "long";
            default:
                return null;
        }
    }

    public DeviceFingerprint(Context context) {
        // Field initializers have already run here, so only screenSizeName is set by the
        // constructor.
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        screenSizeName = screenLayoutName(screenLayout);
    }
}

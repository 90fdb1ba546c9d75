/*
 * Turns a string into a lowercase hex digest: hash encodes the text with the given charset (UTF-8
 * for hashUtf8), digest runs the bytes through MessageDigest, and toHex writes two hex characters
 * per result byte.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.util.Constants;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CacheKeys {

    public static String hashUtf8(String value) {
        return hash(value, Constants.UTF_8);
    }

    public static String hash(String value, Charset charset) {
        return toHex(digest("", value.getBytes(charset)));
    }

    /**
     * Any provider failure, including an unknown algorithm name, is rethrown as an unchecked
     * RuntimeException.
     */
    public static byte[] digest(String algorithm, byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return digest.digest(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder res = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i];

            // The 0xFF mask undoes sign extension, so byte -1 gives "ff"; a single digit, such as
            // "a" for 10, gets a leading zero.
            String hex = Integer.toHexString(c & 0xFF);
            if (hex.length() == 1) {
                res.append("0");
            }
            res.append(hex);
        }
        return res.toString();
    }
}

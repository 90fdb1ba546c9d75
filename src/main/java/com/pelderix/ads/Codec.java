/*
 * Encrypts and decrypts strings and byte arrays with AES under the key held in keyBytes, and maps
 * code sequences back into text through a character table. The static block runs initDefaults at
 * class load, setting the table, offset and mode flags that decodeString reads. Each cipher method
 * builds its own key and Cipher per call, and on any exception logs it and returns null instead of
 * throwing.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.util.Constants;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class Codec {
    private static char[] alphabet = {};
    private static int offset = 156;
    private static boolean useReverse = true;
    private static boolean useForward = true;

    private static byte[] keyBytes = {};

    static {
        Codec.initDefaults();
    }

    /**
     * The text is encoded as UTF-8 first; "AES" alone leaves mode and padding to the provider's
     * defaults, so the decrypt methods must ask for the same name.
     */
    public static byte[] encryptString(String text) throws UnsupportedEncodingException {
        SecretKeySpec sks;
        Cipher c;
        byte[] textBytes = null;
        try {
            sks = new SecretKeySpec(keyBytes, "AES");
            c = Cipher.getInstance("AES");
            byte[] plainBytes = text.getBytes(Constants.UTF_8);
            c.init(Cipher.ENCRYPT_MODE, sks);
            byte[] encrypted = c.doFinal(plainBytes);
            textBytes = encrypted;
        } catch (Exception e) {
            // The declared UnsupportedEncodingException comes from decodeString, which builds this
            // log prefix.
            Logger.logDebug(Codec.decodeString(null, "", null, 127).intern() + e.toString());
        }
        return textBytes;
    }

    public static byte[] encrypt(byte[] data) throws UnsupportedEncodingException {
        SecretKeySpec sks;
        Cipher c;
        byte[] textBytes = null;
        try {
            sks = new SecretKeySpec(keyBytes, "AES");
            c = Cipher.getInstance("AES");
            c.init(Cipher.ENCRYPT_MODE, sks);
            byte[] encrypted = c.doFinal(data);
            textBytes = encrypted;
        } catch (Exception e) {
            Logger.logDebug(Codec.decodeString(null, "", null, 127).intern() + e.toString());
        }

        return textBytes;
    }

    /**
     * Returns null when the key, padding or data length is rejected, so callers must check for
     * null.
     */
    public static byte[] decrypt(byte[] data) {
        SecretKeySpec sks;
        Cipher c;
        byte[] buffer = null;
        try {
            sks = new SecretKeySpec(keyBytes, "AES");
            c = Cipher.getInstance("AES");
            c.init(Cipher.DECRYPT_MODE, sks);
            byte[] decrypted = c.doFinal(data);
            buffer = decrypted;
        } catch (Exception e) {
            Logger.logDebug("decrypt error" + e.toString());
        }

        return buffer;
    }

    /**
     * Like decrypt, but decodes the plaintext as UTF-8; an encoding failure also yields null.
     */
    public static String decryptToString(byte[] data) {
        String result;
        try {
            SecretKeySpec sks = new SecretKeySpec(keyBytes, "AES");
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.DECRYPT_MODE, sks);
            byte[] decrypted = c.doFinal(data);

            result = new String(decrypted, "UTF-8");
        } catch (Exception e) {
            Logger.logDebug("decrypt error" + e.toString());
            result = null;
        }
        return result;
    }

    // Maps the given codes, read from the end, through the character table
    private static String decodeString(int[] secrets, String input, String charset, int otpIndex) throws UnsupportedEncodingException {

        char[] searchChars = charset != null ? charset.toCharArray() : null;
        byte[] inputChars = input != null ? input.getBytes("ISO-8859-1") : null;
        char[] alphabet = Codec.alphabet;
        int offset = Codec.offset;
        int otpLength;
        char[] out;

        // initDefaults sets useReverse, so the input's bytes are read last to first, each plus
        // otpIndex picking a table entry, minus offset: input bytes {1, 2} with otpIndex 3 give
        // table[5]-offset, then table[4]-offset.
        if (Codec.useReverse) {
            otpLength = inputChars.length;
            out = new char[otpLength];
            for (int i = 0; i < otpLength; i++) {
                out[i] = (char) (alphabet[inputChars[otpLength - 1 - i] + otpIndex] - offset);
            }
        } else if (Codec.useForward) {
            otpLength = searchChars.length;
            out = new char[otpLength];
            for (int i = 0; i < otpLength; i++) {
                out[i] = (char) (alphabet[searchChars[otpLength - 1 - i] - otpIndex] - offset);
            }
        } else {
            otpLength = secrets.length;
            out = new char[otpLength];
            for (int i = 0; i < otpLength; i++) {
                out[i] = (char) (alphabet[secrets[otpLength - 1 - i] - otpIndex] - offset);
            }
        }
        return new String(out);
    }

    /**
     * Leaves keyBytes untouched.
     */
    static void initDefaults() {
        Codec.alphabet = new char[] {};
        Codec.offset = 156;
        Codec.useReverse = true;
        Codec.useForward = true;
    }
}

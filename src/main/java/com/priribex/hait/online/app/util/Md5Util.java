/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex digits.
 */
package com.priribex.hait.online.app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    // Md5加密
    public static String md5(String string) {
        try {
            String result = "";
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] digest;
            // getBytes() uses the platform default charset, and a null input throws a
            // NullPointerException that is not caught.
            digest = md.digest(string.getBytes());
            for (byte b : digest) {
                int value = b & 0xFF;
                // Values below 16 get a leading zero, so 0x0a becomes "0a" rather than "a",
                // keeping two digits per byte.
                if (value < 16 && value >= 0) {
                    result += "0" + Integer.toHexString(value);
                } else {
                    result += Integer.toHexString(value);
                }
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}

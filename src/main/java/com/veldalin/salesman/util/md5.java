/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the 16-byte digest as 32 lower-case
 * hex digits.
 */
package com.veldalin.salesman.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密
 */
public class md5 {

    /**
     * MD5 of the UTF-8 bytes as lower-case hex.
     */
    public static String Encryptionmd5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xf removes sign extension from negative bytes. Each byte always gives two
                // digits, high nibble first, so 0x0a becomes "0a".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must support MD5 and UTF-8, so these are rethrown unchecked.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

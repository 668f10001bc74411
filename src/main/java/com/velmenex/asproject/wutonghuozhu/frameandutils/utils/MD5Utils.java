package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the UTF-8 bytes of a string, as 32 hex digits.
 * MD5 gives upper-case digits (passwords, signs); _MD5 gives lower-case digits (the DES key of the
 * user agent). A null string is hashed as "".
 */
public class MD5Utils {
    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();

    public static String MD5(String s) {
        return toHex(digest(s), HEX_UPPER);
    }

    public static String _MD5(String s) {
        return toHex(digest(s), HEX_LOWER);
    }

    private static byte[] digest(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return md.digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes, char[] digits) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = digits[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = digits[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}

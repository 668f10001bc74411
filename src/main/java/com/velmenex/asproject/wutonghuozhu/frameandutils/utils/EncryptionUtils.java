/*
 * Encrypts and decrypts strings with AES under a key derived from a caller's password string,
 * carries the ciphertext as uppercase hex, and generates random hex salts. encrypt and decrypt
 * each derive the raw key with getRawKey, run the cipher, then convert the result with toHex or
 * toByte. Empty input and any exception produce "".
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地加密
 */
public class EncryptionUtils {
    private static EncryptionUtils instance;
    private static final String HEX="0123456789ABCDEF";
    /**
     * Holds the most recent generateSalt result as bytes and as hex; each call replaces both.
     */
    public byte []bytes_salt;
    public String str_salt;

    private EncryptionUtils() {

    }

    public synchronized static EncryptionUtils getInstance() {
        if (instance == null) {
            instance = new EncryptionUtils();
        }
        return instance;
    }

    /**
     * Draws 20 bytes from SHA1PRNG and returns them as 40 uppercase hex characters, or null if the
     * generator cannot be obtained.
     */
    public String generateSalt() {
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            bytes_salt=new byte[20];
            random.nextBytes(bytes_salt);
            str_salt=toHex(bytes_salt);
            return str_salt;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }


    /**
     * 将明文加密
     */

    public String encrypt(String key, String cleartext) {
        // A null key or text passes this check but throws inside the try, so it also returns "".
        if ("".equals(key) || "".equals(cleartext))
            return "";
        try {
            return toHex(encrypt(getRawKey(key.getBytes()), cleartext.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 解密
     */
    public String decrypt(String key, String encrypted) {
        if ("".equals(key) || "".equals(encrypted))
            return "";
        try {
            byte[] result = decrypt(getRawKey(key.getBytes()), toByte(encrypted));
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * With the "Crypto" provider, SHA1PRNG is seeded with the key bytes, so KeyGenerator yields
     * the same 128-bit key for the same password. Without that provider, the key is the first 16
     * bytes of the SHA-256 digest. The two branches derive keys by different means, so ciphertext
     * made through one is not expected to decrypt through the other.
     */
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        try {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } catch (NoSuchProviderException e) {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
        }

        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKey skeySpec = new SecretKeySpec(raw, "AES");
        // Plain "AES" uses the provider's default mode and padding, and decrypt uses the same
        // transformation string.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKey skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * toHex(String) and fromHex convert using the platform default charset.
     */
    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    public static byte[] toByte(String hexString) {
        // Reads two hex digits, of either case, per byte, and ignores an odd trailing digit. For
        // example, "0AFF" gives 0x0A and 0xFF, with 0xFF stored as -1.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift removes sign extension: byte -1 shifts to -1, masks to 15, and
        // so gives "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(
                HEX.charAt(b & 0x0f));
    }
}

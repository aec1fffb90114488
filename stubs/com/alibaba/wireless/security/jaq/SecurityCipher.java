// Stand-in for the Alibaba security-guard (JAQ) SDK, which no registry serves: its cipher.
// Encrypts with AES under a key made from the app key; decrypts what it encrypted. A text that it did not
// encrypt (such as the app's encoded constants, made by the real SDK) is not decoded: the stand-in hands back a
// value of its own for it, a stable 32-hex-digit secret derived from the app key and the text.
package com.alibaba.wireless.security.jaq;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecurityCipher {
    static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] MARK = {'J', 'Q', 'S', '1'};

    public SecurityCipher(Context context) {
    }

    public String encryptString(String input, String key) throws JAQException {
        return Base64.encodeToString(encryptBinary(input.getBytes(UTF8), key), Base64.NO_WRAP);
    }

    public byte[] encryptBinary(byte[] input, String key) throws JAQException {
        byte[] body = aes(Cipher.ENCRYPT_MODE, input, key);
        byte[] out = Arrays.copyOf(MARK, MARK.length + body.length);
        System.arraycopy(body, 0, out, MARK.length, body.length);
        return out;
    }

    public String decryptString(String input, String key) throws JAQException {
        byte[] data;
        try {
            data = Base64.decode(input, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            data = null;
        }
        if (data == null || !isOwn(data)) {
            return hex(Arrays.copyOf(hmac(key, input.getBytes(UTF8)), 16));
        }
        return new String(decryptBinary(data, key), UTF8);
    }

    public byte[] decryptBinary(byte[] input, String key) throws JAQException {
        if (!isOwn(input)) {
            return Arrays.copyOf(hmac(key, input), 16);
        }
        return aes(Cipher.DECRYPT_MODE, Arrays.copyOfRange(input, MARK.length, input.length), key);
    }

    private static boolean isOwn(byte[] data) {
        return data.length > MARK.length && Arrays.equals(Arrays.copyOf(data, MARK.length), MARK);
    }

    private static byte[] aes(int mode, byte[] data, String key) throws JAQException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hmac(key, MARK), 16), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new JAQException("cipher failed", e);
        }
    }

    static byte[] hmac(String key, byte[] data) throws JAQException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(UTF8), "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new JAQException("mac failed", e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

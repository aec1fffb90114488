/*
 * Encrypts and decrypts files and strings with AES in CBC mode with PKCS5 padding. Every operation
 * builds a new Cipher through createCipher, which decrypts Keys.encodedF via JaqSecurity and
 * parses the result as a hex key, so no cipher state is shared between calls. The file methods
 * stream data through CipherInputStream or CipherOutputStream and, after logging, report any
 * failure as false or null. The string methods carry ciphertext as upper-case hex text and go
 * through doCipher, which turns cryptographic errors into null.
 */
package com.zalrotia.grapes.common.crypto;

import com.zalrotia.grapes.common.constants2.JaqSecurity;
import com.zalrotia.grapes.common.constants2.Keys;
import com.zalrotia.grapes.common.strings.Base64Encoder;
import com.zalrotia.grapes.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.essentials.io.IoUtils;

/**
 * 加密操作类
 */
public class AesUtils {

    /**
     * Indexed by a nibble value from 0 to 15, so all hex produced here is upper-case.
     */
    private static final String HEX_DIGITS = "0123456789ABCDEF";


    /**
     * 加密文件
     *
     * @param sourcePath 源文件
     * @param targetPath 加密输出文件
     * @return 加密成功 or 加密失败
     */
    public static boolean encryptFile(String sourcePath, String targetPath) {
        Cipher cipher;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        CipherInputStream cis = null;
        boolean flag = false;
        try {
            cipher = createCipher(Cipher.ENCRYPT_MODE);
            fis = new FileInputStream(sourcePath);
            // The target is opened before any bytes are copied, so if copying fails a partially
            // written file can remain.
            fos = new FileOutputStream(targetPath);
            cis = new CipherInputStream(fis, cipher);
            // Plaintext is encrypted as the copy reads it through cis, and the final padded block
            // is produced when the input reaches its end.
            IoUtils.copyAllBytes(cis, fos);
            flag = true;
        } catch (Exception e) {
            flag = false;
            Logger.errorWithStackTrace(e);
        } finally {
            closeQuietly(cis);
            closeQuietly(fos);
            closeQuietly(fis);
        }
        return flag;
    }

    /**
     * 解密文件
     *
     * @param sourcePath 源文件
     * @param targetPath 解密输出文件
     * @return 解密成功 or 解密失败
     */
    public static boolean decryptFile(String sourcePath, String targetPath) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        CipherOutputStream cos = null;
        boolean flag = false;
        Cipher cipher;
        try {
            cipher = createCipher(Cipher.DECRYPT_MODE);
            fis = new FileInputStream(sourcePath);
            fos = new FileOutputStream(targetPath);
            cos = new CipherOutputStream(fos, cipher);
            IoUtils.copyAllBytes(fis, cos);
            flag = true;
        } catch (Exception e) {
            flag = false;
            Logger.errorWithStackTrace(e);
        } finally {
            // cos must be closed before fos, because closing the cipher stream runs doFinal, which
            // writes the last block with its padding removed.
            closeQuietly(cos);
            closeQuietly(fos);
            closeQuietly(fis);
        }
        return flag;
    }


    /**
     * 解密文件为字节数组bytes
     *
     * @param sourcePath 源文件
     * @return 解密后的字节数组
     */
    public static byte[] decryptFileToBytes(String sourcePath) {
        FileInputStream fis = null;
        ByteArrayOutputStream fos = null;
        CipherOutputStream cos = null;
        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE);
            fis = new FileInputStream(sourcePath);
            fos = new ByteArrayOutputStream();
            cos = new CipherOutputStream(fos, cipher);
            IoUtils.copyAllBytes(fis, cos);
        } catch (Exception e) {
            Logger.errorWithStackTrace(e);
            return null;
        } finally {
            // The last plaintext block reaches fos only when cos closes here, which is why
            // toByteArray is read after this finally block rather than inside the try.
            closeQuietly(cos);
            closeQuietly(fos);
            closeQuietly(fis);
        }
        return fos != null ? fos.toByteArray() : null;
    }

    private static void closeQuietly(InputStream is) {
        if (null != is) {
            try {
                is.close();
            } catch (IOException e) {
                Logger.errorWithStackTrace(e);
            }
        }
    }

    private static void closeQuietly(OutputStream os) {
        if (null != os) {
            try {
                os.close();
            } catch (IOException e) {
                Logger.errorWithStackTrace(e);
            }
        }
    }

    /**
     * 加密字符串
     *
     * @param source 源字符串
     * @return 加密后
     */
    public static String encrypt(String source) {
        // The source is encoded with Base64Encoder's charset. If doCipher fails, bytesToHex turns
        // its null result into an empty string, and a null source throws NullPointerException.
        return bytesToHex(doCipher(Cipher.ENCRYPT_MODE, source.getBytes(Base64Encoder.getCharset())));
    }

    /**
     * 解密字符串
     *
     * @param cypher 源字符串
     * @return 解密后
     */
    public static String decrypt(String cypher) {
        // A hex pair that is not valid throws NumberFormatException, which nothing here catches. A
        // null from doCipher, for example on bad padding, makes this method return null.
        byte[] plain = doCipher(Cipher.DECRYPT_MODE, hexToBytes(cypher));
        return plain != null ? new String(plain, Base64Encoder.getCharset()) : null;
    }

    /**
     * 按模式创建 AES/CBC 密码器
     */
    private static Cipher createCipher(int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
        // The key text is hex, so 32 digits give a 16-byte key for AES-128.
        SecretKeySpec key = new SecretKeySpec(hexToBytes(getKey()), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is a new array of block size, 16 bytes for AES, with default contents. Encryption
        // and decryption build it the same way, so no IV has to be stored with the ciphertext.
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(mode, key, iv);
        return cipher;
    }

    /**
     * Runs a one-shot doFinal over the whole input. Each checked cryptographic exception listed is
     * logged and turned into null, while runtime exceptions propagate to the caller.
     */
    private static byte[] doCipher(int cipherMode, byte[] input) {
        try {
            return createCipher(cipherMode)
                    .doFinal(input);
        } catch (NoSuchAlgorithmException e) {
            Logger.errorWithStackTrace(e);
        } catch (NoSuchPaddingException e) {
            Logger.errorWithStackTrace(e);
        } catch (InvalidKeyException e) {
            Logger.errorWithStackTrace(e);
        } catch (InvalidAlgorithmParameterException e) {
            Logger.errorWithStackTrace(e);
        } catch (BadPaddingException e) {
            Logger.errorWithStackTrace(e);
        } catch (IllegalBlockSizeException e) {
            Logger.errorWithStackTrace(e);
        }
        return null;
    }

    private static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        // Integer division drops an odd trailing digit: "ABC" gives one byte, from "AB".
        for (int i = 0; i < bytes.length; i++) {
            String hexDigit = hexString.substring(2 * i, 2 * i + 2);
            // "FF" parses to 255, and byteValue narrows it to -1, so values from 128 to 255 become
            // negative bytes.
            bytes[i] = Integer.valueOf(hexDigit, 16).byteValue();
        }
        return bytes;
    }

    private static String bytesToHex(byte[] bytes) {
        if (null == bytes) {
            return "";
        }

        StringBuffer hexBuffer = new StringBuffer(2 * bytes.length);

        for (int i = 0; i < bytes.length; i++) {
            appendHex(hexBuffer, bytes[i]);
        }

        return hexBuffer.toString();
    }

    private static void appendHex(StringBuffer hexBuffer, byte byteVal) {
        // >> binds tighter than &, and the shift sign-extends negative bytes, so the mask keeps
        // only the high nibble. For byte -1, -1 >> 4 is -1, and & 0xf gives 15, which is 'F'.
        hexBuffer.append(HEX_DIGITS.charAt(byteVal >> 4 & 0xf));
        hexBuffer.append(HEX_DIGITS.charAt(byteVal & 0xf));
    }

    /**
     * The key is decrypted again on every cipher creation, through JaqSecurity's lazily obtained
     * instance.
     */
    private static String getKey() {
        return JaqSecurity.Companion.getInstanceLazy().decryptString(Keys.encodedF);
    }
}

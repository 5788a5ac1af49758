package app.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the server's bodies: Base64 text of AES-128 (PKCS5 padding) with the key's UTF-8 bytes.
 * The lists use ECB (key only); the detail uses CBC with an IV.
 */
public class AesDecryptor {

    /** Decrypts a list body (AES/ECB); throws when the text or the key does not fit. */
    public static String decryptAes(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /** As {@link #decryptAes}, but gives "" when the text does not decrypt with this key. */
    public static String decrypt(String data, String key) {
        try {
            return decryptAes(data, key);
        } catch (Exception e) {
            return "";
        }
    }

    /** Decrypts the detail body (AES/CBC) into text of the given charset ("utf8" and the like). */
    public static String decrypt(String data, String key, String iv, String charset) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charset.forName(charset));
    }
}

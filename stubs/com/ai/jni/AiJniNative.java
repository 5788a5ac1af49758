/*
 * Stand-in for the native library libaijni behind com.ai.jni.JniApi, which is not here. It does the
 * work of the calls the app makes (init_dev, encodeAESbyComm, decodeAESbyComm) in plain Java: AES
 * with one common key of this stand-in's own. Nothing else of the library is stood in.
 */
package com.ai.jni;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AiJniNative {

    private static final byte[] COMMON_KEY = "aijni-stand-in-k".getBytes(StandardCharsets.US_ASCII);

    private static volatile byte[][] device;

    private AiJniNative() {
    }

    /** The native library is not here: nothing to load. */
    static void loadLibrary(String name) {
    }

    /** Creates the device key once (n entries, each the MD5 of the entry's index). */
    static synchronized byte[][] init_dev(int n) {
        if (device == null) {
            byte[][] keys = new byte[Math.max(n, 1)][];
            try {
                for (int i = 0; i < keys.length; i++) {
                    keys[i] = MessageDigest.getInstance("MD5").digest(("dev" + i).getBytes(StandardCharsets.US_ASCII));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            device = keys;
        }
        return device;
    }

    static byte[] encodeAESbyComm(byte[] in) {
        return aes(Cipher.ENCRYPT_MODE, in);
    }

    /** Decrypts with the common key; the account argument does not change the key. */
    static byte[] decodeAESbyComm(byte[] in, byte[] acct) {
        return aes(Cipher.DECRYPT_MODE, in);
    }

    private static byte[] aes(int mode, byte[] in) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(COMMON_KEY, "AES"));
            return cipher.doFinal(in);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}

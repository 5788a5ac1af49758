package app.common;

import app.util.Md5Hasher;

/** Md5Hasher under the names the live screen and the player use: 32 lower-case hex characters. */
public class SignUtils extends Md5Hasher {

    public static String sign(String text) {
        return md5Hex(text);
    }

    public static String getKey(String text) {
        return md5Hex(text);
    }
}

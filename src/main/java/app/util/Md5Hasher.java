/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * lower-case hex characters.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    public static MessageDigest md5Digest;

    public static  char[] hexChars = {'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ignored) {
        }
    }

    /**
     * Gets its own MessageDigest on each call, so calls share no digest state; returns null only
     * when MD5 is unavailable.
     */
    public static String md5Hex(String key) {
        try {

            MessageDigest md5 = MessageDigest.getInstance("MD5");

            md5.update(key.getBytes());
            byte[] digest = md5.digest();
            StringBuffer hash = new StringBuffer("");

            for (int i = 0; i < digest.length; i++) {

                int b = digest[i];
                // Adding 256 maps signed bytes -1..-128 to 255..128; values below 16 get a leading
                // 0, so 10 gives 0a and each byte gives two characters.
                if (b < 0) {
                    b += 256;
                }
                if (b < 16) {
                    hash.append("0");
                }
                hash.append(Integer.toHexString(b));
            }
            return hash.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}

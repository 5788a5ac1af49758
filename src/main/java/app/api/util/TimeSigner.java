package app.api.util;

import android.util.Pair;

import app.util.Md5Hasher;

/**
 * Signs the time stamp sent with media requests: ss is the MD5 of the time stamp, ks the MD5 of
 * ss joined with the time stamp.
 */
public final class TimeSigner {

    private TimeSigner() {
    }

    public static Pair<String, String> sign(String utc) {
        String ss = Md5Hasher.md5Hex(utc);
        return new Pair<>(ss, Md5Hasher.md5Hex(ss + utc));
    }
}

package app.util;

/** Tells a play without a P2P stream (http or force) from a P2P one. */
public final class StreamIdUtil {

    private StreamIdUtil() {
    }

    /** True when there is no stream id, i.e. the play is not a P2P stream. */
    public static boolean check(String streamId) {
        return StringUtils.isEmpty(streamId);
    }
}

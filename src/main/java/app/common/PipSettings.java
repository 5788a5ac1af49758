package app.common;

/** Live screen settings: the picture-in-picture state and the TVBus stream kind (0 http, else hls). */
public class PipSettings {
    public static boolean pipStatus = false;
    public static int streamProtocol = 0;
}

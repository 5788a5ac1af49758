/* Part of the Tordarel P2P SDK stand-in (see cn.tordarel.p2ptrans.P2PTrans): its shared names. */
package cn.tordarel.utils.common;

public class DLString {
    /** The port of the local stream server on 127.0.0.1. */
    public static int serverPort = Integer.getInteger("venus.p2p.port", 9908);
    /** The preference key of the device's network IP. */
    public static String networkIP = "networkIP";
}

/*
 * Tracing hooks whose four methods all have empty bodies, so every call does nothing.
 */
package app.pool;

public final class Trace {
    public static void beginSection(String name) {
    }

    public static void endSection() {
    }

    public static void logEvent(String tag, Object event){}

    public static void logFormatted(String tag, Object first, Object second, Object third){}
}

package app.util;

import java.net.URI;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The host of a URL (no scheme, port or path); the text itself when it has no host. */
    public static String getHost(String url) {
        if (isEmpty(url)) {
            return url;
        }
        try {
            String host = URI.create(url.trim()).getHost();
            return host == null ? url : host;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }
}

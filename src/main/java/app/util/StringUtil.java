package app.util;

/** StringUtils under another name. */
public class StringUtil extends StringUtils {
}

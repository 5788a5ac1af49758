package app.helper.common.util;

import app.util.StringUtils;

/** StringUtils under another name. */
public class TextUtil extends StringUtils {
}

package app.common;

import app.util.DisplayUtil;

/** DisplayUtil under another name. */
public class ScreenUtils extends DisplayUtil {
}

package app.common;

import app.util.DisplayUtil;

/** DisplayUtil under another name. */
public class DensityUtils extends DisplayUtil {
}

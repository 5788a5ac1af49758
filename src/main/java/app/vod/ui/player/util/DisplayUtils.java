package app.vod.ui.player.util;

import app.util.DisplayUtil;

/** DisplayUtil under another name. */
public class DisplayUtils extends DisplayUtil {
}

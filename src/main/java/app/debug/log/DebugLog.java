package app.debug.log;

import cn.tordarel.utils.common.Debuger;

/** Debuger under another name. */
public class DebugLog extends Debuger {
}

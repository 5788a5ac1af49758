package app.debug;

import cn.tordarel.utils.common.Debuger;

/** Debuger under another name. */
public class ErrorLog extends Debuger {
}

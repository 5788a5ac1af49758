package app.util;

import app.common.DeviceUtils;

/** DeviceUtils under another name. */
public class DeviceUtil extends DeviceUtils {
}

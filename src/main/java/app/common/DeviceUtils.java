package app.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Identifiers of this device. */
public class DeviceUtils {

    /** The Android ID. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A key made from the hardware description, the same on each start. */
    public static String getDeviceKey() {
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(hardware.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }

    public static String getDeviceKey(Context context) {
        return getDeviceKey();
    }
}

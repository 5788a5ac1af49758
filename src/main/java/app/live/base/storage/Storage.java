/*
 * init chooses the root folder: the external app files directory when external is asked for and
 * available, otherwise internal files.
 */
package app.live.base.storage;

import android.content.Context;

import java.io.File;

/** The folder the app keeps its files in: external app storage or internal files. */
public class Storage {

    private static File root;

    public static void init(Context context, boolean external) {
        File dir = external ? context.getExternalFilesDir(null) : null;
        root = dir != null ? dir : context.getFilesDir();
    }
}

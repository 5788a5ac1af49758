package cn.tordarel.utils.common;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;

/**
 * Files written through the storage access framework's DocumentFile.
 */
public class SAFUtils {

    /** Creates (or reuses) the file name under the directory and returns it as a DocumentFile. */
    public static DocumentFile createFile(Context context, String dir, String name) throws IOException {
        File parent = new File(dir);
        parent.mkdirs();
        File file = new File(parent, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return DocumentFile.fromFile(file);
    }
}

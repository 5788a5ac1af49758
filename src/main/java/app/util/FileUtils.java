package app.util;

import java.io.File;

public class FileUtils {

    /** Deletes the file at the path; false when there is none or it cannot be deleted. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}

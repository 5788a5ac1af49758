/*
 * Lists files under a given path and in the app cache's seed subdirectory. collectFiles walks
 * directories recursively into one list, and listFilesSorted then orders that list oldest first
 * with FileModifiedComparator. The seed helpers look up one file, or all .torrent files, directly
 * in the seed directory.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TorrentFileCache {

	public static String cacheDirName = "/btCache";
	public static String seedDirName = "/btCache/seed";

	/**
	 * Adds every non-directory file under catalogPath to the given list, depth first, and returns
	 * that same list; a path that isn't a directory leaves the list unchanged.
	 */
	public static List<File> collectFiles(String catalogPath,
			List<File> fileLists) {
		File catalogFile = new File(catalogPath);
		if (catalogFile.isDirectory()) {
			File[] files = catalogFile.listFiles();
			for (File file : files) {
				if (file.isDirectory()) {
					fileLists = collectFiles(file.getAbsolutePath(), fileLists);
				} else {
					fileLists.add(file);
				}
			}
		}
		return fileLists;
	}


	/**
	 * Returns the path only when the file exists, otherwise null.
	 */
	public static String getSeedFilePath(Context context, String fileName) {
		File f = new File(context.getCacheDir() + seedDirName + "/" + fileName);
		if (!f.exists()) {
			return null;
		}
		return f.getPath();
	}

	/**
	 * Returns null rather than an empty list when the directory is missing or holds no .torrent
	 * files; subdirectories are skipped, not searched.
	 */
	public static List<String> listTorrentFiles(Context context) {

		List<String> paths = null;
		File f = new File(context.getCacheDir() + seedDirName);
		if (!f.exists()) {
			return null;
		}
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			for (File file : files) {
				if (file.isDirectory()) {
					continue;
				}
				if (!file.getName().endsWith(".torrent")) {
					continue;
				}
				if (paths == null) {
					paths = new ArrayList<String>();
				}
				paths.add(file.getPath());
			}
		}
		return paths;
	}

	public static List<File> listFilesSorted(String catalogPath) {
		List<File> files = new ArrayList<File>();
		files = collectFiles(catalogPath, files);
		if (files.size() > 0) {
			Collections.sort(files, new FileModifiedComparator());
		}
		return files;
	}
}

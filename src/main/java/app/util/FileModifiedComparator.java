/*
 * Orders files by last-modified time, oldest first; equal times compare as 0.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator<File> {

	@Override
	public int compare(File f1, File f2) {
		if(f1.lastModified() < f2.lastModified()){
			return -1;
		}
		if(f1.lastModified() == f2.lastModified()){
			return 0;
		}
		return 1;
	}

}

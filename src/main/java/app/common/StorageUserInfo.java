/*
 * Keeps one user info string in two copies: a file in a directory on external storage, and a
 * string in the private shared preferences named data. Reads prefer the file copy. createDirectory
 * must have made the directory before saveUserInfo can write the file; without it the file write
 * fails silently and only the preferences copy is stored. When the file yields nothing,
 * loadUserInfo takes the preferences value and writes both copies again from it.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import app.config.AppConfig;

public class StorageUserInfo {
	public static String dirName = "e_m_conf";
	public static String filename = ".nameid";

	public static void createDirectory() {
		try {
			String filepath = Environment.getExternalStorageDirectory()
					.getPath() + "/" + dirName;
			File file = new File(filepath);
			if (!file.exists()) {
				file.mkdir();
				AppConfig.log("??dir create success");
			} else {
				AppConfig.log("??dir is exist");
			}
		} catch (Exception e) {
			AppConfig.log("??dir is execption");
		}
	}

	/**
	 * Each store is tried on its own, so a failed file write does not stop the preferences write;
	 * errors in either are discarded.
	 */
	public static void saveUserInfo(Context context, String content) {
		String dirPath = Environment.getExternalStorageDirectory() + "/"
				+ dirName + "/";
		File savaFile = new File(dirPath, filename);
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(savaFile);
			// Encoded in the platform default charset, which the reader in loadUserInfo also uses.
			byte[] contentBytes = content.getBytes();
			fileOutputStream.write(contentBytes, 0, contentBytes.length);
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
		}
		try {
			SharedPreferences preferences = context.getSharedPreferences("data",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("txtcontent", content);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public static String loadUserInfo(Context context) {
		String path = Environment.getExternalStorageDirectory() + "/" + dirName
				+ "/" + filename;
		String result = "";
		File f = new File(path);
		if (f.isDirectory()) {
			return "";
		}
		try {
			FileInputStream fis = new FileInputStream(f);
			InputStreamReader input = new InputStreamReader(fis);
			BufferedReader buffreader = new BufferedReader(input);
			String line = "";

			// Lines are joined without their line breaks, so a value stored over several lines
			// comes back as one line.
			while ((line = buffreader.readLine()) != null)
				result += line;
			fis.close();
		} catch (Exception e) {
			AppConfig.log("step file1 exception > " + e.getMessage());
		}
		AppConfig.log("step from sdcard userinfo=" + result);
		if (!result.equals("")) {
			return result;
		}
		// fall back to the copy kept in shared preferences
		if (result.equals("")) {
			try {
				SharedPreferences sharedPreferences = context
						.getSharedPreferences("data", Context.MODE_PRIVATE);
				result = sharedPreferences.getString("txtcontent", "");
				AppConfig.log("step get user sp content=" + result);
			} catch (Exception e) {
				AppConfig.log("step file2 exception > " + e.getMessage());
			}
		}
		AppConfig.log("step from shareprefance userinfo=" + result);
		// Saving the preferences value again restores the file copy when it was missing or empty.
		if (!result.equals("")) {
			saveUserInfo(context, result);
		}
		return result;
	}

}

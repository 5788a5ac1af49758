/*
 * Finds a device MAC address by trying sources in turn: the eth0 address file under
 * /sys/class/net, cat on wlan0's address file, the wlan0 entry from NetworkInterface, and finally
 * a copy saved in external public storage. getMacFromInterface writes that saved copy, which
 * readSavedMac reads later. getMac and getMacWithFallback run the same chain, and getMac also
 * strips separators.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class MacAddress {

	public static String cacheDir = Environment
			.getExternalStoragePublicDirectory("") + "/";
	public static String macFileName = "DevicMac";

	/**
	 * Keeps the first line cat prints, trimmed. If there is none, it reads eth0's file,
	 * upper-cases it and keeps 17 characters, the length of six colon-separated pairs such as
	 * 00:1A:2B:3C:4D:5E; if that throws too, the result stays empty.
	 */
	public static String readWlanMac() {
		String wlanMac = "";
		try {
			String cmd = "cat /sys/class/net/wlan0/address";
			Process pp = Runtime.getRuntime().exec(cmd);
			InputStream ins = pp.getInputStream();
			InputStreamReader isr = new InputStreamReader(ins);
			LineNumberReader input = new LineNumberReader(isr);
			String line = "";
			while (line != null) {
				line = input.readLine();
				if (line != null) {
					wlanMac = line.trim();
					break;
				}
			}
			// Destroying the process also closes its output stream and the readers on it.
			pp.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String ret = wlanMac;
		// no wlan0 address: fall back to eth0
		if ((null == ret) || ("".equals(ret))) {
			try {
				wlanMac = readFileText("/sys/class/net/eth0/address")
						.toUpperCase().substring(0, 17);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return wlanMac;
	}

	public static String getMacWithFallback() {
		String mac = "";
		try {
			InputStream fstream = new FileInputStream(
					"/sys/class/net/eth0/address");
			// 17 bytes fit six colon-separated hex pairs and leave out the file's trailing
			// newline.
			byte[] buffer = new byte[17];
			fstream.read(buffer, 0, buffer.length);
			mac = new String(buffer);
			fstream.close();
		} catch (IOException e) {
			e.printStackTrace();
			mac = readWlanMac();
		}
		// Each later source runs only when the one before gave an empty string.
		if (mac.equals("") || mac == "") {
			mac = readWlanMac();
		}
		if (mac.equals("") || mac == "") {
			mac = getMacFromInterface();
		}
		if (mac.equals("") || mac == "") {
			mac = readSavedMac();
			// readSavedMac returns null on any failure, so null becomes empty before lowercasing.
			if (mac == null) mac = "";
		}
		return mac.toLowerCase();
	}


	@SuppressLint("NewApi")
	public static String getMacFromInterface() {
		String macSerial = "";
		try {
			List<NetworkInterface> interfaces = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : interfaces) {
				if (nif.getName().equalsIgnoreCase("wlan0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null) {
						return "";
					}
					StringBuilder res1 = new StringBuilder();
					for (byte b : macBytes) {
						res1.append(String.format("%02X:", b));
					}
					if (res1.length() > 0) {
						res1.deleteCharAt(res1.length() - 1);
					}
					macSerial = res1.toString();
					saveMacToFile(res1.toString());
					return macSerial;
				}
			}
		} catch (Exception e) {
		}
		return macSerial;
	}

	public static String readSavedMac() {
		try {
			String path = cacheDir;
			String filename = macFileName;
			FileReader macAddress = new FileReader(path + filename);
			BufferedReader bMacAddress = new BufferedReader(macAddress);
			// Only the first line is used; an empty file makes readLine return null, the trim
			// throws, and the method returns null.
			String savedMac = bMacAddress.readLine().trim();
			bMacAddress.close();
			return savedMac;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Reads to end of stream in 4096-char blocks and stops when read returns -1; the caller closes
	 * the reader.
	 */
	public static String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		char[] buf = new char[4096];
		cp = rd.read(buf);
		while (cp >= 0) {
			sb.append(buf, 0, cp);
			cp = rd.read(buf);
		}
		return sb.toString();
	}

	/**
	 * Runs the same chain as getMacWithFallback, then removes ':' and '-', so 0A:1B:2C:3D:4E:5F
	 * becomes 0a1b2c3d4e5f.
	 */
	public static String getMac() {
		String mac = "";
		try {
			InputStream fstream = new FileInputStream(
					"/sys/class/net/eth0/address");
			byte[] buffer = new byte[17];
			fstream.read(buffer, 0, buffer.length);
			mac = new String(buffer);
			fstream.close();
		} catch (IOException e) {
			e.printStackTrace();
			mac = readWlanMac();
		}
		if (mac.equals("") || mac == "") {
			mac = readWlanMac();
		}
		if (mac.equals("") || mac == "") {
			mac = getMacFromInterface();
		}
		if (mac.equals("") || mac == "") {
			mac = readSavedMac();
			if (mac == null) mac = "";
		}
		if (mac.contains(":")) {
			mac = mac.replace(":", "").trim();
		}
		if (mac.contains("-")) {
			mac = mac.replace("-", "").trim();
		}
		return mac.toLowerCase();

	}

	public static String readFileText(String fname) throws IOException {
		FileReader rd = new FileReader(fname);
		String fileContents = readAll(rd);
		rd.close();
		return fileContents;
	}

	/**
	 * Replaces the saved copy rather than appending; failures are printed and ignored.
	 */
	public static void saveMacToFile(String macAddressStr) {
		try {
			String path = cacheDir;
			String filename = macFileName;
			FileWriter macAddress = new FileWriter(path + filename, false);
			macAddress.write(macAddressStr);
			macAddress.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

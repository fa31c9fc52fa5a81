/*
 * Reports whether a file or folder exists at the given path.
 */
package com.brarivio.picloader;

import java.io.File;

public class Utils {
	public static boolean fileExist(String path) {
		File file = new File(path);
		if (file.exists())
			return true;
		return false;
	}
}

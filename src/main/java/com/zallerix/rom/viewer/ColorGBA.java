/*
 * Decodes two-byte colours into 5-bit channel values and 8-bit display values. It can also convert
 * a whole binary file of such colours into a text file with one "red green blue" line per colour.
 */
package com.zallerix.rom.viewer;

import android.graphics.Color;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ColorGBA {
	int red;
	int blue;
	int green;

	int gbaRed;
	int gbaBlue;
	int gbaGreen;

	// 16-bit little-endian colour, 5 bits per channel
	public ColorGBA(byte low, byte high) {
		// Low byte first. For low 0xE0 and high 0x03 the value is 992, giving red 0, green 992 /
		// 32 = 31 and blue 0; bits from 10 upward go to blue.
		int color = byteToInt(high) * 256 + byteToInt(low);
		gbaRed = color % 32;
		color = color - gbaRed;
		gbaGreen = color % 1024;
		color = color - gbaGreen;
		gbaGreen = gbaGreen / 32;
		gbaBlue = color / 1024;

		init();
	}

	public int getColor() {
		return Color.argb(255, red, green, blue);
	}

	private void init() {
		// Multiplying by 8 maps 0..31 to 0..248, so a full channel of 31 becomes 248, not 255.
		red = gbaRed * 8;
		blue = gbaBlue * 8;
		green = gbaGreen * 8;
	}

	private int byteToInt(byte value) {
		return value >= 0 ? value : 256 + value;
	}

	public static void decompressColor(String filepath) {
		File file = new File(filepath);
		FileInputStream iStream = null;
		if (!file.exists()) {
			System.out.println("File not exist");
		} else {
			try {
				iStream = new FileInputStream(file);
				byte[] bs = new byte[iStream.available()];
				iStream.read(bs);
				StringBuilder sb = new StringBuilder();
				// Only an even byte count is decoded; an odd-length input still produces its .txt
				// file, but it is empty.
				if (bs.length % 2 == 0)
				{
					for (int i = 0; i < bs.length; i += 2) {
						byte low = bs[i];
						byte high = bs[i + 1];
						ColorGBA color = new ColorGBA(low, high);
	
						sb.append(color.gbaRed * 8).append(" ");
						sb.append(color.gbaGreen * 8).append(" ");
						sb.append(color.gbaBlue * 8).append("\n");
					}
				}
				String string = new StringBuffer().append(filepath).append(".txt").toString();
				File file2 = new File(string);
				FileOutputStream fos = new FileOutputStream(file2);
				fos.write(sb.toString().getBytes());
				fos.close();
				iStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Stand-in for the outside GBA picture library that LoadPicMainActivity calls. Written from those
 * calls: it reads and writes files, turns a picture into GBA 4-bit tiles and a 16-colour palette,
 * and compresses both in the GBA BIOS LZ77 format.
 */
package com.elove.gbatools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Lz77 {

	public static byte[] readFile(String path) throws IOException {
		File file = new File(path);
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try {
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) break;
				read += n;
			}
		} finally {
			in.close();
		}
		return data;
	}

	public static void writeFile(String path, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	/**
	 * Returns {compressed tiles, compressed palette}. Colours are numbered in the order they first
	 * appear, row by row; tiles are 8x8, left to right and top to bottom, two pixels a byte with the
	 * left pixel in the low nibble.
	 */
	public static byte[][] compressPic(String path) throws IOException {
		Bitmap bmp = BitmapFactory.decodeFile(path);
		if (bmp == null) throw new IOException("无法读取图片: " + path);
		int width = bmp.getWidth(), height = bmp.getHeight();
		if (width % 8 != 0 || height % 8 != 0)
			throw new IOException("图片宽高必须是8的倍数: " + width + "x" + height);
		List<Integer> colours = new ArrayList<Integer>();
		int[][] index = new int[height][width];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int colour = bmp.getPixel(x, y);
				int i = colours.indexOf(colour);
				if (i < 0) {
					if (colours.size() == 16) throw new IOException("图片颜色超过16种");
					colours.add(colour);
					i = colours.size() - 1;
				}
				index[y][x] = i;
			}
		}
		byte[] tiles = new byte[width * height / 2];
		int pos = 0;
		for (int ty = 0; ty < height; ty += 8)
			for (int tx = 0; tx < width; tx += 8)
				for (int y = ty; y < ty + 8; y++)
					for (int x = tx; x < tx + 8; x += 2)
						tiles[pos++] = (byte) (index[y][x] | (index[y][x + 1] << 4));
		byte[] palette = new byte[32];
		for (int i = 0; i < colours.size(); i++) {
			int c = colours.get(i);
			int gba = ((c >> 16) & 0xFF) / 8 + ((c >> 8) & 0xFF) / 8 * 32 + (c & 0xFF) / 8 * 1024;
			palette[i * 2] = (byte) gba;
			palette[i * 2 + 1] = (byte) (gba >> 8);
		}
		return new byte[][] { compress(tiles), compress(palette) };
	}

	/** GBA BIOS LZ77: 0x10, 24-bit size, then a flag byte (highest bit first) before each 8 items. */
	static byte[] compress(byte[] src) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x10);
		out.write(src.length);
		out.write(src.length >> 8);
		out.write(src.length >> 16);
		int pos = 0;
		while (pos < src.length) {
			int flags = 0;
			ByteArrayOutputStream block = new ByteArrayOutputStream();
			for (int item = 0; item < 8 && pos < src.length; item++) {
				int bestLength = 0, bestDistance = 0;
				for (int distance = 2; distance <= 4096 && distance <= pos; distance++) {
					int length = 0;
					while (length < 18 && pos + length < src.length
							&& src[pos + length] == src[pos + length - distance]) length++;
					if (length > bestLength) {
						bestLength = length;
						bestDistance = distance;
					}
				}
				if (bestLength >= 3) {
					flags |= 0x80 >> item;
					block.write(((bestLength - 3) << 4) | ((bestDistance - 1) >> 8));
					block.write(bestDistance - 1);
					pos += bestLength;
				} else {
					block.write(src[pos++]);
				}
			}
			out.write(flags);
			byte[] b = block.toByteArray();
			out.write(b, 0, b.length);
		}
		return out.toByteArray();
	}
}

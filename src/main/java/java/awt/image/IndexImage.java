package java.awt.image;

import java.awt.Color;
import java.util.ArrayList;

public class IndexImage {
	public static boolean isIndexImage(byte[] data) {
		// PNG IHDR fields: byte 24 is bit depth 8, and byte 25 is colour type 3 (palette).
		if (data[24] == 8 && data[25] == 3) {
			return true;
		}
		return false;
	}
	public static Color[] getPlte16(byte[] data) {
		int offset = 0;
		// Finds the "PLTE" chunk type. The palette entries start right after these four bytes, and
		// the chunk length before them gives their number, three bytes each.
		while (offset < data.length - 4) {
			if (data[offset] == 0x50 && data[offset + 1] == 0x4c &&
			    data[offset + 2] == 0x54 && data[offset + 3] == 0x45) {
				break;
			}
			offset ++;
		}
		int count = (bti(data[offset - 4]) << 24 | bti(data[offset - 3]) << 16 | bti(data[offset - 2]) << 8 | bti(data[offset - 1])) / 3;
		offset += 4;
		
		ArrayList<Color> color_array = new ArrayList<Color>();
		
		// At most 256 colours are read.
		for (int i = 0; i < count && i < 256; i ++) {
			Color c = new Color(bti(data[offset + i * 3]), bti(data[offset + i * 3 + 1]), bti(data[offset + i * 3 + 2]), 255);
			color_array.add(c);
		}
		
		Color[] color = new Color[color_array.size()];
		
		for (int i = 0; i < color_array.size(); i ++) {
			color[i] = color_array.get(i);
		}
		
		return color;
	}
	private static int bti(byte b) {
		return b < 0 ? 256 + b : b;
	}
}

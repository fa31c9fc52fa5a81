/*
 * Wraps an Android Bitmap and exposes its size and per-pixel colours as Color objects.
 */
package java.awt;

import android.graphics.Bitmap;

public class Image {
	public Bitmap bmp;
	public int getWidth() {
		return bmp.getWidth();
	}
	public int getHeight() {
		return bmp.getHeight();
	}
	public Color getRGB(int x, int y) {
		return new Color(bmp.getPixel(x, y));
	}
}

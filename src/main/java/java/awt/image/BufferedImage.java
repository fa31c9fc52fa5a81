/*
 * Adds drawing on top of the Image bitmap: setColor stores a current colour that drawRect fills
 * with, and setPixel writes single pixels from channel arrays.
 */
package java.awt.image;

import android.graphics.Bitmap;

import java.awt.Color;
import java.awt.Image;

public class BufferedImage extends Image {
	public static final int TYPE_INT_ARGB = 2;
	Color color = Color.black;
	/**
	 * Every type maps to ARGB_8888.
	 */
	public static Bitmap.Config getAndroidType(int TYPE) {
		if (TYPE == TYPE_INT_ARGB) {
			return Bitmap.Config.ARGB_8888;
		}
		return Bitmap.Config.ARGB_8888;
	}
	public BufferedImage(int w, int h, int type) {
		bmp = Bitmap.createBitmap(w, h, BufferedImage.getAndroidType(type));
	}
	public BufferedImage(Bitmap bitmap) {
		this.bmp = Bitmap.createBitmap(bitmap);
	}
	public void setColor(Color color)  {
		this.color = color;
	}
	public void setPixel(int x, int y, int[] argb) {
		// The array is read in reverse order, so argb[0] is blue and argb[3] is alpha.
		bmp.setPixel(x, y, android.graphics.Color.argb(argb[3], argb[2], argb[1], argb[0]));
	}
	public int getPixel(int x, int y) {
		return bmp.getPixel(x, y);
	}
	public void drawRect(int x, int y, int w, int h) {
		// Fills columns x to x+w-1 and rows y to y+h-1 one pixel at a time with the current
		// colour.
		for (int i = x; i < x + w; i ++) {
			for (int j = y; j < y + h; j ++) {
				bmp.setPixel(i, j, color.toAndroidARGB());
			}
		}
	}
	public Bitmap getResult() {
		return bmp;
	}
}

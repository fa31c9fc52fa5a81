/*
 * Decodes an image from a stream or a file path through BitmapFactory into an Image wrapper.
 */
package java.awt;

import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageIO {
	public Image read(InputStream is) {
		Image img = new Image();
		img.bmp = BitmapFactory.decodeStream(is);
		return img;
	}
	public Image read(String path) {
		Image img = new Image();
		img.bmp = BitmapFactory.decodeFile(path);
		return img;
	}
}

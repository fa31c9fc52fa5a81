/*
 * Holds 8-bit red, green, blue and alpha channels next to a packed ARGB int, and converts them to
 * Android colour ints and to the GBA 15-bit colour format.
 */
package java.awt;

public class Color {
	int value;
	int red, green, blue, alpha;
	public static Color black = new Color(0, 0, 0);
	boolean has_alpha = true;
	public Color() {
		this(255, 255, 255, 255);
	}
	/**
	 * Takes the channels from a packed int and sets the top byte of value to 0xff.
	 */
	public Color(int ARGB) {
		value = ARGB | 0xff000000;
		red = (value >> 16) & 0xff;
		green = (value >> 8) & 0xff;
		blue = (value >> 0) & 0xff;
	}
	public Color(Color color) {
		this(color.red, color.green, color.blue, color.alpha, color.has_alpha);
	}
	public Color(Color color, boolean has_alpha) {
		this(color.red, color.green, color.blue, color.alpha, has_alpha);
	}
	public Color(int r, int g, int b) {
		this(r, g, b, 255);
	}
	public Color(int r, int g, int b, int a) {
		this(r, g, b, a, true);
	}
	public Color(int r, int g, int b, int a, boolean has_alpha) {
		this.red = r;
		this.green = g;
		this.blue = b;
		this.alpha = a;
		this.has_alpha = has_alpha;
		// Each channel is masked to 8 bits before packing, so out-of-range inputs wrap in value
		// while the fields keep the raw numbers.
		value = ((alpha & 0xFF) << 24) |
		        ((red & 0xFF) << 16) |
		        ((green & 0xFF) << 8)  |
		        ((blue & 0xFF) << 0);
	}
	public int getRed() {
		return red;
	}
	public int getBlue() {
		return blue;
	}
	public int getGreen() {
		return green;
	}
	public int getAlpha() {
		return alpha;
	}
	public int getRGB() {
		return value;
	}
	public int toAndroidARGB() {
		return android.graphics.Color.argb(alpha, red, green, blue);
	}
	public boolean equal(Color color) {
		return this.value == color.value;
	}
	public int rgb() {
		return (red << 6) + (green << 3) + blue;
	}
	public int[] toGbaColor() {
		// Keeps the top 5 bits of each channel and packs them as blue<<10 | green<<5 | red; for
		// example red 255, green 0, blue 0 gives 31, returned as low and high bytes {31, 0}.
		int index = this.red / 8 + this.green / 8 * 32 +
		this.blue / 8 * 1024;
		return new int[]{index % 256, index / 256};
	}
	public int toGbaValue() {
		return this.red / 8 + this.green / 8 * 32 + this.blue / 8 * 1024;
	}
}

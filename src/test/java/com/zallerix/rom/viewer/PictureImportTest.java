/*
 * Builds a 16x8 RGB PNG by hand with pixel(), png() and chunk(), and runs the picture importer on
 * a test ROM. Results are read back by decompressing them with expand(). tiles() and palette() are
 * the expected decompressed data for that picture: two 4-bit 8x8 tiles and a palette of 15-bit
 * colours. The folder and space tests poll a loading dialog, because that work finishes outside
 * the click that starts it.
 */
package com.zallerix.rom.viewer;

import static com.zallerix.rom.viewer.MainScreenTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Pictures and palettes written into a ROM by the picture importer. */
@RunWith(RobolectricTestRunner.class)
public class PictureImportTest {
	static final int RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF, WHITE = 0xFFFFFF;

	/** 16x8: the left tile alternates red and green columns, the right tile is blue above white. */
	static int pixel(int x, int y) {
		// Columns 0 to 7 form the left tile and columns 8 to 15 the right one; rows 0 to 3 of the
		// right tile are blue.
		return x < 8 ? (x % 2 == 0 ? RED : GREEN) : (y < 4 ? BLUE : WHITE);
	}

	static byte[] tiles() {
		byte[] tiles = new byte[64];
		// Each byte holds two pixels, the left one in the low nibble, so red (0) then green (1)
		// gives 0x10; 8 rows of 8 pixels take 32 bytes.
		Arrays.fill(tiles, 0, 32, (byte) 0x10);
		// The right tile's top four rows are colour 2 (0x22) and its bottom four are colour 3
		// (0x33), 16 bytes each.
		Arrays.fill(tiles, 32, 48, (byte) 0x22);
		Arrays.fill(tiles, 48, 64, (byte) 0x33);
		return tiles;
	}

	static byte[] palette() {
		byte[] palette = new byte[32];
		// The colours are 16-bit little-endian with red in bits 0 to 4: 0x001F red, 0x03E0 green,
		// 0x7C00 blue, 0x7FFF white; the other twelve entries stay 0.
		byte[] used = { 0x1F, 0, (byte) 0xE0, 0x03, 0, 0x7C, (byte) 0xFF, 0x7F };
		System.arraycopy(used, 0, palette, 0, used.length);
		return palette;
	}

	/** A plain 8-bit RGB PNG of the given size drawn with pixel(). */
	static File png(File file, int width, int height) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
		for (int y = 0; y < height; y++) {
			// Each scanline starts with filter type 0, then three bytes per pixel.
			deflate.write(0);
			for (int x = 0; x < width; x++) {
				int c = pixel(x, y);
				deflate.write(new byte[] { (byte) (c >> 16), (byte) (c >> 8), (byte) c });
			}
		}
		deflate.close();
		// IHDR holds width and height as 32-bit big-endian values, then bit depth 8, colour type 2
		// (truecolour), and compression, filter and interlace 0. Only the low two bytes of each
		// size are filled in, which is enough below 65536.
		byte[] ihdr = { 0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0 };
		ihdr[2] = (byte) (width >> 8); ihdr[3] = (byte) width; ihdr[6] = (byte) (height >> 8); ihdr[7] = (byte) height;
		file.getParentFile().mkdirs();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		chunk(out, "IHDR", ihdr);
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		out.close();
		return file;
	}

	static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		out.writeInt(data.length);
		CRC32 crc = new CRC32();
		// The CRC covers the chunk type and data but not the length.
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		out.writeBytes(type);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}

	/** Expands GBA BIOS LZ77 data found at at. */
	static byte[] expand(byte[] rom, int at) {
		assertEquals(0x10, rom[at]);
		// After the 0x10 marker, the next three bytes give the decompressed size, low byte first.
		byte[] out = new byte[(rom[at + 1] & 0xFF) | (rom[at + 2] & 0xFF) << 8 | (rom[at + 3] & 0xFF) << 16];
		int in = at + 4, pos = 0;
		while (pos < out.length) {
			// Each flag byte covers the next eight items, high bit first: a clear bit is one
			// literal byte and a set bit is a two-byte back reference.
			int flags = rom[in++] & 0xFF;
			for (int bit = 0x80; bit > 0 && pos < out.length; bit >>= 1) {
				if ((flags & bit) == 0) {
					out[pos++] = rom[in++];
				} else {
					int a = rom[in++] & 0xFF, b = rom[in++] & 0xFF;
					// Example: a = 0x20 and b = 0x03 copy 2 + 3 = 5 bytes, starting 3 + 1 = 4
					// back; copying one byte at a time lets a reference overlap what it writes.
					int from = pos - (((a & 0xF) << 8 | b) + 1);
					for (int n = (a >> 4) + 3; n > 0; n--) out[pos++] = out[from++];
				}
			}
		}
		return out;
	}

	LoadPicMainActivity importer(String romPath, String picPath) {
		LoadPicMainActivity activity = Robolectric.buildActivity(LoadPicMainActivity.class).setup().get();
		((TextView) activity.findViewById(R.id.mainTextView1)).setText(romPath);
		((TextView) activity.findViewById(R.id.mainTextView2)).setText(picPath);
		return activity;
	}

	AlertDialog load(LoadPicMainActivity activity) {
		activity.findViewById(R.id.mainButton3).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void set(AlertDialog dialog, int id, String value) {
		((EditText) dialog.findViewById(id)).setText(value);
	}

	@Test
	public void onePictureIsWrittenAtTheTypedAddresses() throws Exception {
		File rom = TestRom.write("pic.gba");
		File pic = png(new File(Environment.getExternalStorageDirectory(), "pic.png"), 16, 8);
		AlertDialog dialog = load(importer(rom.getPath(), pic.getPath()));
		assertTrue(text(dialog, R.id.loadTextView1).startsWith("图片 : 0x"));
		set(dialog, R.id.loadEditText1, "A30000");
		set(dialog, R.id.loadEditText2, "A31000");
		dialog.findViewById(R.id.loadButton2).performClick();
		assertEquals("写入成功", ShadowToast.getTextOfLatestToast());
		byte[] saved = TestRom.read(rom);
		assertArrayEquals(tiles(), expand(saved, 0xA30000));
		assertArrayEquals(palette(), expand(saved, 0xA31000));
		((CheckBox) dialog.findViewById(R.id.loadCheckBox1)).setChecked(false);
		set(dialog, R.id.loadEditText1, "A33000");
		set(dialog, R.id.loadEditText2, "A32000");
		dialog.findViewById(R.id.loadButton2).performClick();
		saved = TestRom.read(rom);
		// With the box unchecked the tiles are not written, so A33000 keeps its 0, while the
		// palette still goes to A32000.
		assertEquals(0, saved[0xA33000]);
		assertArrayEquals(palette(), expand(saved, 0xA32000));
	}

	static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void findSpaceFillsInTheFirstFreeAddress() throws Exception {
		File rom = TestRom.write("space.gba");
		File pic = png(new File(Environment.getExternalStorageDirectory(), "pic.png"), 16, 8);
		load(importer(rom.getPath(), pic.getPath())).findViewById(R.id.loadButton1).performClick();
		AlertDialog find = ShadowAlertDialog.getLatestAlertDialog();
		set(find, R.id.findSpaceEditText1, "20");
		set(find, R.id.findSpaceEditText2, "A01000");
		find.findViewById(R.id.findSpaceButton1).performClick();
		// the ability names take 20 bytes from A01000
		assertEquals("A01014", text(find, R.id.findSpaceEditText2));
	}

	@Test
	public void aFolderIsImportedIntoFreeSpaceAndListed() throws Exception {
		File rom = TestRom.write("folder.gba");
		File dir = new File(Environment.getExternalStorageDirectory(), "pics");
		png(new File(dir, "b.png"), 16, 8);
		png(new File(dir, "a.png"), 16, 8);
		new File(dir, "notes.txt").createNewFile();
		AlertDialog dialog = load(importer(rom.getPath(), dir.getPath()));
		set(dialog, R.id.loadEditText1, "A30000");
		set(dialog, R.id.loadEditText2, "A40000");
		dialog.findViewById(R.id.loadButton2).performClick();
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		// Polls for up to about ten seconds until the finish message shows.
		for (int i = 0; i < 200 && !text(loading, R.id.loadingMessage).equals("导入完成"); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("导入完成", text(loading, R.id.loadingMessage));
		byte[] saved = TestRom.read(rom);
		set(dialog, R.id.loadEditText1, Integer.toHexString(TestRom.SIZE - 8));
		dialog.findViewById(R.id.loadButton2).performClick();
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < 200 && text(failed, R.id.loadingMessage).isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("没有找到空闲空间", text(failed, R.id.loadingMessage));
		assertTrue(Shadows.shadowOf(failed).isCancelable());
		// A failed import can be dismissed and leaves the ROM unchanged byte for byte.
		assertArrayEquals(saved, TestRom.read(rom));
		String[] lines = new String(TestRom.read(new File(dir, "position.txt")), "UTF-8").split("\n");
		assertEquals(2, lines.length);
		// a.png is listed first even though it was created second.
		assertTrue(lines[0], lines[0].matches("a\\.png:texture=A30010 palette=A40008 "));
		assertTrue(lines[1], lines[1].matches("b\\.png:texture=[0-9A-F]+ palette=[0-9A-F]+ "));
		for (String line : lines) {
			// For example, "a.png:texture=A30010 palette=A40008 " splits into a.png, texture,
			// A30010, palette, A40008, so parts[2] and parts[4] are the addresses.
			String[] parts = line.split("[:= ]");
			assertArrayEquals(line, tiles(), expand(saved, Integer.parseInt(parts[2], 16)));
			assertArrayEquals(line, palette(), expand(saved, Integer.parseInt(parts[4], 16)));
		}
	}

	@Test
	public void missingFilesAndRefusedPicturesAreReported() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File rom = TestRom.write("refused.gba");
		File pic = png(new File(root, "odd.png"), 12, 8);
		load(importer(root + "/none.gba", pic.getPath()));
		assertEquals("选择ROM!", ShadowToast.getTextOfLatestToast());
		load(importer(rom.getPath(), root + "/none.png"));
		assertEquals("选择图片或文件夹!!", ShadowToast.getTextOfLatestToast());
		load(importer(root.getPath(), pic.getPath()));
		assertEquals("ROM不能是文件夹!", ShadowToast.getTextOfLatestToast());
		load(importer(rom.getPath(), pic.getPath()));
		// A 12-pixel-wide picture is not a whole number of 8-pixel tiles; it is refused with a
		// message that mentions 8.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("8"));
	}

	@Test
	public void chooserBrowsesFromTheRomsFolderAndPicksPaths() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File rom = TestRom.write("roms/game.gba");
		png(new File(root, "x.png"), 16, 8);
		// With RV.path set, the importer fills in the ROM field and starts the chooser in the
		// ROM's folder.
		RV.path = rom.getPath();
		LoadPicMainActivity activity = Robolectric.buildActivity(LoadPicMainActivity.class).setup().get();
		assertEquals(rom.getPath(), EditorsTest.text(activity, R.id.mainTextView1));
		activity.findViewById(R.id.mainButton1).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = chooser.findViewById(R.id.fileChooseListView1);
		Button up = chooser.findViewById(R.id.fileChooseButton1);
		assertEquals("game.gba", row(list, 0));
		up.performClick();
		assertEquals("roms/", row(list, 0));
		assertEquals("x.png", row(list, 1));
		up.performClick();
		// At the storage root the up button shows the root path with a trailing slash.
		assertEquals(root.getPath() + "/", up.getText().toString());
		// A long click picks the folder itself for the ROM field, with a trailing slash.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(new File(root, "roms").getAbsolutePath() + "/", EditorsTest.text(activity, R.id.mainTextView1));
		activity.findViewById(R.id.mainButton2).performClick();
		chooser = ShadowAlertDialog.getLatestAlertDialog();
		list = chooser.findViewById(R.id.fileChooseListView1);
		list.performItemClick(null, 1, 1);
		assertEquals(new File(root, "x.png").getAbsolutePath(), EditorsTest.text(activity, R.id.mainTextView2));
		File gone = new File(root, "gone");
		gone.mkdir();
		activity.findViewById(R.id.mainButton2).performClick();
		list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.fileChooseListView1);
		assertEquals("gone/", row(list, 0));
		// The folder is deleted after it was listed; opening it then gives an empty list.
		gone.delete();
		list.performItemClick(null, 0, 0);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void gbaColoursAreOpaque() {
		// 0x21, 0x04 read little-endian is 0x0421, so the red, green and blue 5-bit fields are
		// each 1, scaled by 8 to 0x08, with alpha 0xFF.
		assertEquals(0xFF080808, new ColorGBA((byte) 0x21, (byte) 0x04).getColor());
	}
}

package com.zallerix.rom.viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Builds a 32 MiB test ROM with the pointers PkmTool.init and RV.*.init follow and small named
 * tables behind them, and opens it through the app's own screens.
 */
final class TestRom {
	static final int SIZE = 32 << 20;
	static final int MOVE_NAMES = 0xA00000, ABILITY_NAMES = 0xA01000, SPECIES_NAMES = 0xA02000;
	static final int MOVE_TABLE = 0xA06000, SPECIES_TABLE = 0xA08000, ITEM_TABLE = 0xA11000;
	static final int ITEM_DESC = 0xA12000, EVO_TABLE = 0xA13000, LEARN_POINTERS = 0xA20000;
	static final int LEARNSET = 0xA22000;

	static final String[] MOVES = { "NONE", "POUND", "TACKLE", "EMBER" };
	static final String[] ABILITIES = { "NONE", "STENCH", "DRIZZLE" };
	static final String[] SPECIES = { "", "BULBA", "IVY", "VENU" };
	static final String[] ITEMS = { "NONE", "POTION", "ANTIDOTE" };
	static final String[] ITEM_INFO = { "", "Heals 20 HP.", "Cures poison." };

	/** The character codes of assets/data.ini. */
	static byte[] encode(String s) {
		byte[] b = new byte[s.length()];
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			b[i] = (byte) (c == ' ' ? 0 : c == '.' ? 0xAD : c >= '0' && c <= '9' ? 0xA1 + c - '0'
					: c >= 'A' && c <= 'Z' ? 0xBB + c - 'A' : 0xD5 + c - 'a');
		}
		return b;
	}

	static void pointer(byte[] rom, int at, int offset) {
		rom[at] = (byte) offset;
		rom[at + 1] = (byte) (offset >> 8);
		rom[at + 2] = (byte) (offset >> 16);
		rom[at + 3] = 8;
	}

	static int name(byte[] rom, int at, String s) {
		byte[] b = encode(s);
		System.arraycopy(b, 0, rom, at, b.length);
		rom[at + b.length] = (byte) 0xFF;
		return at + b.length + 1;
	}

	static byte[] build() {
		byte[] rom = new byte[SIZE];
		pointer(rom, 328, MOVE_NAMES);
		pointer(rom, 448, ABILITY_NAMES);
		pointer(rom, 324, SPECIES_NAMES);
		pointer(rom, 460, MOVE_TABLE);
		pointer(rom, PkmData.PKM_DATA_LIST, SPECIES_TABLE);
		pointer(rom, PkmData.PKM_JINHUA, EVO_TABLE);
		pointer(rom, 881808, ITEM_TABLE);
		pointer(rom, PkmData.PKM_SKILL_LEARN, LEARN_POINTERS);
		int at = MOVE_NAMES;
		for (String s : MOVES) at = name(rom, at, s);
		for (int i = MOVES.length; i <= 300; i++) at = name(rom, at, "M" + i);
		at = ABILITY_NAMES;
		for (String s : ABILITIES) at = name(rom, at, s);
		for (int i = 1; i < 1200; i++) name(rom, SPECIES_NAMES + i * 11, i < SPECIES.length ? SPECIES[i] : "");
		at = ITEM_DESC;
		for (int i = 0; i < ITEMS.length; i++) {
			name(rom, ITEM_TABLE + 44 * i, ITEMS[i]);
			pointer(rom, ITEM_TABLE + 44 * i + 20, at);
			at = name(rom, at, ITEM_INFO[i]);
		}
		rom[ITEM_TABLE + 44 + 16] = 44; // POTION costs 300
		rom[ITEM_TABLE + 44 + 17] = 1;
		// EMBER: effect 0x10 (above 9, so hex and decimal differ), power 40, type 10, accuracy
		// 100, PP 25, chance 10, target 0, priority 0, flags 1|32
		byte[] ember = { 0x10, 40, 10, 100, 25, 10, 0, 0, 33 };
		System.arraycopy(ember, 0, rom, MOVE_TABLE + 12 * 3, ember.length);
		// IVY: stats 60 62 63 80 80 60, types 12/3, egg groups 1/7, ability 1, item 1
		byte[] ivy = { 60, 62, 63, 80, 80, 60, 12, 3, 45, (byte) 141, 0, 5, 1, 0, 0, 0, 31, 20, 70, 3, 1, 7, 1, 0, 0, 5 };
		System.arraycopy(ivy, 0, rom, SPECIES_TABLE + 28 * 2, ivy.length);
		// BULBA evolves at level 16 (type 4) into IVY
		rom[EVO_TABLE + 40] = 4;
		rom[EVO_TABLE + 40 + 2] = 16;
		rom[EVO_TABLE + 40 + 4] = 2;
		// BULBA learns TACKLE at 1, EMBER at 7 and M300 at 20 (level << 9 | move, little-endian)
		pointer(rom, LEARN_POINTERS + 4, LEARNSET);
		byte[] learn = { 2, 2, 3, 14, 0x2C, 0x29, (byte) 0xFF, (byte) 0xFF };
		System.arraycopy(learn, 0, rom, LEARNSET, learn.length);
		return rom;
	}

	/** Writes a fresh test ROM under the emulated storage and returns its file. */
	static File write(String name) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(build());
		out.close();
		return file;
	}

	static byte[] read(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}

	/** Builds the activity that from last started, as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Types the ROM's name on the main screen and presses start: the menu screen that opens. */
	static SubActivity open(String name) throws IOException {
		write(name);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.mainEditText1)).setText(name);
		main.findViewById(R.id.mainButton1).performClick();
		ShadowLooper.idleMainLooper();
		return next(main, SubActivity.class);
	}

	/** Opens the ROM and presses one button of the menu screen. */
	static <T extends Activity> T screen(String rom, int button, Class<T> type) throws IOException {
		SubActivity sub = open(rom);
		sub.findViewById(button).performClick();
		return next(sub, type);
	}
}

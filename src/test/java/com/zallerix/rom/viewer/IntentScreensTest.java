/*
 * Covers the screens the app starts with an Intent instead of from the ROM menu. These are the
 * learnset editor, which is given a species id extra, the data-file copy and restore screen, and
 * the settings screen. The learnset test edits RV.data in memory and checks the raw bytes there.
 * The copy test works through the files on emulated storage and the shared preferences that
 * restore writes.
 */
package com.zallerix.rom.viewer;

import static com.zallerix.rom.viewer.EditorsTest.pick;
import static com.zallerix.rom.viewer.EditorsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Map;

/** The screens the host starts by intent. */
@RunWith(RobolectricTestRunner.class)
public class IntentScreensTest {
	/** Restore asks for a restart; a new process starts without the copies' marker read. */
	@After
	public void restart() {
		// Reset by reflection so that the next test starts with the flag as a new process would.
		ReflectionHelpers.setStaticField(RV.class, "iscdx", false);
	}

	static Sjjn learnset(int id) {
		// The id extra picks the species whose learnset is opened; setup() runs create, start and
		// resume.
		return Robolectric.buildActivity(Sjjn.class, new Intent(RuntimeEnvironment.getApplication(), Sjjn.class).putExtra("id", id))
				.setup().get();
	}

	@Test
	public void levelUpMovesChangeThroughChangeSkill() throws Exception {
		TestRom.open("learn.gba");
		Sjjn sjjn = learnset(1);
		ListView list = (ListView) sjjn.findViewById(R.id.sjjnListView1);
		assertEquals("1:BULBA", text(sjjn, R.id.sjjnTextView1));
		// Rows read "level:move".
		assertEquals("1:TACKLE", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		((EditText) sjjn.findViewById(R.id.sjjnEditText1)).setText("3");
		sjjn.findViewById(R.id.sjjnButton2).performClick();
		// Changing the level to 3 relabels row 0 straight away.
		assertEquals("3:TACKLE", list.getAdapter().getItem(0));
		((EditText) sjjn.findViewById(R.id.sjjnEditText1)).setText("");
		sjjn.findViewById(R.id.sjjnButton2).performClick();
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 1, 1);
		assertEquals("7", text(sjjn, R.id.sjjnEditText1));
		assertEquals("EMBER", text(sjjn, R.id.sjjnButton1));
		sjjn.findViewById(R.id.sjjnButton1).performClick();
		pick(1);
		((EditText) sjjn.findViewById(R.id.sjjnEditText1)).setText("9");
		sjjn.findViewById(R.id.sjjnButton2).performClick();
		// Each entry is a 16-bit little-endian word with the level above bit 9 and the move below
		// it: 9 << 9 | 1 = 0x1201, stored as 1, 18.
		assertArrayEquals(new byte[] { 1, 18 }, Arrays.copyOfRange(RV.data, TestRom.LEARNSET + 2, TestRom.LEARNSET + 4));
		assertEquals("9:POUND", list.getAdapter().getItem(1));
		assertEquals("20:M300", list.getAdapter().getItem(2));
		list.performItemClick(null, 2, 2);
		sjjn.findViewById(R.id.sjjnButton1).performClick();
		// Row 300 is the last of the 301 moves.
		pick(300);
		sjjn.findViewById(R.id.sjjnButton2).performClick();
		// 20 << 9 | 300 = 0x292C, stored as 2C 29; a move above 255 needs the ninth bit.
		assertArrayEquals(new byte[] { 0x2C, 0x29 }, Arrays.copyOfRange(RV.data, TestRom.LEARNSET + 4, TestRom.LEARNSET + 6));
		learnset(0);
		// Species 0 has no learnset, so the screen reports an error rather than opening.
		assertEquals("error,couldn't load NO.0 pokemon data", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dataFilesAreCopiedReadAndRestored() throws Exception {
		Cdx cdx = Robolectric.buildActivity(Cdx.class).setup().get();
		cdx.findViewById(R.id.cdxButton1).performClick();
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Cdx.esd.endsWith("/games/com.zallerix.rom.viewer/data/"));
		for (String name : Cdx.files) assertTrue(name, new File(Cdx.esd + name).exists());
		// Besides the listed files, the copy also leaves a marker file named "a".
		assertTrue(new File(Cdx.esd + "a").exists());
		FileWriter effects = new FileWriter(Cdx.esd + "SkillEffList.txt");
		effects.write("no effect\n0 copied\n");
		effects.close();
		// The effect list is rewritten before the ROM opens, so move 1's effect text must come
		// from the copied file.
		TestRom.open("copies.gba");
		Map<String, Object> move = RV.SKILL.value(1, new String[] { "mc", "bh", "sx", "wl", "mz", "pp", "xg", "jl", "dx", "yx", "j", "s", "t", "_0", "_1", "w", "xgsm", "ts" });
		assertEquals("copied", move.get("xgsm"));
		cdx.findViewById(R.id.cdxButton3).performClick();
		assertEquals("还原成功，请重启app", ShadowToast.getTextOfLatestToast());
		SharedPreferences prefs = cdx.getSharedPreferences("data", Context.MODE_PRIVATE);
		// Restore stores these two values under jl and jn in the "data" preferences.
		assertEquals(3277772, prefs.getInt("jl", 0));
		assertEquals(3262616, prefs.getInt("jn", 0));
		// Restore removes the marker as well as every copied file.
		assertFalse(new File(Cdx.esd + "a").exists());
		for (String name : Cdx.files) assertFalse(name, new File(Cdx.esd + name).exists());
	}

	@Test
	public void settingCheckboxKeepsItsState() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sz", Context.MODE_PRIVATE);
		// commit() writes synchronously, so the screen reads true when it is created.
		prefs.edit().putBoolean("c1", true).commit();
		setting screen = Robolectric.buildActivity(setting.class).setup().get();
		CheckBox box = (CheckBox) screen.findViewById(R.id.settingCheckBox1);
		assertTrue(box.isChecked());
		box.performClick();
		// One click unchecks the box and stores false at once.
		assertFalse(prefs.getBoolean("c1", true));
	}
}

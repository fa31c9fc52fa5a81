/*
 * Drives each ROM editor screen under Robolectric the way a user would. Tapping a list row loads a
 * record into the fields, and fields are then typed or picked from dialogs. The write button puts
 * the record into RV.data, and the save button writes RV.data to the file at RV.path. Expected
 * bytes are read back from that file, so each byte assertion covers both the write and the save
 * step. The static helpers here are also used by the other test classes through static imports.
 */
package com.zallerix.rom.viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Each editor opened from its menu button, edited, written and saved. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static void tap(Activity a, int list, int row) {
		ListView lv = (ListView) a.findViewById(list);
		// A null view is passed and row is given as both position and id, which is enough for
		// listeners that read only the position.
		lv.performItemClick(null, row, row);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Empties the field, presses the button and expects the "error" toast. */
	static void refusesEmpty(Activity a, int field, int button) {
		type(a, field, "");
		click(a, button);
		// Only the newest toast is visible to getTextOfLatestToast, so this check must come
		// straight after the click it belongs to.
		assertEquals("error", ShadowToast.getTextOfLatestToast());
	}

	/** Taps entry index of the dialog on top. */
	static void pick(int index) {
		// clickOnItem acts on whichever AlertDialog was shown last, so the button that opens the
		// list dialog must be clicked just before this; index is the row position counted from 0.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
	}

	static byte[] saved(int at, int length) throws Exception {
		// The bytes come from the file on disk, not from RV.data, so only what the save button
		// wrote shows up; copyOfRange pads with zeros past the end of the file.
		return Arrays.copyOfRange(TestRom.read(new File(RV.path)), at, at + length);
	}

	static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		// Each int is cut to its low 8 bits, so 0xF4 becomes the signed byte -12 and values can be
		// written as they would appear in a hex dump.
		for (int i = 0; i < b.length; i++) b[i] = (byte) values[i];
		return b;
	}

	@Test
	public void movesEditorWritesTheNineBytesAndKeepsTheHexEffect() throws Exception {
		Skill skill = TestRom.screen("moves.gba", R.id.subButtonjineng, Skill.class);
		assertEquals(301, ((ListView) skill.findViewById(R.id.skillinfo)).getAdapter().getCount());
		// Move 3 is checked 36 bytes into the move table, so move records are 12 bytes apart.
		tap(skill, R.id.skillinfo, 3);
		assertEquals("3:EMBER", text(skill, R.id.skillTextViewinfo));
		assertEquals("10", text(skill, R.id.skillEditTextxg));
		assertEquals("炎", text(skill, R.id.skillTextViewsx));
		refusesEmpty(skill, R.id.skillEditTextwl, R.id.skillButtonxieru);
		type(skill, R.id.skillEditTextwl, "50");
		click(skill, R.id.skillButtonsx);
		pick(11);
		click(skill, R.id.skillButtondx);
		pick(4);
		((CheckBox) skill.findViewById(R.id.skillCheckBox1)).setChecked(true);
		click(skill, R.id.skillButtonxieru);
		click(skill, R.id.save);
		// The effect shown as "10" goes back as 0x10, the typed power 50 is the second byte and
		// the picked type 11 the third; the ninth byte must hold 16 together with 33.
		assertArrayEquals(bytes(0x10, 50, 11, 100, 25, 10, 0x10, 0, 33 | 16), saved(TestRom.MOVE_TABLE + 36, 9));
	}

	@Test
	public void speciesEditorWritesTheRecord() throws Exception {
		Zzz zzz = TestRom.screen("species.gba", R.id.subButtonzhongzu, Zzz.class);
		tap(zzz, R.id.zzzListView1, 2);
		assertEquals("60", text(zzz, R.id.zzzEditText1));
		assertEquals("1:STENCH", text(zzz, R.id.zzzButton6));
		assertEquals("1:POTION", text(zzz, R.id.zzzButton8));
		refusesEmpty(zzz, R.id.zzzEditText1, R.id.zzzButtonxieru);
		type(zzz, R.id.zzzEditText1, "99");
		type(zzz, R.id.zzzEditText19, "2");
		click(zzz, R.id.zzzButton1);
		pick(10);
		click(zzz, R.id.zzzButton3);
		pick(14);
		click(zzz, R.id.zzzButton5);
		pick(5);
		click(zzz, R.id.zzzButton7);
		pick(2);
		click(zzz, R.id.zzzButton9);
		pick(2);
		click(zzz, R.id.zzzButtonxieru);
		click(zzz, R.id.zzzButtonbaocun);
		// Species 2 is checked 56 bytes into the table, so records are 28 bytes apart; the typed
		// 99 is the first byte and 26 bytes of the record are compared.
		assertArrayEquals(bytes(99, 62, 63, 80, 80, 60, 10, 3, 45, 141, 0, 9, 1, 0, 2, 0, 31, 20, 70, 5, 14, 7, 1, 2, 0, 5),
				saved(TestRom.SPECIES_TABLE + 56, 26));
	}

	@Test
	public void textEditorConvertsBrowsesSearchesAndWrites() throws Exception {
		Wbds wbds = TestRom.screen("texts.gba", R.id.subButtonwbds, Wbds.class);
		click(wbds, R.id.wbdsButton7);
		// On a fresh screen, button 7 leaves the offset field at 0.
		assertEquals("0", text(wbds, R.id.wbdsEditText3));
		type(wbds, R.id.wbdsEditText1, "IVY");
		click(wbds, R.id.wbdsButton1);
		assertEquals("C3D0D3", text(wbds, R.id.wbdsEditText2));
		type(wbds, R.id.wbdsEditText1, "");
		click(wbds, R.id.wbdsButton2);
		assertEquals("IVY", text(wbds, R.id.wbdsEditText1));
		// The offset field takes hex without a prefix, hence Integer.toHexString.
		type(wbds, R.id.wbdsEditText3, Integer.toHexString(TestRom.ITEM_DESC + 1));
		click(wbds, R.id.wbdsButton3);
		assertEquals("Heals 20 HP.", text(wbds, R.id.wbdsEditText1));
		// Button 8 moves on to the next text and button 7 moves back to the previous one.
		click(wbds, R.id.wbdsButton8);
		assertEquals("Cures poison.", text(wbds, R.id.wbdsEditText1));
		click(wbds, R.id.wbdsButton7);
		assertEquals("Heals 20 HP.", text(wbds, R.id.wbdsEditText1));
		type(wbds, R.id.wbdsEditText2, "c3d0d3");
		// Lower-case hex finds the same bytes the converter printed in upper case; the match's
		// offset goes into the offset field and no toast is raised.
		click(wbds, R.id.wbdsButton4);
		assertEquals(Integer.toHexString(TestRom.SPECIES_NAMES + 22), text(wbds, R.id.wbdsEditText3));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		type(wbds, R.id.wbdsEditText2, "ff00ff00ff");
		click(wbds, R.id.wbdsButton4);
		assertEquals("no find", ShadowToast.getTextOfLatestToast());
		type(wbds, R.id.wbdsEditText2, "");
		click(wbds, R.id.wbdsButton4);
		assertEquals("null", ShadowToast.getTextOfLatestToast());
		// An offset equal to the ROM size is one past the last byte and is refused.
		type(wbds, R.id.wbdsEditText3, Integer.toHexString(TestRom.SIZE));
		click(wbds, R.id.wbdsButton3);
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		type(wbds, R.id.wbdsEditText3, "100");
		type(wbds, R.id.wbdsEditText1, "AB");
		click(wbds, R.id.wbdsButton5);
		click(wbds, R.id.wbdsButton6);
		// The two encoded characters are followed by an 0xFF byte.
		assertArrayEquals(bytes(0xBB, 0xBC, 0xFF), saved(0x100, 3));
		type(wbds, R.id.wbdsEditText2, "");
		type(wbds, R.id.wbdsEditText1, "");
		click(wbds, R.id.wbdsButton5);
		assertEquals("error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void evolutionEditorWritesAndClearsSlots() throws Exception {
		Jh jh = TestRom.screen("evolutions.gba", R.id.subButtonjinhua, Jh.class);
		tap(jh, R.id.jhListView1, 1);
		assertEquals("04:升级", text(jh, R.id.jhButton1));
		assertEquals("16", text(jh, R.id.jhEditText1));
		assertEquals("2:IVY", text(jh, R.id.jhButton6));
		click(jh, R.id.jhButton3);
		pick(7);
		click(jh, R.id.jhButtonxr);
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		// Poking RV.data and tapping the row again shows that the list reads records from memory;
		// byte 16 of the 40-byte row is the third slot's method, shown in hex as "18".
		RV.data[TestRom.EVO_TABLE + 40 + 16] = 0x18;
		tap(jh, R.id.jhListView1, 1);
		assertEquals("18:雨天升级进化", text(jh, R.id.jhButton3));
		type(jh, R.id.jhEditText1, "20");
		click(jh, R.id.jhButton2);
		pick(7);
		type(jh, R.id.jhEditText2, "1");
		click(jh, R.id.jhButton7);
		pick(3);
		click(jh, R.id.jhButtonxr);
		click(jh, R.id.jhButtonbc);
		int row = TestRom.EVO_TABLE + 40;
		// Each slot is 8 bytes: method, parameter and target as 16-bit little-endian values, then
		// two zero bytes. Here slot 0 holds 4, 20, 2 and slot 1 holds 7, 1, 3.
		assertArrayEquals(bytes(4, 0, 20, 0, 2, 0, 0, 0, 7, 0, 1, 0, 3, 0, 0, 0), saved(row, 16));
		click(jh, R.id.jhButton1);
		pick(0);
		click(jh, R.id.jhButtonxr);
		click(jh, R.id.jhButtonbc);
		// Picking method 0 clears all of slot 0, parameter and target included, and leaves slot 1
		// as it was.
		assertArrayEquals(bytes(0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 1, 0, 3, 0, 0, 0), saved(row, 16));
		click(jh, R.id.jhButton11);
		pick(1);
		// Picking from this button's list shows the picked item's description as the dialog
		// message.
		assertEquals("Heals 20 HP.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void itemEditorWritesTheValue() throws Exception {
		Item item = TestRom.screen("items.gba", R.id.subButtonwuping, Item.class);
		tap(item, R.id.djListView1, 1);
		assertEquals("300", text(item, R.id.djEditText1));
		assertEquals("Heals 20 HP.", text(item, R.id.djTextView1));
		refusesEmpty(item, R.id.djEditText1, R.id.djButton2);
		type(item, R.id.djEditText1, "500");
		click(item, R.id.djButton2);
		click(item, R.id.djButton3);
		// Item 1 starts 44 bytes in, and its value is a 16-bit little-endian number at offset 16:
		// 500 = 0x01F4, stored as F4 01.
		assertArrayEquals(bytes(0xF4, 1), saved(TestRom.ITEM_TABLE + 44 + 16, 2));
	}

	@Test
	public void savingIntoAFolderThatIsGoneSaysError() throws Exception {
		Item item = TestRom.screen("gone/items.gba", R.id.subButtonwuping, Item.class);
		File rom = new File(RV.path);
		// Both the ROM and its folder must be gone, or the save could still succeed.
		assertTrue(rom.delete() && rom.getParentFile().delete());
		click(item, R.id.djButton3);
		assertEquals("error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dexNumberDialogWritesTheNumber() throws Exception {
		Tjbh tjbh = TestRom.screen("dex.gba", R.id.subButtonshuguo, Tjbh.class);
		ListView list = (ListView) tjbh.findViewById(R.id.tjbhListView1);
		assertEquals("NO.2 : IVY  图鉴编号 : 0", list.getAdapter().getItem(2));
		tap(tjbh, R.id.tjbhListView1, 2);
		// The number dialog has a custom view: child 0 is the field and child 1 the button that
		// confirms it.
		LinearLayout form = (LinearLayout) Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("0", ((EditText) form.getChildAt(0)).getText().toString());
		((EditText) form.getChildAt(0)).setText("300");
		form.getChildAt(1).performClick();
		click(tjbh, R.id.tjbhButton1);
		// Species 2 sits 4 bytes in, two bytes per number: 300 = 0x012C, stored as 2C 01 (44, 1).
		assertArrayEquals(bytes(44, 1), saved(PkmTool.tujianbiaohao + 4, 2));
	}

	@Test
	public void itemPointerEditorWritesBothPointersAndRefusesBadInput() throws Exception {
		ItemZz zz = TestRom.screen("pointers.gba", R.id.subButtonyudi, ItemZz.class);
		// With no row tapped the editor is on item 0, which it will not change.
		click(zz, R.id.itemzzButtonxr);
		assertEquals("不能修改0号道具", ShadowToast.getTextOfLatestToast());
		tap(zz, R.id.itemzzListView1, 2);
		assertEquals("1000000", text(zz, R.id.itemzzEditText1));
		type(zz, R.id.itemzzEditText1, "8a0000");
		type(zz, R.id.itemzzEditText2, "zz");
		click(zz, R.id.itemzzButtonxr);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("\"zz\""));
		// Bad hex is reported with the input quoted, and nothing reaches RV.data.
		assertEquals(0, RV.data[0xFCBFF4 + 18]);
		type(zz, R.id.itemzzEditText2, "1000010");
		click(zz, R.id.itemzzButtonxr);
		click(zz, R.id.itemzzButtonbc);
		// Offsets typed in hex are stored with 0x08000000 added, low byte first: 8a0000 becomes
		// 0x088A0000 (00 00 8A 08), and 1000010 becomes 0x09000010 (10 00 00 09).
		assertArrayEquals(bytes(0, 0, 0x8A, 8, 0x10, 0, 0, 9), saved(0xFCBFF4 + 16, 8));
	}

	@Test
	public void openingASecondRomKeepsOneCopyOfEveryList() throws Exception {
		TestRom.open("first.gba");
		TestRom.open("second.gba");
		// The counts match a single ROM, so a second open rebuilds each list rather than appending
		// to it.
		assertEquals(301, RV.SKILL.getSkillNum());
		assertEquals(3, RV.ITEM.size());
		assertEquals(3, RV.SPEC.size());
		assertEquals(1200, RV.ZZZ.size());
		assertEquals("3:EMBER", PkmTool.jineng[3]);
	}
}

/*
 * Tests each button of the other-functions screen. @Before opens the screen on a fresh ROM, and
 * each test puts known bytes at fixed offsets of RV.data. It then opens one button's dialog or
 * screen, checks what it shows, saves, and reads the bytes back from the file. flip() and fill()
 * handle the two dialog shapes most buttons use: a single switch, or a row of number fields, each
 * with its own save button. The species screens are reached through TestRom.next and driven with
 * pick().
 */
package com.zallerix.rom.viewer;

import static com.zallerix.rom.viewer.EditorsTest.bytes;
import static com.zallerix.rom.viewer.EditorsTest.pick;
import static com.zallerix.rom.viewer.EditorsTest.refusesEmpty;
import static com.zallerix.rom.viewer.EditorsTest.saved;
import static com.zallerix.rom.viewer.EditorsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Each button of the other-functions screen shows the ROM's bytes and saves new ones. */
@RunWith(RobolectricTestRunner.class)
public class OtherFunctionsTest {
	Qtgn qtgn;

	@Before
	public void openScreen() throws Exception {
		qtgn = TestRom.screen("other.gba", R.id.subButtonqtgn, Qtgn.class);
	}

	AlertDialog press(int button) {
		qtgn.findViewById(button).performClick();
		// The dialog the button opened is the newest AlertDialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Puts value at at, opens the switch dialog, checks the state shown, flips it and saves. */
	void flip(int button, int at, int value, boolean shown) {
		// The byte is set before the dialog opens, because the switch's starting state is read
		// when the dialog is built.
		RV.data[at] = (byte) value;
		AlertDialog dialog = press(button);
		Switch toggle = dialog.findViewById(R.id.snpbSwitch1);
		assertEquals(shown, toggle.isChecked());
		toggle.setChecked(!shown);
		dialog.findViewById(R.id.snpbButton1).performClick();
	}

	/** Fills the dialog's fields in order, checking what each showed, then presses save. */
	void fill(int button, int save, int[] fields, String[] shown, String... typed) {
		AlertDialog dialog = press(button);
		for (int i = 0; i < fields.length; i++) {
			EditText field = dialog.findViewById(fields[i]);
			assertEquals(shown[i], field.getText().toString());
			// typed and shown need at least one entry per field, in field order.
			field.setText(typed[i]);
		}
		dialog.findViewById(save).performClick();
	}

	@Test
	public void snpbSwitchWritesItsByte() throws Exception {
		// A byte of 8 shows the switch off; turning it on saves 0.
		flip(R.id.qtgnButtonsnpb, 1155560, 8, false);
		assertArrayEquals(bytes(0), saved(1155560, 1));
	}

	@Test
	public void swxdxSwitchWritesBothRegions() throws Exception {
		// A byte of 0 shows it on; turning it off writes four bytes into each of two regions.
		flip(R.id.qtgnButtonswxdx, 725378, 0, true);
		assertArrayEquals(bytes(0xF7, 0xF7, 0xE5, 0xFE), saved(725378, 4));
		assertArrayEquals(bytes(0xA9, 17, 11, 8), saved(725412, 4));
	}

	@Test
	public void wjySwitchWritesItsFourBytes() throws Exception {
		// 0xFF shows on; turning it off writes four bytes.
		flip(R.id.qtgnButtonwjy, 304574, 0xFF, true);
		assertArrayEquals(bytes(100, 0x28, 0x12, 0xD1), saved(304574, 4));
	}

	@Test
	public void nlzqlSwitchWritesItsByte() throws Exception {
		// 0xE0 shows off; turning it on writes 0xD9.
		flip(R.id.qtgnButtonnlzql, 30642787, 0xE0, false);
		assertArrayEquals(bytes(0xD9), saved(30642787, 1));
	}

	@Test
	public void qdjySwitchWritesThreePlaces() throws Exception {
		// A byte of 2 shows on; turning it off writes two bytes in each of three places.
		flip(R.id.qtgnButtonqdjy, 304318, 2, true);
		assertArrayEquals(bytes(41, 0x1C), saved(304318, 2));
		assertArrayEquals(bytes(2, 0x40), saved(304532, 2));
		assertArrayEquals(bytes(0, 0x78), saved(304692, 2));
	}

	@Test
	public void pmthSwitchWritesEightBytes() throws Exception {
		// 36 shows off; turning it on writes eight bytes from that offset.
		flip(R.id.qtgnButtonpmth, 285804, 36, false);
		assertArrayEquals(bytes(0, 0x48, 0, 0x47, 0x8B, 0x5C, 4, 8), saved(285804, 8));
	}

	@Test
	public void xxxgSwitchWritesFiveRegions() throws Exception {
		// 32 shows off; turning it on writes five separate regions.
		flip(R.id.qtgnButtonxxxg, 709534, 32, false);
		assertArrayEquals(bytes(75, 0xE0), saved(709534, 2));
		assertArrayEquals(bytes(0x14), saved(708534, 1));
		assertArrayEquals(bytes(4, 0x28, 4, 0xD0, 1, 0x22, 3, 0xE0), saved(703786, 8));
		assertArrayEquals(bytes(0), saved(708518, 1));
		assertArrayEquals(bytes(0x1C, 0xB5), saved(701568, 2));
	}

	@Test
	public void fddjWritesOneValueToThreePlaces() throws Exception {
		RV.data[461368] = 100;
		fill(R.id.qtgnButtonfddj, R.id.fddjButton1, new int[] { R.id.fddjEditText1 }, new String[] { "100" }, "60");
		// The one typed value lands at all three offsets, each read back from the file on its own.
		assertArrayEquals(bytes(60, 60, 60), new byte[] { saved(461368, 1)[0], saved(463892, 1)[0], saved(1847808, 1)[0] });
		// The field now shows 60, which confirms the first save; an empty field is then refused.
		fill(R.id.qtgnButtonfddj, R.id.fddjButton1, new int[] { R.id.fddjEditText1 }, new String[] { "60" }, "");
		assertEquals("error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void jbjxShowsTheRomsChoiceAndSavesTheNewOne() throws Exception {
		RV.data[920656] = 9;
		AlertDialog dialog = press(R.id.qtgnButtonjbjx);
		// A byte of 9 at this offset selects the second radio button.
		assertTrue(((RadioButton) dialog.findViewById(R.id.jbjxRadioButton2)).isChecked());
		dialog.findViewById(R.id.jbjxRadioButton3).performClick();
		dialog.findViewById(R.id.jbjxButton1).performClick();
		// Choosing the third option writes a 4-byte sequence, 7 at seven offsets (overwriting the
		// 9 that was poked) and 32 at three more.
		assertArrayEquals(bytes(0x7F, 0x96, 0x98, 0), saved(938376, 4));
		for (int at : new int[] { 800494, 920656, 921160, 938552, 938568, 1758890, 1759364 }) assertEquals(7, saved(at, 1)[0]);
		for (int at : new int[] { 921880, 938500, 1752326 }) assertEquals(32, saved(at, 1)[0]);
	}

	@Test
	public void csjbSavesA32BitValueLittleEndian() throws Exception {
		RV.data[542140] = 44;
		RV.data[542141] = 1;
		// 44, 1 little-endian is 300; an empty field is refused.
		fill(R.id.qtgnButtoncsjb, R.id.fddjButton1, new int[] { R.id.fddjEditText1 }, new String[] { "300" }, "");
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		fill(R.id.qtgnButtoncsjb, R.id.fddjButton1, new int[] { R.id.fddjEditText1 }, new String[] { "300" }, "1000000");
		// 1000000 = 0x000F4240, stored low byte first as 40 42 0F 00.
		assertArrayEquals(bytes(0x40, 0x42, 0x0F, 0), saved(542140, 4));
	}

	@Test
	public void csdjSavesThePickedItemAndCount() throws Exception {
		RV.data[6160124] = 1;
		RV.data[6160126] = 5;
		AlertDialog dialog = press(R.id.qtgnButtoncsdj);
		// Before a pick the button shows the bare name; after a pick it shows the list's
		// "number:name" form.
		assertEquals("POTION", ((android.widget.Button) dialog.findViewById(R.id.csdjButton1)).getText().toString());
		dialog.findViewById(R.id.csdjButton1).performClick();
		pick(2);
		assertEquals("2:ANTIDOTE", ((android.widget.Button) dialog.findViewById(R.id.csdjButton1)).getText().toString());
		EditText count = dialog.findViewById(R.id.csdjEditText1);
		assertEquals("5", count.getText().toString());
		count.setText("");
		dialog.findViewById(R.id.csdjButton2).performClick();
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		count.setText("12");
		dialog.findViewById(R.id.csdjButton2).performClick();
		// The item and then the count are written, each as a 16-bit little-endian value.
		assertArrayEquals(bytes(2, 0, 12, 0), saved(6160124, 4));
	}

	@Test
	public void csddSavesTwoBytes() throws Exception {
		RV.data[541782] = 3;
		RV.data[541784] = 4;
		fill(R.id.qtgnButtoncsdd, R.id.csdtButton1, new int[] { R.id.csdtEditText1, R.id.csdtEditText2 },
				new String[] { "3", "4" }, "10", "");
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		// The refused save leaves RV.data unchanged, and the byte between the two values stays 0.
		assertArrayEquals(bytes(3, 0, 4), new byte[] { RV.data[541782], RV.data[541783], RV.data[541784] });
		fill(R.id.qtgnButtoncsdd, R.id.csdtButton1, new int[] { R.id.csdtEditText1, R.id.csdtEditText2 },
				new String[] { "3", "4" }, "10", "20");
		// Each field is saved as one byte, the two of them 2 bytes apart.
		assertArrayEquals(bytes(10, 0, 20), saved(541782, 3));
	}

	@Test
	public void csysjPicksThreeSpeciesAndALevel() throws Exception {
		// Lays down species 1, 2 and 3 as 16-bit little-endian values.
		RV.write(5971448, 1, 0, 2, 0, 3, 0);
		RV.data[725368] = 5;
		qtgn.findViewById(R.id.qtgnButtoncsysj).performClick();
		Csysj csysj = TestRom.next(qtgn, Csysj.class);
		assertEquals("BULBA", text(csysj, R.id.csysjButton3));
		assertEquals("VENU", text(csysj, R.id.csysjButton5));
		assertEquals("5", text(csysj, R.id.csysjEditText1));
		csysj.findViewById(R.id.csysjButton3).performClick();
		pick(3);
		// After a pick the button shows "number : name".
		assertEquals("3 : VENU", text(csysj, R.id.csysjButton3));
		refusesEmpty(csysj, R.id.csysjEditText1, R.id.csysjButton2);
		((EditText) csysj.findViewById(R.id.csysjEditText1)).setText("10");
		csysj.findViewById(R.id.csysjButton2).performClick();
		csysj.findViewById(R.id.csysjButton1).performClick();
		// Only the first of the three species changes, to 3.
		assertArrayEquals(bytes(3, 0, 2, 0, 3, 0), saved(5971448, 6));
		assertArrayEquals(bytes(10), saved(725368, 1));
	}

	@Test
	public void dcpmPicksOneSpecies() throws Exception {
		RV.data[203044] = 2;
		qtgn.findViewById(R.id.qtgnButtondcpm).performClick();
		Dcpm dcpm = TestRom.next(qtgn, Dcpm.class);
		assertEquals("IVY", text(dcpm, R.id.dcpmButton3));
		dcpm.findViewById(R.id.dcpmButton3).performClick();
		pick(1);
		dcpm.findViewById(R.id.dcpmButton2).performClick();
		dcpm.findViewById(R.id.dcpmButton1).performClick();
		// The picked species 1 is saved as a 16-bit little-endian value.
		assertArrayEquals(bytes(1, 0), saved(203044, 2));
	}
}

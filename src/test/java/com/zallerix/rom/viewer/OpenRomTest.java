/*
 * Opens a ROM by its typed name through the main screen. Checks the tables PkmTool and RV fill
 * from that ROM, and the failure path for a name with no file.
 */
package com.zallerix.rom.viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A typed ROM name opens the menu screen with the ROM's own tables loaded. */
@RunWith(RobolectricTestRunner.class)
public class OpenRomTest {
	@Test
	public void startButtonLoadsTheRomAndOpensTheMenu() throws Exception {
		SubActivity sub = TestRom.open("open.gba");
		String path = Environment.getExternalStorageDirectory().getPath() + "/open.gba";
		assertEquals(path, ((TextView) sub.findViewById(R.id.subTextView1)).getText().toString());
		// Each list starts with a "0:NONE" entry, so an entry's index equals its number.
		assertArrayEquals(new String[] { "0:NONE", "1:POUND", "2:TACKLE", "3:EMBER" }, Arrays.copyOf(PkmTool.jineng, 4));
		assertEquals(301, PkmTool.jineng.length);
		assertArrayEquals(new String[] { "0:NONE", "1:POTION", "2:ANTIDOTE" }, PkmTool.daoju);
		assertArrayEquals(new String[] { "0:NONE", "1:STENCH", "2:DRIZZLE" }, PkmTool.texing);
		assertEquals("2:IVY", PkmTool.mizi[2]);
		assertEquals("Heals 20 HP.", RV.ITEM.getInfo(1));
	}

	@Test
	public void aNameWithNoFileSaysErrorAndOpensNoMenu() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.mainEditText1)).setText("missing.gba");
		main.findViewById(R.id.mainButton1).performClick();
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		// A failed load starts no activity.
		assertNull(Shadows.shadowOf(main).getNextStartedActivity());
	}
}

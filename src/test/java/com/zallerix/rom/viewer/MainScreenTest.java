/*
 * Checks the main screen's update check, its about dialog, and the file chooser reached by
 * pressing start with no name typed. The update check shows its dialog after work posted from its
 * own thread. Tests therefore wait on updateAnswer() first, so that dialog cannot arrive later and
 * replace the one being checked.
 */
package com.zallerix.rom.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Map;

/** Browsing for a ROM, the about dialog and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/** Waits for the update check's answer, which arrives from its own thread. */
	static AlertDialog updateAnswer() throws InterruptedException {
		// Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each time so
		// posted work can show the dialog; null comes back if none appeared.
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String row(ListView list, int position) {
		// Chooser rows are maps, and the shown label sits under "name", with a trailing "/" for
		// folders.
		return (String) ((Map<?, ?>) list.getAdapter().getItem(position)).get("name");
	}

	@Test
	public void updateCheckWithoutTheHostSaysThereIsNoNewVersion() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog answer = updateAnswer();
		assertNotNull(answer);
		assertEquals("没有发现新版本", Shadows.shadowOf(answer).getMessage().toString());
	}

	@Test
	public void aboutShowsTheAboutText() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The update dialog is waited for, so the newest dialog after the menu click is the about
		// box.
		updateAnswer();
		Shadows.shadowOf(main).clickMenuItem(R.id.checkupdate);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关于", Shadows.shadowOf(about).getTitle().toString());
		assertTrue(Shadows.shadowOf(about).getMessage().toString().startsWith("ROM查看器\n"));
	}

	@Test
	public void emptyNameBrowsesFoldersFirstAndOpensAGbaFile() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		TestRom.write("roms/game.gba");
		TestRom.write("top.gba");
		new File(root, "notes.txt").createNewFile();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.mainButton1).performClick();
		FileChoose chooser = TestRom.next(main, FileChoose.class);
		ListView list = (ListView) chooser.findViewById(R.id.fileListView1);
		Button up = (Button) chooser.findViewById(R.id.fileButton1);
		// notes.txt is not a .gba file and is left out, so the list holds only the folder and
		// top.gba.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("roms/", row(list, 0));
		assertEquals("top.gba", row(list, 1));
		String start = up.getText().toString();
		up.performClick();
		// Pressing up at the storage root leaves the path unchanged.
		assertEquals(start, up.getText().toString());
		list.performItemClick(null, 0, 0);
		assertEquals("game.gba", row(list, 0));
		up.performClick();
		assertEquals("roms/", row(list, 0));
		list.performItemClick(null, 0, 0);
		// The first click enters "roms/" and the second picks game.gba.
		list.performItemClick(null, 0, 0);
		assertEquals(new File(root, "roms/game.gba").getPath(), RV.path);
		assertTrue(chooser.isFinishing());
		TestRom.next(chooser, SubActivity.class);
	}
}

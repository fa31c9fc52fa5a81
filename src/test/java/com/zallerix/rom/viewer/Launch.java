/*
 * Runs the app for a look rather than for assertions. launch() may open a ROM through the main
 * screen, then builds whichever activity comes next. show() prints every visible text of that
 * screen and saves a picture of it. show() idles the main looper first, so work posted during
 * setup has run before the view tree is read.
 */
package com.zallerix.rom.viewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start, not a test: mvn -B test -Dtest=Launch starts MainActivity under Robolectric as
 * Android does. -Drom=FILE copies FILE into the emulated storage, types its name and presses
 * start; -Dactivity=NAME starts that screen of the app instead of the one reached. Each screen's
 * texts are printed and its picture saved as target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		// Both properties default to empty, meaning not given.
		String rom = System.getProperty("rom", ""), activity = System.getProperty("activity", "");
		Intent next = null;
		if (rom.length() > 0) {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			show(main);
			File source = new File(rom);
			// The ROM is copied under its own name into the emulated storage root, where the main
			// screen looks up a typed name.
			Files.copy(source.toPath(), new File(Environment.getExternalStorageDirectory(), source.getName()).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			((EditText) main.findViewById(R.id.mainEditText1)).setText(source.getName());
			main.findViewById(R.id.mainButton1).performClick();
			// This is the intent the start button fired, or null if the ROM did not open.
			next = Shadows.shadowOf(main).getNextStartedActivity();
		}
		// -Dactivity wins over the screen the ROM reached; with neither, MainActivity is shown, a
		// second time if -Drom was given but opened nothing.
		if (activity.length() > 0) next = new Intent().setClassName("com.zallerix.rom.viewer", "com.zallerix.rom.viewer." + activity);
		if (next == null) next = new Intent().setClassName("com.zallerix.rom.viewer", MainActivity.class.getName());
		// asSubclass throws ClassCastException when the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		show(Robolectric.buildActivity(type, next).setup().get());
	}

	static void show(Activity activity) throws Exception {
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(root);
		// A window that was never laid out has size 0, so 480x800 is used then, and the tree is
		// measured and laid out to exactly that size.
		int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	static void print(View view) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Empty text prints the hint in brackets instead, or "[null]" when there is no hint.
			if (text.length() == 0) text = "[" + ((TextView) view).getHint() + "]";
			System.out.println(text);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}

/*
 * Shows a dialog that browses folders on external storage and writes a chosen path into a given
 * TextView. Each call to init rebuilds three parallel lists (display maps, File objects, file
 * flags) for one folder, sorted with folders first, and the list's click handlers index into them
 * by position. A short tap on a folder opens it, a short tap on a file writes its absolute path
 * and closes the dialog, and a long tap on a folder writes its path with a trailing slash. The
 * button shows the current folder path, and tapping it moves up one level.
 */
package com.brarivio.picloader;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zallerix.rom.viewer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileChoose extends AlertDialog.Builder {
	Context context;
	ListView listview;
	Button btn;
	TextView result;
	static String storageRoot = Environment.getExternalStorageDirectory()
			.getPath()
			+ "/";
	/**
	 * Parallel lists: index i in data, name and isfile describes the same row, which matches the
	 * adapter position passed to the click handlers.
	 */
	ArrayList<Map<String, Object>> data;
	ArrayList<File> name;
	ArrayList<Boolean> isfile;
	String[] keys = { "icon", "name" };
	int selectedIndex = 0;
	/**
	 * Indexed by getbmp: 0 for any other file, 1 for a folder, 2 for a .gba file and 3 for an
	 * image file.
	 */
	int[] icons = { R.drawable.file, R.drawable.folder,
			R.drawable.gba, R.drawable.picture };
	/**
	 * Paired with keys by position: the icon value goes to the image view and the name value goes
	 * to the text view.
	 */
	int[] viewIds = { R.id.filenameImageView1, R.id.filenameTextView1 };

	public FileChoose(Context context, TextView editText) {
		this(context, editText, storageRoot);
	}

	public FileChoose(Context context, TextView editText, String path) {
		super(context);
		this.context = context;
		this.result = editText;
		this.setView(R.layout.filechoose);
		// The dialog is shown before init so that findViewById can reach its list and button.
		AlertDialog dialog = this.show();
		listview = (ListView) dialog.findViewById(R.id.fileChooseListView1);
		btn = (Button) dialog.findViewById(R.id.fileChooseButton1);

		init(path);
		listview.setOnItemClickListener(new ItemClickHandler(editText, dialog));
		listview.setOnItemLongClickListener(new ItemLongClickHandler(editText,
				dialog));
		btn.setOnClickListener(new ButtonClickHandler());
	}

	private void init(String path) {
		// The button text also holds the current folder path, which ButtonClickHandler reads back
		// to go up a level.
		btn.setText(path);
		// Fresh lists replace the old ones on every navigation, so the lists and the new adapter
		// stay in step.
		data = new ArrayList<Map<String, Object>>();
		name = new ArrayList<File>();
		isfile = new ArrayList<Boolean>();
		File[] files = new File(path).listFiles();
		// listFiles returns null for a folder that cannot be listed; it shows as an empty list.
		if (files == null) files = new File[0];
		List<File> f = Arrays.asList(files);
		// Arrays.asList is backed by the array, so the sort reorders files in place before the
		// rows are built.
		Collections.sort(f, new FileComparator());
		for (File file : f) {
			Map<String, Object> d = new HashMap<String, Object>();
			d.put(keys[0], getbmp(file));
			// Only the shown name gets the trailing slash for folders; name keeps the File itself.
			d.put(keys[1], file.isDirectory() ? file.getName() + "/" : file
					.getName());
			data.add(d);
			name.add(file);
			isfile.add(new Boolean(!file.isDirectory()));
		}
		SimpleAdapter sadp = new SimpleAdapter(context, data,
				R.layout.filename1, keys, viewIds);
		listview.setAdapter(sadp);
	}

	/**
	 * Matches suffixes case-sensitively, so photo.JPG gets the generic file icon and photo.jpg
	 * gets the picture icon.
	 */
	private int getbmp(File file) {
		return file
				.isDirectory() ? icons[1]
				: (file.getName().endsWith(".gba") ? icons[2] : (file.getName()
						.endsWith(".png") ? icons[3] : (file.getName().endsWith(
						".jpg") ? icons[3] : (file.getName().endsWith(".jpeg") ? icons[3]
						: (file.getName().endsWith(".bmp") ? icons[3]
								: icons[0])))));
	}

	class ItemClickHandler implements AdapterView.OnItemClickListener {
		private final TextView result;
		private final AlertDialog dialog;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (!isfile.get(position).booleanValue()) {
				// Rebuilds the list for the tapped folder, which also updates the button text to
				// that folder's path.
				init(name.get(position).getPath());
			} else {
				result.setText(name.get(position).getAbsolutePath());
				dialog.dismiss();
			}
		}

		ItemClickHandler(TextView result, AlertDialog dialog) {
			this.result = result;
			this.dialog = dialog;
		}
	}

	class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
		private final TextView result;
		private final AlertDialog dialog;

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (name.get(position).isDirectory()) {
				result.setText(name.get(position).getAbsolutePath() + "/");
				dialog.dismiss();
			}
			// Returns true for files too, which consumes the long tap even when nothing is
			// written.
			return true;
		}

		ItemLongClickHandler(TextView result, AlertDialog dialog) {
			this.result = result;
			this.dialog = dialog;
		}

	}

	class ButtonClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			File path = new File(btn.getText().toString());
			// getParent returns null at the filesystem root; the resulting exception is swallowed
			// and the list stays as it is.
			try {
				// With storageRoot "/sdcard/" (8 chars): "/sdcard/DCIM" has parent "/sdcard" (7),
				// so the root is shown; "/sdcard/DCIM/Camera" has parent "/sdcard/DCIM" (12), so
				// that folder is shown.
				if (path.getParent().length() <= storageRoot.length())
					init(storageRoot);
				else
					init(path.getParent());
			} catch (Exception e) {
			}
		}

	}

	class FileComparator implements Comparator<File> {

		@Override
		public int compare(File lhs, File rhs) {
			// Folders sort before files; items of the same kind compare by their upper-cased
			// names, which ignores case.
			if (lhs.isDirectory() && rhs.isFile()) {
				return -1;
			} else if (lhs.isFile() && rhs.isDirectory())
				return 1;
			return lhs.getName().toUpperCase()
					.compareTo(rhs.getName().toUpperCase());
		}

	}
}

/*
 * A file browser Activity that lists subdirectories, and files whose names contain ".gba", under
 * external storage, with directories first. init fills data, name and isfile in parallel, so one
 * list position indexes all three. Tapping a directory calls init with its path and increments
 * depth. Tapping a file stores it in the static file field and, if RV.init accepts its path,
 * starts SubActivity and finishes. The up button reads the current directory back from its own
 * label and moves to the parent only while depth is above zero, so browsing never goes above the
 * starting directory.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileChoose extends Activity {
	ArrayList<Map<String, Object>> data;
	List<File> name;
	ArrayList<Boolean> isfile;

	String[] labelKeys = new String[] { "icon", "name" };

	int[] iconResIds = new int[] { R.drawable.file, R.drawable.folder } ;

	int[] viewIds = new int[] { R.id.filenameImageView1, R.id.filenameTextView1 };

	String rootDir = Environment.getExternalStorageDirectory().getPath() + "/";

	// how many directories below the starting directory we are
	int depth = 0;
	public static File file;

	public FileChoose() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file);
		init(rootDir);
		((ListView) findViewById(R.id.fileListView1))
				.setOnItemClickListener(new ItemClickListener());
		((Button) findViewById(R.id.fileButton1))
				.setOnClickListener(new UpButtonClickListener());

	}

	private void init(String rootDir) {
		((Button) findViewById(R.id.fileButton1)).setText(rootDir);
		data = new ArrayList<Map<String, Object>>();
		name = new ArrayList<File>();
		isfile = new ArrayList<Boolean>();
		File[] files = new File(rootDir).listFiles();
		// listFiles returns null for an unreadable or non-directory path; the empty array then
		// shows an empty list.
		if (files == null) {
			files = new File[0];
		}
		List<File> fis = Arrays.asList(files);
		Collections.sort(fis, new FileComparator());
		for(File f : fis) {  
            // The match is case-sensitive and can fall anywhere in the name: "game.gba.bak" is
            // listed, but "GAME.GBA" is not.
            if(f.isDirectory() || f.getName().contains(".gba")) {  
                Map<String, Object> map = new HashMap<String, Object>();  
                map.put(labelKeys[0], (f.isDirectory() ? iconResIds[1] : iconResIds[0]));  
                map.put(labelKeys[1], (f.isDirectory() ? (f.getName() + "/") : f.getName()));  
                data.add(map);  
                name.add(f);  
                // true marks a selectable file and false a directory to open.
                isfile.add(new Boolean(f.isDirectory() ? false : true));  
                
            }  
        } 
		SimpleAdapter sa = new SimpleAdapter(this, data,
				R.layout.filename, labelKeys, viewIds);
		((ListView) findViewById(R.id.fileListView1)).setAdapter(sa);
	}

	// directories first, then by name
	class FileComparator implements Comparator<File> {
		private final FileChoose activity = FileChoose.this;

		@Override
		public int compare(File o1, File o2) {
			if (o1.isDirectory() && o2.isFile())
				return -1;
			// String.compareTo compares character codes, so "Zeta" sorts before "alpha".
			if (o1.isFile() && o2.isDirectory())
				return 1;
			else
				return o1.getName().compareTo(o2.getName());
		}
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		private final FileChoose activity = FileChoose.this;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (!isfile.get(position)) {
				activity.init(name.get(position).getPath());
				activity.depth++;
			} else {
				FileChoose.file = name.get(position);
				// When RV.init returns false, the browser stays open on the same directory.
				if(!RV.init(activity.getApplicationContext(),
						file.getPath()))return;
				Intent intent = new Intent();
				intent.setClass(activity.getApplicationContext(),
						com.zallerix.rom.viewer.SubActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}

	class UpButtonClickListener implements View.OnClickListener {
		private final FileChoose activity = FileChoose.this;

		@Override
		public void onClick(View view) {
			Button btn = (Button) activity.findViewById(R.id.fileButton1);
			File file = new File(btn.getText().toString());
			if (activity.depth != 0) {
				activity.init(file.getParent());
				activity.depth--;
			}
		}
	}

}

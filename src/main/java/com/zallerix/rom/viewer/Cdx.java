/*
 * An Activity with two buttons that manage a set of data files in an external storage folder. The
 * copy button passes every name in files to HexTool.copy with that folder, then creates an empty
 * marker file "a" there. The restore button stores two fixed ints in the private "data"
 * preferences, deletes the marker, and deletes each listed file that exists. esd and esdp name the
 * same directory: esd has a trailing slash for building file paths by concatenation, and esdp has
 * none for HexTool.copy.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class Cdx extends Activity {
	/**
	 * Set to false only when creating the marker file throws; the copy button shows its success
	 * toast only while this is true.
	 */
	boolean success = true;

	public static String esd = Environment.getExternalStorageDirectory().getPath()
			+ "/games/com.zallerix.rom.viewer/data/";
	public static String esdp = Environment
			.getExternalStorageDirectory().getPath() + "/games/com.zallerix.rom.viewer/data";
	
	/**
	 * The same list drives both the copy loop and the delete loop, so a name added here is copied
	 * by one button and removed by the other.
	 */
	public static String[] files = {"BreedNameList.txt","EncNameList.txt","ItemDescList.txt"
		,"ItemNameList.txt","SkillEffList.txt","SkillNameList.txt"
		,"SkillSpecList.txt","SpecDescList-1.txt","SpecDescList.txt","SpecNameList.txt"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cdx);
		((Button) findViewById(R.id.cdxButton1))
				.setOnClickListener(new CopyClickListener());
		((Button) findViewById(R.id.cdxButton3))
				.setOnClickListener(new RestoreClickListener());
	}

	class CopyClickListener implements View.OnClickListener {
		private final Cdx activity = Cdx.this;

		@Override
		public void onClick(View view) {
			String[] files = Cdx.files;
			for (int i=0;i<files.length;i++)
			{
				String file = files[i];
				HexTool.copy(activity.getApplicationContext(), file, esdp, file);
			}
			
			// marker file showing that the data files have been copied
			String a = Cdx.esd + "a";
			File check = new File(a);
			try {
				// createNewFile returns false rather than throwing when the marker already exists,
				// so a repeated copy still counts as success.
				check.createNewFile();
			} catch (IOException e) {
				success = false;
			}
			
			if (success) {
				Toast.makeText(activity.getApplicationContext(), "成功",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	class RestoreClickListener implements View.OnClickListener {
		private final Cdx activity = Cdx.this;

		@Override
		public void onClick(View view) {
			SharedPreferences sp = activity.getSharedPreferences("data", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("jl", 3277772);
			editor.putInt("jn", 3262616);
			// commit writes the two values synchronously, before any file is deleted.
			editor.commit();			

			String a = Cdx.esd + "a";
			File check = new File(a);
			
			// The marker is removed before the data files, so no marker is left behind even if a
			// later file delete fails.
			if (check.exists())
			{
				check.delete();
			}
			
			String[] files = Cdx.files;
			for (int i=0;i<files.length;i++)
			{
				String path = Cdx.esd + files[i];
				File file = new File(path);
				if (file.exists())
				{
					file.delete();
				}
			}
			
			Toast.makeText(activity.getApplicationContext(), "还原成功，请重启app",
					Toast.LENGTH_SHORT).show();		
		}
	}
	
	class RestoreAltClickListener implements View.OnClickListener {
		private final Cdx activity = Cdx.this;

		@Override
		public void onClick(View view) {
			SharedPreferences sp = activity.getSharedPreferences("data", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("jl", 3277772);
			editor.putInt("jn", 3262616);
			editor.commit();			

			String a = Cdx.esd + "a";
			File check = new File(a);
			
			if (check.exists())
			{
				check.delete();
			}
			
			String[] files = Cdx.files;
			for (int i=0;i<files.length;i++)
			{
				String path = Cdx.esd + files[i];
				File file = new File(path);
				if (file.exists())
				{
					file.delete();
				}
			}
			
			Toast.makeText(activity.getApplicationContext(), "还原成功，请重启app",
					Toast.LENGTH_SHORT).show();		
		}
	}	
}

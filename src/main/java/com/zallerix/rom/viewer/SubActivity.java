/*
 * Menu screen that shows the loaded path from RV.path and opens one editor screen per button.
 * onCreate attaches eight listeners. Each listener builds an explicit Intent to a screen named by
 * its fully qualified class string, resolves the class at click time through classForName, and
 * starts it from this activity.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class SubActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sub);
		((TextView)(findViewById(R.id.subTextView1))).setText(RV.path);
		// Each button id has its own listener class, and the listeners differ only in the class
		// name they load.
		findViewById(R.id.subButtonjineng).setOnClickListener(
				new SkillButtonClickListener());
		findViewById(R.id.subButtonzhongzu).setOnClickListener(
				new ZhongzuButtonClickListener());
		findViewById(R.id.subButtonwbds).setOnClickListener(
				new WbdsButtonClickListener());
		findViewById(R.id.subButtonjinhua).setOnClickListener(
				new JinhuaButtonClickListener());
		findViewById(R.id.subButtonwuping).setOnClickListener(
				new ItemButtonClickListener());
		findViewById(R.id.subButtonshuguo).setOnClickListener(
				new ShuguoButtonClickListener());
		findViewById(R.id.subButtonyudi).setOnClickListener(
				new YudiButtonClickListener());
		findViewById(R.id.subButtonqtgn).setOnClickListener(
				new QtgnButtonClickListener());
	}
	
	//loads an activity class by its full name
	private static Class<?> classForName(String name){
		// ClassNotFoundException is a checked exception, so it is rethrown as
		// NoClassDefFoundError, an unchecked Error. A misspelled name therefore crashes on click
		// instead of failing to compile.
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	class SkillButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent i=new Intent();
			// Class names are plain strings, so the compiler does not catch a renamed or moved
			// screen class; the failure only shows up here.
			i.setClass(SubActivity.this.getApplicationContext(), 
					classForName("com.zallerix.rom.viewer.Skill"));
			// startActivity belongs to this activity; the application context given to setClass
			// only supplies the package name.
			startActivity(i);
		}
		
	}
	
	class ZhongzuButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent i=new Intent();
			i.setClass(SubActivity.this.getApplicationContext(), 
					classForName("com.zallerix.rom.viewer.Zzz"));
			startActivity(i);
		}
		
	}
	
	class WbdsButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent i=new Intent();
			i.setClass(SubActivity.this.getApplicationContext(), 
					classForName("com.zallerix.rom.viewer.Wbds"));
			startActivity(i);
		}
		
	}
	
	class JinhuaButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent i=new Intent();
			i.setClass(SubActivity.this.getApplicationContext(), 
					classForName("com.zallerix.rom.viewer.Jh"));
			startActivity(i);
		}
		
	}
	
	class ItemButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent i=new Intent();
			i.setClass(SubActivity.this.getApplicationContext(), 
					classForName("com.zallerix.rom.viewer.Item"));
			startActivity(i);
		}
		
	}
	
	class ShuguoButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent i=new Intent();
			i.setClass(SubActivity.this.getApplicationContext(), 
					classForName("com.zallerix.rom.viewer.Tjbh"));
			// The target screen is chosen by this string alone, not by the button's name: the
			// shuguo button opens Tjbh.
			startActivity(i);
		}
		
	}
	
	class YudiButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent i=new Intent();
			i.setClass(SubActivity.this.getApplicationContext(), 
					classForName("com.zallerix.rom.viewer.ItemZz"));
			startActivity(i);
		}
		
	}
	
	class QtgnButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent i=new Intent();
			i.setClass(SubActivity.this.getApplicationContext(), 
					classForName("com.zallerix.rom.viewer.Qtgn"));
			// Same pattern as the other listeners; a new Intent is built on every click, so no
			// extras or state are carried between launches.
			startActivity(i);
		}
		
	}
	
}

/*
 * Runs the app's entry screen: it starts a background update check, restores two saved settings,
 * and opens SubActivity once RV.init accepts a path. The update thread calls Version.checkUpdate
 * and posts message 0 or 1 to mHandler, which shows the result dialog on the main thread. A path
 * comes either from the text field, joined to the external storage root, or from an activity
 * result with request code 1; an empty field opens FileChoose instead. The options menu shows the
 * bundled about.txt text in a dialog.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("all") 
public class MainActivity extends Activity
{
	/**
	 * Built as a field initializer, so it exists before onCreate starts the update thread; a
	 * no-argument Handler binds to the Looper of the thread that constructs it, here the main
	 * thread, so its dialogs are shown there even though the messages come from the worker thread.
	 */
	public Handler mHandler = new UpdatePromptHandler();//获取更新提示Handler对象
	
	ArrayList<HashMap<String,Object>> data;
	String storagePath;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
		// The check runs off the main thread because it blocks on the network; its result reaches
		// the UI only through mHandler messages, so it can arrive at any point after the remaining
		// setup.
		new Thread(new UpdateCheckRunnable()).start();
		
		TM.init(getApplicationContext());
		loadPreferences();
		// Ends with a slash so the typed name can be appended directly, e.g. a root of
		// /storage/emulated/0 and the name rom.gba give /storage/emulated/0/rom.gba.
		storagePath=Environment.getExternalStorageDirectory().getPath()+"/";
		findViewById(R.id.mainButton1).setOnClickListener(new StartClickListener());
    }
	/**
	 * Reads two ints from the private preferences file named data; -1 stands for no saved value,
	 * so the PkmTool defaults stay unless a key was stored, and a stored -1 also leaves them
	 * unchanged.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
		int i=sharedPreferences.getInt("jl",-1);
		if(i!=-1) PkmTool.zhongzuzhi=i;
		i=sharedPreferences.getInt("jn", -1);
		if(i!=-1)PkmTool.jinengbiao=i;
	}
	void toast(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// The returned Uri's path is used directly as a file path; when RV.init returns
				// false the screen stays put and SubActivity is not opened.
				if(!RV.init(getApplicationContext(),data.getData().getPath()))return;
				Intent intent=new Intent();
				intent.setClass(getApplicationContext(), SubActivity.class);
		    	startActivity(intent);
			}
		}
	}
	// 启动按钮监听
	class StartClickListener implements View.OnClickListener
	{
		private final MainActivity activity;
		StartClickListener() {
			this.activity = MainActivity.this;
		}

		@Override
		public void onClick(View view)
		{
			String name=((EditText)activity.findViewById(R.id.mainEditText1)).getText().toString();
			// An empty field means no name was typed, so the user picks a file in FileChoose; any
			// non-empty text, even spaces, is treated as a name relative to storagePath.
			if(name.length()<1) {
				Intent intent=new Intent();
				intent.setClass(activity.getApplicationContext(), FileChoose.class);
				activity.startActivity(intent);
			}else{
				// Same gate as onActivityResult: SubActivity opens only after RV.init returns true
				// for the joined path.
				if(!RV.init(activity.getApplicationContext(),activity.storagePath+name))return;
				Intent intent=new Intent();
				intent.setClass(activity.getApplicationContext(), SubActivity.class);
				activity.startActivity(intent);
			}
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.checkupdate:
				// Despite the item id, this shows the bundled about.txt text, not the network
				// update check.
				AlertDialog.Builder adb=new AlertDialog.Builder(this);
				// If the asset cannot be opened or read, the IOException is swallowed and no
				// dialog appears.
				try {
					InputStream is=getAssets().open("about.txt");
					BufferedReader br=new BufferedReader(new InputStreamReader(is), 4096);
					StringBuilder details=new StringBuilder();
					// Each line is re-terminated with a newline, so the message ends with one even
					// if the file does not.
					for(String line=br.readLine();line!=null;line=br.readLine()) {
						details.append(line).append("\n");
					}
					br.close();
					adb.setTitle("关于").setMessage(details.toString()).show();
				}catch(IOException e) {}
				
				break;
		}
		// Every item, handled or not, falls through to the superclass result.
		return super.onOptionsItemSelected(item);
	}
	//获取线程版本信息
	class UpdateCheckRunnable implements Runnable {
		private final MainActivity activity;
		long startTime = System.currentTimeMillis();
		long endTime;
		UpdateCheckRunnable() {
			this.activity = MainActivity.this;
		}
		@Override
		public void run() {
			// A true result maps to what 0 and anything else to what 1; Version.news and
			// Version.url are read later by the handler on the main thread.
			if (Version.checkUpdate()!=false) {
				activity.mHandler.sendEmptyMessage(0);//新版本信息
			} else {
				activity.mHandler.sendEmptyMessage(1);//其他信息
			}
		}
	}
	class UpdateResultHandler extends Handler {
		private final MainActivity activity;
		UpdateResultHandler() {
			activity = MainActivity.this;
		}
		@Override
		public void handleMessage(Message msg) {
			// Shows a dialog without buttons: what 0 gives Version.news under a title, what 1 only
			// a title, and other codes build no dialog.
			AlertDialog.Builder adb=new AlertDialog.Builder(activity);
			switch(msg.what) {
				case 0:
					adb.setTitle("发现新版本");
					adb.setMessage(Version.news);
					adb.show();
					break;
				case 1:
					adb.setTitle("no new version");
					adb.show();
					break;
			}
		}
	}
	class NewVersionHandler extends Handler {
		private final MainActivity activity;
		NewVersionHandler() {
			activity = MainActivity.this;
		}
		@Override
		public void handleMessage(Message msg) {
			// Same message codes as UpdatePromptHandler: what 0 offers buttons to open Version.url
			// or the fixed website, what 1 shows a short notice, and other codes are ignored.
			AlertDialog.Builder adb=new AlertDialog.Builder(activity);
			switch(msg.what) {
				case 0:
					adb.setTitle("发现新版本");
					adb.setMessage(Version.news);
					adb.setPositiveButton("更新", new UpdateDownloadClickListener());
					adb.setNegativeButton("前往官网", new WebsiteClickListener());
					adb.show();
					break;
				case 1:
					adb.setMessage("没有发现新版本");
					adb.show();
					break;
			}
		}

		/**
		 * Reads Version.url at click time and hands it via ACTION_VIEW to any app that can view
		 * it; the activity is reached through the enclosing instances.
		 */
		class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
			private final NewVersionHandler handler;
			UpdateDownloadClickListener() {
				this.handler = NewVersionHandler.this;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent localIntent = new Intent();
				localIntent.setAction(Intent.ACTION_VIEW);
				localIntent.setData(Uri.parse(Version.url));
				activity.startActivity(localIntent);
			}
		}

		class WebsiteClickListener implements DialogInterface.OnClickListener {
			private final NewVersionHandler handler;
			WebsiteClickListener() {
				this.handler = NewVersionHandler.this;
			}
			@Override
			public void onClick(DialogInterface dialog,int which) {
				Intent localIntent = new Intent();
				localIntent.setAction(Intent.ACTION_VIEW);
				// Fixed address, unlike the update button, which depends on Version.url.
				localIntent.setData(Uri.parse("https://romviewer.example"));
				activity.startActivity(localIntent);
			}
		}
	}
	//获取更新提示Handler 
	class UpdatePromptHandler extends Handler {
		private final MainActivity activity;
		UpdatePromptHandler() {
			activity = MainActivity.this;
		}
		/**
		 * Each message builds a fresh dialog on the activity; what 0 comes from a found update and
		 * offers two buttons, what 1 states that none was found, and other codes show nothing.
		 */
		@Override
		public void handleMessage(Message msg) {
			AlertDialog.Builder adb=new AlertDialog.Builder(activity);
			switch(msg.what) {
				case 0:
					adb.setTitle("发现新版本");
					adb.setMessage(Version.news);
					adb.setPositiveButton("更新", new UpdateDownloadClickListener());
					adb.setNegativeButton("前往官网", new WebsiteClickListener());
					adb.show();
					break;
				case 1:
					adb.setMessage("没有发现新版本");
					adb.show();
					break;
			}
		}

		/**
		 * Version.url is read when the button is pressed, so it reflects whatever the update check
		 * stored before the dialog was shown.
		 */
		class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
			private final UpdatePromptHandler handler;
			UpdateDownloadClickListener() {
				this.handler = UpdatePromptHandler.this;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent localIntent = new Intent();
				localIntent.setAction(Intent.ACTION_VIEW);
				localIntent.setData(Uri.parse(Version.url));
				activity.startActivity(localIntent);
			}
		}

		class WebsiteClickListener implements DialogInterface.OnClickListener {
			private final UpdatePromptHandler handler;
			WebsiteClickListener() {
				this.handler = UpdatePromptHandler.this;
			}
			@Override
			public void onClick(DialogInterface dialog,int which) {
				Intent localIntent = new Intent();
				localIntent.setAction(Intent.ACTION_VIEW);
				// Fixed address, independent of the update check result.
				localIntent.setData(Uri.parse("https://romviewer.example"));
				activity.startActivity(localIntent);
			}
		}
	}
}

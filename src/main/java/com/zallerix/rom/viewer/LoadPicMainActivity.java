/*
 * Lets the user pick a ROM file and either one picture or a folder of pictures, then compresses
 * each picture with Lz77.compressPic and copies the resulting picture and palette bytes into the
 * ROM. The main screen's three buttons choose the ROM, choose the picture, and open a load dialog.
 * In single-picture mode the bytes go to hex addresses the user types in. In folder mode a worker
 * thread uses FreeSpaceFind to place every picture file, then writes the ROM and a position.txt
 * listing. Nested listeners keep references to their enclosing instances so they can reach the
 * activity for dialogs and toasts.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elove.gbatools.Lz77;
import com.brarivio.picloader.FileChoose;
import com.brarivio.picloader.FreeSpaceFind;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LoadPicMainActivity extends Activity {
	
	/**
	 * ImportRunnable posts its final status text through this shared handler, so the TextView
	 * update is queued on the handler's looper thread and not run on the worker.
	 */
	static Handler loadDir = new Handler();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the next line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main1);
		
		Button romChoose = (Button)findViewById(R.id.mainButton1);
		Button picChoose = (Button)findViewById(R.id.mainButton2);
		Button load = (Button)findViewById(R.id.mainButton3);
		TextView romPath = (TextView)findViewById(R.id.mainTextView1);
		TextView picPath = (TextView) findViewById(R.id.mainTextView2);
		
		romPath.setText(RV.path);
		
		romChoose.setOnClickListener(new RomPathClickListener(romPath));
		picChoose.setOnClickListener(new PicPathClickListener(picPath));
		load.setOnClickListener(new LoadClickListener(romPath, picPath));
	}
	

	/**
	 * The extension test is case-sensitive and needs a regular file, so "a.PNG" and a directory
	 * named "x.png" are both skipped during folder import.
	 */
	public boolean isPicFile(File childFile){
		return childFile.isFile() && (
				childFile.getName().endsWith(".jpg") || childFile.getName().endsWith(".png") || childFile.getName().endsWith(".bmp")
		);
	}
	
	
	
	class LoadClickListener implements OnClickListener{
		private final LoadPicMainActivity activity;
		private final TextView picView;
		private final TextView romView;
		
		LoadClickListener(TextView romView, TextView picView){
			activity = LoadPicMainActivity.this;
			this.romView = romView;
			this.picView = picView;
		}
		
		@Override
		public void onClick(View v) {
			// Both paths are read from the TextViews on every click, so edits made by the file
			// choosers since the listener was created are picked up.
			final String romPath = romView.getText().toString(), picPath = picView.getText().toString();
			
			//rom, 图片文件
			File romFile = new File(romPath), picFile = new File(picPath);
			// Both files must exist; a missing ROM is reported first, so when both are missing
			// only the ROM toast appears.
			if(romFile.exists() && picFile.exists()){
				if(!romFile.isDirectory()){
					try{
						//初始化载入对话框
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setView(R.layout.load);
						AlertDialog dialog = builder.show();
						Button dismiss = (Button)dialog.findViewById(R.id.loadButton3);
						final TextView message = (TextView)dialog.findViewById(R.id.loadMessage);
						TextView info = (TextView) dialog.findViewById(R.id.loadTextView1);
						final CheckBox pic = (CheckBox) dialog.findViewById(R.id.loadCheckBox1);
						final CheckBox pal = (CheckBox) dialog.findViewById(R.id.loadCheckBox2);
						pic.setChecked(true);
						pal.setChecked(true);
						final Button findButton = (Button) dialog.findViewById(R.id.loadButton1);
						final Button load = (Button) dialog.findViewById(R.id.loadButton2);
						// The find-space button is wired before the mode is chosen, so it works in
						// both single-picture and folder mode.
						findButton.setOnClickListener(new FindSpaceDialogListener(romPath));
						final EditText picPos = (EditText) dialog.findViewById(R.id.loadEditText1);
						final EditText palPos = (EditText) dialog.findViewById(R.id.loadEditText2);
						
						//根据文件类型进行
						if(!picFile.isDirectory()){
							// 图片单片导入
							//初始化消息提示，信息提示，按钮点击侦听器
							message.setText("");
							// Index 0 is treated as the picture data and index 1 as the palette
							// data, both here and by WriteClickListener; a palette of 32 bytes,
							// for example, shows as "0x20".
							final byte[][] result = Lz77.compressPic(picPath);
							info.setText(
									new StringBuffer().append(
											new StringBuffer().append(
													new StringBuffer().append("图片")
													.append(" : ")
													.append("0x").append(Integer.toHexString(result[0].length).toUpperCase())
													.append("\n")
											).append("调色板")
											.append(" : ")
											.append("0x").append(Integer.toHexString(result[1].length).toUpperCase())
									));
							load.setOnClickListener(new WriteClickListener(romPath, pic, picPos, result, pal, palPos));
							
						}else{
							//文件夹导入
							//初始化消息提示，按钮点击侦听器
							message.setText(
										"文件夹导入模式\n" +
										"将导入文件夹目录下所有图片，填入的地址是初始地址，自动寻找空位" +
										"，并在文件夹里面生成一个position.txt的文件，记录了图片，" +
										"调色板的位置"
									);
							// The folder and ROM File objects are passed as they are, so the
							// import later lists the folder's contents at the moment Load is
							// pressed.
							load.setOnClickListener(new ImportClickListener(picFile, pic, pal, picPos, palPos, romPath, romFile));
						}
						
						dismiss.setOnClickListener(new DismissClickListener(dialog));
					}catch(Exception e){
						e.printStackTrace();
						Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(activity, "ROM不能是文件夹!", Toast.LENGTH_SHORT).show();
				}
			}else if(!romFile.exists()){
				Toast.makeText(activity, "选择ROM!", Toast.LENGTH_SHORT).show();
			}else if(!picFile.exists()){
				Toast.makeText(activity, "选择图片或文件夹!!", Toast.LENGTH_SHORT).show();
			}
		}
		
		class FindSpaceDialogListener implements OnClickListener{
			private final LoadClickListener loadListener;
			private final String romPath;
			
			FindSpaceDialogListener(String romPath){
				this.loadListener = LoadClickListener.this;
				this.romPath = romPath;
			}

			@Override
			public void onClick(View v) {
				//寻找空位点击侦听器
				//初始化寻找空位对话框
				AlertDialog.Builder builder = new AlertDialog.Builder(loadListener.activity);
				builder.setView(R.layout.findspace);
				AlertDialog dialog = builder.show();
				final EditText mbEdit = (EditText) dialog.findViewById(R.id.findSpaceEditText1);
				final EditText stEdit = (EditText) dialog.findViewById(R.id.findSpaceEditText2);
				Button action = (Button) dialog.findViewById(R.id.findSpaceButton1);
				action.setOnClickListener(new SpaceClickListener(mbEdit, stEdit, romPath));
			}
			
			/**
			 * Searches a fresh read of the ROM for free space and writes the address it finds back
			 * into the start field, so that address can be used as a write position.
			 */
			class SpaceClickListener implements OnClickListener{
				private final FindSpaceDialogListener dialogListener;
				private final EditText mbEdit;
				private final EditText stEdit;
				private final String romPath;
				SpaceClickListener(EditText mbEdit, EditText stEdit, String romPath){
					this.dialogListener = FindSpaceDialogListener.this;
					this.mbEdit = mbEdit;
					this.stEdit = stEdit;
					this.romPath = romPath;
				}
				
				@Override
				public void onClick(View v) {
					try{
						//提取内容
						int mbSize = Integer.parseInt(mbEdit.getText().toString(), 16);
						int pos = Integer.parseInt(stEdit.getText().toString(), 16);
						
						//找空地
						byte[] rom = Lz77.readFile(romPath);
						int findPos = FreeSpaceFind.find(rom, pos, mbSize);
						
						//写入找到的空地
						stEdit.setText(Integer.toHexString(findPos).toUpperCase());
					}catch(Exception e){
						e.printStackTrace();
						Toast.makeText(dialogListener.loadListener.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		
		
		/**
		 * Copies one compressed picture and palette into the ROM at the typed hex addresses, then
		 * saves the whole ROM in a single write.
		 */
		class WriteClickListener implements OnClickListener{
			
			private final String romPath;
			private final CheckBox picCheck;
			private final EditText picEdit;
			private final byte[][] result;
			private final CheckBox palCheck;
			private final EditText palEdit;
			
			private final LoadClickListener loadListener;
			WriteClickListener(String romPath, CheckBox picCheck, EditText picEdit, byte[][] result, CheckBox palCheck, EditText palEdit){
				this.loadListener = LoadClickListener.this;
				this.romPath = romPath;
				this.picCheck =  picCheck;
				this.picEdit = picEdit;
				this.result = result; 
				this.palCheck = palCheck;
				this.palEdit = palEdit;
			}
			@Override
			public void onClick(View v) {
				//点击侦听器
				try{
					// The ROM is reloaded from disk on every click, so pressing Load twice with
					// different addresses does not keep bytes copied by the earlier click.
					byte[] rom = Lz77.readFile(romPath);

					if(picCheck.isChecked()){
						int picPos = Integer.parseInt(picEdit.getText().toString(), 16);
						//填入 图片
						for(int i = 0; i < result[0].length; i++){
							// If picPos plus the data length runs past the end of the ROM array,
							// an index exception is thrown before writeFile, so the file on disk
							// is left as it was.
							rom[picPos + i] = result[0][i];
						}
					}
					
					if(palCheck.isChecked()){
						int palPos = Integer.parseInt(palEdit.getText().toString(), 16);
						for(int i = 0; i < result[1].length; i++){
							rom[palPos + i] = result[1][i];
						}
					}
					
					// With both boxes unchecked, the unchanged buffer is still written back.
					Lz77.writeFile(romPath, rom);
					
					Toast.makeText(loadListener.activity, "写入成功", Toast.LENGTH_SHORT).show();
				}catch(Exception e){
					Toast.makeText(loadListener.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			
		}
		
		
		class ImportClickListener implements OnClickListener{
			
			private final File picFolder;
			private final CheckBox pic;
			private final CheckBox pal;
			private final EditText picPos;
			private final EditText palPos;
			private final String romPath;
			private final File romFile;
			
			private final LoadClickListener loadListener;
			
			ImportClickListener(File picFolder, CheckBox pic, CheckBox pal, EditText picPos, EditText palPos, String romPath, File romFile){
				this.loadListener = LoadClickListener.this;
				this.picFolder = picFolder;
				this.pic = pic;
				this.pal = pal;
				this.picPos = picPos;
				this.palPos = palPos;
				this.romPath = romPath;
				this.romFile = romFile;
			}
			
			class FileComparator implements Comparator<File>{
				
				public int compare(File lhs, File rhs) {
					// Directories sort before files, and names of the same kind compare
					// case-insensitively by upper-casing, so "b.png" vs "A.png" compares "B.PNG"
					// with "A.PNG" and A comes first.
					return (
						lhs.isDirectory() && rhs.isFile() ?
							-1
						: lhs.isFile() && rhs.isDirectory() ?
							1
						: lhs.getName().toUpperCase().compareTo(rhs.getName().toUpperCase())
					);
				}
				
			}
			
			@Override
			public void onClick(View v) {
				try{
					File[] filelistSys = picFolder.listFiles();
					// Arrays.asList wraps the array in a fixed-size list, which Collections.sort
					// can still reorder in place.
					List<File> filelist = Arrays.asList(filelistSys);
					Collections.sort(filelist, new FileComparator());
					
					final LoadPicMainActivity activity = this.loadListener.activity;
					final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setView(R.layout.loading);
					final AlertDialog dialog = builder.show();
					// Kept non-cancelable while the worker runs, and set cancelable again when
					// both files are written or the import fails.
					dialog.setCancelable(false);
					
					final TextView title = (TextView) dialog.findViewById(R.id.loadingTitle);
					final TextView message = (TextView) dialog.findViewById(R.id.loadingMessage);
					final ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.loadingProgressBar);
					
					title.setText("导入中");
					message.setText("");
					
					final StringBuilder builder2 = new StringBuilder();
					// Checkbox states and start addresses are read here on the UI thread and
					// handed to the worker as plain values; unchecked boxes give a start of 0 that
					// is never used.
					final boolean loadPic = pic.isChecked();
					final boolean loadPal = pal.isChecked();
					
					final int picStart = loadPic ?
											Integer.parseInt(picPos.getText().toString(), 16)
											: 0;
					final int palStart = loadPal ?
											Integer.parseInt(palPos.getText().toString(), 16)
											:
												0;
					
					new Thread(
							new ImportRunnable(romPath, picStart, palStart, filelist, progress,
									builder2, loadPic, loadPal, picFolder, romFile, dialog,
									message)
					).start();
					
				}catch(Exception e){
					Toast.makeText(this.loadListener.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			
			
			/**
			 * Worker that places every picture file from the sorted list into one in-memory ROM
			 * copy. It writes position.txt and then the ROM only after the whole list succeeds.
			 */
			class ImportRunnable implements Runnable {

				private final String romPath;

				private final int picStart;

				private final int palStart;

				private final List<File> filelist;

				private final ProgressBar progress;

				private final StringBuilder builder;

				private final boolean loadPic;

				private final boolean loadPal;

				private final File picFolder;

				private final File romFile;

				private final Dialog dialog;

				private final TextView message;

				ImportRunnable(String romPath, int picStart, int palStart, List<File> filelist,
						ProgressBar progress, StringBuilder builder,
						boolean loadPic, boolean loadPal, File picFolder,
						File romFile, Dialog dialog, TextView message) {
					super();
					this.romPath = romPath;
					this.picStart = picStart;
					this.palStart = palStart;
					this.filelist = filelist;
					this.progress = progress;
					this.builder = builder;
					this.loadPic = loadPic;
					this.loadPal = loadPal;
					this.picFolder = picFolder;
					this.romFile = romFile;
					this.dialog = dialog;
					this.message = message;
				}
				
				public void run() {
					try{
						// All placements go into this one buffer, so any exception in the loop
						// leaves both the ROM file and position.txt unwritten.
						byte[] tempRom = Lz77.readFile(romPath);
						int picMaxPos = 0;
						int palMaxPos = 0;
						picMaxPos = picStart;
						palMaxPos = palStart;
						
						// The counter advances for every entry, including directories and
						// non-picture files, so progress tracks list position and not the number
						// of pictures imported.
						int picIndex = 1;
						for(File file : filelist){
							//更新进度
							progress.setProgress(picIndex);
							
							if(loadListener.activity.isPicFile(file)){
								
								byte[][] result = Lz77.compressPic(file.getAbsolutePath());
								builder.append(file.getName()).append(":");
								if(loadPic){
									//填片
									int picLoadPos = FreeSpaceFind.find(tempRom, picMaxPos, result[0].length + 16);
									// find returns 0 when no space is left; nothing is written then.
									if(picLoadPos == 0) throw new Exception("没有找到空闲空间");
									// The search asked for the data length plus 16 bytes, and the
									// copy starts 16 bytes into the block it found; with find
									// returning 0x700000, the data starts at 0x700010.
									for(int i = 0; i < result[0].length; i++){
										tempRom[i + picLoadPos + 16] = result[0][i];
									}
									// The next picture's search begins at this address, which is
									// the start of the data just copied and not its end; the
									// listed "texture" address is this same value.
									picMaxPos = picLoadPos + 16;
									builder.append("texture=").append(Integer.toHexString(picMaxPos).toUpperCase()).append(" ");
								}
								
								if(loadPal){
									// Palettes follow the same scheme with an 8-byte lead-in: a
									// block found at 0x600000 holds the palette from 0x600008, and
									// that address is listed and used as the next search start.
									int palLoadPos = FreeSpaceFind.find(tempRom, palMaxPos, result[1].length + 8);
									if(palLoadPos == 0) throw new Exception("没有找到空闲空间");
									for(int i = 0; i < result[1].length; i++){
										tempRom[i + palLoadPos + 8] = result[1][i];
									}
									palMaxPos = palLoadPos + 8;
									builder.append("palette=").append(Integer.toHexString(palMaxPos).toUpperCase()).append(" ");
								}
								builder.append("\n");
							}
							
							picIndex++;
						}
						
						//写出此文件
						byte[] outPicData = builder.toString().getBytes();
						// Each listing line has the form "name:texture=HEX palette=HEX " followed
						// by a newline, with a part present only when its box was checked.
						Lz77.writeFile(new StringBuffer().append(picFolder.getAbsolutePath()).append("/position.txt").toString(), outPicData);
						//写ROM
						Lz77.writeFile(romFile.getAbsolutePath(), tempRom);
						
						//允许关闭对话框，设置百分比为结束
						dialog.setCancelable(true);
						// Setting the bar to its maximum marks completion even when the last
						// entries were not pictures.
						progress.setProgress(progress.getMax());
						
						loadDir.post(new SuccessRunnable(message));
					}catch(Exception e){
						dialog.setCancelable(true);
						// The exception's message becomes the dialog text, which for the no-space
						// case is the message thrown inside the loop.
						loadDir.post(new ErrorRunnable(message, e));
					}
				}
		
				class SuccessRunnable implements Runnable{
					private final TextView message;
					SuccessRunnable(TextView message){
						this.message = message;
					}
					@Override
					public void run() {
						message.setText("导入完成");
					}
				}
		
				class ErrorRunnable implements Runnable{
					private final Exception e;
					private final TextView message;
					ErrorRunnable(TextView message, Exception e){
						this.message = message;
						this.e = e;
					}
					@Override
					public void run() {
						message.setText(e.getMessage());
					}
				}
				
				
			}

		}
		
		/**
		 * Closes the load dialog; it is used in both single-picture and folder mode.
		 */
		class DismissClickListener implements OnClickListener{
			private final AlertDialog dialog;
			DismissClickListener(AlertDialog dialog){
				this.dialog = dialog;
			}
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		}
	}
    
	
	
	/**
	 * Opens a FileChoose for the ROM field, starting in the current path if it is a directory, in
	 * its parent folder if it is a file, or at FileChoose's default when the path does not exist.
	 */
	class RomPathClickListener implements OnClickListener{
		
		private final LoadPicMainActivity activity;
		private final TextView romView;
		RomPathClickListener(TextView romView){
			this.activity = LoadPicMainActivity.this;
			this.romView = romView;
		}
		
		@Override
		public void onClick(View v) {
			try{
				File romPath = new File(romView.getText().toString());
				if(romPath.exists()){
					if(romPath.isDirectory()){
						new FileChoose(activity, romView, romPath.getAbsolutePath());
					}else{
						new FileChoose(activity, romView, romPath.getParent());
					}
				}else{
					new FileChoose(activity, romView);
				}
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(LoadPicMainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	
	}

	/**
	 * Works like the ROM chooser but fills the picture field, which may end up holding either a
	 * file or a folder; that choice later decides single or folder import.
	 */
	class PicPathClickListener implements OnClickListener{
		
		private final LoadPicMainActivity activity;
		private final TextView picView;
		PicPathClickListener(TextView picView){
			this.activity = LoadPicMainActivity.this;
			this.picView = picView;
		}
		
		@Override
		public void onClick(View v) {
			try{
				File picPath = new File(picView.getText().toString());
				if(picPath.exists()){
					if(picPath.isDirectory()){
						new FileChoose(activity, picView, picPath.getAbsolutePath());
					}else{
						new FileChoose(activity, picView, picPath.getParent());
					}
				}else{
					new FileChoose(activity, picView);
				}
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(LoadPicMainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	
	}
	
}

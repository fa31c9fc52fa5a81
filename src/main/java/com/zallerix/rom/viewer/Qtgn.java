/*
 * Shows a screen of buttons. Each button either starts another activity or opens a dialog that
 * edits bytes of RV.data at fixed offsets. A dialog handler shows an AlertDialog, looks up its
 * widgets and presets them from the bytes currently held. It then hands those widgets to a nested
 * save listener that keeps them in final fields. When the dialog's button is pressed, that
 * listener writes new bytes and calls RV.save with this activity, so RV.data is the state that
 * every handler reads on opening and writes on saving.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class Qtgn extends Activity{

	
	/**
	 * Registers one listener per button of the inflated layout, so the lookups depend on
	 * setContentView having run first. Every listener is an inner class and reaches this activity
	 * through Qtgn.this for dialogs, toasts and RV.save.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qtgn);

		// Get reference to button and attach a click listener to it...
		findViewById(R.id.qtgnButtoncsysj).setOnClickListener(
				new OpenCsysjClick());
		
		
		findViewById(R.id.qtgnButtondcpm).setOnClickListener(
				new OpenDcpmClick());
		
		findViewById(R.id.qtgnButtonsnpb).setOnClickListener(
				new SwitchDialogClick());
		
		findViewById(R.id.qtgnButtonfddj).setOnClickListener(
				new EditValueDialogClick());
		
		findViewById(R.id.qtgnButtonswxdx).setOnClickListener(
				new SnakeSkinToggleDialogClick());
		
		findViewById(R.id.qtgnButtonjbjx).setOnClickListener(
				new MoneyLimitDialogClick());
		
		findViewById(R.id.qtgnButtoncsjb).setOnClickListener(
				new StartMoneyDialogClick());
		
		findViewById(R.id.qtgnButtoncsdj).setOnClickListener(
				new ItemDialogClick());
		
		findViewById(R.id.qtgnButtoncsdd).setOnClickListener(
				new CountDialogClick());
		
		findViewById(R.id.qtgnButtonwjy).setOnClickListener(
				new NoExpToggleDialogClick());
		
		findViewById(R.id.qtgnButtonnlzql).setOnClickListener(
				new EffortToggleDialogClick());
		
		findViewById(R.id.qtgnButtonqdjy).setOnClickListener(
				new ExpToggleDialogClick());
		
		findViewById(R.id.qtgnButtonpmth).setOnClickListener(
				new PmToggleDialogClick());
		
		findViewById(R.id.qtgnButtonxxxg).setOnClickListener(
				new SnowToggleDialogClick());
	}
	
	/**
	 * Overload taking a component class instead of an Intent. It builds an explicit Intent for
	 * that class and passes it on, and the call resolves to the platform's startActivity(Intent)
	 * because the argument is an Intent.
	 */
	public void startActivity(Class<?> g) {
		Intent i = new Intent();
		i.setClass(getApplicationContext(), g);
		startActivity(i);
	}
	
	/**
	 * Delegates to startActivity(Class) above to open Csysj; the clicked view is not used.
	 */
	class OpenCsysjClick implements OnClickListener {
		public void onClick(View v) {
			startActivity(Csysj.class);
		}
	}
	
	/**
	 * Delegates to startActivity(Class) above to open Dcpm.
	 */
	class OpenDcpmClick implements OnClickListener {
		public void onClick(View v) {
			startActivity(Dcpm.class);
		}
	}
	
	/**
	 * Dialog for one on/off byte at 1155560: 0 checks the switch and 8 unchecks it. Any other
	 * value leaves the switch at its layout default.
	 */
	class SwitchDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.snpb);
			// show() comes before findViewById because an AlertDialog creates its content views
			// only when it is shown; looking them up earlier would find nothing.
			AlertDialog dialog=builder.show();
			
			Switch snpbSwitch=dialog.findViewById(R.id.snpbSwitch1);
			Button b=dialog.findViewById(R.id.snpbButton1);


			byte j =RV.data[1155560];
			if (j==0) {
				snpbSwitch.setChecked(true);
			}
			else if(j==8){
				snpbSwitch.setChecked(false); 
			}
			// The save listener keeps the switch itself, so it reads the state the user leaves it
			// in when the button is pressed, not the state at opening.
			b.setOnClickListener(new SwitchSaveClick(snpbSwitch));
		}
		
		class SwitchSaveClick implements OnClickListener {
			private final Switch sw;

			SwitchSaveClick(Switch s) {
				this.sw = s;
			}

			/**
			 * Always writes one of the two values the dialog recognises, so the switch presets
			 * correctly next time; for example, unchecked writes 8, which reopens unchecked.
			 */
			public void onClick(View v) {
				if (sw.isChecked()) {
					RV.data[1155560]=0;
					
				}
				else{
					RV.data[1155560]=8;

				}
				// Nothing here dismisses the dialog, so the button can be pressed again and each
				// press writes and saves anew.
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * Dialog for one value shown from offset 461368. The byte is signed, so a stored 0xC8 appears
	 * in the field as -56.
	 */
	class EditValueDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.fddj);
			AlertDialog dialog=builder.show();
			
			EditText fddjEditText=dialog.findViewById(R.id.fddjEditText1);
			Button fddjButton1=dialog.findViewById(R.id.fddjButton1);
			
			byte j =RV.data[461368];
			fddjEditText.setText(j+"");
			fddjButton1.setOnClickListener(new EditValueSaveClick(fddjEditText));
		}
		
		class EditValueSaveClick implements OnClickListener {
			private final EditText field;

			EditValueSaveClick(EditText f) {
				this.field = f;
			}

			public void onClick(View v) {
				// Empty or non-numeric text is refused with "error", and then nothing is written.
				// The (byte) cast keeps only the low 8 bits: 300 stores 0x2C (44), and -1 stores 0xFF.
				int i;
				try {
					i = Integer.parseInt(field.getText().toString());
				} catch (NumberFormatException e) {
					Toast.makeText(Qtgn.this, "error", Toast.LENGTH_SHORT).show();
					return;
				}
				// The same byte goes to all three offsets, so they stay equal after a save; only
				// 461368 is read back when the dialog opens.
				RV.data[461368]= (byte)i;
				RV.data[463892]= (byte)i;
				RV.data[1847808]= (byte)i;
				
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * Reuses the switch layout with its own label text. Only 725378 is checked: 0 means on, and -9
	 * (0xF7 as a signed byte) means off.
	 */
	class SnakeSkinToggleDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.snpb);
			AlertDialog dialog=builder.show();
			
			TextView t=dialog.findViewById(R.id.snpbTextView1);
			t.setText("删除/保留蛇纹熊对战");
			Switch snpbSwitch=dialog.findViewById(R.id.snpbSwitch1);
			Button b=dialog.findViewById(R.id.snpbButton1);


			byte j =RV.data[725378];
			if (j==0) {
				snpbSwitch.setChecked(true);
			}
			else if(j==-9){
				snpbSwitch.setChecked(false); 
			}
			b.setOnClickListener(new SnakeSkinToggleSaveClick(snpbSwitch));
		}
		
		class SnakeSkinToggleSaveClick implements OnClickListener {
			private final Switch sw;

			SnakeSkinToggleSaveClick(Switch s) {
				this.sw = s;
			}

			/**
			 * Both branches rewrite the same eight bytes, 725378 to 725381 and 725412 to 725415,
			 * with a fixed pattern. The first byte of each pattern, 0 or -9, is the one read back
			 * to preset the switch.
			 */
			public void onClick(View v) {
				if (sw.isChecked()) {
					RV.data[725378]=0;
					RV.data[725379]=0;
					RV.data[725380]=0;
					RV.data[725381]=0;
					RV.data[725412]=5;
					RV.data[725413]=18;
					RV.data[725414]=11;
					RV.data[725415]=8;
				}
				else{
					RV.data[725378]=-9;
					RV.data[725379]=-9;
					RV.data[725380]=-27;
					RV.data[725381]=-2;
					RV.data[725412]=-87;
					RV.data[725413]=17;
					RV.data[725414]=11;
					RV.data[725415]=8;
				}
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * Dialog with three radio buttons preset from the byte at 920656: 7 checks rb3, 8 checks rb1
	 * and 9 checks rb2. Any other value leaves all three unchecked.
	 */
	class MoneyLimitDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.jbjx);
			AlertDialog dialog=builder.show();
			
			RadioButton rb1=dialog.findViewById(R.id.jbjxRadioButton1);
			RadioButton rb2=dialog.findViewById(R.id.jbjxRadioButton2);
			RadioButton rb3=dialog.findViewById(R.id.jbjxRadioButton3);
			Button b=dialog.findViewById(R.id.jbjxButton1);


			byte j =RV.data[920656];
			if (j==7) {
				rb3.setChecked(true);
			}
			else if(j==8){
				rb1.setChecked(true); 
			}
			else if(j==9){
				rb2.setChecked(true); 
			}
			// The buttons are passed as rb2, rb1, rb3, so nineDigits is rb2 and eightDigits is
			// rb1. This keeps writes matched to the read at 920656: rb2 shows for 9 and saves 9,
			// rb1 for 8, rb3 for 7. Swapping the argument order breaks that pairing.
			b.setOnClickListener(new MoneyLimitSaveClick(rb2,rb1,rb3));
		}
		
		class MoneyLimitSaveClick implements OnClickListener {
			private final RadioButton nineDigits;
			private final RadioButton eightDigits;
			private final RadioButton sevenDigits;
			
			MoneyLimitSaveClick(RadioButton _nineDigits,RadioButton _eightDigits,RadioButton _sevenDigits) {
				this.nineDigits = _nineDigits;
				this.eightDigits = _eightDigits;
				this.sevenDigits = _sevenDigits;
			}

			/**
			 * Tests the buttons in the order nine, eight, seven and writes one fixed set per
			 * choice. Each set is four bytes at 938376, the count 9, 8 or 7 with seven positions
			 * including 920656, and 20, 26 or 32 with three more. If none is checked, nothing is
			 * written but RV.save still runs.
			 */
			public void onClick(View v) {
				if (nineDigits.isChecked()) {
					RV.write(938376,0xFF,0xC9,0x9A,0x3B);
					RV.write1(9,800494,920656,921160,938552,938568,1758890,1759364);
					RV.write1(20,921880,938500,1752326);
				}
				else if(eightDigits.isChecked()){
					RV.write(938376,0xFF,0xE0,0xF5,0x05);
					RV.write1(8,800494,920656,921160,938552,938568,1758890,1759364);
					RV.write1(26,921880,938500,1752326);
				}
				else if(sevenDigits.isChecked()){
					RV.write(938376,0x7F,0x96,0x98,0x00);
					RV.write1(7,800494,920656,921160,938552,938568,1758890,1759364);
					RV.write1(32,921880,938500,1752326);
				}
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * Dialog for a four-byte value at 542140 that reuses the fddj layout. It is shown as decimal
	 * text from PkmTool.getNormal and written back at the same offset.
	 */
	class StartMoneyDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.fddj);
			AlertDialog dialog=builder.show();
			
			EditText fddjEditText=dialog.findViewById(R.id.fddjEditText1);
			Button fddjButton1=dialog.findViewById(R.id.fddjButton1);
			
			int j=PkmTool.getNormal(542140);
			fddjEditText.setText(j+"");
			fddjButton1.setOnClickListener(new StartMoneySaveClick(fddjEditText));
		}
		
		class StartMoneySaveClick implements OnClickListener {
			private final EditText field;

			StartMoneySaveClick(EditText f) {
				this.field = f;
			}

			public void onClick(View v) {
				// A negative input gives eight hex digits from toHexString, so -1 becomes
				// "ffffffff" and needs no padding. A positive int never exceeds eight digits, so
				// the substrings below always fit. Text that is not a number is refused with "error".
				String hex;
				try {
					hex = Integer.toHexString(Integer.parseInt(field.getText().toString()));
				} catch (NumberFormatException e) {
					Toast.makeText(Qtgn.this, "error", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// left-pad to 8 hex digits
				String bzh="";
				// Prepends one "0" per pass until the total is eight characters. For 300,
				// toHexString gives "12c", so five zeros are added to make "0000012c".
				while (bzh.length()+hex.length()<8) {
					bzh+=0;
				}
				hex=bzh+hex;
				Log.e("emm",hex);
				
				// Splits the padded string into four pairs from the highest byte down: for
				// "0000012c", c is "00", b is "00", a is "01" and aa is "2c".
				String c=hex.substring(0,2);
				String b=hex.substring(2,4);
				String a=hex.substring(4,6);
				String aa=hex.substring(6,8);
				
				int v4 = Integer.parseInt(c, 16);
				int v3 = Integer.parseInt(b, 16);
				int v2 = Integer.parseInt(a, 16);
				// v1 is taken from the last two digits, so it is the lowest byte. For 300 the
				// bytes written are 2C 01 00 00.
				int v1 = Integer.parseInt(aa, 16);
				Log.e("a",Integer.toHexString(v1));
				Log.e("b",Integer.toHexString(v2));
				Log.e("c",Integer.toHexString(v3));
				Log.e("d",Integer.toHexString(v4));
				
				// stored little-endian
				RV.write(542140,new int[]{v1,v2,v3,v4});
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * Dialog for an item and its count, stored as two-byte values at 6160124 and 6160126. Each is
	 * read with the higher offset weighted by 256, so bytes 0x05 then 0x01 give 5 + 256 = 261.
	 */
	class ItemDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.csdj);
			AlertDialog dialog=builder.show();
			
			EditText csdjEditText1=dialog.findViewById(R.id.csdjEditText1);
			Button csdjButton1=dialog.findViewById(R.id.csdjButton1);
			Button csdjButton2=dialog.findViewById(R.id.csdjButton2);
			
			int a=HexTool.byte2int(RV.data[6160124])+256*HexTool.byte2int(RV.data[6160125]);
			// The item number indexes RV.ITEM.name to label the button that opens the item picker.
			csdjButton1.setText(RV.ITEM.name.get(a));
			
			int b=HexTool.byte2int(RV.data[6160126])+256*HexTool.byte2int(RV.data[6160127]);
			csdjEditText1.setText(b+"");
			
			// Choosing an item and saving the count use separate buttons with separate listeners.
			csdjButton1.setOnClickListener(new ItemPickClick(csdjButton1));
			csdjButton2.setOnClickListener(new ItemCountSaveClick(csdjEditText1));
		}
		
		class ItemCountSaveClick implements OnClickListener {
			private final EditText field;

			ItemCountSaveClick(EditText f) {
				this.field = f;
			}

			/**
			 * Writes only the count. The item bytes are written by ItemSelectListener when a list
			 * entry is picked, and since RV.save is called here and not there, a pick reaches
			 * RV.save only if this button is pressed afterwards.
			 */
			public void onClick(View v) {
				int i;
				try {
					i=Integer.parseInt(field.getText().toString());
				} catch (NumberFormatException e) {
					Toast.makeText(Qtgn.this, "error", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// The two bytes from HexTool.inttobyte2 go in the order the dialog reads them
				// back: b[0] at 6160126, then b[1] at 6160127.
				byte[] b=HexTool.inttobyte2(i);
				RV.data[6160126]=b[0];
				RV.data[6160127]=b[1];
				
				RV.save(Qtgn.this);
			}
		}
		
		class ItemPickClick implements OnClickListener {
			private final Button button;

			ItemPickClick(Button b) {
				this.button = b;

			}
			
			/**
			 * Shows PkmTool.daoju as a list. The position picked is stored directly as the item
			 * number, so picking position 3 stores 3.
			 */
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
				builder.setItems(PkmTool.daoju,new ItemSelectListener(button));
				builder.show();
			}
			
			class ItemSelectListener implements DialogInterface.OnClickListener{
				private final Button button;
				
				public ItemSelectListener(Button _button) {
					this.button = _button;
				}
				/**
				 * Writes both item bytes as soon as an entry is chosen and relabels the button
				 * with that entry's text.
				 */
				public void onClick(DialogInterface dialog,int which) {
					byte[] b=HexTool.inttobyte2(which);
					RV.data[6160124]=b[0];
					RV.data[6160125]=b[1];
					button.setText(PkmTool.daoju[which]);
				}
			}
		}
	}

	/**
	 * Dialog for two separate values at 541782 and 541784, each shown from a single byte read
	 * through HexTool.byte2int.
	 */
	class CountDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.csdt);
			AlertDialog dialog=builder.show();
			
			Button csdtButton1=dialog.findViewById(R.id.csdtButton1);
			EditText csdtEditText1=dialog.findViewById(R.id.csdtEditText1);
			EditText csdtEditText2=dialog.findViewById(R.id.csdtEditText2);
			
			int j =HexTool.byte2int(RV.data[541782]);
			int k =HexTool.byte2int(RV.data[541784]);
			csdtEditText1.setText(j+"");
			csdtEditText2.setText(k+"");
			
			csdtButton1.setOnClickListener(new CountSaveClick(csdtEditText1,csdtEditText2));
		}
		
		class CountSaveClick implements OnClickListener {
			private final EditText field1;
			private final EditText field2;

			CountSaveClick(EditText f1,EditText f2) {
				this.field1 = f1;
				this.field2 = f2;
			}

			public void onClick(View v) {
				// Both fields are parsed before anything is written, so a bad second field leaves
				// both offsets unchanged and shows "error".
				int i1, i2;
				try {
					i1 = Integer.parseInt(field1.getText().toString());
					i2 = Integer.parseInt(field2.getText().toString());
				} catch (NumberFormatException e) {
					Toast.makeText(Qtgn.this, "error", Toast.LENGTH_SHORT).show();
					return;
				}
				// Each value is passed as a one-element array at its own offset; the first is
				// written before the second.
				RV.write(541782,new int[]{i1});
				RV.write(541784,new int[]{i2});
				
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * The switch is checked when the byte at 304574 is -1, which is 0xFF as a signed byte and the
	 * first byte the on branch writes; 100 means off.
	 */
	class NoExpToggleDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.snpb);
			AlertDialog dialog=builder.show();
			
			Switch snpbSwitch=dialog.findViewById(R.id.snpbSwitch1);
			Button b=dialog.findViewById(R.id.snpbButton1);
			TextView t=dialog.findViewById(R.id.snpbTextView1);
			
			t.setText("打开/关闭无经验\n目前能修改未解限的绿宝石");


			byte j =RV.data[304574];
			if (j==-1) {
				snpbSwitch.setChecked(true);
			}
			else if(j==100){
				snpbSwitch.setChecked(false); 
			}
			b.setOnClickListener(new NoExpToggleSaveClick(snpbSwitch));
		}
		
		class NoExpToggleSaveClick implements OnClickListener {
			private final Switch sw;
			
			NoExpToggleSaveClick(Switch s) {
				this.sw = s;
			}

			/**
			 * Both branches write four bytes starting at 304574 and differ only in the first and
			 * last byte. The first byte is what presets the switch.
			 */
			public void onClick(View v) {
				if (sw.isChecked()) {
					RV.write(304574,0xFF,0x28,0x12,0xD0);
				}
				else{
					RV.write(304574,100,0x28,0x12,0xD1);
				}
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * Reads the byte at 30642787: -39 is 0xD9 and -32 is 0xE0, the same single bytes the save
	 * branches write, so the switch shows the last saved choice.
	 */
	class EffortToggleDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.snpb);
			AlertDialog dialog=builder.show();
			
			Switch snpbSwitch=dialog.findViewById(R.id.snpbSwitch1);
			Button b=dialog.findViewById(R.id.snpbButton1);
			TextView t=dialog.findViewById(R.id.snpbTextView1);
			
			t.setText("开启/关闭努力值清零");


			byte j =RV.data[30642787];
			if (j==-39) {
				snpbSwitch.setChecked(true);
			}
			else if(j==-32){
				snpbSwitch.setChecked(false); 
			}
			b.setOnClickListener(new EffortToggleSaveClick(snpbSwitch));
		}
		
		class EffortToggleSaveClick implements OnClickListener {
			private final Switch sw;
			
			EffortToggleSaveClick(Switch s) {
				this.sw = s;
			}

			public void onClick(View v) {
				if (sw.isChecked()) {
					RV.write(30642787,0xD9);
				}
				else{
					RV.write(30642787,0xE0);
				}
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * Only the first of the three two-byte sites is read to preset the switch: 2 means on and 41
	 * means off.
	 */
	class ExpToggleDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.snpb);
			AlertDialog dialog=builder.show();
			
			Switch snpbSwitch=dialog.findViewById(R.id.snpbSwitch1);
			Button b=dialog.findViewById(R.id.snpbButton1);
			TextView t=dialog.findViewById(R.id.snpbTextView1);
			
			t.setText("开启/关闭全队经验\n目前只能修改部分为解限的绿宝石改版");


			byte j =RV.data[304318];
			if (j==2) {
				snpbSwitch.setChecked(true);
			}
			else if(j==41){
				snpbSwitch.setChecked(false); 
			}
			b.setOnClickListener(new ExpToggleSaveClick(snpbSwitch));
		}
		
		class ExpToggleSaveClick implements OnClickListener {
			private final Switch sw;

			ExpToggleSaveClick(Switch s) {
				this.sw = s;
			}

			/**
			 * Each save rewrites two bytes at each of 304318, 304532 and 304692, so all three
			 * sites change together. The on branch starts 304318 with 2 and the off branch with
			 * 41, matching the read.
			 */
			public void onClick(View v) {
				if (sw.isChecked()) {
					RV.write(304318,2,0x21);
					RV.write(304532,1,0x22);
					RV.write(304692,1,0x20);
				}
				else{
					RV.write(304318,41,0x1C);
					RV.write(304532,2,0x40);
					RV.write(304692,0,0x78);
				}
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * Eight bytes at 285804 are switched as one block, and only the first of them is read back: 0
	 * for on, 36 for off.
	 */
	class PmToggleDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.snpb);
			AlertDialog dialog=builder.show();
			
			Switch snpbSwitch=dialog.findViewById(R.id.snpbSwitch1);
			Button b=dialog.findViewById(R.id.snpbButton1);
			TextView t=dialog.findViewById(R.id.snpbTextView1);
			
			t.setText("开启/关闭PM听话\nPM是指代欧奇希斯和基拉祈，\n可能只有部分未解限的绿宝石改版可用");


			byte j =RV.data[285804];
			if (j==0) {
				snpbSwitch.setChecked(true);
			}
			else if(j==36){
				snpbSwitch.setChecked(false); 
			}
			b.setOnClickListener(new PmToggleSaveClick(snpbSwitch));
		}
		
		class PmToggleSaveClick implements OnClickListener{
			private final Switch sw;
			
			PmToggleSaveClick(Switch s){
				this.sw = s;
			}
			
			public void onClick(View v){
				if(sw.isChecked()){
					RV.write(285804,0,0x48,0,0x47,0x8B,0x5C,4,8);
				}
				else{
					RV.write(285804,36,0xF0,0x54,0xFC,0xCD,0x21,0x49,0);
				}
				RV.save(Qtgn.this);
			}
		}
	}
	
	/**
	 * Presets the switch from 709534: 75 means on and 32 means off, the first bytes the two save
	 * branches write there.
	 */
	class SnowToggleDialogClick implements OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Qtgn.this);
			builder.setView(R.layout.snpb);
			AlertDialog dialog=builder.show();
			
			Switch snpbSwitch=dialog.findViewById(R.id.snpbSwitch1);
			Button b=dialog.findViewById(R.id.snpbButton1);
			TextView t=dialog.findViewById(R.id.snpbTextView1);
			
			t.setText("开启/关闭下雪效果\n下雪天气的代码为04");


			byte j =RV.data[709534];
			if (j==75) {
				snpbSwitch.setChecked(true);
			}
			else if(j==32){
				snpbSwitch.setChecked(false); 
			}
			b.setOnClickListener(new SnowToggleSaveClick(snpbSwitch));
		}
		
		class SnowToggleSaveClick implements OnClickListener {
			private final Switch sw;
			
			SnowToggleSaveClick(Switch s) {
				this.sw = s;
			}

			/**
			 * Each save patches five places at once, from single bytes at 708534 and 708518 to
			 * eight bytes at 703786. Only 709534 is read back, so the switch cannot show whether
			 * the other four blocks match it.
			 */
			public void onClick(View v) {
				if (sw.isChecked()) {
					RV.write(709534,75,0xE0);
					RV.write(708534,0x14);
					RV.write(703786,4,0x28,4,0xD0,1,0x22,3,0xE0);
					RV.write(708518,0);
					RV.write(701568,0x1C,0xB5);
				}
				else{
					RV.write(709534,32,0x1C);
					RV.write(708534,0x10);
					RV.write(703786,1,0x22,5,0xE0,0,0,0xFF,0xFF);
					RV.write(708518,3);
					RV.write(701568,0xA8,0xB4);
				}
				RV.save(Qtgn.this);
			}
		}
	}
}

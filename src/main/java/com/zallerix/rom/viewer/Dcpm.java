/*
 * An Activity that edits one 16-bit entry stored at RV.data[203044] and RV.data[203045]. onCreate
 * reads it into idx through PkmTool.get, shows the matching RV.ZZZ.name on the picker button, and
 * builds a numbered "i : name" list. Choosing an item sets idx and relabels the button. Apply
 * writes idx back as the two bytes from HexTool.inttobyte2. Save calls RV.save without writing
 * idx, so Apply has to come first.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Dcpm extends Activity {

	int idx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dcpm);
		idx = PkmTool.get(RV.data[203044],
				RV.data[203045]);
		Button button = (Button) findViewById(R.id.dcpmButton3);
		// The first label is the bare name, while after a pick the button shows the numbered "i :
		// name" form.
		String string = new StringBuffer().append("")
				.append(RV.ZZZ.name.get(idx)).toString();
		button.setText(string);
		findViewById(R.id.dcpmButton1).setOnClickListener(
				new SaveClickListener());
		findViewById(R.id.dcpmButton2).setOnClickListener(
				new ApplyClickListener());

		String[] names = new String[RV.ZZZ.name.size()];
		for (int i = 0; i < RV.ZZZ.name.size(); i++) {
			String string2 = new StringBuffer().append(i).append(" : ")
					.toString();
			string2 = new StringBuffer().append(string2).append(RV.ZZZ.name.get(i)).toString();
			names[i] = string2;
		}
		button = (Button) findViewById(R.id.dcpmButton3);
		button.setOnClickListener(new ShowNamesClickListener(names));
	}

	class ApplyClickListener implements View.OnClickListener {
		private final Dcpm activity = Dcpm.this;

		@Override
		public void onClick(View view) {
			// Writes to the same two offsets onCreate read from, so applying without a pick
			// rewrites them with HexTool.inttobyte2 of the unchanged idx.
			byte[] bs = HexTool.inttobyte2(idx);
			RV.data[203044] = bs[0];
			RV.data[203045] = bs[1];

		}
	}

	class ShowNamesClickListener implements View.OnClickListener {
		private final Dcpm activity = Dcpm.this;
		private final String[] names;

		ShowNamesClickListener(String[] names) {
			this.names = names;
		}

		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("");
			builder.setItems(names, new NameSelectedListener(names));
			builder.show();
		}

		class NameSelectedListener implements DialogInterface.OnClickListener {
			private final ShowNamesClickListener clickListener = ShowNamesClickListener.this;
			private final String[] names;

			NameSelectedListener(String[] names) {
				this.names = names;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The picker position equals the list index because names is built in order from
				// 0.
				clickListener.activity.idx = which;
				Button button = (Button) clickListener.activity.findViewById(R.id.dcpmButton3);
				button.setText(names[which]);
			}
		}
	}

	class SaveClickListener implements View.OnClickListener {

		private final Dcpm activity = Dcpm.this;

		@Override
		public void onClick(View view) {
			RV.save(activity.getApplicationContext());
		}
	}

}

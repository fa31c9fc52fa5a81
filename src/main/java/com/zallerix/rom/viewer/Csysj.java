/*
 * An Activity that edits three consecutive 16-bit entries at RV.data[5971448..5971453] and the
 * single byte at RV.data[725368]. onCreate builds a numbered "i : name" list from RV.ZZZ.name,
 * labels the three slot buttons with RV.ZZZ.getName of the values read through PkmTool.get, and
 * fills the text field from the byte. Each slot button opens a picker whose choice is kept only in
 * index and on the button. The Apply button writes index and the typed number back into RV.data.
 * The Save button only calls RV.save, so edits must be applied before saving to be included.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Csysj extends Activity {
	/**
	 * dcsysj[i] and index[i] belong to the same slot i, which maps to the byte pair at 5971448 + 2
	 * * i.
	 */
	Button[] dcsysj = new Button[3];
	int[] index = new int[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csysj);

		String[] names = new String[RV.ZZZ.name.size()];

		for (int i = 0; i < RV.ZZZ.name.size(); i++) {
			String string = new StringBuffer().append(i).append(" : ")
					.toString();
			string = new StringBuffer().append(string).append(RV.ZZZ.name.get(i)).toString();
			// The position in names equals the list index, so a picker position can be stored
			// directly as the entry value.
			names[i] = string;
		}

		dcsysj[0] = (Button) findViewById(R.id.csysjButton3);
		dcsysj[1] = (Button) findViewById(R.id.csysjButton4);
		dcsysj[2] = (Button) findViewById(R.id.csysjButton5);

		// three consecutive 16-bit indices in the ROM
		index[0] = PkmTool.get(RV.data[5971448],
				RV.data[5971449]);
		index[1] = PkmTool.get(RV.data[5971450],
				RV.data[5971451]);
		index[2] = PkmTool.get(RV.data[5971452],
				RV.data[5971453]);

		for (int i = 0; i < 3; i++) {
			dcsysj[i].setText(RV.ZZZ.getName(index[i]));
		}

		dcsysj[0].setOnClickListener(new SlotOneClickListener(names));

		dcsysj[1].setOnClickListener(new SlotTwoClickListener(names));

		dcsysj[2].setOnClickListener(new SlotThreeClickListener(names));

		EditText loc = (EditText) findViewById(R.id.csysjEditText1);

		// Shows the byte at 725368 as HexTool.byte2int returns it; Apply later writes back
		// whatever integer is typed.
		String string = new StringBuffer().append(
				HexTool.byte2int(RV.data[725368])).append("").toString();

		loc.setText(string);

		findViewById(R.id.csysjButton1).setOnClickListener(
				new SaveClickListener());

		findViewById(R.id.csysjButton2).setOnClickListener(
				new ApplyClickListener());
	}

	class SlotOneClickListener implements View.OnClickListener {
		private final Csysj activity = Csysj.this;
		private final String[] names;

		SlotOneClickListener(String[] names) {
			this.names = names;
		}

		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("");
			builder.setItems(names, new SlotOneItemListener(names));
			builder.show();
		}

		class SlotOneItemListener implements DialogInterface.OnClickListener {
			private final SlotOneClickListener clickListener = SlotOneClickListener.this;
			private final String[] names;

			SlotOneItemListener(String[] names) {
				this.names = names;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the in-memory selection changes here; RV.data is untouched until Apply is
				// pressed.
				clickListener.activity.index[0] = which;
				clickListener.activity.dcsysj[0].setText(names[which]);
			}
		}
	}

	class SlotTwoClickListener implements View.OnClickListener {
		private final Csysj activity = Csysj.this;
		private final String[] names;

		SlotTwoClickListener(String[] names) {
			this.names = names;
		}

		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("");
			builder.setItems(names, new SlotTwoItemListener(names));
			builder.show();
		}

		class SlotTwoItemListener implements DialogInterface.OnClickListener {
			private final SlotTwoClickListener clickListener = SlotTwoClickListener.this;
			private final String[] names;

			SlotTwoItemListener(String[] names) {
				this.names = names;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				clickListener.activity.index[1] = which;
				clickListener.activity.dcsysj[1].setText(names[which]);
			}
		}
	}

	class SlotThreeClickListener implements View.OnClickListener {
		private final Csysj activity = Csysj.this;
		private final String[] names;

		SlotThreeClickListener(String[] names) {
			this.names = names;
		}

		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("");
			builder.setItems(names, new SlotThreeItemListener(names));
			builder.show();
		}

		class SlotThreeItemListener implements DialogInterface.OnClickListener {
			private final SlotThreeClickListener clickListener = SlotThreeClickListener.this;
			private final String[] names;

			SlotThreeItemListener(String[] names) {
				this.names = names;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				clickListener.activity.index[2] = which;
				clickListener.activity.dcsysj[2].setText(names[which]);
			}
		}
	}

	class ApplyClickListener implements View.OnClickListener {
		private final Csysj activity = Csysj.this;

		@Override
		public void onClick(View view) {
			EditText editText = (EditText) activity.findViewById(R.id.csysjEditText1);
			// Empty or non-numeric text is refused with "error" before anything is written.
			int injl;
			try {
				injl = Integer.parseInt(editText.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
				return;
			}
			// Each of the three values becomes two bytes via HexTool.inttobyte2, laid out in slot
			// order. So index[0] lands at offsets 5971448 and 5971449, the same place onCreate
			// read it from.
			byte[] bs = new byte[6];
			int pos = 0;
			for (int i = 0; i < 3; i++) {
				byte[] b2 = HexTool.inttobyte2(activity.index[i]);
				bs[pos++] = b2[0];
				bs[pos++] = b2[1];
			}

			for (int i = 0; i < bs.length; i++) {
				RV.data[i + 5971448] = bs[i];
			}

			// The cast keeps only the low 8 bits: 300 is stored as 44 and -1 as 0xFF.
			RV.data[725368] = (byte) injl;
		}
	}

	class SaveClickListener implements View.OnClickListener {
		private final Csysj activity = Csysj.this;

		@Override
		public void onClick(View view) {
			RV.save(activity.getApplicationContext());
		}
	}

}

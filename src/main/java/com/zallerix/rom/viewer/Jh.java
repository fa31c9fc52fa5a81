/*
 * Jh is an Android screen for editing one chosen row of a table stored in RV.data. Each row is
 * five 8-byte slots, and each slot holds a condition type, an optional condition value and a
 * species index. Picking a name in the list calls loaddata, which reads that row into the
 * read-side arrays, fills the buttons and text fields, and copies the values into the pending
 * arrays. The picker dialogs change only the pending arrays and button labels. ApplyValuesListener
 * writes the pending state back into RV.data, and the bcsave button then calls RV.save.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

public class Jh extends Activity {
	/**
	 * Last list position picked, which is the row index passed to loaddata; it stays 0 until the
	 * first click, matching the loaddata(0) call in onCreate.
	 */
	int id;
	/**
	 * Byte offset in RV.data of slot 0 of the current row; every read and write in this class
	 * indexes from it.
	 */
	int baseOffset;
	/**
	 * conditionTypes, conditionValues and species hold the row as it was read. The pending arrays
	 * hold the edits not yet applied for the same five slots.
	 */
	int[] conditionTypes;
	int[] pendingConditionTypes;
	int[] conditionValues;
	int[] pendingConditionValues;
	int[] species;
	int[] pendingSpecies;
	EditText[] valueEditTexts;
	/**
	 * setContentView must come before init and loaddata, because both look up views by id and
	 * findViewById returns null until the layout is set; loaddata(0) then shows row 0.
	 */
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jh);
		init();
		loaddata(0);
	}
	void init() {
		valueEditTexts = new EditText[5];
		valueEditTexts[0] = (EditText) findViewById(R.id.jhEditText1);
		valueEditTexts[1] = (EditText) findViewById(R.id.jhEditText2);
		valueEditTexts[2] = (EditText) findViewById(R.id.jhEditText3);
		valueEditTexts[3] = (EditText) findViewById(R.id.jhEditText4);
		valueEditTexts[4] = (EditText) findViewById(R.id.jhEditText5);
		ListView listview = (ListView) findViewById(R.id.jhListView1);
		// The list shows PkmTool.mizi in order, so a clicked position is also the index of that
		// name in mizi, which is how the row number is chosen.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(Jh.this, android.R.layout.simple_list_item_1, PkmTool.mizi);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new ItemClickListener());
		((Button) findViewById(R.id.jhButton1)).setOnClickListener(new Slot1ConditionListener());
		((Button) findViewById(R.id.jhButton2)).setOnClickListener(new Slot2ConditionListener());
		((Button) findViewById(R.id.jhButton3)).setOnClickListener(new Slot3ConditionListener());
		((Button) findViewById(R.id.jhButton4)).setOnClickListener(new Slot4ConditionListener());
		((Button) findViewById(R.id.jhButton5)).setOnClickListener(new Slot5ConditionListener());
		((Button) findViewById(R.id.jhButton6)).setOnClickListener(new Slot1SpeciesListener());
		((Button) findViewById(R.id.jhButton7)).setOnClickListener(new Slot2SpeciesListener());
		((Button) findViewById(R.id.jhButton8)).setOnClickListener(new Slot3SpeciesListener());
		((Button) findViewById(R.id.jhButton9)).setOnClickListener(new Slot4SpeciesListener());
		((Button) findViewById(R.id.jhButton10)).setOnClickListener(new Slot5SpeciesListener());
		((Button) findViewById(R.id.jhButtonxr)).setOnClickListener(new ApplyValuesListener());
		((Button) findViewById(R.id.jhButtonbc)).setOnClickListener(new SaveDataListener());
		((Button) findViewById(R.id.jhButton11)).setOnClickListener(new ItemListListener());
	}
	class ItemClickListener implements AdapterView.OnItemClickListener {
		/**
		 * The int argument is the clicked list position, not the long row id, so list order
		 * decides which row loads.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int id, long rowId) {
			Jh.this.id = id;
			loaddata(Jh.this.id);
		}
	}
	/**
	 * Reloading recreates all six arrays, so any edits still pending for the previous row are
	 * dropped without being written.
	 */
	void loaddata(int pm) {
		// Rows are PkmTool._jinhuabiao bytes apart starting at PkmTool.jinhuabiao; for pm = 3 slot
		// 0 starts at jinhuabiao + 3 * _jinhuabiao, and slot 2 of that row has its type at
		// baseOffset + 16 and its species bytes at + 20 and + 21.
		baseOffset = PkmTool.jinhuabiao + pm * PkmTool._jinhuabiao;
		conditionTypes = new int[5];
		conditionValues = new int[5];
		pendingConditionTypes = new int[5];
		pendingConditionValues = new int[5];
		species = new int[5];
		pendingSpecies = new int[5];
		// each entry is 8 bytes: condition type at +0, condition value at +2, target species at +4
		for (int i = 0;i < 5;i ++) {
			// Only the first byte of each slot is read as the type; byte + 1 is never read or
			// written here.
			conditionTypes[i] = HexTool.byte2int(RV.data[baseOffset + 8 * i]);
			// The two species bytes become an index into PkmTool.mizi, which the labels below rely
			// on, so the stored value must lie within that array's length.
			species[i] = PkmTool.get(RV.data[baseOffset + 8 * i + 4], RV.data[baseOffset + 8 * i + 5]);
		}
		((Button) findViewById(R.id.jhButton1)).setText(PkmTool.getJhtj(conditionTypes[0]));
		((Button) findViewById(R.id.jhButton2)).setText(PkmTool.getJhtj(conditionTypes[1]));
		((Button) findViewById(R.id.jhButton3)).setText(PkmTool.getJhtj(conditionTypes[2]));
		((Button) findViewById(R.id.jhButton4)).setText(PkmTool.getJhtj(conditionTypes[3]));
		((Button) findViewById(R.id.jhButton5)).setText(PkmTool.getJhtj(conditionTypes[4]));
		((Button) findViewById(R.id.jhButton6)).setText(PkmTool.mizi[species[0]]);
		((Button) findViewById(R.id.jhButton7)).setText(PkmTool.mizi[species[1]]);
		((Button) findViewById(R.id.jhButton8)).setText(PkmTool.mizi[species[2]]);
		((Button) findViewById(R.id.jhButton9)).setText(PkmTool.mizi[species[3]]);
		((Button) findViewById(R.id.jhButton10)).setText(PkmTool.mizi[species[4]]);
		// A value is read only for type 4 or types 6 and up; for any other type the value stays 0
		// and the field is blanked, so for example a slot of type 5 shows an empty field.
		if(conditionTypes[0] == 4 || conditionTypes[0] >= 6) {
			conditionValues[0] = PkmTool.get(RV.data[baseOffset + 2], RV.data[baseOffset + 3]);
			((EditText) findViewById(R.id.jhEditText1)).setText("" + conditionValues[0]);
		} else ((EditText) findViewById(R.id.jhEditText1)).setText("");
		if(conditionTypes[1] == 4 || conditionTypes[1] >= 6) {
			// Each slot is 8 bytes after the previous one, so slot 1's value is at baseOffset + 10
			// and + 11, slot 2's at + 18 and + 19, and so on up to slot 4 at + 34 and + 35.
			conditionValues[1] = PkmTool.get(RV.data[baseOffset + 2 + 8], RV.data[baseOffset + 3 + 8]);
			((EditText) findViewById(R.id.jhEditText2)).setText("" + conditionValues[1]);
		} else ((EditText) findViewById(R.id.jhEditText2)).setText("");
		if(conditionTypes[2] == 4 || conditionTypes[2] >= 6) {
			conditionValues[2] = PkmTool.get(RV.data[baseOffset + 2 + 16], RV.data[baseOffset + 3 + 16]);
			((EditText) findViewById(R.id.jhEditText3)).setText("" + conditionValues[2]);
		} else ((EditText) findViewById(R.id.jhEditText3)).setText("");
		if(conditionTypes[3] == 4 || conditionTypes[3] >= 6) {
			conditionValues[3] = PkmTool.get(RV.data[baseOffset + 2 + 24], RV.data[baseOffset + 3 + 24]);
			((EditText) findViewById(R.id.jhEditText4)).setText("" + conditionValues[3]);
		} else ((EditText) findViewById(R.id.jhEditText4)).setText("");
		if (conditionTypes[4] == 4 || conditionTypes[4] >= 6) {
			conditionValues[4] = PkmTool.get(RV.data[baseOffset + 2 + 32], RV.data[baseOffset + 3 + 32]);
			((EditText) findViewById(R.id.jhEditText5)).setText("" + conditionValues[4]);
		} else ((EditText) findViewById(R.id.jhEditText5)).setText("");
		// The pending arrays start as copies of what was read. The pickers change only these, and
		// ApplyValuesListener writes only these back.
		for (int i = 0;i < 5;i ++) {
			// Copying here means a slot the user never touches is written back with the values it
			// was read with.
			pendingConditionValues[i] = conditionValues[i];
			pendingSpecies[i] = species[i];
			pendingConditionTypes[i] = conditionTypes[i];
		}
	}
	/**
	 * Slot1ConditionListener and its picker set the type for slot 0; the four classes after it
	 * repeat the pattern for slots 1 to 4, each with its own button and pending index.
	 */
	class Slot1ConditionListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			// The dialog lists PkmTool.jinhuatiaojian in order; the picker receives the chosen
			// position in that array.
			builder.setItems(PkmTool.jinhuatiaojian,new Slot1ConditionPicker());
			builder.show();
		}
		class Slot1ConditionPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton1)).setText(PkmTool.jinhuatiaojian[which]);
				// The text before the first colon of the chosen entry is parsed as hexadecimal, so
				// an entry starting with 1A: gives type 26. The label changes at once, but RV.data
				// changes only when ApplyValuesListener runs.
				pendingConditionTypes[0] = Integer.parseInt(PkmTool.jinhuatiaojian[which].split(":")[0], 16);
			}
		}
	}
	/**
	 * Same as slot 1 but sets pendingConditionTypes[1] and the jhButton2 label.
	 */
	class Slot2ConditionListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.jinhuatiaojian,new Slot2ConditionPicker());
			builder.show();
		}
		class Slot2ConditionPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton2)).setText(PkmTool.jinhuatiaojian[which]);
				pendingConditionTypes[1] = Integer.parseInt(PkmTool.jinhuatiaojian[which].split(":")[0], 16);
			}
		}
	}
	/**
	 * Same pattern for pendingConditionTypes[2] and jhButton3.
	 */
	class Slot3ConditionListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.jinhuatiaojian,new Slot3ConditionPicker());
			builder.show();
		}
		class Slot3ConditionPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton3)).setText(PkmTool.jinhuatiaojian[which]);
				pendingConditionTypes[2] = Integer.parseInt(PkmTool.jinhuatiaojian[which].split(":")[0], 16);
			}
		}
	}
	/**
	 * Same pattern for pendingConditionTypes[3] and jhButton4.
	 */
	class Slot4ConditionListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.jinhuatiaojian,new Slot4ConditionPicker());
			builder.show();
		}
		class Slot4ConditionPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton4)).setText(PkmTool.jinhuatiaojian[which]);
				pendingConditionTypes[3] = Integer.parseInt(PkmTool.jinhuatiaojian[which].split(":")[0], 16);
			}
		}
	}
	/**
	 * Same pattern for pendingConditionTypes[4] and jhButton5.
	 */
	class Slot5ConditionListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.jinhuatiaojian,new Slot5ConditionPicker());
			builder.show();
		}
		class Slot5ConditionPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton5)).setText(PkmTool.jinhuatiaojian[which]);
				pendingConditionTypes[4] = Integer.parseInt(PkmTool.jinhuatiaojian[which].split(":")[0], 16);
			}
		}
	}
	/**
	 * Species pickers for slots 0 to 4 use buttons jhButton6 to jhButton10 and list PkmTool.mizi.
	 */
	class Slot1SpeciesListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.mizi,new Slot1SpeciesPicker());
			builder.show();
		}
		class Slot1SpeciesPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton6)).setText(PkmTool.mizi[which]);
				// The dialog position is stored as the species index directly, the same indexing
				// loaddata uses when it labels the buttons from mizi.
				pendingSpecies[0] = which;
			}
		}
	}
	class Slot2SpeciesListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.mizi,new Slot2SpeciesPicker());
			builder.show();
		}
		class Slot2SpeciesPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton7)).setText(PkmTool.mizi[which]);
				pendingSpecies[1] = which;
			}
		}
	}
	class Slot3SpeciesListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.mizi,new Slot3SpeciesPicker());
			builder.show();
		}
		class Slot3SpeciesPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton8)).setText(PkmTool.mizi[which]);
				pendingSpecies[2] = which;
			}
		}
	}
	class Slot4SpeciesListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.mizi,new Slot4SpeciesPicker());
			builder.show();
		}
		class Slot4SpeciesPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton9)).setText(PkmTool.mizi[which]);
				pendingSpecies[3] = which;
			}
		}
	}
	class Slot5SpeciesListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.mizi,new Slot5SpeciesPicker());
			builder.show();
		}
		class Slot5SpeciesPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.jhButton10)).setText(PkmTool.mizi[which]);
				pendingSpecies[4] = which;
			}
		}
	}
	class ApplyValuesListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Only type 4 and types 6 and above carry a value, which is the same test loaddata
			// uses. Empty or non-numeric text is refused with "error" before any byte is written.
			try {
				if(pendingConditionTypes[0] == 4 || pendingConditionTypes[0] >= 6) {
					pendingConditionValues[0] = Integer.parseInt(((EditText) findViewById(R.id.jhEditText1)).getText().toString());
				}else pendingConditionValues[0] = -1;
				if(pendingConditionTypes[1] == 4 || pendingConditionTypes[1] >= 6) {
					pendingConditionValues[1] = Integer.parseInt(((EditText) findViewById(R.id.jhEditText2)).getText().toString());
				}else pendingConditionValues[1] = -1;
				if(pendingConditionTypes[2] == 4 || pendingConditionTypes[2] >= 6) {
					pendingConditionValues[2] = Integer.parseInt(((EditText) findViewById(R.id.jhEditText3)).getText().toString());
				}else pendingConditionValues[2] = -1;
				if(pendingConditionTypes[3] == 4 || pendingConditionTypes[3] >= 6) {
					pendingConditionValues[3] = Integer.parseInt(((EditText) findViewById(R.id.jhEditText4)).getText().toString());
				}else pendingConditionValues[3] = -1;
				if (pendingConditionTypes[4] == 4 || pendingConditionTypes[4] >= 6) {
					pendingConditionValues[4] = Integer.parseInt(((EditText) findViewById(R.id.jhEditText5)).getText().toString());
				}else pendingConditionValues[4] = -1;
			} catch (NumberFormatException e) {
				// Returning here means nothing is written for any slot, even for slots whose text
				// parsed, but values already parsed stay in pendingConditionValues.
				Toast.makeText(Jh.this, "error", Toast.LENGTH_SHORT).show();
				return;
			}
			for (int i = 0;i < 5;i ++) {
				// Type 0 is the only case that clears a slot; any other type, including one just
				// picked, rewrites the type byte and species and, if it has one, the value.
				if (pendingConditionTypes[i] != 0) {
					RV.data[baseOffset + 8 * i] = HexTool.inttobyte(pendingConditionTypes[i]);
					// When the type has no value, the two value bytes keep their old contents,
					// even if the slot previously held a type that had a value.
					if (pendingConditionValues[i] != -1) {
						byte[] tmp = HexTool.inttobyte2(pendingConditionValues[i]);
						RV.data[baseOffset + 8 * i + 2] = tmp[0];
						RV.data[baseOffset + 8 * i + 3] = tmp[1];
					}
					// The species is written for every slot with a nonzero type, whether or not it
					// was changed, using the two bytes returned by HexTool.inttobyte2.
					byte[] tmp = HexTool.inttobyte2(pendingSpecies[i]);
					RV.data[baseOffset + 8 * i + 4] = tmp[0];
					RV.data[baseOffset + 8 * i + 5] = tmp[1];
				} else {
					// a slot without condition type is cleared entirely
					for (int j = 0;j < 8;j ++) {
						// All 8 bytes of the slot are zeroed, including the species bytes and the
						// byte at + 1.
						RV.data[baseOffset + 8 * i + j] = 0x00;
					}
				}
			}
		}
	}
	class SaveDataListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Applied edits live only in RV.data until this button calls RV.save with the
			// application context; the apply button does not call it.
			RV.save(getApplicationContext());
		}
	}
	class ItemListListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// A lookup aid that writes nothing: it lists PkmTool.daoju and shows details for the
			// chosen entry.
			AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
			builder.setTitle("道具");
			builder.setItems(PkmTool.daoju,new ItemDetailPicker());
			builder.show();
		}
		class ItemDetailPicker implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Jh.this);
				builder.setTitle(PkmTool.daoju[which]);
				// The message is the text RV.ITEM.getInfo returns for the chosen position, so that
				// position must match the order of PkmTool.daoju.
				builder.setMessage(RV.ITEM.getInfo(which));
				builder.show();
			}
		} 
	}
}

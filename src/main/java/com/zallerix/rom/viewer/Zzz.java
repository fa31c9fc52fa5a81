/*
 * Shows one fixed-size record at a time from the shared RV.data buffer in form widgets, and sends
 * an edited record back through RV.ZZZ.write. onCreate fills the row list through init, shows
 * record 0 and wires the Refresh, Save and Write buttons; tapping a row stores its position in id
 * and reloads the form. loaddata puts raw bytes into text fields and caches the values chosen from
 * lists in int fields, which the picker dialogs then overwrite. Write parses the text fields,
 * joins them with those cached fields and passes all of them to RV.ZZZ.write for record id.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

/** 编辑宝可梦数据 */
public class Zzz extends Activity {
	/**
	 * id is the record index that the form shows and that Write targets; it stays 0 until a row is
	 * tapped, matching loaddata(0) in onCreate. The other nine hold list indices: loaddata sets
	 * them from the record's bytes and the pick listeners overwrite them, so Write sends whichever
	 * was set last.
	 */
	int id, attribute1, attribute2, danzu1, danzu2, expType, texing1, texing2, item1, item2;
	/**
	 * One map per record, added in RV.ZZZ order, so a row's position in the list is also its
	 * record index.
	 */
	ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// Must come before init and loaddata, which look up every view with findViewById in this
		// layout and would get null without it.
		setContentView(R.layout.zzz);
		init();
		// Shows record 0, which matches the default id, so Refresh and Write act on the shown
		// record even before any row is tapped.
		loaddata(0);
		Button shuaxin = (Button) findViewById(R.id.zzzButtonshuaxin);
		shuaxin.setOnClickListener(new RefreshClickListener());
		// Save and Write are separate buttons: Write only hands the form to RV.ZZZ.write, and Save
		// calls RV.save without running Write first.
		Button baocun = (Button) findViewById(R.id.zzzButtonbaocun);
		baocun.setOnClickListener(new SaveClickListener());
		Button xieru = (Button) findViewById(R.id.zzzButtonxieru);
		xieru.setOnClickListener(new WriteClickListener());
	}

	/** 初始化 */
	private void init() {
		data = new ArrayList<Map<String, Object>>();
		ListView lv = (ListView) findViewById(R.id.zzzListView1);
		String showname[] = new String[] {"name"};
		int showid[] = new int[] {R.id.zzzinfoid};
		// Indices run from 0 to RV.ZZZ.size() - 1 in order, which keeps list position and record
		// index equal for ListItemClickListener.
		for (int i = 0; i < RV.ZZZ.size(); i++) {
			data.add(RV.ZZZ.getData(i, showname));
		}
		// SimpleAdapter copies each map's "name" value into the zzzinfoid view of one zzzinfo row.
		SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.zzzinfo,
					showname, showid);
		lv.setAdapter(sa);
		lv.setOnItemClickListener(new ListItemClickListener());
	}

	/** 加载宝可梦数据 */
	public void loaddata(int i) {
		// Records sit _zhongzuzhi bytes apart after the zhongzuzhi start; for i = 3, base =
		// zhongzuzhi + 3 * _zhongzuzhi. The code below reads offsets 0 to 25 past base, and the
		// info line prints this same base in upper-case hex.
		int base=PkmTool.zhongzuzhi + PkmTool._zhongzuzhi * i;
		((TextView) findViewById(R.id.zzzTextView1)).setText(PkmTool.shuxing[RV.data[base + 6]]);
		((TextView) findViewById(R.id.zzzTextView2)).setText(PkmTool.shuxing[RV.data[base + 7]]);
		((TextView) findViewById(R.id.zzzTextView3)).setText(PkmTool.danzu[RV.data[base + 20]]);
		((TextView) findViewById(R.id.zzzTextView4)).setText(PkmTool.danzu[RV.data[base + 21]]);
		((Button) findViewById(R.id.zzzButton1)).setOnClickListener(new Attr1ZzzButtonListener());
		((Button) findViewById(R.id.zzzButton2)).setOnClickListener(new Attr2ZzzButtonListener());
		((Button) findViewById(R.id.zzzButton3)).setOnClickListener(new Danzu1ZzzButtonListener());
		((Button) findViewById(R.id.zzzButton4)).setOnClickListener(new Danzu2ZzzButtonListener());
		((Button) findViewById(R.id.zzzButton5)).setOnClickListener(new ExpTypeZzzButtonListener());
		((Button) findViewById(R.id.zzzButton6)).setOnClickListener(new Texing1ZzzButtonListener());
		((Button) findViewById(R.id.zzzButton7)).setOnClickListener(new Texing2ZzzButtonListener());
		((Button) findViewById(R.id.zzzButton8)).setOnClickListener(new Item1ZzzButtonListener());
		((Button) findViewById(R.id.zzzButton9)).setOnClickListener(new Item2ZzzButtonListener());
		((EditText) findViewById(R.id.zzzEditText1)).setText("" + HexTool.byte2int(RV.data[base + 0]));
		((EditText) findViewById(R.id.zzzEditText2)).setText("" + HexTool.byte2int(RV.data[base + 1]));
		((EditText) findViewById(R.id.zzzEditText3)).setText("" + HexTool.byte2int(RV.data[base + 2]));
		((EditText) findViewById(R.id.zzzEditText4)).setText("" + HexTool.byte2int(RV.data[base + 3]));
		((EditText) findViewById(R.id.zzzEditText5)).setText("" + HexTool.byte2int(RV.data[base + 4]));
		((EditText) findViewById(R.id.zzzEditText6)).setText("" + HexTool.byte2int(RV.data[base + 5]));
		((EditText) findViewById(R.id.zzzEditText7)).setText("" + HexTool.byte2int(RV.data[base + 8]));
		((EditText) findViewById(R.id.zzzEditText8)).setText("" + HexTool.byte2int(RV.data[base + 18]));
		((EditText) findViewById(R.id.zzzEditText9)).setText("" + HexTool.byte2int(RV.data[base + 24]));
		((EditText) findViewById(R.id.zzzEditText10)).setText("" + HexTool.byte2int(RV.data[base + 9]));
		((EditText) findViewById(R.id.zzzEditText11)).setText("" + HexTool.byte2int(RV.data[base + 16]));
		((EditText) findViewById(R.id.zzzEditText12)).setText("" + HexTool.byte2int(RV.data[base + 17]));
		((EditText) findViewById(R.id.zzzEditText13)).setText("" + HexTool.byte2int(RV.data[base + 25]));
		((Button) findViewById(R.id.zzzButton5)).setText(""+PkmTool.jingyanzhileixing[HexTool.byte2int(RV.data[base+19])]);
		((Button) findViewById(R.id.zzzButton6)).setText("" + PkmTool.texing[HexTool.byte2int(RV.data[base + 22])]);
		((Button) findViewById(R.id.zzzButton7)).setText("" + PkmTool.texing[HexTool.byte2int(RV.data[base + 23])]);
		((Button) findViewById(R.id.zzzButton8)).setText("" + PkmTool.daoju[PkmTool.get(RV.data[base + 12], RV.data[base + 13])]);
		((Button) findViewById(R.id.zzzButton9)).setText("" + PkmTool.daoju[PkmTool.get(RV.data[base + 14], RV.data[base + 15])]);
		((TextView) findViewById(R.id.zzzTextViewinfo)).setText(i + ":" + RV.ZZZ.getName(i)
					+ "\nzzz:0x"
					+ Integer.toHexString(PkmTool.zhongzuzhi + PkmTool._zhongzuzhi * i)
					.toUpperCase());
		// These fields take the same bytes the labels above were built from, so a value never
		// changed in a dialog is written back as loaded. Without this, a Write after switching
		// rows would send the previous record's picks.
		attribute1 = HexTool.byte2int(RV.data[base + 6]);
		attribute2 = HexTool.byte2int(RV.data[base + 7]);
		danzu1 = HexTool.byte2int(RV.data[base + 20]);
		danzu2 = HexTool.byte2int(RV.data[base + 21]);
		expType = HexTool.byte2int(RV.data[base + 19]);
		texing1 = HexTool.byte2int(RV.data[base + 22]);
		texing2 = HexTool.byte2int(RV.data[base + 23]);
		// PkmTool.get joins bytes 12 and 13 (and 14 and 15 below) into one number, which is both
		// the cached value and the index into PkmTool.daoju, so the item pickers can store their
		// dialog position directly.
		item1 = PkmTool.get(RV.data[base + 12], RV.data[base + 13]);
		item2 = PkmTool.get(RV.data[base + 14], RV.data[base + 15]);
		// 两个字节拆成六个数值
		int[] efforts = RV.ZZZ.nlz(RV.data[base+10], RV.data[base+11]);
		((EditText) findViewById(R.id.zzzEditText14)).setText("" + efforts[0]);
		((EditText) findViewById(R.id.zzzEditText15)).setText("" + efforts[1]);
		((EditText) findViewById(R.id.zzzEditText16)).setText("" + efforts[2]);
		((EditText) findViewById(R.id.zzzEditText17)).setText("" + efforts[3]);
		((EditText) findViewById(R.id.zzzEditText18)).setText("" + efforts[4]);
		((EditText) findViewById(R.id.zzzEditText19)).setText("" + efforts[5]);
	}

	/** 重新加载当前数据 */
	class RefreshClickListener implements View.OnClickListener {
		/**
		 * loaddata resets both the widgets and the cached fields from RV.data, so any typed edit
		 * or dialog pick not yet written is thrown away.
		 */
		@Override
		public void onClick(View v) { loaddata(id); }
	}

	/**
	 * Only the application context is passed; the current form contents are not handed to RV.save.
	 */
	class SaveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) { RV.save(getApplicationContext()); }
	}

	/** 写入 */
	class WriteClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// 写入
			// A field that is empty or not a number is refused with "error" and nothing is written.
			try {
				// Nothing here checks ranges: a negative number or one above 255 is accepted by
				// parseInt and passed to RV.ZZZ.write as it is.
				int hpbz = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText1)).getText().toString());
				int attack = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText2)).getText().toString());
				int defence = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText3)).getText().toString());
				int tegong = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText4)).getText().toString());
				int tedef = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText5)).getText().toString());
				int speed = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText6)).getText().toString());
				// These six come from the split of bytes 10 and 11 done by RV.ZZZ.nlz in loaddata,
				// and they reach RV.ZZZ.write in the same order they were shown.
				int effort1=Integer.parseInt(((EditText) findViewById(R.id.zzzEditText14)).getText().toString());
				int effort2=Integer.parseInt(((EditText) findViewById(R.id.zzzEditText15)).getText().toString());
				int effort3=Integer.parseInt(((EditText) findViewById(R.id.zzzEditText16)).getText().toString());
				int effort4=Integer.parseInt(((EditText) findViewById(R.id.zzzEditText17)).getText().toString());
				int effort5=Integer.parseInt(((EditText) findViewById(R.id.zzzEditText18)).getText().toString());
				int effort6=Integer.parseInt(((EditText) findViewById(R.id.zzzEditText19)).getText().toString());
				int xbzz = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText7)).getText().toString());
				int zhbzl = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText10)).getText().toString());
				int jcjyz = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText8)).getText().toString());
				int texing = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText11)).getText().toString());
				int texing2Value = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText12)).getText().toString());
				int xbbl = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText9)).getText().toString());
				int jcted = Integer.parseInt(((EditText) findViewById(R.id.zzzEditText13)).getText().toString());
				// The dialog-driven values are the activity's fields, which hold either the bytes of
				// the last load or the last choice made in a dialog since then.
				// The argument order must match the parameter order of RV.ZZZ.write. The field
				// numbering does not follow the byte order: EditText7 carries the value loaded from
				// base+8, EditText10 from base+9, EditText8 from base+18, EditText11 from base+16,
				// EditText12 from base+17, EditText9 from base+24 and EditText13 from base+25.
				RV.ZZZ.write(id, hpbz, attack, defence, tegong, tedef, speed,
						attribute1, attribute2, xbzz, zhbzl, effort1, effort2, 
						effort3, effort4, effort5, effort6, item1, item2, 
						texing, texing2Value, jcjyz, expType, danzu1, danzu2, texing1, texing2, xbbl, jcted);
			} catch (NumberFormatException e) {
				// Zzz.this is needed because inside the listener this is not a Context.
				Toast.makeText(Zzz.this, "error", Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Only relabels zzzTextView2 and sets no field, so attribute2, and thus what Write sends,
		 * stays as it was.
		 */
		class WriteAttrPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.zzzTextView2)).setText(PkmTool.shuxing[which]);
			}
		}
	}

	/** 点击列表值事件 */
	class ListItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The parameter named id hides the field, so the field is reached through Zzz.this;
			// position equals the record index because init added rows in record order.
			Zzz.this.id = position;
			loaddata(Zzz.this.id);
		}
	}

	/** 点击列表值事件（未使用） */
	class AltListItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Same steps as ListItemClickListener: store the position as the current record, then
			// reload the form from it.
			Zzz.this.id = position;
			loaddata(Zzz.this.id);
		}

		/**
		 * Changes only the zzzTextView2 label; no cached field is touched.
		 */
		class AltAttrPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.zzzTextView2)).setText(PkmTool.shuxing[which]);
			}
		}
	}

	/** 属性1按钮事件 */
	class Attr1ZzzButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The dialog needs the activity as context, which Zzz.this gives from inside the
			// listener.
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择属性1");
			// setItems reports the tapped entry's position as which, an index into
			// PkmTool.shuxing, the same array loaddata uses to label byte 6.
			builder.setItems(PkmTool.shuxing, new Attr1ZzzPickListener());
			builder.show();
		}

		class Attr1ZzzPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.zzzTextView1)).setText(PkmTool.shuxing[which]);
				// Only the cached field changes here; the record in RV.data stays as it was until
				// Write passes attribute1 to RV.ZZZ.write.
				attribute1 = which;
			}
		}
	}

	/** 属性2按钮事件 */
	class Attr2ZzzButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择属性2");
			// Same list as the first attribute picker, so both attribute fields index
			// PkmTool.shuxing.
			builder.setItems(PkmTool.shuxing, new Attr2ZzzPickListener());
			builder.show();
		}

		class Attr2ZzzPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.zzzTextView2)).setText(PkmTool.shuxing[which]);
				// Picked values replace the loaded byte 7 value for the next Write; a Refresh
				// first would restore the loaded one.
				attribute2 = which;
			}
		}
	}

	/** 蛋组1按钮事件 */
	class Danzu1ZzzButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择1");
			// Positions index PkmTool.danzu, the array loaddata uses for byte 20.
			builder.setItems(PkmTool.danzu, new Danzu1ZzzPickListener());
			builder.show();
		}

		class Danzu1ZzzPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.zzzTextView3)).setText(PkmTool.danzu[which]);
				// Stored as a dialog position, which is the same kind of number byte 20 held when
				// it was loaded.
				danzu1 = which;
			}
		}
	}

	/** 蛋组2按钮事件 */
	class Danzu2ZzzButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择2");
			// Uses the same PkmTool.danzu list as the first picker; here the choice is for byte
			// 21.
			builder.setItems(PkmTool.danzu, new Danzu2ZzzPickListener());
			builder.show();
		}

		class Danzu2ZzzPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.zzzTextView4)).setText(PkmTool.danzu[which]);
				// Kept until Write or the next loaddata, whichever comes first.
				danzu2 = which;
			}
		}
	}

	/** 经验值类型按钮事件 */
	class ExpTypeZzzButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			// PkmTool.jingyanzhileixing is the array loaddata indexes with byte 19 to label
			// zzzButton5.
			builder.setItems(PkmTool.jingyanzhileixing, new ExpTypeZzzPickListener());
			builder.show();
		}

		class ExpTypeZzzPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.zzzButton5)).setText(PkmTool.jingyanzhileixing[which]);
				// The button label and expType change together, so the text shown on zzzButton5
				// matches what Write will send.
				expType = which;
			}
		}
	}
	
	/** 特性1按钮事件 */
	class Texing1ZzzButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			// PkmTool.texing is also the array that loaddata indexes with byte 22 to set
			// zzzButton6's label.
			builder.setItems(PkmTool.texing, new Texing1ZzzPickListener());
			builder.show();
		}

		class Texing1ZzzPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.zzzButton6)).setText(PkmTool.texing[which]);
				// Write passes texing1 in its own parameter slot, apart from the texing value
				// parsed from zzzEditText11.
				texing1 = which;
			}
		}
	}

	/** 特性2按钮事件 */
	class Texing2ZzzButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			// Same PkmTool.texing list as the first picker, now for byte 23.
			builder.setItems(PkmTool.texing, new Texing2ZzzPickListener());
			builder.show();
		}

		class Texing2ZzzPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.zzzButton7)).setText(PkmTool.texing[which]);
				// texing2 is a separate field from texing2Value in Write, which comes from
				// zzzEditText12, so both reach RV.ZZZ.write.
				texing2 = which;
			}
		}

	}

	/** 道具1按钮事件 */
	class Item1ZzzButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			// PkmTool.daoju is indexed by the two-byte value from PkmTool.get, so a dialog
			// position is directly comparable to a loaded item.
			builder.setItems(PkmTool.daoju, new Item1ZzzPickListener());
			builder.show();
		}

		class Item1ZzzPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.zzzButton8)).setText(PkmTool.daoju[which]);
				// item1 takes the plain position; RV.ZZZ.write receives it as one int, not as the
				// two bytes it was read from.
				item1 = which;
			}
		}
	}

	/** 道具2按钮事件 */
	class Item2ZzzButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			// Same PkmTool.daoju list, here for the value built from bytes 14 and 15.
			builder.setItems(PkmTool.daoju, new Item2ZzzPickListener());
			builder.show();
		}

		class Item2ZzzPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.zzzButton9)).setText(PkmTool.daoju[which]);
				// Like item1, this holds a daoju index until Write or the next reload.
				item2 = which;
			}
		}
	}

	/** 属性1选择（skillyx，未使用） */
	class Attr1SkillButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择属性1");
			builder.setItems(PkmTool.shuxing, new Attr1SkillPickListener());
			builder.show();
		}

		class Attr1SkillPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.skillyx)).setText(PkmTool.shuxing[which]);
				// Sets the same attribute1 field as Attr1ZzzPickListener, so a pick through this
				// listener would change what Write sends; its label goes to skillyx.
				attribute1 = which;
			}
		}

	}

	/** 属性2选择（skills，未使用） */
	class Attr2SkillButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择属性2");
			builder.setItems(PkmTool.shuxing, new Attr2SkillPickListener());
			builder.show();
		}

		class Attr2SkillPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.skills)).setText(PkmTool.shuxing[which]);
				// Shares attribute2 with Attr2ZzzPickListener; its label goes to the skills view.
				attribute2 = which;
			}
		}

	}

	/** 蛋组1选择（skill0，未使用） */
	class Danzu1SkillButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择1");
			builder.setItems(PkmTool.danzu, new Danzu1SkillPickListener());
			builder.show();
		}

		class Danzu1SkillPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.skill0)).setText(PkmTool.danzu[which]);
				// Shares danzu1 with Danzu1ZzzPickListener; its label goes to skill0.
				danzu1 = which;
			}
		}

	}

	/** 蛋组2选择（skillw，未使用） */
	class Danzu2SkillButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择2");
			builder.setItems(PkmTool.danzu, new Danzu2SkillPickListener());
			builder.show();
		}

		class Danzu2SkillPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) findViewById(R.id.skillw)).setText(PkmTool.danzu[which]);
				// Shares danzu2 with Danzu2ZzzPickListener; its label goes to skillw.
				danzu2 = which;
			}
		}

	}

	/** 经验值类型选择（wbdsEditText2，未使用） */
	class ExpTypeWbdsButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.jingyanzhileixing, new ExpTypeWbdsPickListener());
			builder.show();
		}

		class ExpTypeWbdsPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.wbdsEditText2))
						.setText(PkmTool.jingyanzhileixing[which]);
				// Shares expType with ExpTypeZzzPickListener; its label goes to wbdsEditText2,
				// looked up as a Button.
				expType = which;
			}
		}

	}

	/** 特性1选择（wbdsEditText3，未使用） */
	class Texing1WbdsButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.texing, new Texing1WbdsPickListener());
			builder.show();
		}

		class Texing1WbdsPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.wbdsEditText3)).setText(PkmTool.texing[which]);
				// Shares texing1 with Texing1ZzzPickListener; its label goes to wbdsEditText3.
				texing1 = which;
			}
		}

	}

	/** 特性2选择（wbdsButton4，未使用） */
	class Texing2WbdsButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.texing, new Texing2WbdsPickListener());
			builder.show();
		}

		class Texing2WbdsPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.wbdsButton4)).setText(PkmTool.texing[which]);
				// Shares texing2 with Texing2ZzzPickListener; its label goes to wbdsButton4.
				texing2 = which;
			}
		}

	}

	/** 道具1选择（wbdsButton8，未使用） */
	class Item1WbdsButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.daoju, new Item1WbdsPickListener());
			builder.show();
		}

		class Item1WbdsPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.wbdsButton8)).setText(PkmTool.daoju[which]);
				// Shares item1 with Item1ZzzPickListener; its label goes to wbdsButton8.
				item1 = which;
			}
		}

	}

	/** 道具2选择（wbdsButton5，未使用） */
	class Item2WbdsButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Zzz.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.daoju, new Item2WbdsPickListener());
			builder.show();
		}

		class Item2WbdsPickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button) findViewById(R.id.wbdsButton5)).setText(PkmTool.daoju[which]);
				// Shares item2 with Item2ZzzPickListener; its label goes to wbdsButton5.
				item2 = which;
			}
		}

	}

}

/*
 * Screen for editing an item table in RV.data whose 8-byte entries hold two 4-byte values. The
 * list shows every RV.ITEM name with its index; tapping one loads both values as hex into the two
 * edit fields, shared with the apply listener. Apply parses both fields as base-16, converts each
 * with PkmTool.toZz and writes the bytes into the selected entry, while save persists the whole
 * buffer with RV.save. selectedIndex links the list tap to the apply button.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class ItemZz extends Activity 
{
// table start; each entry holds two 4-byte addresses
final int baseAddress = 0xFCBFF4;
/**
 * Starts at 0, which apply refuses, so nothing is written before a row is tapped.
 */
int selectedIndex;

@Override
protected void onCreate(Bundle savedInstanceState)
{
	ADRTLogCatReader.onContext(this,"com.aide.ui");
	super.onCreate(savedInstanceState);
	setContentView(R.layout.itemzz);
	ListView listView  = (ListView)findViewById(R.id.itemzzListView1);
    ArrayList<String> nameList = new ArrayList<String>();
    for(int i = 0;i<RV.ITEM.name.size();i++)
	{
		// Each label is the index, a colon and the name, so index 3 gives "3:" followed by that
		// name.
		nameList.add(new StringBuffer().append(new StringBuffer().append(i).append(":").toString()).append(RV.ITEM.name.get(i)).toString());
	}
    listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, nameList ));
	EditText edit1 = (EditText)findViewById(R.id.itemzzEditText1);
	EditText edit2 = (EditText)findViewById(R.id.itemzzEditText2);
    listView.setOnItemClickListener(new HexEntryClickListener(edit1,edit2));
	((Button)findViewById(R.id.itemzzButtonbc)).setOnClickListener(new SaveClickListener());
	((Button)findViewById(R.id.itemzzButtonxr)).setOnClickListener(new ApplyHexClickListener(edit1,edit2));
}

class HexEntryClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * The same two fields are passed to ApplyHexClickListener, so the shown values are the ones
	 * applied back.
	 */
	private final EditText text;
	private final EditText text1;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
	{
		// The entry at position starts at baseAddress + position*8, e.g. position 2 reads offsets
		// +16..+19 and +20..+23. Values are shown as hex without a prefix, matching the base-16
		// parse on apply.
		text.setText(Integer.toHexString(PkmTool.getDz(baseAddress+position*8, baseAddress+position*8+1, baseAddress+position*8+2, baseAddress+position*8+3)));
		text1.setText(Integer.toHexString(PkmTool.getDz(baseAddress+position*8+4, baseAddress+position*8+5, baseAddress+position*8+6, baseAddress+position*8+7)));
		// Recorded after both fields are filled, for later use by apply.
		selectedIndex = position;
	}

	HexEntryClickListener(EditText text, EditText text1)
	{
		this.text = text;
		this.text1 = text1;
	}
}
class SaveClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// Saves the whole buffer, including entries changed on other screens.
		RV.save(ItemZz.this);
	}
	}
	class ApplyHexClickListener implements View.OnClickListener
	{
		private final EditText text;
		private final EditText text1;
		@Override
		public void onClick(View view)
		{
			// Row 0 is refused with a toast and left untouched.
			if(selectedIndex==0){
				Toast.makeText(ItemZz.this,"不能修改0号道具",Toast.LENGTH_SHORT).show();
				return;
			}
			try{
		     // Both fields are parsed before any byte is written, so a bad second field leaves the
		     // entry unchanged; text above 7fffffff also throws.
		     int t = Integer.parseInt(text.getText().toString(),16);
		     int t1 = Integer.parseInt(text1.getText().toString(),16);
			 byte[] a = PkmTool.toZz(t);
			 byte[] b = PkmTool.toZz(t1);
			 // Relies on toZz returning at least four bytes; byte i of each value lands at offsets
			 // i and 4+i of the entry.
			 for(int i =0;i<4;i++){
			 RV.data[baseAddress+selectedIndex*8+i] = a[i];
			 RV.data[baseAddress+selectedIndex*8+4+i] = b[i];
			 }
			 }catch(NumberFormatException e ){
			 // The parse error message is shown and the entry keeps its old bytes.
			 Toast.makeText(ItemZz.this,e.getMessage(),Toast.LENGTH_SHORT).show();}
		}

		ApplyHexClickListener(EditText text, EditText text1)
		{
			this.text = text;
			this.text1 = text1;
		}

	}
}

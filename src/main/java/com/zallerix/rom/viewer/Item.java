/*
 * Screen for editing a 16-bit number per item in the in-memory data buffer RV.data. Tapping a row
 * of PkmTool.daoju shows the value stored at bytes +16 and +17 of that item's record, found at
 * daojubiao plus _daojubiao times the row, along with its info text. Apply writes the edited
 * number back into RV.data, and only the save button persists the buffer through RV.save. The
 * field id carries the chosen row from the list listener to the button listeners.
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
import android.widget.TextView;
import android.widget.Toast;

public class Item extends Activity
{
	/**
	 * Stays 0 until a row is tapped, so refresh and apply act on row 0 until then.
	 */
	int id = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dj);
		ListView listView1  = (ListView)findViewById(R.id.djListView1);
        listView1.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, PkmTool.daoju));
        listView1.setOnItemClickListener(new ItemClickListener());
        ((Button)findViewById(R.id.djButton1)).setOnClickListener(new RefreshClickListener());
        ((Button)findViewById(R.id.djButton2)).setOnClickListener(new ApplyItemClickListener());
		((Button)findViewById(R.id.djButton3)).setOnClickListener(new SaveClickListener());
	}
	class ItemClickListener  implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
		{
			// init receives the position directly, so the order of these two lines does not change
			// what it shows.
			init(position);
			id = position;
		}
	}
	void init(int id)
	{
		// Row 0 is not read from the table; it shows "0" and blank info text.
		if(id == 0)
		{
			((EditText)findViewById(R.id.djEditText1)).setText("0");
			((TextView)findViewById(R.id.djTextView1)).setText("");
		}
		else
		{
			((EditText)findViewById(R.id.djEditText1)).setText(""+PkmTool.get(RV.data[PkmTool.daojubiao+PkmTool._daojubiao*id+16],RV.data[PkmTool.daojubiao+PkmTool._daojubiao*id+17]));
			((TextView)findViewById(R.id.djTextView1)).setText(""+RV.ITEM.getInfo(id));
		}
		((TextView)findViewById(R.id.djTextView2)).setText(PkmTool.daoju[id]);
	}
	class RefreshClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			// Re-reads the stored bytes, discarding any typed value that was not applied.
			init(Item.this.id);
		}
	}
	
	class ApplyItemClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			EditText et=(EditText)findViewById(R.id.djEditText1);
			String n=et.getText().toString();
			// Stored low byte first, e.g. 300 writes 44 at +16 and 1 at +17, the order PkmTool.get
			// reads back. Text that is not a number is refused and nothing is written.
			byte[] d;
			try
			{
				d=HexTool.inttobyte2(Integer.parseInt(n));
			}
			catch(NumberFormatException e)
			{
				Toast.makeText(Item.this,"error",Toast.LENGTH_SHORT).show();
				return;
			}
			// Changes only the buffer; nothing reaches storage until save is pressed.
			RV.data[PkmTool.daojubiao+PkmTool._daojubiao*id+16]=d[0];
			RV.data[PkmTool.daojubiao+PkmTool._daojubiao*id+17]=d[1];
		}
	}
	class SaveClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			RV.save(Item.this.getApplicationContext());
		}
	}
	
}

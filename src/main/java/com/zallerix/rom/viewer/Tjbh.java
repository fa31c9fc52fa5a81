/*
 * Lists 1199 two-byte values stored in RV.data from PkmTool.tujianbiaohao, lets the user retype
 * one in a dialog, and saves the data through RV.save. Entry i sits at tujianbiaohao+i*2 with its
 * low byte first. init rebuilds the list from RV.data on every call, so an edit made by
 * WriteValueClickListener shows as soon as it calls init again. Changes stay in memory until the
 * save button is pressed.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Tjbh extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// init looks up the list view, so this layout must be set before it runs.
		setContentView(R.layout.tjbh);
		init();
		((Button)findViewById(R.id.tjbhButton1)).setOnClickListener(new SaveClickListener());
	}
	
	void init()
	{
		ListView tjbh=(ListView)findViewById(R.id.tjbhListView1);
		List<String>list=new ArrayList<String>();
		// The blank row 0 keeps each list position equal to its entry number, which the click
		// listener uses as the index.
		list.add("");
		for(int i=1;i<1200;i++)
		{
			// The first byte plus 256 times the second, e.g. 44 and 1 give 300.
			int value=HexTool.byte2int(RV.data[PkmTool.tujianbiaohao+i*2])+HexTool.byte2int(RV.data[PkmTool.tujianbiaohao+i*2+1])*256;
			list.add("NO."+i+" : "+RV.ZZZ.getName(i)+"  图鉴编号"+" : "+value);
		}
		// A fresh adapter and item listener are set on every call, replacing the earlier ones.
		ArrayAdapter<String>adapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1,list);
		tjbh.setAdapter(adapter);
		tjbh.setOnItemClickListener(new ItemClickListener());
	}
	
	class EditItemClickListener implements AdapterView.OnItemClickListener
	{
		private final Activity activity=Tjbh.this;
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) 
		{
			AlertDialog.Builder alert=new AlertDialog.Builder(activity);
			LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout tmp=new LinearLayout(activity);
			tmp.setOrientation(LinearLayout.VERTICAL);
			EditText et=new EditText(activity);
			et.setText(""+position);
			Button b=new Button(activity);
			b.setText("change");
			tmp.addView(et,ll);
			tmp.addView(b,ll);
			alert.setView(tmp);
			alert.show();
		}
		
		
		
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener
	{
		private final Activity activity=Tjbh.this;
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) 
		{
			// Row 0 is the blank placeholder and opens nothing.
			if(position>0)
			{
			AlertDialog.Builder alert=new AlertDialog.Builder(activity);
			LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout tmp=new LinearLayout(activity);
			tmp.setOrientation(LinearLayout.VERTICAL);
			EditText et=new EditText(activity);
			// Reads the same two bytes as init, so the dialog starts with the stored number.
			int value=HexTool.byte2int(RV.data[PkmTool.tujianbiaohao+position*2])+HexTool.byte2int(RV.data[PkmTool.tujianbiaohao+position*2+1])*256;
			et.setText(""+value);
			Button b=new Button(activity);
			b.setText("写入");
			// The write listener keeps this EditText and position, so each dialog writes only to
			// its own entry.
			b.setOnClickListener(new WriteValueClickListener(et,position));
			tmp.addView(et,ll);
			tmp.addView(b,ll);
			alert.setView(tmp);
			alert.show();
			}
		}
		
		class WriteValueClickListener implements View.OnClickListener
		{
			private final EditText editText;
			private final int position;
			private final ItemClickListener listener=ItemClickListener.this;
			@Override
			public void onClick(View view) 
			{
				// Input must be a decimal integer; other text is refused. It is split low byte first,
				// e.g. 300 becomes 44 then 1. This changes RV.data only, and the save button writes
				// it out.
				int num;
				try
				{
					num=Integer.parseInt(editText.getText().toString());
				}
				catch(NumberFormatException e)
				{
					Toast.makeText(activity,"error",Toast.LENGTH_SHORT).show();
					return;
				}
				int num1=num%256;
				int num2=num/256;
				byte byte0=HexTool.inttobyte(num1);
				byte byte1=HexTool.inttobyte(num2);
				RV.data[PkmTool.tujianbiaohao+position*2]=byte0;
				RV.data[PkmTool.tujianbiaohao+position*2+1]=byte1;
				// The list is rebuilt to show the new value, with the written row at the top.
				init();
				((ListView)findViewById(R.id.tjbhListView1)).setSelection(position);
			}
			
			WriteValueClickListener(EditText _editText,int _position)
			{
			editText=_editText;
			position=_position;
			}
			
			
		}
	}
	
	class SaveClickListener implements View.OnClickListener
	{
		private final Activity activity=Tjbh.this;
		
		@Override
		public void onClick(View view) 
		{
			RV.save(activity.getApplicationContext());
		}
		
		
		
	}
}

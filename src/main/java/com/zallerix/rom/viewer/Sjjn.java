/*
 * Shows and edits one species' level-up move list; the species id arrives as the intent extra
 * "id". init follows a pointer table in the loaded ROM bytes (RV.data) to that species' list of
 * two-byte entries, builds parallel display and move-id lists, and wires three listeners. Tapping
 * a row loads its level and move into the editor. The picker button can replace the move, and the
 * save button writes the level and move through PkmTool.changeSkill at the tapped row's position,
 * then calls init again to re-read the list.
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Sjjn extends Activity{
	
	/**
	 * Parallel lists: entry i holds "level:moveName" and its move id, in table order, and init
	 * rebuilds both on every call.
	 */
	List<String>skillEntries;
	List<Integer>skillIds;
	/**
	 * Row index passed to changeSkill; it stays 0 until a row is tapped.
	 */
	int selectedPosition;
	int selectedSkill;
	
	int id;//pokemon id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sjjn);
		// A missing extra also yields 0, which takes the toast and back-navigation branch below.
		id=getIntent().getIntExtra("id", 0);
		if(id==0){
			Toast.makeText(
					this.getApplicationContext(),
					"error,couldn't load NO.0 pokemon data",
					Toast.LENGTH_SHORT).show();
			onBackPressed();
		}
		init(id);	
	}
	
	void init(int id){
		skillEntries=new ArrayList<String>();
		skillIds=new ArrayList<Integer>();
		// PkmTool.get combines the four bytes at PKM_SKILL_LEARN into a table base, and each
		// species owns a four-byte slot in that table, so species 3 reads from base+12.
		int brp=PkmTool.get(
				RV.data[PkmData.PKM_SKILL_LEARN+0],
				RV.data[PkmData.PKM_SKILL_LEARN+1],
				RV.data[PkmData.PKM_SKILL_LEARN+2],
				RV.data[PkmData.PKM_SKILL_LEARN+3])+
				id*4;
		// The four bytes in that slot give the offset of the species' entry list inside RV.data.
		int skillinf=PkmTool.get(
				RV.data[brp+0],
				RV.data[brp+1],
				RV.data[brp+2],
				RV.data[brp+3]);
		int skill;//id
		int lvl;
		//读取技能信息,构建字符串
		for(;;){
			// Each entry is two bytes, move then level, and the loop stops only at the pair
			// 255,255 or 0,0.
			skill=HexTool.byte2int(RV.data[skillinf]);
			lvl=HexTool.byte2int(RV.data[skillinf+1]);
			if(skill==255&&lvl==255||
					skill==0&&lvl==0){//结束信号
				break;
			}
			// The low bit of the level byte extends the move number. Level byte 21 gives level 10
			// and move skill+256; level byte 20 gives level 10 with the move unchanged.
			if(lvl%2==1){
				skill+=256;
				lvl=(lvl-1)/2;
			}else{
				lvl=(lvl-0)/2;
			}
			// The display text joins level and name with a colon, which the row listener later
			// splits on.
			skillEntries.add(
					lvl+":"+
							RV.SKILL.skillName(skill));
			skillIds.add(skill);
			skillinf+=2;
		}
		//列表
		ListView l=(ListView)findViewById(R.id.sjjnListView1);
		// Because every init call installs a new adapter and new listeners, the view shows the
		// freshly read lists after a save.
		l.setAdapter(new ArrayAdapter<String>(
				this,
				android.R.layout.simple_list_item_1,
				skillEntries));
		((TextView)findViewById(R.id.sjjnTextView1))
		.setText(this.id+":"+RV.ZZZ.getName(this.id));
		//点击监听
		l.setOnItemClickListener(new SkillSelectListener());
		//技能选择
		((Button)findViewById(R.id.sjjnButton1)).setOnClickListener(
				new SkillPickClickListener());
		//保存
		((Button)findViewById(R.id.sjjnButton2)).setOnClickListener(
				new SaveSkillClickListener());
		
		((TextView)findViewById(R.id.sjjnTextView1))
		.setText(id+":"+RV.ZZZ.getName(id));
	}
	
	//listview selector
	class SkillSelectListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long id) {
			((TextView)(findViewById(R.id.sjjnTextView2)))
			.setText(skillEntries.get(index));
			selectedPosition=index;
			// Prefilling the editor from the row means that saving without changes rewrites the
			// same level and move at the same position.
			selectedSkill=skillIds.get(index);
			((EditText)(findViewById(R.id.sjjnEditText1)))
			.setText(skillEntries.get(index).split(":")[0]);
			((Button)(findViewById(R.id.sjjnButton1)))
			.setText(skillEntries.get(index).split(":")[1]);
		}
		
	}
	//skill selector
	class SkillPickClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder=new AlertDialog.Builder(Sjjn.this);
			builder.setTitle("选择");
			builder.setItems(PkmTool.jineng, new SkillChoiceListener());
			builder.show();
		}
		
		class SkillChoiceListener implements DialogInterface.OnClickListener{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Button)(findViewById(R.id.sjjnButton1))).
				setText(PkmTool.jineng[which]);
				// which is an index into PkmTool.jineng and is used directly as the move id.
				selectedSkill=which;
			}
			
		}
		
	}
	
	//save skill
	class SaveSkillClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// An empty or non-numeric level is refused with "error". The move written is
			// selectedSkill: the chosen row's own move, a dialog pick made after it, or 0
			// before either.
			int lvl;
			try{
				lvl=Integer.parseInt(((EditText)(findViewById(R.id.sjjnEditText1)))
						.getText().toString());
			}catch(NumberFormatException e){
				Toast.makeText(getApplicationContext(),"error",Toast.LENGTH_SHORT).show();
				return;
			}
			// init then re-reads the table from RV.data, so the list shows the change.
			PkmTool.changeSkill(id, selectedPosition, lvl, selectedSkill);
			init(id);
		}
		
	}
}

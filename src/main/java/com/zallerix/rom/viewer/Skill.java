/*
 * Lists every move record and edits one at a time. init asks RV.SKILL for a map of fields for each
 * move and binds the maps to a ListView through SimpleAdapter. Tapping a row stores its index in
 * selectedSkill, and initskill copies that map into the edit fields, checkboxes and two text
 * views. The write button parses those controls and passes them with selectedSkill to
 * RV.SKILL.write. The attribute and target buttons fill their text views from PkmTool arrays,
 * refresh rebuilds the list, and a separate save button calls RV.save.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Skill extends Activity {
	
	/**
	 * One map per move in move-number order, so a list position equals the move index used by
	 * RV.SKILL.
	 */
	List<Map<String,Object>>data;
	
	/**
	 * Move index that the write button targets; it is 0 until a row is tapped, which matches the
	 * editor filled for move 0 in onCreate.
	 */
	int selectedSkill;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.skill);
		data=new ArrayList<Map<String,Object>>();
		init();
		// Fills the editor with move 0, so getSkillNum() must be at least 1 or data.get(0) throws.
		initskill(0);
		
		Button refresh=(Button)findViewById(R.id.skillButtonshuaxin);
		refresh.setOnClickListener(new RefreshClickListener());
		
		Button save=(Button)findViewById(R.id.save);
		save.setOnClickListener(new SaveClickListener());
		
		Button xieru=(Button)findViewById(R.id.skillButtonxieru);
		xieru.setOnClickListener(new WriteSkillClickListener());
		
		Button sx=(Button)findViewById(R.id.skillButtonsx);
		sx.setOnClickListener(new AttrPickClickListener());
		
		Button dx=(Button)findViewById(R.id.skillButtondx);
		dx.setOnClickListener(new TargetPickClickListener());
	}
	
	private void init(){
		data=new ArrayList<Map<String,Object>>();
		
		ListView l=(ListView)findViewById(R.id.skillinfo);
		
		// SimpleAdapter pairs keys and view ids by position, so fromMapKey[i] is shown in
		// resId[i]. Both arrays must keep the same length and order, and initskill reads back the
		// same keys.
		String[]fromMapKey={"mc","bh","sx","wl","mz","pp",
				"xg","jl","dx","yx","j","s","t","_0","_1","w","xgsm","ts"};
		
		int[]resId={R.id.skillmc,R.id.skillno,R.id.skillsx,
				R.id.skillwl,R.id.skillmz,R.id.skillpp,
				R.id.skillxg,R.id.skilljl,R.id.skilldx,
				R.id.skillyx,R.id.skillj,R.id.skills,
				R.id.skillt,R.id.skill0,R.id.skill1,
				R.id.skillw,R.id.skillxgsm,R.id.skillts};
		
		for(int i=0;i<RV.SKILL.getSkillNum();i++){
			// RV.SKILL.value builds the map for move i using the given keys.
			Map<String,Object>m=RV.SKILL.value(i, fromMapKey);
			data.add(m);
		}
		
		l.setAdapter(new SimpleAdapter(
							this,
							data,
							R.layout.skillinfo,
							fromMapKey,
							resId));
		l.setOnItemClickListener(new SkillListItemClickListener());
	}
	
	/**
	 * Each value becomes text through +"", so a null value shows as the text null.
	 */
	private void initskill(int index){
		((EditText)findViewById(R.id.skillEditTextwl)).setText(data.get(index).get("wl")+"");
		((EditText)findViewById(R.id.skillEditTextpp)).setText(data.get(index).get("pp")+"");
		((EditText)findViewById(R.id.skillEditTextxg)).setText(data.get(index).get("xg")+"");
		((EditText)findViewById(R.id.skillEditTextmzl)).setText(data.get(index).get("mz")+"");
		((EditText)findViewById(R.id.skillEditTextyxd)).setText(data.get(index).get("yx")+"");
		((EditText)findViewById(R.id.skillEditTextxgjl)).setText(data.get(index).get("jl")+"");
		((TextView)findViewById(R.id.skillTextViewxgsm)).setText(data.get(index).get("xgsm")+"");
		
		((TextView)findViewById(R.id.skillTextViewsx)).setText(data.get(index).get("sx")+"");
		
		((CheckBox)findViewById(R.id.skillCheckBoxjsgj)).setChecked(PkmTool.string2boolean(
				data.get(index).get("j")+""));
		((CheckBox)findViewById(R.id.skillCheckBoxdbhjqwx)).setChecked(PkmTool.string2boolean(
				data.get(index).get("s")+""));
		((CheckBox)findViewById(R.id.skillCheckBoxdtswx)).setChecked(PkmTool.string2boolean(
				data.get(index).get("t")+""));
		((CheckBox)findViewById(R.id.skillCheckBox0)).setChecked(PkmTool.string2boolean(
				data.get(index).get("_0")+""));
		((CheckBox)findViewById(R.id.skillCheckBox1)).setChecked(PkmTool.string2boolean(
				data.get(index).get("_1")+""));
		((CheckBox)findViewById(R.id.skillCheckBoxwzzyyx)).setChecked(PkmTool.string2boolean(
				data.get(index).get("w")+""));
		
		((TextView)findViewById(R.id.skillTextViewdx)).setText(
				data.get(index).get("dx")+"");
	}
	
	class SkillListItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long id) {
			((TextView)findViewById(R.id.skillTextViewinfo)).setText(
					index+":"+RV.SKILL.skillName(index));
			// The list position is the move index, so tapping row 5 shows "5:name" and reloads the
			// editor from data.get(5).
			selectedSkill=index;
			initskill(selectedSkill);
		}
		
	}
	
	//write skill data
	class WriteSkillClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Any empty or non-numeric number field is refused with "error" before anything is
			// written.
			int powerInt, pp, xinggan, mizhonglv, yingxiangdu, xiaoguojilv;
			try {
				powerInt=Integer.parseInt(((EditText)findViewById(R.id.skillEditTextwl))
						.getText().toString());
			
				pp=Integer.parseInt(((EditText)findViewById(R.id.skillEditTextpp))
						.getText().toString());
			
				// The effect field is read in hexadecimal, so "1A" becomes 26; the other five
				// fields are decimal.
				xinggan=Integer.parseInt(((EditText)findViewById(R.id.skillEditTextxg))
						.getText().toString(),16);
			
				mizhonglv=Integer.parseInt(((EditText)findViewById(R.id.skillEditTextmzl))
						.getText().toString());
			
				yingxiangdu=Integer.parseInt(((EditText)findViewById(R.id.skillEditTextyxd))
						.getText().toString());
			
				xiaoguojilv=Integer.parseInt(((EditText)findViewById(R.id.skillEditTextxgjl))
						.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(Skill.this, "error", Toast.LENGTH_SHORT).show();
				return;
			}
			
			boolean jishugongji=((CheckBox)findViewById(R.id.skillCheckBoxjsgj))
					.isChecked();
			boolean dubixijiequewuxiao=((CheckBox)findViewById(R.id.skillCheckBoxdbhjqwx))
					.isChecked();
			boolean duitaoshawuxiao=((CheckBox)findViewById(R.id.skillCheckBoxdtswx))
					.isChecked();
			boolean _0=((CheckBox)findViewById(R.id.skillCheckBox0))
					.isChecked();
			boolean _1=((CheckBox)findViewById(R.id.skillCheckBox1))
					.isChecked();
			boolean weizhizaoyouyingxiang=((CheckBox)findViewById(R.id.skillCheckBoxwzzyyx))
					.isChecked();
			
			
			
			// Attribute and target are passed as their displayed text, set by initskill or by the
			// pick dialogs, so RV.SKILL.write receives names rather than indexes.
			String dx=((TextView)findViewById(R.id.skillTextViewdx)).getText().toString();
			String sx=((TextView)findViewById(R.id.skillTextViewsx)).getText().toString();
			
			// This listener does not call init, so the list is rebuilt only by the refresh button;
			// writing to a file is the save button's job through RV.save.
			RV.SKILL.write(
					selectedSkill, 
					sx, 
					powerInt, 
					mizhonglv, 
					pp, 
					xinggan, 
					xiaoguojilv, 
					dx, yingxiangdu, 
					jishugongji, 
					dubixijiequewuxiao, 
					duitaoshawuxiao, 
					_0, _1, weizhizaoyouyingxiang);
		}
		
	}
	
	//handlers of attr and target
	class AttrPickClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder=new AlertDialog.Builder(Skill.this);
			builder.setTitle("选择技能属性");
			// The text of the picked entry, not its index, goes into skillTextViewsx, and the
			// write button reads it from there.
			builder.setItems(PkmTool.shuxing, new AttrChoiceListener());
			builder.show();
		}
		
		class AttrChoiceListener implements DialogInterface.OnClickListener{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView)(findViewById(R.id.skillTextViewsx))).setText(
						PkmTool.shuxing[which]);
			}
			
		}
		
	}
	
	
	
	
	
	
	class TargetPickClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			AlertDialog.Builder builder=new AlertDialog.Builder(Skill.this);
			builder.setTitle("选择攻击对象");
			// As with the attribute, the picked text lands in skillTextViewdx, and the write
			// button reads it from there.
			builder.setItems(PkmTool.gongjiduixiang, new TargetChoiceListener());
			builder.show();
		}
		
		class TargetChoiceListener implements DialogInterface.OnClickListener{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView)(findViewById(R.id.skillTextViewdx))).setText(
						PkmTool.gongjiduixiang[which]);
			}
			
		}
		
	}
	
	
	//item list
	class AttrItemClickListener implements AdapterView.OnItemClickListener{
		/**
		 * Shows the move name in view _1, then selects the move and reloads the editor the same
		 * way a list tap does.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
			((TextView)(findViewById(R.id._1))).setText(
					RV.SKILL.skillName(index));
			selectedSkill=index;
			initskill(selectedSkill);
		}
		
	}
	
	class TargetItemClickListener implements AdapterView.OnItemClickListener{
		/**
		 * Same steps as AttrItemClickListener: name into _1, selectedSkill set, editor reloaded.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
			((TextView)(findViewById(R.id._1))).setText(
					RV.SKILL.skillName(index));
			selectedSkill=index;
			initskill(selectedSkill);
		}
		
	}
	
	class RefreshClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			// Rebuilds data from RV.SKILL and installs a new adapter, leaving the editor fields
			// and selectedSkill as they are.
			init();
		}
		
	}
	
	class SaveClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			// Passes the application context to RV.save.
			RV.save(Skill.this.getApplicationContext());
		}
		
	}
	
}

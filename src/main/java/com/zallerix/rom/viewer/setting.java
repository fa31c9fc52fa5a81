/*
 * Keeps one checkbox in step with the boolean c1 in the private preferences file sz. onCreate
 * shows the stored value, false when absent, and each click stores the new state.
 */
package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

public class setting extends Activity
{
	SharedPreferences prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// Kept in a field so the click listener writes through the same preferences.
		prefs=getSharedPreferences("sz",MODE_PRIVATE);
		boolean c1=prefs.getBoolean("c1",false);
		((CheckBox)findViewById(R.id.settingCheckBox1)).setChecked(c1);
		((CheckBox)findViewById(R.id.settingCheckBox1)).setOnClickListener(new SaveCheckListener());
	}
	
	class SaveCheckListener implements View.OnClickListener
	{
		private final setting activity=setting.this;
		@Override
		public void onClick(View view) 
		{
			boolean b1=((CheckBox)activity.findViewById(R.id.settingCheckBox1)).isChecked();
			SharedPreferences.Editor edit=activity.prefs.edit();
			edit.putBoolean("c1",b1);
			// commit saves the change synchronously before the click returns.
			edit.commit();
		}
		
		
		
	}
}

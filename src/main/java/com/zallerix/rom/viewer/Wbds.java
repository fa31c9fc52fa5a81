package com.zallerix.rom.viewer;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/**数据编辑器Activity类*/
public class Wbds extends Activity
{
	int offset=0,last=0,next=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wbds);
		((Button)findViewById(R.id.wbdsButton1)).setOnClickListener(new ToHexClickListener());
		((Button)findViewById(R.id.wbdsButton2)).setOnClickListener(new ToTextClickListener());
		((Button)findViewById(R.id.wbdsButton3)).setOnClickListener(new GotoAddressListener());
		((Button)findViewById(R.id.wbdsButton4)).setOnClickListener(new SearchBytesListener());
		((Button)findViewById(R.id.wbdsButton5)).setOnClickListener(new WriteBytesListener());
		((Button)findViewById(R.id.wbdsButton6)).setOnClickListener(new SaveClickListener());
		((Button)findViewById(R.id.wbdsButton7)).setOnClickListener(new PrevEntryListener());
		((Button)findViewById(R.id.wbdsButton8)).setOnClickListener(new NextEntryListener());
	}

	void init(int offset)//读取并显示从指定路径开始的一段字符串
	{
		int length=0;
		String str="";
		// 0xFF or the end of the data ends a string. The text is passed to Hex2Str, which reads two
		// characters per byte.
		while(offset+length<RV.data.length&&HexTool.byte2int(RV.data[offset+length])!=255)//读取字符串
		{
			str+=HexTool.byteToStr(RV.data[offset+length]);
			length++;
			// After 512 bytes with no 0xFF, reading stops once the next 512 bytes are all zero.
			if(length>512)//读取到512个字节未遇到字符串结尾标记时检查后续数据
			{
				boolean b=true;
				for(int i=0;i<512&&offset+length+i<RV.data.length;i++)if(RV.data[offset+length+i]!=0){b=false;break;}//检测接下来的数据是否为空
				if(b)break;
			}
		}
		// Start address of the shown string. The previous, next and write actions all work from
		// it.
		this.offset=offset;
		//显示数据
		((EditText)findViewById(R.id.wbdsEditText1)).setText(TM.Hex2Str(str));
		((EditText)findViewById(R.id.wbdsEditText2)).setText(str);
		((EditText)findViewById(R.id.wbdsEditText3)).setText(Integer.toHexString(offset));
	}
	
	class ToHexClickListener implements View.OnClickListener//文本到Hex的转换
	{
		private final Wbds activity=Wbds.this;
		@Override
		public void onClick(View view) 
		{
			String str=((EditText)activity.findViewById(R.id.wbdsEditText1)).getText().toString();//获取待转换文本
			((EditText)activity.findViewById(R.id.wbdsEditText2)).setText(TM.St2Hex(str));//显示转换结果
		}
	}
	class ToTextClickListener implements View.OnClickListener//hex到文本的转换
	{
		private final Wbds activity=Wbds.this;
		@Override
		public void onClick(View view) 
		{
			String str=((EditText)activity.findViewById(R.id.wbdsEditText2)).getText().toString();//获取hex文本
			((EditText)activity.findViewById(R.id.wbdsEditText1)).setText(TM.Hex2Str(str));//显示转换结果
		}
	}
	class PrevEntryListener implements View.OnClickListener//显示上一字符串
	{
		private final Wbds activity=Wbds.this;
		@Override
		public void onClick(View view) 
		{
			// Starts at offset-2 to step over the previous string's own 0xFF at offset-1. It scans
			// back to the 0xFF before that, or to the start of the data, then starts one byte past
			// it; the first string stays shown.
			int l=2;
			while(activity.offset-l>=0&&HexTool.byte2int(RV.data[activity.offset-l])!=255)l++;
			activity.init(Math.max(activity.offset-l+1,0));
		}
	}//显示上一字符串
	
	class NextEntryListener implements View.OnClickListener//显示下一字符串
	{
		private final Wbds activity=Wbds.this;
		@Override
		public void onClick(View view) 
		{
			int l=0;
			
			while(activity.offset+l<RV.data.length&&HexTool.byte2int(RV.data[activity.offset+l])!=255)l++;
			// Starts one byte past the current string's 0xFF terminator; with none left before the
			// end of the data, the string stays shown.
			if(activity.offset+l+1<RV.data.length)activity.init(activity.offset+l+1);
		}
	}//显示下一字符串
	
	class GotoAddressListener implements View.OnClickListener//从指定地址显示字符串
	{
		private final Wbds activity=Wbds.this;
		@Override
		public void onClick(View view) 
		{
			// The address is hex text, e.g. "1a0" is 416. Other text is refused like an address
			// past the data.
			String address=((EditText)activity.findViewById(R.id.wbdsEditText3)).getText().toString();
			int offset=address.matches("[0-9a-fA-F]{1,7}")?Integer.parseInt(address,16):-1;//获取要读取的地址
			if(offset<0||offset>=RV.data.length)//是否有效地址
			{
				Toast.makeText(activity.getApplicationContext(),"error",Toast.LENGTH_SHORT).show();
			}
			else//显示数据
			{
				activity.init(offset);
			}
		}
	}//从指定地址显示字符串
	
	class SearchBytesListener implements View.OnClickListener//搜索字节码
	{
		private final Wbds activity=Wbds.this;
		@Override
		public void onClick(View view) 
		{
			String matchBytes=((EditText)activity.findViewById(R.id.wbdsEditText2)).getText().toString();//获取待搜索hex字符串
			if(matchBytes.length()<1)Toast.makeText(activity.getApplicationContext(),"null",Toast.LENGTH_SHORT).show();//待搜索字符串为空
			else if(!matchBytes.matches("([0-9a-fA-F]{2})+"))Toast.makeText(activity.getApplicationContext(),"error",Toast.LENGTH_SHORT).show();
			else
			{
				ArrayList<Integer> al=new ArrayList<Integer>();
				// The search text is read in two-character hex pairs, e.g. "0a1f" is bytes 10 and
				// 31.
				for(int i=0;i<matchBytes.length();i+=2)
				{
					int b=Integer.parseInt(matchBytes.substring(i,i+2),16);
					al.add(new Integer(b));
				}//获取字节码
			boolean found=false;
			for(int i=0;i<RV.data.length;i++)//开始搜索
			{
				for(int i2=0;i2<al.size();i2++)
				{
					if(i+i2<RV.data.length){
					if(HexTool.byte2int(RV.data[i+i2])==al.get(i2))
					{
						// Every full match overwrites the address field and offset, so the last
						// match in the data is the one shown. The text fields are not reloaded.
						if(i2==al.size()-1)
						{
							((EditText)activity.findViewById(R.id.wbdsEditText3)).setText(Integer.toHexString(i));
							activity.offset=i;	
							found=true;
						}
					}
					else break;}
				else break;
				}
			}
			if(!found)Toast.makeText(activity.getApplicationContext(),"no find",Toast.LENGTH_SHORT).show();
				
			}
		}
	}//搜索字节码
	
	class WriteBytesListener implements View.OnClickListener//写入字节码
	{
		private final Wbds activity=Wbds.this;
		@Override
		public void onClick(View view) 
		{
			boolean canChange=true;
			String hex=((EditText)activity.findViewById(R.id.wbdsEditText2)).getText().toString();//获取字节码
			// With no hex, the text field is encoded through St2Hex and copied into the hex field
			// before writing.
			if(hex.length()<1)//为空时尝试从字符串自动获取
			{
				String str=((EditText)activity.findViewById(R.id.wbdsEditText1)).getText().toString();
				if(str.length()<1)
				{
					Toast.makeText(activity.getApplicationContext(),"error",Toast.LENGTH_SHORT).show();
					canChange=false;
				}
				else
				{
					((EditText)activity.findViewById(R.id.wbdsEditText2)).setText(TM.St2Hex(str));
					hex=((EditText)activity.findViewById(R.id.wbdsEditText2)).getText().toString();
				}
			}
			String wrAddress=((EditText)activity.findViewById(R.id.wbdsEditText3)).getText().toString();//获取要写的位置
			// The address must be hex, and the bytes whole hex pairs that fit with their 0xFF
			// before the end of the data.
			if(!wrAddress.matches("[0-9a-fA-F]{1,7}")||!hex.matches("([0-9a-fA-F]{2})*")
					||Integer.parseInt(wrAddress,16)+hex.length()/2>=RV.data.length)//无写入位置不可修改
			{
				Toast.makeText(activity.getApplicationContext(),"error",Toast.LENGTH_SHORT).show();
				canChange=false;
			}
			if(canChange)//有足够信息进行修改
			{
				// The address is hex, as in GotoAddressListener.
				int writeOffset=Integer.parseInt(((EditText)activity.findViewById(R.id.wbdsEditText3)).getText().toString(),16);
				//转换并修改
				int l=0;
				// Writes one byte per hex pair from writeOffset onward. The change is in memory
				// until the save button is pressed.
				for(int i=0;i<hex.length();i+=2)
				{
					int num=Integer.parseInt(hex.substring(i,i+2),16);
					byte b0=(byte)num;
					RV.data[writeOffset+l]=b0;
					l++;
				}
				//写入字符串结尾标记
				byte b=(byte)-1;
				// Appends 0xFF so init and NextEntryListener find the end. "0102" writes 01 02 FF,
				// three bytes in all.
				RV.data[writeOffset+l]=b;
			}
			}
	}//写入字节码
	
	class SaveClickListener implements View.OnClickListener//保存
	{
		private final Wbds activity=Wbds.this;
		@Override
		public void onClick(View view) 
		{
			RV.save(activity.getApplicationContext());
		}
	}
}

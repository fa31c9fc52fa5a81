package com.zallerix.rom.viewer;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RV
{
	//================================================================================
	//--------------------------------------------------------------------------------
	public static String   path;
	public static byte[]   data;
	private static boolean iscdx = false;
	//--------------------------------------------------------------------------------
	private static boolean useromdata=false;
	public static boolean init(Context context,String path)
	{
		RV.path =path;
		//标记文件存在时从外部目录读取数据表
		String cdxPath=Cdx.esd+"a";
		File cdxFile = new File(cdxPath);
		if(cdxFile.exists())iscdx=true;
		
		try
		{
			data = HexTool.readFile(new File(RV.path));
		}
		catch(IOException e)
		{
			Toast.makeText(context,"error",Toast.LENGTH_SHORT).show();
			return false;
		}
		// From here on every table below is built from data rather than from the name text files.
		useromdata = true;
		// PkmTool.init must come before the table builders, because they index data through
		// PkmTool offsets and fill PkmTool arrays.
		PkmTool.init();
		
		AssetManager am = context.getResources().getAssets();
		SKILL.init(am);
		ZZZ.init(am);
		SPEC.init(am);
		ITEM.init(am);
		return true;
	}
	//--------------------------------------------------------------------------------
	public static void save(Context context)
	{
		File f;
		FileOutputStream fos ;
		f = new File(RV.path);
		// A file that cannot be written to is deleted first, so that it is made anew; the whole
		// buffer is then written back. If the file cannot be opened, "error" is shown.
		if(!f.canWrite())f.delete();
		try
		{
			fos = new FileOutputStream(f);
			try
			{
				fos.write(data);
			}
			catch(IOException e)
			{
				Toast.makeText(context,"error",Toast.LENGTH_SHORT).show();
			}
			fos.close();
		}
		catch(IOException e)
		{
			Toast.makeText(context,"error",Toast.LENGTH_SHORT).show();
		}
	}
	//--------------------------------------------------------------------------------
	//dlen data length
	public static byte[] getBytes(byte[] offs, int dlen)
	{
		// The three offset bytes are read as decimal digits, high digit last: {5,3,2} gives 235.
		int len = 0;
		len += HexTool.byte2int(offs[2]) * 100;
		len += HexTool.byte2int(offs[1]) * 10;
		len += HexTool.byte2int(offs[0]);
		byte[] data2 = new byte[dlen];
		for(int i = 0; i < dlen; ++i)
		{
			data2[i] = data[len + i];
		}
		return data2;
	}
	public static byte[] getIconzz(int bp)
	{
		byte[] geci = new byte[3];
		// Records here are 4 bytes apart, and only the first three are returned: bp=2 reads
		// 5749936..5749938.
		geci[0] = data[5749928 + bp * 4];
		geci[1] = data[5749928 + bp * 4 + 1];
		geci[2] = data[5749928 + bp * 4 + 2];
		return geci;
	}
	public static void write(int pos, int... dat)
	{
		// Writes the values to consecutive bytes starting at pos.
		for(int i = 0; i < dat.length; ++i)data[pos + i] = HexTool.inttobyte(dat[i]);
	}
	public static void write1(int dat, int... pos)
	{
		// Writes the same value at every listed position.
		for(int i = 0; i < pos.length; ++i)data[pos[i]] = HexTool.inttobyte(dat);
	}
	//--------------------------------------------------------------------------------
	public static class SKILL
	{
		private static ArrayList<String> name = new ArrayList<String>();
		private static ArrayList<String> effe = new ArrayList<String>();
		private static ArrayList<String> spec = new ArrayList<String>();
		public static boolean loadover = false;
		public static String skillName(int i)
		{
			return name.get(i);
		}

		public static int getSkillNum()
		{
			return name.size();
		}
		public static int num;
		class SkillLoader implements Runnable
		{
			private final AssetManager am;
			@Override
			public void run()
			{
				// loadover stops a second run from appending the lists again. This loader always
				// reads from the assets.
				if(!loadover)
				{
					//技能名表
					try
					{InputStream is = am.open("SkillNameList.txt");
						InputStreamReader inputReader = new InputStreamReader(is);
						BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
						int data = -1;
						for(String line; (line = bufReader.readLine()) != null; data++)
						{
							String[] tiao = line.split("\\s+");
							if(tiao.length <= 1)break;
							// The first line is a header. Reading stops at the first line with
							// fewer than two fields, and column 2 is the value kept.
							if(data == -1)continue;
							// Braces are turned into char 0 rather than removed, so the string
							// length does not change.
							name.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE":tiao[1].replace('{', (char)0).replace('}', (char)0));
						}
					}
					catch(java.io.IOException e)
					{}

					//技能SPEC表
					try
					{InputStream spec_is = am.open("SkillSpecList.txt");
						InputStreamReader inputReader = new InputStreamReader(spec_is);
						BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
						int data = -1;
						for(String line; (line = bufReader.readLine()) != null; data++)
						{
							String[] tiao = line.split("\\s+");
							if(tiao.length <= 1)break;
							if(data == -1)continue;
							spec.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE":tiao[1].replace('{', (char)0).replace('}', (char)0));
						}
					}
					catch(java.io.IOException e)
					{}
					//技能效果表
					try
					{InputStream eff_is = am.open("SkillEffList.txt");
						InputStreamReader inputReader = new InputStreamReader(eff_is);
						BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
						int data = -1;
						for(String line; (line = bufReader.readLine()) != null; data++)
						{
							String[] tiao = line.split("\\s+");
							if(tiao.length <= 1)break;
							if(data == -1)continue;
							effe.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE": tiao[1].replace('{', (char)0).replace('}', (char)0));
						}
					}
					catch(java.io.IOException e)
					{}

					loadover = true;
				}
			}
			SkillLoader(AssetManager am)
			{
				this.am = am;
			}
		}
		public static void init(AssetManager am)
		{
			name.clear();effe.clear();spec.clear();
			if(useromdata)
			{
				int start;
				//技能名表
				start = PkmTool.get(328, 329, 330, 331);
				// At this one start offset exactly 355 names are read with no terminator check.
				// Any other start stops when the next 32 bytes hold no 0xFF, capped at 1024 names.
				boolean to_end = start == 3250044 ?true: false;
				for(int count = 0; count != 1024; count++)
				{
					if(!to_end)
					{
						//32字节内无结束符则停止
						int bios = 1;
						for(int i = 0; i < 32; i++)
						{
							if(HexTool.byte2int(data[start + i]) == 0xFF)
							{
								bios = 0;
								break;
							}
						}
						if(bios != 0)break;
					}
					else if(count == 355)break;

					String tem="";
					int name_end;
					// Names are packed back to back, each ending in 0xFF. start then skips the
					// terminator to reach the next name.
					for(name_end = 0; HexTool.byte2int(data[start + name_end]) != 255; ++name_end)
					{
						tem+=HexTool.byteToStr(data[start + name_end]);
					}
					name.add(TM.Hex2StrRemoveSpace(tem));
					start += name_end + 1;
				}
			}
			else
			{
				//技能名表
				try
				{
					InputStream is;

					if(iscdx)
					{
						String filePath = Cdx.esd + "SkillNameList.txt";
						File file = new File(filePath);
						is  = new FileInputStream(file);
					}
					else
					{
						is  = am.open("SkillNameList.txt");
					}
					InputStreamReader inputReader = new InputStreamReader(is);
					BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
					int data = -1;
					for(String line; (line = bufReader.readLine()) != null; data++)
					{
						String[] tiao = line.split("\\s+");
						if(tiao.length <= 1)break;
						if(data == -1)continue;
						name.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE":tiao[1].replace('{', (char)0).replace('}', (char)0));
					}
				}
				catch(java.io.IOException e)
				{}
			}
			// Labels take the form "index:name", for example "12:name". Their order is the list
			// order, so array index equals skill number.
			PkmTool.jineng = new String[name.size()];
			int jt = 0;
			for(String mnz0: name)
			{
				PkmTool.jineng[jt] = (new StringBuffer().append(jt++).append(":")).append(mnz0).toString();
			}
			//技能SPEC表
			try
			{
				InputStream spec_is;
				if(iscdx)
				{
					String filePath = Cdx.esd + "SkillSpecList.txt";
					File file = new File(filePath);
					spec_is  = new FileInputStream(file);
				}
				else
				{
					spec_is = am.open("SkillSpecList.txt");
				}
				InputStreamReader inputReader = new InputStreamReader(spec_is);
				BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
				int data = -1;
				try
				{for(String line; (line = bufReader.readLine()) != null; data++)
					{
						String[] tiao = line.split("\\s+");
						if(tiao.length <= 1)break;
						if(data == -1)continue;
						spec.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE":tiao[1].replace('{', (char)0).replace('}', (char)0));
					}
				}
				catch(java.io.IOException e)
				{}
				// Pads the list past the loaded rows, labelled with their own index in hex: after
				// 300 loaded rows the first pad reads "unknown 0x12c". After a parse error the
				// count only covers the rows read so far.
				for(int i = 0; i < 0x200 - 1; ++i)
				{
					spec.add("unknown 0x" + Integer.toHexString(data + i));
				}
				bufReader.close();
			}
			catch(java.io.IOException e)
			{}
			//技能效果表
			try
			{
				InputStream eff_is;
				if(iscdx)
				{
					String filePath = Cdx.esd + "SkillEffList.txt";
					File file = new File(filePath);
					eff_is  = new FileInputStream(file);
				}
				else
				{
					eff_is = am.open("SkillEffList.txt");
				}
				InputStreamReader inputReader = new InputStreamReader(eff_is);
				BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
				int data = -1;
				try
				{for(String line; (line = bufReader.readLine()) != null; data++)
					{
						String[] tiao = line.split("\\s+");
						if(tiao.length <= 1)break;
						if(data == -1)continue;
						effe.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE": tiao[1].replace('{', (char)0).replace('}', (char)0));
					}
				}
				catch(java.io.IOException e)
				{}
				// With at least one loaded row, these 255 pads keep any effect byte 0..255 in
				// range for effe.get in value().
				for(int i = 0; i < 0xFF; ++i)
				{
					effe.add("unknown 0x" + Integer.toHexString(data + i));
				}
				bufReader.close();
			}
			catch(java.io.IOException e)
			{}
			loadover = true;
		}
		//技能Spec
		public static String getSpec(int i)
		{
			// Indexes outside the list get a placeholder. Its number is printed in decimal despite
			// the 0x prefix.
			if(i >= 0 && i < spec.size())return spec.get(i);
			else return "unknown 0x" + i;
		}

		public static Map<String,Object> value(int i, String[] title)
		{
			// title needs at least 18 entries. Record byte 0 is shown both as hex and as an effe
			// lookup.
			Map<String,Object> value = new HashMap<String,Object>();
			value.put(title[0], skillName(i));
			value.put(title[1], Integer.valueOf(i));
			value.put(title[2], PkmTool.getShuXing(HexTool.byte2int(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 2])));
			value.put(title[3], Integer.valueOf(HexTool.byte2int(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 1])));
			value.put(title[4], Integer.valueOf(HexTool.byte2int(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 3])));
			value.put(title[5], Integer.valueOf( HexTool.byte2int(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 4])));
			value.put(title[6], Integer.toHexString(HexTool.byte2int(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 0])));
			value.put(title[7], Integer.valueOf(HexTool.byte2int(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 5])));
			value.put(title[8], PkmTool.gongjiduixiang(HexTool.byte2int(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 6])));
			// Byte 8 is a bit set, split into the six flags shown in title[10..15].
			boolean bl[] = PkmTool.getData(HexTool.byte2int(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 8]));
			// Unlike the other fields this byte is not passed through byte2int, so values of 128
			// and up come out negative.
			value.put(title[9], Integer.valueOf(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 7]));
			value.put(title[10], PkmTool.boolean2string(bl[0]));
			value.put(title[11], PkmTool.boolean2string(bl[1]));
			value.put(title[12], PkmTool.boolean2string(bl[2]));
			value.put(title[13], PkmTool.boolean2string(bl[3]));
			value.put(title[14], PkmTool.boolean2string(bl[4]));
			value.put(title[15], PkmTool.boolean2string(bl[5]));
			value.put(title[16], effe.get(HexTool.byte2int(data[ PkmTool.jinengbiao+ PkmTool._jinengbiao * i + 0])));
			value.put(title[17], getSpec(i));
			return value;
		}
	    public static void write(int i,String sx,int lx,int js,int sp,int la,int jg,String gjdx,int bj,boolean dqsh,boolean zdsh,boolean fbxj,boolean wjm,boolean jjxh,boolean ndyxnr)
	    {
    		// Writes the nine bytes that value() reads. The byte order is la, lx, sx, js, sp, jg,
    		// gjdx, bj, flags, and each value is cut to its low 8 bits.
    		int skillpos = PkmTool.jinengbiao + PkmTool._jinengbiao * i;
    		data[skillpos++] = (byte) la;
    		data[skillpos++] = (byte) lx;
    		data[skillpos++] = (byte) PkmTool.shuxing(sx);
    		data[skillpos++] = (byte) js;
    		data[skillpos++] = (byte) sp;
    		data[skillpos++] = (byte) jg;
    		data[skillpos++] = (byte) PkmTool.duixiang(gjdx );
    		data[skillpos++] = (byte) bj;
    		// Flags go in bit order dqsh=1 up to ndyxnr=32. dqsh plus fbxj gives 5.
    		int datt = 0;
    		if(dqsh)datt += 1;
    		if(zdsh)datt += 2;
    		if(fbxj)datt += 4;
    		if(wjm)datt += 8;
    		if(jjxh)datt += 16;
    		if(ndyxnr)datt += 32;
    		data[skillpos++] = (byte) datt;
	    }
	}
	//--------------------------------------------------------------------------------
	public static class ITEM
	{
		public static int size()
		{
			return name.size();
		}
		public static ArrayList<String> name = new ArrayList<String>();
		public static ArrayList<String> info = new ArrayList<String>();
		public static void init(AssetManager am)
		{
			name.clear();info.clear();
			if(useromdata)
			{
				int daojubiaoweizhi = PkmTool.daojubiao;
				// Items are fixed-size records of _daojubiao bytes. A name starts each record, and
				// reading stops when 14 bytes hold no 0xFF, capped at 800 items.
				for(int k = 0; k != 800; k++)
				{
					//14字节内无结束符则停止
					int bios = 1;
					for(int i = 0; i < 14; i++)
					{
						if(HexTool.byte2int(data[daojubiaoweizhi + i]) == 0xFF)
						{
							bios = 0;
							break;
						}
					}
					if(bios != 0)break;

					String temp="";
					for(int i = 0; HexTool.byte2int(data[daojubiaoweizhi + i]) != 255; i++)
					{
						temp+=HexTool.byteToStr(data[daojubiaoweizhi + i]);
					}
					name.add(TM.Hex2Str(temp));
					daojubiaoweizhi += PkmTool._daojubiao;
				}
			}
			else
			{
				try
				{InputStream mizi_is;
					if(iscdx)
					{
						String filePath = Cdx.esd + "ItemNameList.txt";
						File file = new File(filePath);
						mizi_is  = new FileInputStream(file);
					}
					else
					{
						mizi_is = am.open("ItemNameList.txt");
					}

					InputStreamReader inputReader = new InputStreamReader(mizi_is);
					BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
					int data = -1;
					for(String line; (line = bufReader.readLine()) != null; data++)
					{
						String[] tiao = line.split("\\s+");
						if(tiao.length <= 1)break;
						if(data == -1)continue;
						name.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE":tiao[1].replace('{', (char)0).replace('}', (char)0));
					}
				}
				catch(java.io.IOException e)
				{}
			}
			int d = 0;
			PkmTool.daoju = new String[name.size()];
			for(String text: name)
			{
				PkmTool.daoju[d] = new StringBuffer().append(d++).append(":").append(text).toString();
			}

			// In text mode descriptions come from their own file, and their count is not tied to
			// name.
			if(!useromdata)
			{
				try
				{InputStream info_is;
					if(iscdx)
					{
						String filePath = Cdx.esd + "ItemDescList.txt";
						File file = new File(filePath);
						info_is  = new FileInputStream(file);
					}
					else
					{
						info_is = am.open("ItemDescList.txt");
					}

					InputStreamReader inputReader = new InputStreamReader(info_is);
					BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
					int data = -1;
					for(String line; (line = bufReader.readLine()) != null; data++)
					{
						String[] tiao = line.split("\\s+");
						if(tiao.length <= 1)break;
						if(data == -1)continue;
						info.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE":tiao[1].replace('{', (char)0).replace('}', (char)0));
					}
				}
				catch(java.io.IOException e)
				{}
			}
			else
			{
				// The description pointer sits 20 bytes into each record.
				int daojus = PkmTool.daojubiao;
				daojus += 20;
				for(int k = 0; k < name.size(); ++k)
				{
					// Only a fourth pointer byte of 8 or 9 is followed. Any other value gets a
					// placeholder, so info stays index-aligned with name.
					if(data[daojus + 3] == 8 || data[daojus + 3] == 9)
					{
						int info_start = PkmTool.get(data[daojus], data[daojus + 1], data[daojus + 2], data[daojus + 3]);
						String temp="";
						for(int i = 0; HexTool.byte2int(data[info_start + i]) != 255; i++)
						{
							temp+=HexTool.byteToStr(data[info_start + i]);
						}
						info.add(TM.Hex2Str(temp));
					}
					else
					{
						info.add("unknown item 0x" + Integer.toHexString(k));
					}
					daojus += PkmTool._daojubiao;
				}
			}
		}
		public static byte[] value(int sx)
		{
			// Splits into two bytes, low byte first: 300 gives {0x2C, 0x01}.
			int i = sx / 256;
			int i2 = sx % 256;
			byte[] bs = new byte[2];
			bs[0] = (byte)i2;
			bs[1] = (byte)i;
			return bs;
		}
		public static String getInfo(int t)
		{
			if(t >= 0 && t < info.size())
			{return info.get(t);}
			else return "unknown item";
		}
	}
	//--------------------------------------------------------------------------------
	public static class SPEC
	{
		private static ArrayList<String> name = new ArrayList<String>();
		public static void init(AssetManager am)
		{
			name.clear();
			if(useromdata)
			{
				// Same packed 0xFF-terminated scan as skill names, with the start taken from bytes
				// 448..451 and a cap of 256.
				int tx_start = PkmTool.get(448, 449, 450, 451);
				for(int count = 0; count != 256; count++)
				{
					//32字节内无结束符则停止
					int bios = 1;
					for(int i = 0; i < 32; i++)
					{
						if(HexTool.byte2int(data[tx_start + i]) == 0xFF)
						{
							bios = 0;
							break;
						}
					}
					if(bios != 0)break;

					String tem="";
					int tx_end;
					for(tx_end = 0; HexTool.byte2int(data[tx_start + tx_end]) != 255; tx_end++)
					{
						tem+=HexTool.byteToStr(data[tx_start + tx_end]);
					}
					name.add(TM.Hex2StrRemoveSpace(tem));

					tx_start = tx_start + tx_end + 1;
				}
			}
			else
			{
				try
				{InputStream texing_is;
					if(iscdx)
					{
						String filePath = Cdx.esd + "SpecNameList.txt";
						File file = new File(filePath);
						texing_is  = new FileInputStream(file);
					}
					else
					{
						texing_is = am.open("SpecNameList.txt");
					}
					InputStreamReader inputReader = new InputStreamReader(texing_is);
					BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
					int data = -1;
					for(String line; (line = bufReader.readLine()) != null; data++)
					{
						String[] tiao = line.split("\\s+");
						if(tiao.length <= 1)break;
						if(data == -1)continue;
						name.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE":tiao[1].replace('{', (char)0).replace('}', (char)0));
					}
				}
				catch(java.io.IOException e)
				{}
			}
			PkmTool.texing = new String[name.size()];int tx = 0;
			for(String text: name)
			{
				PkmTool.texing[tx] = new StringBuffer().append(tx).append(":").append(text).toString();
				tx++;
			}
		}
		public static int size()
		{
			return name.size();
		}
	}
	//--------------------------------------------------------------------------------
	public static class ZZZ
	{
		static ArrayList<String> name = new ArrayList<String>();
		public static void init(AssetManager am)
		{
			name.clear();
			if(useromdata)
			{
				// Names sit in 11-byte slots. Slot 0 is always "none", and slots 1..1199 are read
				// up to 0xFF without a check on slot length.
				int mizi_list = PkmTool.get(324, 325, 326, 327);
				name.add("none");
				for(int i = 1; i < 1200; i++)
				{
					int i2 = 0;
					String tem="";
					while(HexTool.byte2int(data[mizi_list + (i) * 11 + i2]) != 255)
					{
						tem+=HexTool.byteToStr(data[mizi_list + (i) * 11 + i2]);
						i2++;
					}
					name.add(TM.Hex2StrRemoveSpace(tem));
				}
			}
			else
			{
				try
				{InputStream mizi_is;
					if(iscdx)
					{
						String filePath = Cdx.esd + "BreedNameList.txt";
						File file = new File(filePath);
						mizi_is  = new FileInputStream(file);
					}
					else
					{
						mizi_is = am.open("BreedNameList.txt");
					}

					InputStreamReader inputReader = new InputStreamReader(mizi_is);
					BufferedReader bufReader = new BufferedReader(inputReader, 1024 * 4);
					int data = -1;
					for(String line; (line = bufReader.readLine()) != null; data++)
					{
						String[] tiao = line.split("\\s+");
						if(tiao.length <= 1)break;
						if(data == -1)continue;
						name.add((tiao[1].replace('{', (char)0).replace('}', (char)0).length() < 1) ?"NONE":tiao[1].replace('{', (char)0).replace('}', (char)0));
					}
				}
				catch(java.io.IOException e)
				{}
			}
			int i = 0;
			PkmTool.mizi = new String[name.size()];
			for(String text: name)
			{
				PkmTool.mizi[i] = new StringBuffer().append(i++).append(":").append(text).toString();
			}
		}
		public static int size()
		{
			return name.size();
		}
		public static Map<String,Object> getData(int num, String[] title)
		{
			Map<String,Object> p = new HashMap<String,Object>();
			p.put(title[0], new StringBuffer().append(num).append(":").append(name.get(num)).toString());
			return p;
		}

		public static String getName(int a)
		{
			return name.get(a);
		}
		public static void write(int pmid,int hpbz,int attack,int defence,int tegong,int tedef,int speed,int attribute1,int attribute2,int xbzz,int zhbzl,int effort1,int effort2,int effort3,int effort4,int effort5,int effort6,int item1,int item2,int texing,int texing2Value,int jcjyz,int expType,int danzu1,int danzu2,int texing1,int texing2,int xbbl,int jcted)
		{
		    // Each record is 26 bytes. Bytes 10-11 hold six packed 2-bit values, and 12-13 and
		    // 14-15 hold two item ids low byte first.
		    data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 0] = (byte)hpbz;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 1] = (byte)attack ;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 2] = (byte) defence;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 3] = (byte) tegong;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 4] = (byte) tedef;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 5] = (byte) speed;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 6] = (byte) attribute1;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 7] = (byte) attribute2;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 8] = (byte) (xbzz);
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 9] = (byte) (zhbzl);
			byte[] decsds = nlz(effort1 ,effort2 ,effort3 ,effort4 ,effort5 ,effort6);
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 10] = decsds[0];
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 11] = decsds[1];
			decsds = ITEM.value(item1);
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 12] = decsds[0];
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 13] = decsds[1];
			decsds = ITEM.value(item2);
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 14] = decsds[0];
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 15] = decsds[1];
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 16] = (byte) texing;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 17] = (byte) texing2Value;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 18] = (byte) jcjyz;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 19] = (byte) expType;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 20] = (byte) danzu1;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 21] = (byte) danzu2;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 22] = (byte) texing1;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 23] = (byte) texing2;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 24] = (byte) xbbl;
			data[PkmTool.zhongzuzhi + PkmTool._zhongzuzhi *pmid + 25] = (byte) jcted;
		}
		//六个0~3的值按2位一组打包成两个字节
		private static byte[] nlz(int i, int i2, int i3, int i4, int i5, int i6)
		{
			// Only values above 3 are clamped. A negative value is not, and it spills into the
			// neighbouring fields.
			if(i > 3)i = 3;
			if(i2 > 3)i2 = 3;
			if(i3 > 3)i3 = 3;
			if(i4 > 3)i4 = 3;
			if(i5 > 3)i5 = 3;
			if(i6 > 3)i6 = 3;
			// Each field takes two bits, lowest first: (1,2,3,0,1,2) gives 1+8+48+0+256+2048 =
			// 2361, stored as {57, 9}.
			int np = i * 1 + i2 * 4 + i3 * 16 + i4 * 64 + i5 * 256 + i6 * 1024;
			int t2 = np / 256;
			np = np % 256;
			byte[] bs = new byte[2];
			bs[0] = (byte) np;
			bs[1] = (byte) t2;
			return bs;
		}

		public static int[] nlz(byte i, byte i2)
		{
			int s = HexTool.byte2int(i);
			int s2 = HexTool.byte2int(i2);
			// Rebuilds the 16-bit value with the low byte first, matching the byte order nlz
			// writes.
			s = s + 256 * s2;
			int[] ming = {0, 0, 0, 0, 0, 0};
			if(s % 4 != 0)
			{
				ming[0] = s % 4;
				s -= ming[0];
			}
			if(s % 16 != 0)
			{
				ming[1] = (s % 16) / 4;
				s -= ming[1];
			}
			if(s % 64 != 0)
			{
				ming[2] = (s % 64) / 16;
				s -= ming[2];
			}
			if(s % 256 != 0)
			{
				ming[3] = (s % 256) / 64;
				s -= ming[3];
			}
			if(s % 1024 != 0)
			{
				ming[4] = (s % 1024) / 256;
				s -= ming[4];
			}
			ming[5] = s / 1024;
			return ming;
		}
	}
	//--------------------------------------------------------------------------------
}

/*
 * Converts between display text and hex strings using a table that init reads from the asset
 * data.ini, with one hex=char pair per line. St2Hex looks each character up in hexByChar. Hex2Str,
 * Hex2StrRemoveSpace and BytestoStr decode one- or two-byte codes through charByHex. init must
 * therefore run first, or every lookup adds the text null.
 */
package com.zallerix.rom.viewer;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class TM
{
	static HashMap<String,Object> hexByChar=new HashMap<String,Object>();
	/**
	 * Indexed by code; a hex key of 2000 or more in data.ini throws out of init.
	 */
	static String[] charByHex=new String[0x2000];
	public static void init(Context con)
	{
		AssetManager am = con.getResources().getAssets();	
		try{
			BufferedReader reader=new BufferedReader(new InputStreamReader (am.open("data.ini")),4096);
			String tmp;
			while(true)
			{
				tmp=reader.readLine();
				if(tmp==null)break;
				String[] tmp0=tmp.split("=");
				if(tmp0.length<1)break;
				if(tmp0.length>=2)
					{
						hexByChar.put(tmp0[1],tmp0[0]);
						charByHex[Integer.parseInt(tmp0[0],16)]=tmp0[1];
					
			}
			}
			reader.close();
			}
		catch (IOException e) 
			{
			}
	}
	
	public static String St2Hex(String a)
	{
		String out="";
		for(int i=0;i<a.length();i++)out+=hexByChar.get(a.substring(i,i+1));
		return out;
	}
	
	public static String BytestoStr(byte[] a)
	{
		String out="";
		for(int i=0;i<a.length;i++)
		{
			int v=a[i]&0xff;
			if(v>15)out+=Integer.toHexString(v);
			else out+="0"+Integer.toHexString(v);
		}
		return Hex2Str(out);
	}
	
	public static String Hex2Str(String a)
	{
		String out="";
		ArrayList<Integer> al=new ArrayList<Integer>();
		for(int i=0;i<a.length();i+=2)
		{
			int b=Integer.parseInt(a.substring(i,i+2),16);
			al.add(new Integer(b));
		}
		for(int i=0;i<al.size();)
		{
			if(i<al.size()-1)
			{
				if(al.get(i)==0)
				{out+=charByHex[al.get(i)];
				i++;}
				else
				{
				// A nonzero first byte under 0x20 starts a two-byte code. For example, 01 23 gives
				// 291 and reads charByHex[291], while 41 42 gives 16706, so only 0x41 is read.
				if(al.get(i)*256+al.get(i+1)<8192)
				{
					out+=charByHex[al.get(i)*256+al.get(i+1)];
					i+=2;
				}
				else
				{
					out+=charByHex[al.get(i)];
					i++;
				}
				}
			}
			else 
			{
			
				out+=charByHex[al.get(i)];
				i++;}
		}
		// Eight unmapped single bytes produce exactly this text, which shrinks to one null.
		if(out.startsWith("null"))if(out.equals("nullnullnullnullnullnullnullnull"))out="null";
		return out;
		
	}
	
	public static String Hex2StrRemoveSpace(String a)
	{
		String out="";
		ArrayList<Integer> al=new ArrayList<Integer>();
		for(int i=0;i<a.length();i+=2)
		{
			int b=Integer.parseInt(a.substring(i,i+2),16);
			al.add(new Integer(b));
		}
		for(int i=0;i<al.size();)
		{
			if(i<al.size()-1)
			{
				// Zero bytes are dropped here, except as the final byte.
				if(al.get(i)==0)
				{
				i++;}
				else
				{
				if(al.get(i)*256+al.get(i+1)<8192)
				{
					out+=charByHex[al.get(i)*256+al.get(i+1)];
					i+=2;
				}
				else
				{
					out+=charByHex[al.get(i)];
					i++;
				}
				}
			}
			else 
			{
			
				out+=charByHex[al.get(i)];
				i++;}
		}
		return out;
		
	}
}

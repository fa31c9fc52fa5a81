/*
 * Static helpers that render bytes as hex text, convert between signed bytes and unsigned values,
 * read all or part of a file into a byte array, and copy an asset into a directory once. The
 * methods share no state and can be called in any order; byteToStr builds on byte2int.
 */
package com.zallerix.rom.viewer;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HexTool
{
	
	/**
	 * Builds a dump of 16 bytes per row, each row prefixed by its 5-digit hex offset and a colon;
	 * 20 bytes give row "00000:" with 16 pairs, then row "00010:" with 4 pairs.
	 */
	public static String convertBytesToHex(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		char b='\n';
		for (int i = 0 ;i<bytes.length;i++) {
			byte a=bytes[i];
			if(i%16==0)
				sb.append(String.format("%05x:", new Integer(i)));
			// A Byte argument to %x prints its unsigned form, so -1 shows as "ff".
			sb.append(String.format("%02x ", a));
			// A newline closes every full row; when the length is a multiple of 16, the extra
			// newline below leaves an empty final line.
			if((i+1)%16==0)
				sb.append("\n");
		}
		// A newline is always appended, so an empty array returns just "\n".
		return sb.toString()+b;
	}
	/**
	 * Returns two lowercase hex digits, zero padded: 10 gives "0a", -1 gives "ff"; the finally
	 * block returns "" if anything throws.
	 */
	public static String convertByteToHex(byte data)  
    {  
        String s = "";  
        try  
        {  
            // unsigned value of the byte
            int num=data&0x0ff;  
            if(num<0x10){  
              s=new StringBuffer().append("0").append(Integer.toHexString(num)).toString();    
            }else{  
              s=Integer.toHexString(num);  
            }  
        }  
        catch (Exception e1)  
        {  
            e1.printStackTrace();  
        }  
        finally  
        {  
            return s;  
        }  
    }
	
	
	public static byte[] readFile(File f) throws IOException
	{
		InputStream in = new FileInputStream(f);
		// The array length comes from available() and is filled by a single read call.
		byte[] msg = new byte[in.available()];
		in.read(msg);
		in.close();
		return msg;
	}
	/**
	 * The range is inclusive at both ends: start 4, end 7 gives the four bytes at offsets 4 to 7.
	 */
	public static byte[] readFile(File f,int start,int end) throws IOException
	{
		InputStream in = new FileInputStream(f);
		byte[] msg =  new byte[end-start+1];
		in.skip(start);
		in.read(msg, 0, msg.length);
		in.close();
		return msg;
	}
	/**
	 * Maps a signed byte to 0..255, e.g. -1 to 255.
	 */
	public static int byte2int(byte b)
	{
		if(b<0)
			return b+256;
		else
			return b;
	}
	public static byte inttobyte(int i)
	{
		// 200 becomes (byte)-56, the same bits as the unsigned value.
		if(i>127)return (byte)(i-256);
		else return (byte)i;
	}
	/**
	 * Splits a value into two bytes, low byte first: 300 leaves i at 44 after one loop pass,
	 * giving {44, 1}; a negative value skips the loop and keeps only its low byte.
	 */
	public static byte[] inttobyte2(int i)
	{
		byte i1=0;
		while(i>255)
		{
			i1++;
			i-=256;
		}
		byte i0=(byte)i;
		byte []r=new byte[2];
		r[0]=i0;
		r[1]=i1;
		return r;
	}
	public static void copy(Context context,String from,String to,String name)
	{
		String c=new StringBuffer().append(to).append("/").append(name).toString();
		File mf=new File(to);
		// The target directory is created first so the output stream below can open the file.
		if(!mf.exists())mf.mkdirs();
		try {
			// An existing file is never overwritten; the copy happens only on first call.
			if(new File(c).exists())return;
			InputStream is = context.getResources().getAssets().open(from);
			FileOutputStream fos = new FileOutputStream(c);


			byte[] buffer = new byte[7168];
			int count = 0;
			// Copies in 7168-byte chunks until read reports no more data.
			while ((count = is.read(buffer)) > 0)
			{
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
		}catch (Exception e)
		{
			// Any failure is shown as a short toast carrying the exception message and the target
			// path.
			Toast.makeText(context,new StringBuffer().append(new StringBuffer().append("error!\n").append(e.getMessage()).toString()).append("\n----------\n").append(c).toString(),Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Gives the same two-digit padded hex as convertByteToHex, using byte2int for the unsigned
	 * value.
	 */
	public static String byteToStr(byte c)
	{
		String d;
		if(byte2int(c)>15){
		d=Integer.toHexString(byte2int(c));
		}else{
		d=new StringBuffer().append("0").append(Integer.toHexString(byte2int(c))).toString();
		}
		return d;
	}
}

/*
 * Fetches a version text over the network. When its first line is a number above localVersion, it
 * fills news with the whole text, sets url and hasUpdate, and returns true; otherwise nothing
 * changes.
 */
package com.zallerix.rom.viewer;

public class Version
{
	public static int localVersion=10051;
	public static String news="";
	public static boolean hasUpdate=false;
	public static String url="https://updates.example"; 
	public static boolean checkUpdate()//检查更新
	{
		boolean out=false;
		String tmp=NetUtils.fromNet("https://updates.example/src/version.txt");//从网络获取信息
		if(tmp!=null)//数据获取成功
		{
			String tmp0[]=tmp.split("\n");
			int newVersion=Integer.parseInt(tmp0[0]);//最新版本
			
			if(newVersion>localVersion)//有更新
			{
				news="发现新版本\n"+"当前版本"+" : "+localVersion+"\n"+"新版本"+" : "+tmp;//获得更新内容
				url="https://updates.example/src/rv.apk";//获取下载地址
				hasUpdate=true;
				out=true;
			}
			}
		return out;
	}
}

/*
 * Fetches text over HTTP or HTTPS with GET and five-second connect and read timeouts. net returns
 * the response stream only for status 200 and null for other statuses, other schemes or I/O
 * errors; fromNet reads that stream into one string, or null; readFromGithub rewrites a GitHub
 * page URL to its raw form first.
 */
package com.zallerix.rom.viewer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * get network'resource by url
 */
public class NetUtils {
	//获取输入流
	public static InputStream net(String url) {
		InputStream input=null;
		try {
			// The scheme test is case-sensitive, so HTTP: or ftp: URLs skip both branches and
			// yield null.
			if(url.startsWith("http:")) {
				HttpURLConnection http=(HttpURLConnection)(new URL(url)).openConnection();
				http.setReadTimeout(5000);
				http.setConnectTimeout(5000);
				http.setRequestMethod("GET");
				if(http.getResponseCode()==200)//HTTP_OK＝200
	        		input=http.getInputStream();
			}else if(url.startsWith("https:")) {
				HttpsURLConnection https=(HttpsURLConnection)(new URL(url)).openConnection();
				https.setReadTimeout(5000);
				https.setConnectTimeout(5000);
				https.setRequestMethod("GET");
				if(https.getResponseCode()==200)//HTTP_OK＝200
	        		input=https.getInputStream();
			}
		}catch(IOException e) {}
    	return input;
	}
	/**
	 * @return String
	 * if error return null
	 */
	public static String fromNet(String url) {
		InputStream input=net(url);
		if(input==null) return null;
		StringBuilder content=new StringBuilder();
		String line;
		try{
			// Lines are rejoined with a newline after each, so a body of a\r\nb comes back as
			// a\nb\n.
			BufferedReader br=new BufferedReader(new InputStreamReader(input), 4096);
			for(line=br.readLine();line!=null;line=br.readLine())
				content.append(line).append("\n");
			br.close();
			return content.toString();
		}catch(IOException e) {
			return null;
		}
	}
	//get from github
	public static String readFromGithub(String url) {
		String temp=url.replaceAll("github.com","raw.githubusercontent.com");
		return fromNet(temp.replaceAll("/blob/","/"));
	}
}

package com.lanvilia.myconverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlFetcher {
	
	/**
	 * Lines are joined without separators; on failure it logs and rethrows, so that no partial or
	 * empty text is taken for an answer.
	 */
	public static String fetchUrl(String s) throws IOException {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			URL urlCon = new URL(s);
			HttpURLConnection httpUrlCon = (HttpURLConnection) urlCon.openConnection();
			String str = "";
			br = new BufferedReader(new InputStreamReader(httpUrlCon.getInputStream()));
			while ((str = br.readLine()) != null) {
				sb.append(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				
			}
		}
		return sb.toString();
	}

}

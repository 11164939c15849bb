/*
 * Background worker that builds the currency rate list for PreMain and signals completion. For
 * each currency name of category main.index it takes the code, fetches one USD-based rate over
 * HTTP, joins the rates with '!' and stores them with today's date in the "data" preferences. It
 * then posts message 0 to the handler. On any exception it reloads the stored rates and still
 * posts the message, so the handler runs on failure too.
 */
package com.lanvilia.myconverter.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.util.Log;

import com.lanvilia.myconverter.UnitConverter;
import com.lanvilia.myconverter.UrlFetcher;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CurrencyRateThread extends Thread {
	final PreMain main;
	private final Handler handler;

	CurrencyRateThread(PreMain main, Handler handler) {
		
		this.main = main;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			String[] currencyNames = UnitConverter.getUnitNames(main, main.index);
			String s = "";
			int n = currencyNames.length;
			for (int i = 0; i < n; i++) {
	            String currName = currencyNames[i];

	            // A name such as "Euro (EUR)" yields "EUR"; a name with no parenthesis after
	            // position 0 is used whole.
	            if (currName.indexOf("(") > 0) {
	            	currName = currName.substring(currName.indexOf("(") + 1, currName.indexOf(")"));
	            }
      			String str;
				// USD is the base of every fetched rate, so its own rate is 1 and no request is
				// made.
				if (currName.equals("USD"))
					str = "1";
				else {
					str = UrlFetcher.fetchUrl("http://www.webservicex.net/CurrencyConvertor.asmx/ConversionRate?FromCurrency=USD&ToCurrency=" + currName);
	                Log.d("str", str);
	                // Strips the XML declaration and the wrapping double element so only the
	                // numeric text remains.
	                str = str.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
	                str = str.replace("<double xmlns=\"http://www.webserviceX.NET/\">", "");
	                str = str.replace("</double>", "");
				}
				// Example: rates 1, 0.9 and 7.1 build "1!0.9!7.1!", and the next line drops the
				// final '!'. With no names the string is empty, that substring call throws, and
				// the catch path runs.
				s = s + str + '!';
			}
			s = s.substring(0, s.length() - 1);
			SharedPreferences share = main.getSharedPreferences("data", Activity.MODE_PRIVATE);
			Editor editor = share.edit();
			editor.putString("currency", s);
			editor.putString("currencydate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			editor.commit();
			handler.sendEmptyMessage(0);
		} catch (Exception ex) {
			ex.printStackTrace();
			UnitConverter.loadCurrencyRates(main);
			handler.sendEmptyMessage(0);
		}
	}
}

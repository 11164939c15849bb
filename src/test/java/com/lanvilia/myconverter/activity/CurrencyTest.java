/*
 * Drives the currency entry of PreMain from end to end. RateService serves rates from
 * stubs/rateservice/rates.properties on a free local port, started once for the class, and the
 * http.proxy system properties route the app's HTTP requests to it. Each test taps grid item 0,
 * answers or skips the prompt, waits until the download thread's result starts Converter, then
 * types 100 and reads the converted amount. Rates are kept in the "data" preferences under
 * "currency", and the day of the last download under "currencydate".
 */
package com.lanvilia.myconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.lanvilia.myconverter.R;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rateservice.RateService;

/** The three ways into Currency, with the rate service's stand-in reached through the proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {
	private static HttpServer service;

	@BeforeClass
	public static void startService() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		service = RateService.start(0, Paths.get("stubs/rateservice/rates.properties"));
		// Java's URL connections read these system properties, so plain HTTP requests go to the
		// local server whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
	}

	@AfterClass
	public static void stopService() {
		// Cleared so later test classes in the same JVM do not send requests to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		service.stop(0);
	}

	/**
	 * Grid position 0 is the currency category; performItemClick runs the grid's item listener
	 * just as a tap would.
	 */
	private static void tapCurrency(PreMain main) {
		((GridView) main.findViewById(R.id.GridView)).performItemClick(null, 0, 0);
	}

	/** Waits for the download thread to hand its result to the main thread, which opens Converter. */
	private static Intent awaitDownload(PreMain main) throws InterruptedException {
		// Polls up to 200 times with 50 ms pauses, about 10 s in all. The download runs on its own
		// thread, and its hand-over to the main thread only takes effect when idle runs the
		// looper.
		for (int i = 0; i < 200; i++) {
			JobsTest.idle();
			// peek leaves the intent queued, so JobsTest.follow can still take it in
			// convertHundredDollars.
			Intent intent = shadowOf(main).peekNextStartedActivity();
			if (intent != null)
				return intent;
			Thread.sleep(50);
		}
		throw new AssertionError("download did not complete");
	}

	/**
	 * A new Converter types into the left field, so 1, 0, 0 give 100 in unit 0, and the right
	 * field shows it in unit 1, the default right unit.
	 */
	private static Converter convertHundredDollars(PreMain main) {
		Converter converter = JobsTest.follow(main, Converter.class);
		assertEquals(0, converter.getCategory());
		JobsTest.press(converter, "1");
		JobsTest.press(converter, "0");
		JobsTest.press(converter, "0");
		return converter;
	}

	@Test
	public void okInThePromptDownloadsRatesAndOpensCurrency() throws Exception {
		PreMain main = JobsTest.start();
		tapCurrency(main);
		// OK starts the download; the latest dialog is then the progress dialog shown while it
		// runs.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Checked before waiting, because the finished download closes the dialog.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		awaitDownload(main);
		assertFalse(progress.isShowing());
		SharedPreferences data = main.getSharedPreferences("data", Context.MODE_PRIVATE);
		// One rate per currency joined by "!", with the first entry 1.
		assertEquals("1!0.92!7.25!7.82!151.5!32.4!0.79!92.5!1.52!1380", data.getString("currency", null));
		// currencydate holds the day of the download in yyyy-MM-dd form.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), data.getString("currencydate", null));
		// 100 at the downloaded second rate 0.92 gives 92.
		assertEquals("92", convertHundredDollars(main).rightInput.getText().toString());
	}

	@Test
	public void failedDownloadKeepsTheStoredRates() throws Exception {
		PreMain main = JobsTest.start();
		// Stored first so the test can tell they survive: their second rate, 0.8, turns 100 into
		// 80.
		main.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putString("currency", "1!0.8!7!7.8!150!32!0.8!90!1.5!1300").commit();
		// The working port is kept and put back in the finally block, so later tests still reach
		// the server.
		String port = System.getProperty("http.proxyPort");
		// The port is bound and then closed, so nothing listens there and the download's
		// connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			tapCurrency(main);
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
			// Converter is still started after the failed download, so this returns.
			awaitDownload(main);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// 80 is 100 at the stored 0.8, not at the service's 0.92, so the failed download left the
		// stored rates as they were.
		assertEquals("80", convertHundredDollars(main).rightInput.getText().toString());
	}

	@Test
	public void tickedPromptIsNotAskedAgain() throws Exception {
		PreMain main = JobsTest.start();
		tapCurrency(main);
		Dialog prompt = ShadowDialog.getLatestDialog();
		((CheckBox) prompt.findViewById(R.id.check)).setChecked(true);
		prompt.findViewById(R.id.btn_ok).performClick();
		awaitDownload(main);
		// The first intent is still queued after peek; clearing it makes the second wait look for
		// the new start.
		shadowOf(main).clearNextStartedActivities();
		tapCurrency(main);
		// No prompt the second time: the latest dialog is already the progress dialog of a new
		// download.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		awaitDownload(main);
	}

	@Test
	public void cancelInThePromptOpensCurrencyWithoutDownload() {
		PreMain main = JobsTest.start();
		tapCurrency(main);
		// Cancel opens Converter at once, so no progress dialog is shown and there is nothing to
		// wait for.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// 76.3 comes from the rates loaded with the app, the same figure UnitConverterTest gets
		// for 100 in category 0.
		assertEquals("76.3", convertHundredDollars(main).rightInput.getText().toString());
		// No download ran, so no date was stored.
		assertNull(main.getSharedPreferences("data", Context.MODE_PRIVATE).getString("currencydate", null));
	}

	@Test
	public void realCurrencyOffOpensStoredRatesAtOnce() {
		PreMain main = JobsTest.start();
		main.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putString("currency", "1!0.8!7!7.8!150!32!0.8!90!1.5!1300").commit();
		main.findViewById(R.id.bar_settings).performClick();
		Settings settings = JobsTest.follow(main, Settings.class);
		// Item 0 toggles realCurrency, which starts ticked, so one click turns it off.
		shadowOf((ListView) settings.findViewById(R.id.setting_list)).performItemClick(0);
		tapCurrency(main);
		// With realCurrency off there is no prompt and no download: Converter starts at once with
		// the stored rates.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("80", convertHundredDollars(main).rightInput.getText().toString());
	}
}

/*
 * Walks through the app's screens as a user would, under Robolectric. The helpers start PreMain,
 * follow the intent a click queued by building the named activity with it, and press keypad
 * buttons by their label. Each test therefore reaches Converter, Settings or About through the
 * same clicks the app answers. idle runs the main looper's queued work, which spinner and gallery
 * selections need before their listeners fire. What carries over between screens is the "data"
 * shared preferences, and Robolectric starts each test with fresh ones.
 */
package com.lanvilia.myconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvilia.myconverter.MyGallery;
import com.lanvilia.myconverter.R;

import net.youmi.android.banner.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's jobs, from PreMain on, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	static void idle() {
		// Runs every task waiting on the main looper. Spinner and gallery selection listeners only
		// fire once this queue is run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static PreMain start() {
		// setup takes the activity through create, start and resume and makes it visible, so its
		// views are laid out and clickable.
		return Robolectric.buildActivity(PreMain.class).setup().get();
	}

	/** Starts the activity that the last call started, as Android would. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNext removes the intent from the queue, so a second follow takes the activity started
		// after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails here if the click started some other screen.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Built with the intent so that extras such as "index" reach onCreate.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Converter openCategory(PreMain main, int position) {
		GridView grid = (GridView) main.findViewById(R.id.GridView);
		// The position is passed as both position and id; the click queues the intent that follow
		// then takes.
		grid.performItemClick(null, position, position);
		return follow(main, Converter.class);
	}

	static void press(Converter converter, String key) {
		// Assumes the keypad is rows of Buttons and clicks the first one whose label equals key,
		// e.g. "Del" for delete. performClick goes through Converter.onKey as a real tap would.
		ViewGroup keypad = (ViewGroup) converter.keypad;
		for (int row = 0; row < keypad.getChildCount(); row++) {
			ViewGroup keys = (ViewGroup) keypad.getChildAt(row);
			for (int i = 0; i < keys.getChildCount(); i++) {
				Button button = (Button) keys.getChildAt(i);
				if (button.getText().toString().equals(key)) {
					button.performClick();
					return;
				}
			}
		}
		// A label that is not found fails the test instead of silently typing nothing.
		throw new AssertionError("no key " + key);
	}

	private static void touch(View field) {
		// Only ACTION_DOWN is sent; the assertions after each touch show that it is enough to move
		// focusedField to the touched field.
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private static void selectUnits(Converter converter, int left, int right) {
		converter.leftUnitSpinner.setSelection(left);
		converter.rightUnitSpinner.setSelection(right);
		// Needed before reading results, since the unit selections reach Converter only through
		// the looper.
		idle();
	}

	@Test
	public void startShowsCategoriesAdAndBar() {
		PreMain main = start();
		GridView grid = (GridView) main.findViewById(R.id.GridView);
		// 13 categories, indexes 0 to 12; index 6 must show the Temperature label and its picture.
		assertEquals(13, grid.getAdapter().getCount());
		View temperature = grid.getAdapter().getView(6, null, grid);
		assertEquals("Temperature", ((TextView) temperature.findViewById(R.id.ItemText)).getText().toString());
		assertEquals(R.drawable.temperature, shadowOf(((ImageView) temperature
				.findViewById(R.id.ItemImage)).getDrawable()).getCreatedFromResId());
		assertTrue(((LinearLayout) main.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		assertTrue(main.findViewById(R.id.bar_settings).isShown());
	}

	@Test
	public void gridOpensLengthWithItsUnits() {
		Converter converter = openCategory(start(), 1);
		assertEquals(1, converter.getCategory());
		// Length has 19 units; with nothing saved the right spinner starts at unit 1, Metre.
		assertEquals(19, converter.leftUnitSpinner.getCount());
		assertEquals("Metre", converter.rightUnitSpinner.getSelectedItem());
	}

	@Test
	public void keypadConvertsMetreToCentimetreBothWays() {
		Converter converter = openCategory(start(), 1);
		selectUnits(converter, 1, 3);
		// Left focused, unit 1 to unit 3: 5 gives 500.
		press(converter, "5");
		assertEquals("500", converter.rightInput.getText().toString());
		touch(converter.rightInput);
		// The right field becomes 5000, and the left follows at 5000 / 100 = 50.
		press(converter, "0");
		assertEquals("50", converter.leftInput.getText().toString());
		touch(converter.leftInput);
		press(converter, "Del");
		press(converter, "Del");
		// Two deletes turn the left "50" into an empty string, and the right field follows to
		// empty rather than to 0.
		assertEquals("", converter.rightInput.getText().toString());
		touch(converter.rightInput);
		press(converter, ".");
		press(converter, "5");
		// The lone "." typed first must not break the conversion; ".5" in unit 3 is 0.5 / 100 =
		// 0.005 in unit 1.
		assertEquals("0.005", converter.leftInput.getText().toString());
	}

	@Test
	public void changedUnitRecomputesAndIsKeptForTheCategory() {
		PreMain main = start();
		Converter converter = openCategory(main, 1);
		press(converter, "2");
		selectUnits(converter, 0, 1);
		// 2 of unit 0 is 2000 of unit 1; moving the right spinner to unit 3 recomputes to 200000
		// without any key press.
		assertEquals("2000", converter.rightInput.getText().toString());
		selectUnits(converter, 0, 3);
		assertEquals("200000", converter.rightInput.getText().toString());
		Converter again = openCategory(main, 1);
		// A new Converter for the same category shows the right unit last chosen, read back from
		// "rightunit1".
		assertEquals("Centimetre", again.rightUnitSpinner.getSelectedItem());
		// Category 4 has its own key, so category 1's choice leaves it at the default unit 1,
		// Kilogram.
		assertEquals("Kilogram", openCategory(main, 4).rightUnitSpinner.getSelectedItem());
	}

	@Test
	public void galleryCategorySwitchesBothSpinners() {
		Converter converter = openCategory(start(), 1);
		MyGallery gallery = (MyGallery) converter.findViewById(R.id.gallery);
		// setSelection only queues the change; idle lets the gallery's listener switch the
		// category.
		gallery.setSelection(4);
		idle();
		assertEquals(4, converter.getCategory());
		// Nothing is saved for category 4, so the defaults show: unit 0, Tonne, on the left and
		// unit 1, Kilogram, on the right.
		assertEquals("Tonne", converter.leftUnitSpinner.getSelectedItem());
		assertEquals("Kilogram", converter.rightUnitSpinner.getSelectedItem());
	}

	@Test
	public void longPressOnDeleteClearsTheFocusedField() {
		Converter converter = openCategory(start(), 1);
		press(converter, "4");
		press(converter, "2");
		// A long click on delete clears the whole focused field, here "42", instead of one
		// character.
		converter.findViewById(R.id.delete).performLongClick();
		assertEquals("", converter.leftInput.getText().toString());
	}

	@Test
	public void settingsSavesBothRowsAndVibratorMakesKeysVibrate() {
		PreMain main = start();
		main.findViewById(R.id.bar_settings).performClick();
		Settings settings = follow(main, Settings.class);
		ListView list = (ListView) settings.findViewById(R.id.setting_list);
		// realCurrency starts ticked.
		assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check)).isChecked());
		shadowOf(list).performItemClick(0);
		// Item 0 toggles realCurrency to "false" and item 1 Vibrator to "true". Both are stored as
		// strings, the form Converter.onKey parses.
		shadowOf(list).performItemClick(1);
		assertEquals("false", settings.getSharedPreferences("data", Context.MODE_PRIVATE).getString("realCurrency", null));
		assertEquals("true", settings.getSharedPreferences("data", Context.MODE_PRIVATE).getString("Vibrator", null));
		Converter converter = openCategory(main, 1);
		press(converter, "7");
		Vibrator vibrator = (Vibrator) converter.getSystemService(Context.VIBRATOR_SERVICE);
		// Any key now vibrates for 30 ms.
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void aboutOpensFromTheBar() {
		PreMain main = start();
		main.findViewById(R.id.bar_about).performClick();
		About about = follow(main, About.class);
		ViewGroup screen = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		// Relies on the text being the second child of the About layout's root.
		TextView text = (TextView) screen.getChildAt(1);
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
		assertTrue(text.isShown());
	}

	@Test
	public void backShowsTheExitDialog() {
		PreMain main = start();
		// Back does not finish PreMain here; it shows the exit dialog.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel closes the dialog and leaves PreMain running.
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.check)).setChecked(true);
		dialog.findViewById(R.id.btn_ok).performClick();
		assertTrue(main.isFinishing());
		assertTrue(main.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("notshow", false));

		PreMain next = start();
		next.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(next.isFinishing());
		// A new PreMain reads notshow and finishes on back without a dialog, so the latest dialog
		// is still the one from before.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}
}

/*
 * Runs the converter screen. onCreate loads the currency rates, finds the two inputs, the two unit
 * spinners and the keypad, and hands each to a listener built with this activity. It then selects
 * the gallery item named by the intent's "index" extra. showCategory records the category and
 * fills both spinners. categoryKey turns a name into a per-category preference key, so the unit
 * choices in the "data" preferences stay separate for each category. focusedField decides which
 * input onKey and updateResult work on.
 */
package com.lanvilia.myconverter.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanvilia.myconverter.MyGallery;
import com.lanvilia.myconverter.R;
import com.lanvilia.myconverter.UnitConverter;
import com.lanvilia.myconverter.UnitImageAdapter;
import com.lanvilia.myconverter.common.ActivityHelper;
import com.lanvilia.myconverter.common.BaseActivity;

/**
 * Converts between two units of one category; the gallery switches the category, and the keypad
 * types into the focused field (0 left, 1 right).
 */
public class Converter extends BaseActivity {
	/**
	 * 0 picks leftInput; any other value picks rightInput, because onKey and updateResult test
	 * only for 0. A new screen therefore types into the left field first.
	 */
	int      focusedField = 0;
	EditText leftInput;
	EditText rightInput;
	View     keypad;
	Spinner  leftUnitSpinner;
	Spinner  rightUnitSpinner;
	/**
	 * Set only by showCategory and read by categoryKey, so per-category keys are meaningless until
	 * a category has been shown.
	 */
	private int category;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.converter);
		// Must follow setContentView: before it findViewById gives null for the bar buttons, and
		// setup would throw on them.
		ActivityHelper.setup(this);
		// convert expects the currency group at position 0 whichever category comes first.
		UnitConverter.loadCurrencyRates(this);
		leftInput = (EditText) findViewById(R.id.left_input);
		rightInput = (EditText) findViewById(R.id.right_input);
		leftUnitSpinner = (Spinner) findViewById(R.id.left_unit);
		rightUnitSpinner = (Spinner) findViewById(R.id.right_unit);
		keypad = findViewById(R.id.keypad);
		leftInput.setOnTouchListener(new FromFieldTouchListener(this));
		rightInput.setOnTouchListener(new ToFieldTouchListener(this));
		leftInput.addTextChangedListener(new FromFieldTextWatcher(this));
		rightInput.addTextChangedListener(new ToFieldTextWatcher(this));
		leftUnitSpinner.setOnItemSelectedListener(new LeftUnitSelectListener(this));
		rightUnitSpinner.setOnItemSelectedListener(new RightUnitSelectListener(this));
		// Only the delete key gets a long-click listener; ordinary presses of every key, delete
		// included, arrive in onKey.
		findViewById(R.id.delete).setOnLongClickListener(new ClearFieldLongClickListener(this));
		MyGallery gallery = (MyGallery) findViewById(R.id.gallery);
		gallery.setAdapter(new UnitImageAdapter(this, this));
		gallery.setOnItemSelectedListener(new ConverterSpinnerListener(this));
		// Without an "index" extra, position 0 is selected.
		gallery.setSelection(getIntent().getIntExtra("index", 0));
	}

	/**
	 * Shows the category's units in both spinners, at the positions saved for it.
	 */
	static void showCategory(Converter converter, int category) {
		// Set first because the categoryKey calls below append this value.
		converter.category = category;
		String[] names = UnitConverter.getUnitNames(converter, category);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(converter,
				android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Both spinners share one adapter, so they always list the same units in the same order.
		converter.leftUnitSpinner.setAdapter(adapter);
		converter.rightUnitSpinner.setAdapter(adapter);
		SharedPreferences data = converter.getSharedPreferences("data", Activity.MODE_PRIVATE);
		// Keys come out as "leftunit" or "rightunit" plus the category, e.g. "rightunit1" for
		// category 1. With nothing saved the left spinner starts at unit 0 and the right at unit
		// 1, so the two differ at first.
		converter.leftUnitSpinner.setSelection(data.getInt("left" + converter.categoryKey("unit"), 0));
		converter.rightUnitSpinner.setSelection(data.getInt("right" + converter.categoryKey("unit"), 1));
	}

	final int getCategory() {
		return category;
	}

	/**
	 * Appends the current category number, e.g. "unit" with category 4 gives "unit4".
	 */
	final String categoryKey(String name) {
		return name + category;
	}

	final void savePosition(int position, String key) {
		// commit writes synchronously, so a Converter opened right afterwards already reads the
		// new position.
		getSharedPreferences("data", Activity.MODE_PRIVATE).edit().putInt(key, position).commit();
	}

	/**
	 * Sets the focused field's text again, so that its watcher converts it into the other field.
	 */
	final void updateResult() {
		EditText source = focusedField == 0 ? leftInput : rightInput;
		// setText fires the field's TextWatcher callbacks even when the text is unchanged, which
		// is the whole effect relied on here.
		source.setText(source.getText().toString());
	}

	/**
	 * Called by each keypad button (android:onClick in the layout): types its text, or deletes
	 * the last character, in the focused field.
	 */
	public void onKey(View key) {
		// The setting is stored as the string "true" or "false", not as a boolean. Boolean.valueOf
		// gives true only for "true" in any case, and a missing value falls back to "false".
		if (Boolean.valueOf(getSharedPreferences("data", Activity.MODE_PRIVATE).getString("Vibrator", "false")))
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(30);
		// Editable is the field's live text, so appending or deleting here changes the view and
		// fires its watcher.
		Editable field = (focusedField == 0 ? leftInput : rightInput).getText();
		// Every key except delete is cast to Button and its label is typed, e.g. "." or "5".
		// Delete on an empty field does nothing.
		if (key.getId() != R.id.delete)
			field.append(((Button) key).getText());
		else if (field.length() > 0)
			field.delete(field.length() - 1, field.length());
	}
}

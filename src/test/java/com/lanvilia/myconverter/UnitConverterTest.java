/*
 * Checks UnitConverter.convert, which takes a value, a category index and a from-unit and a
 * to-unit index and returns the result as text. Covered are categories with offsets or special
 * factors, out-of-range indexes and the trimming of results.
 */
package com.lanvilia.myconverter;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** convert's rules, with the currency group loaded as the app loads it. */
@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

	@Before
	public void loadCurrency() {
		// Loaded before every test, so each test has the currency group at position 0 whatever ran
		// before it.
		UnitConverter.loadCurrencyRates(RuntimeEnvironment.getApplication());
	}

	@Test
	public void specialCasesNameTemperatureAndTime() {
		// Category 6 is not a plain ratio: 100 in unit 0 gives 212 in unit 1, and 212 in unit 1
		// gives 373.15 in unit 2, so an offset is applied besides a factor.
		assertEquals("212", UnitConverter.convert(100.0, 6, 0, 1));
		assertEquals("100", UnitConverter.convert(212.0, 6, 1, 0));
		assertEquals("373.15", UnitConverter.convert(212.0, 6, 1, 2));
		assertEquals("300", UnitConverter.convert(3.0, 5, 0, 1));
		assertEquals("10.8", UnitConverter.convert(3.0, 9, 0, 1));
		assertEquals("48", UnitConverter.convert(2.0, 10, 2, 3));
	}

	@Test
	public void outOfRangeGivesZeroAndResultsAreTrimmed() {
		// The grid has 13 categories, indexes 0 to 12, so 13 is out of range, as is unit 4 of
		// category 4. Both give "0" rather than an exception.
		assertEquals("0", UnitConverter.convert(1.0, 13, 0, 0));
		assertEquals("0", UnitConverter.convert(1.0, 4, 0, 4));
		// Results drop trailing zeros ("500", not "500.0"): 250 of unit 1 is "0.25" of unit 0, and
		// a negative input keeps its sign.
		assertEquals("500", UnitConverter.convert(5.0, 1, 1, 3));
		assertEquals("0.25", UnitConverter.convert(250.0, 1, 1, 0));
		assertEquals("-0.25", UnitConverter.convert(-250.0, 1, 1, 0));
	}

	@Test
	public void aLaterCurrencyLoadReplacesTheGroup() {
		UnitConverter.loadCurrencyRates(RuntimeEnvironment.getApplication());
		// If a second load added another group, the category indexes would shift and category 1
		// would no longer turn 5 into 500.
		assertEquals("76.3", UnitConverter.convert(100.0, 0, 0, 1));
		assertEquals("500", UnitConverter.convert(5.0, 1, 1, 3));
	}
}

/*
 * Converts a value between units of one category and supplies the names and icons for the
 * categories. Each category is a group of factors in a static Vector. convert divides by the input
 * unit's factor and multiplies by the output unit's factor, applies special rules for temperature
 * and time, then prints the value as fixed-point text and strips the padding zeros.
 * loadCurrencyRates must run first so that the group positions match the name maps. The name maps
 * are filled lazily on the first name lookup, so getUnitCount returns 0 until then.
 */
package com.lanvilia.myconverter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public final class UnitConverter {
	/**
	 * Maps a category ID to the string-array resource with that category's unit names; stringIds
	 * maps the same IDs to the category's title string.
	 */
	private static Map arrayIds;
	private static Map stringIds;
	/**
	 * A group's position in the Vector is the unitID passed to convert; the first loadCurrencyRates
	 * inserts the currency group at 0 and shifts the rest up, later ones replace it.
	 */
	private static Vector unitFactors = new Vector();
	/**
	 * Holds 13 icons, one for each category ID. loadCurrencyRates also uses its length as the
	 * group count reached once the currency group has been inserted.
	 */
	private static Integer[] unitIcons = {R.drawable.currency, R.drawable.length, R.drawable.area, 
		R.drawable.volume, R.drawable.quality, R.drawable.pressure, 
			R.drawable.temperature, R.drawable.energy, R.drawable.power, 
			R.drawable.speed, R.drawable.time, R.drawable.rate,R.drawable.density};
	/**
	 * Has the same entries as unitIcons and is the array that UnitImageAdapter indexes.
	 */
	private static Integer[] unitIconList= {R.drawable.currency, R.drawable.length, R.drawable.area, 
		R.drawable.volume, R.drawable.quality, R.drawable.pressure, 
		R.drawable.temperature, R.drawable.energy, R.drawable.power, 
		R.drawable.speed, R.drawable.time, R.drawable.rate,R.drawable.density};
	
	static {
		// Within a group, a unit's factor is how many of that unit make one base unit of the
		// group. For example, in the group below with factors 0.001, 1, 1000 and 1000000,
		// converting 5 from index 1 to index 2 gives 5 / 1 * 1000 = 5000.
		unitFactors.add(new Double[]{
			Double.valueOf(0.001D), Double.valueOf(1.0D), Double.valueOf(10D), Double.valueOf(100D), 
			Double.valueOf(1000D), Double.valueOf(1000000D), Double.valueOf(0.002D), Double.valueOf(0.3D), 
			Double.valueOf(3D), Double.valueOf(30D), Double.valueOf(300D), Double.valueOf(3000D), 
			Double.valueOf(0.00054D), Double.valueOf(0.5468066D), Double.valueOf(0.0006214), Double.valueOf(0.0049710000000000003), 
			Double.valueOf(1.0936133D), Double.valueOf(3.2808399D), Double.valueOf(39.3700787)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(1.0E-6D), Double.valueOf(0.0001), Double.valueOf(0.0015), Double.valueOf(1.0D), 
			Double.valueOf(100D), Double.valueOf(10000D), Double.valueOf(1000000D), Double.valueOf(3.8610216E-7D), 
			Double.valueOf(0.0002471), Double.valueOf(0.0395369D), Double.valueOf(1.19599), Double.valueOf(10.7639104D), 
			Double.valueOf(1550.0031000000001D)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(1.0D), Double.valueOf(10D), Double.valueOf(100D), Double.valueOf(1000D), 
			Double.valueOf(10000D), Double.valueOf(100000D), Double.valueOf(1000000D), Double.valueOf(1000000000D)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(0.001D), Double.valueOf(1.0D), Double.valueOf(1000D), Double.valueOf(1000000D)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(1e-05D), Double.valueOf(0.001D), Double.valueOf(0.01D), Double.valueOf(0.01D), 
			Double.valueOf(1.0D), Double.valueOf(9.8692327E-006D), Double.valueOf(0.0075006168D), Double.valueOf(0.020885434999999999D), 
			Double.valueOf(0.00014503774D), Double.valueOf(0.00029529988D), Double.valueOf(1.0197162e-05D), Double.valueOf(0.10197162D), Double.valueOf(0.101972D)
		});
		// Temperature group: every conversion in this category is replaced by the offset formulas
		// in convert, so only this group's length of 5, which bounds the valid indices, affects
		// the result.
		unitFactors.add(new Double[]{
			Double.valueOf(1.0D), Double.valueOf(33.8D), Double.valueOf(274.15D), Double.valueOf(493.46999999999997D), 
			Double.valueOf(0.8D)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(1.0D), Double.valueOf(0.10200000000000001D), Double.valueOf(3.777E-7D), Double.valueOf(3.725E-7D), 
			Double.valueOf(2.778E-7D), Double.valueOf(0.0002389D), Double.valueOf(0.0009478D), Double.valueOf(0.7376D)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(1.0D), Double.valueOf(0.001D), Double.valueOf(0.0013410000000000001D), Double.valueOf(0.00136D), 
			Double.valueOf(0.10200000000000001D), Double.valueOf(0.00023899999999999999D), Double.valueOf(0.0009478D), Double.valueOf(0.7376D), 
			Double.valueOf(1.0D), Double.valueOf(1.0D)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(1.0D), Double.valueOf(3.6D), Double.valueOf(2.2369D), Double.valueOf(2.9979246E-8D)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(0.019165D), Double.valueOf(1.0D), Double.valueOf(7D), Double.valueOf(168D), 
			Double.valueOf(10080D), Double.valueOf(604800D), Double.valueOf(604800000D)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(1.0D), Double.valueOf(0.001D), Double.valueOf(1.0E-5D), Double.valueOf(1.0000000000000001E-007D), 
			Double.valueOf(1.0E-9D)
		});
		unitFactors.add(new Double[]{
			Double.valueOf(1.0E-6D), Double.valueOf(0.001D), Double.valueOf(1.0D), Double.valueOf(1000D)
		});
		// Both maps start empty and are filled by populateMaps on the first getUnitNames or
		// getUnitNameRes call.
		arrayIds = new HashMap();
		stringIds = new HashMap();
	}
 	
	/**
	 * Returns "0" when the group or either unit index is past the end. Otherwise it returns the
	 * trimmed decimal text of the converted value.
	 */
	public static String convert(Double in, int unitID, int iIndexIn, int iIndexOut){
		Double d = null;
		Log.d("CONVERTER", "iIndexUnit:" + unitID + "iIndexIn:" + iIndexIn + "iIndexOut:" + iIndexOut);
		try {
			
			// Before loadCurrencyRates has inserted the currency group there are only 12 groups,
			// so unitID 12 returns "0" and every other ID points one category further along.
			if(unitID >= unitFactors.size())
				return "0";
			
			Double unit[] = (Double[])unitFactors.get(unitID);
			if(iIndexIn >= unit.length || iIndexOut >= unit.length)
				return "0";
			
			// Example for the area group (ID 2 after currency): converting 1 from index 3 (factor
			// 1.0) to index 5 (factor 10000) gives 1 / 1.0 * 10000 = 10000.
			d = Double.valueOf(in.doubleValue() / unit[iIndexIn].doubleValue() * unit[iIndexOut].doubleValue());
			
			// Celsius <-> Fahrenheit are not linear factors
			if(unitID == 6 && iIndexIn == 0 && iIndexOut == 1){
				// For Temperature this replaces the factor result: 100 gives 212, and 212 back
				// gives 100.
				d = Double.valueOf(in.doubleValue() * 1.8 + 32);
			}else if(unitID == 6 && iIndexIn == 1 && iIndexOut == 0){
				d = Double.valueOf((in.doubleValue() - 32) / 1.8);
			}else if(unitID == 6){
				// The other temperature pairs have offsets too; they go through Celsius, with each
				// unit's degree size and its value at 0 °C.
				double size[] = {1, 1.8, 1, 1.8, 0.8}, zero[] = {0, 32, 273.15, 491.67, 0};
				// Example for Kelvin (index 2) to Fahrenheit (index 1): (373.15 - 273.15) / 1 *
				// 1.8 + 32 = 212.
				d = Double.valueOf((in.doubleValue() - zero[iIndexIn]) / size[iIndexIn] * size[iIndexOut] + zero[iIndexOut]);
			}
			Log.d("CONVERTER", "in:" + in + "unit[iIndexIn]:" + unit[iIndexIn] + "unit[iIndexOut]:" + unit[iIndexOut] + " result:" + d);
		}catch(Exception e) {
			Log.e("cal err", "begin");
			e.printStackTrace();
			Log.e("cal err", "end");
		}
		Double result;
		// In Time, when the result exceeds the input and the input has no positive fractional
		// part, the result is truncated to a whole number; values past 2147483647 clamp there.
		if(unitID == 10 && in.doubleValue() < d.doubleValue() && in - in.intValue() < 1e-32){
			result = Double.valueOf(d.intValue());
		}else{
			result = d;
		}
		// Every digit position is a required zero, so the value is written as plain fixed-point
		// text with no exponent or grouping, padded with zeros on both sides; trimNumber removes
		// that padding.
		String pattern = "000000000000000000000000000000000000000000000000000000000000000000000000000000000000.000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
		DecimalFormat format = new DecimalFormat(pattern);
		return trimNumber(format.format(result));
	}
	
	// Strips leading and trailing zeros and a dangling decimal point
	private static String trimNumber(String number){
		String ret = number;
		if(number != null && number.length() != 0){
			StringBuffer sb = new StringBuffer(number);
			// A minus sign is set aside while the zeros behind it are stripped, and put back last.
			String sign = sb.charAt(0) == '-' ? "-" : "";
			sb.delete(0, sign.length());
			while(sb.charAt(0) == '0')
				sb.delete(0, 1);
			
			// Reversing puts the trailing zeros at the front so the same loop can strip them. For
			// example, "-0012.500" becomes "12.500", then "005.21", then "5.21", and it is finally
			// returned as "-12.5".
			sb.reverse();
			while(sb.charAt(0) == '0')
				sb.delete(0, 1);
			
			ret = sb.reverse().toString();
			// A zero value trims to "." and then to an empty string, which becomes "0" below.
			if(ret.indexOf(".") == ret.length() - 1)
				ret = ret.substring(0, ret.length() - 1);
			
			// A value below one loses its leading zero during stripping, so ".5" is turned back
			// into "0.5" here.
			if(ret.indexOf(".") == 0 || ret.length() == 0)
				ret = "0" + ret;
			ret = sign + ret;
		}
		return ret;
	}
	
	/**
	 * The first call inserts the currency group at position 0, so that unitID 0 is currency and the
	 * other IDs match the populateMaps keys; later calls replace it. Call it before convert.
	 */
	public static void loadCurrencyRates(Context context){
		SharedPreferences pref = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		// The rates are separated by '!' and this default is used when nothing is stored under
		// "currency". Each entry is one currency's amount per base unit, just like the other
		// factor groups.
		String rates = pref.getString("currency", "1!0.763!6.1416!7.7577!98.275!30.233!0.651!32.9188!1.0883!1162.4301");
		String rateTexts[] = rates.split("!");
		int len = rateTexts.length;
		Double unit[] = new Double[len];
		for(int i = 0; i < len; i++)
			unit[i] = Double.valueOf(rateTexts[i]);
		
		// The group count equals the icon count (13) only after the currency group has been
		// inserted, so the first call inserts and later calls overwrite.
		if(unitFactors.size() == unitIcons.length)
			unitFactors.set(0, unit);
		else
			unitFactors.insertElementAt(unit, 0);
	}
	
	public static Integer[] getIcons(){
		return unitIcons;
	}
	
	/**
	 * index must be a key from 0 to 12; any other index makes get return null, and the unboxing
	 * then throws NullPointerException.
	 */
	public static String[] getUnitNames(Context context, int index){
		// Checking arrayIds alone is enough, because populateMaps always fills both maps in the
		// same call.
		if(arrayIds.size() == 0)
			populateMaps();
		
		return context.getResources().getStringArray(((Integer)arrayIds.get(index)).intValue());
	}
	
	public static int getUnitNameRes(int index){
		if(arrayIds.size() == 0)
			populateMaps();
		
		return ((Integer)stringIds.get(index)).intValue();
	}

	public static Integer[] getIconList() {
		return unitIconList;
	}

	/**
	 * Returns 13 once populateMaps has run, with keys 0 through 12; before that it returns 0.
	 */
	public static int getUnitCount() {
		return arrayIds.size();
	}
	
	private static void populateMaps(){
		// Only arrayIds is cleared, but stringIds gets the same keys again, so a repeat call
		// leaves both maps unchanged.
		arrayIds.clear();

		arrayIds.put(1, R.array.unit_length);
		stringIds.put(1, R.string.unit_length);

		arrayIds.put(2, R.array.unit_area);
		stringIds.put(2, R.string.unit_area);

		arrayIds.put(3, R.array.unit_volume);
		stringIds.put(3, R.string.unit_volume);	
		
		arrayIds.put(4, R.array.unit_weight);
		stringIds.put(4, R.string.unit_weight);	

		arrayIds.put(5, R.array.unit_pressure);
		stringIds.put(5, R.string.unit_pressure);

		arrayIds.put(6, R.array.unit_temperature);
		stringIds.put(6, R.string.unit_temperature);

		arrayIds.put(7, R.array.unit_energy);
		stringIds.put(7, R.string.unit_energy);
		
		arrayIds.put(8, R.array.unit_power);
		stringIds.put(8, R.string.unit_power);
		
		arrayIds.put(9, R.array.unit_speed);
		stringIds.put(9, R.string.unit_speed);
		
		arrayIds.put(10, R.array.unit_time);
		stringIds.put(10, R.string.unit_time);

		arrayIds.put(11, R.array.unit_frequency);
		stringIds.put(11, R.string.unit_frequency);
		
		arrayIds.put(12, R.array.unit_density);
		stringIds.put(12, R.string.unit_density);
		
		arrayIds.put(0, R.array.unit_currency);
		stringIds.put(0, R.string.unit_currency);
	}

}

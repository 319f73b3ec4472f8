package com.velrorix.util;

import java.text.DecimalFormat;

/**
 * Number formatting for the report tables.
 */
public class doubleFunc {

	/** The number rounded to the given count of decimals. */
	public static String dToString(double value, int decimals) {
		StringBuffer pattern = new StringBuffer("0");
		for (int i = 0; i < decimals; i++) {
			pattern.append(i == 0 ? ".0" : "0");
		}
		return new DecimalFormat(pattern.toString()).format(value);
	}

	/** An amount of money, grouped in thousands with two decimals. */
	public static String moneyToStr(double value) {
		return new DecimalFormat("#,##0.00").format(value);
	}

	/** An amount of money with two decimals, not grouped. */
	public static String moneyToStr2(double value) {
		return new DecimalFormat("0.00").format(value);
	}

	public static Double sToDouble(String value) {
		try {
			return Double.valueOf(value.trim());
		} catch (RuntimeException e) {
			return Double.valueOf(0);
		}
	}
}

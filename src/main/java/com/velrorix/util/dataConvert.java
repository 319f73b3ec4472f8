package com.velrorix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns request parameters and form values into typed values; a missing or unreadable value gives the empty value.
 */
public class dataConvert {

	public static String getParaValueStr(String value) {
		return value == null ? "" : value;
	}

	public static Integer getParaValueInt(String value) {
		try {
			return Integer.valueOf(value.trim());
		} catch (RuntimeException e) {
			return Integer.valueOf(0);
		}
	}

	public static Short getParaValueShort(String value) {
		try {
			return Short.valueOf(value.trim());
		} catch (RuntimeException e) {
			return Short.valueOf((short) 0);
		}
	}

	public static Double getParaValueDouble(String value) {
		try {
			return Double.valueOf(value.trim());
		} catch (RuntimeException e) {
			return Double.valueOf(0);
		}
	}

	/** Reads a date written as yyyy-MM-dd, or yyyy-MM-dd HH:mm:ss; an empty or unreadable text gives null. */
	public static Date getParaValueDate(String value) {
		String text = value == null ? "" : value.trim();
		if (text.length() == 0) {
			return null;
		}
		try {
			return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** Writes a date as yyyy-MM-dd; null gives the empty text. */
	public static String getParaValueDTOS(Date value) {
		return value == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(value);
	}
}

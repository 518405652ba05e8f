/*
 * Date helpers that create a new SimpleDateFormat on each call, because that class is not safe to
 * share between threads.
 */
package com.smart.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	/** 当天日期 yyyy-MM-dd */
	public static String getDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** 按格式解析日期，无法解析时返回 null */
	public static Date parseDate(String text, String pattern) {
		try {
			// Parsing may stop before the end of the text, so trailing characters after a valid
			// date do not produce null.
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}

/*
 * Static helpers for elapsed seconds and a compact current timestamp.
 */
package com.smart.timer.base;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具
 */
public class DateFormat {

	/** 从 lStart（毫秒）到现在经过的秒数 */
	public static float getInterval(long lStart) {
		// Dividing by 1000f keeps fractions: a start 1500 ms ago gives 1.5.
		return (System.currentTimeMillis() - lStart) / 1000f;
	}

	/** 当前时间 yyyyMMddHHmmss */
	public static String getCompactSysdate() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}

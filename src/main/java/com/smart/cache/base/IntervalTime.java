/*
 * Measures time since construction. The start instant is captured once, toString joins a compact
 * current timestamp, the label and the interval, and getSecond gives whole seconds.
 */
package com.smart.cache.base;

import com.smart.timer.base.DateFormat;

/**
 * 动态时间区间变化监视。
 * 可快速取出包含当前时间戳的字符串，可快速输出两个时间的区间数据。
 */
public class IntervalTime
{
	/**信息标题*/
	private String m_strInfo;

	/**起始时间（毫秒）*/
	private long m_lStart;

	/**
	 * 构造函数
	 */
	public IntervalTime(String strInfo){
		m_strInfo =strInfo;
		m_lStart =System.currentTimeMillis();
	}

	/**
	 * 输出当前时间、信息标题与耗时
	 */
	public String toString(){
		StringBuffer sbInfo =new StringBuffer();
		float fInterval =DateFormat.getInterval(m_lStart);

		sbInfo.append(DateFormat.getCompactSysdate());
		sbInfo.append(" ");
		sbInfo.append(m_strInfo);
		sbInfo.append(" Time:"+fInterval);
		return sbInfo.toString();
	}

	/**
	 * 取毫秒差。
	 */
	private long getMilliSecond(){
		long lEnd =System.currentTimeMillis();
		return lEnd-m_lStart;
	}

	/**
	 * 取秒差。
	 */
	public int getSecond(){
		// Integer division truncates, e.g. 2999 ms elapsed gives 2.
		return (int)(getMilliSecond()/1000);
	}

}

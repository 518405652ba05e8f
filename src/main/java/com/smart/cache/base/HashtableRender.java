/*
 * Turns a Hashtable into text with one key:value per entry, each preceded by CR LF, in enumeration
 * order; an empty table gives an empty string.
 */
package com.smart.cache.base;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 对HashTable对象进行描写。
 * 可快速将Hashtable转换成一段字符流。
 */
public class HashtableRender
{

	/**
	 * 将HashTable结构转换成横向的字符串类型。
	 * 对一个Hashtable的数据结构产生纯文本信息。
	 */
	public static String toText(Hashtable<?, ?> htData){
		StringBuffer sbText =new StringBuffer();
		Enumeration<?> enmKey = htData.keys();
		while(enmKey.hasMoreElements()){
			// A key that is not a String throws ClassCastException.
			String strKey =(String)enmKey.nextElement();
			Object objData = htData.get(strKey);
			sbText.append("\r\n"+strKey+":"+objData.toString());
		}
		return sbText.toString();
	}


}

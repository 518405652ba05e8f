package com.smart.utils;

/**
 * 字符串工具类，沿用 commons-lang 的实现
 */
public class StringUtils extends org.apache.commons.lang.StringUtils {
}

/*
 * Hashes the UTF-8 bytes of the text into a 32-character lowercase hex MD5 string; a null text
 * throws NullPointerException.
 */
package com.smart.utils;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * 安全工具类
 */
public class SecurityUtils {

	/** MD5 摘要（小写十六进制） */
	public static String getMD5(String text) {
		return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
	}
}

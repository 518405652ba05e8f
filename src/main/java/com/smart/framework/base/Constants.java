package com.smart.framework.base;

/**
 * 系统常量
 */
public class Constants {

	/** 不需要登录即可访问的页面（应用内的小写路径） */
	public static final String[] LOGIN_NOT_FILTER = { "/login.jsp", "/common/login.action" };
}

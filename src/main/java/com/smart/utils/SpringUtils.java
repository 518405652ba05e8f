package com.smart.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.ContextLoader;

/**
 * 取 Web 应用的 Spring 上下文中的 bean
 */
public class SpringUtils {

	private static ApplicationContext context;

	/** 取得当前 Web 应用的 Spring 上下文 */
	public static void init() {
		context = ContextLoader.getCurrentWebApplicationContext();
	}

	public static Object getBean(String name) {
		return context.getBean(name);
	}
}

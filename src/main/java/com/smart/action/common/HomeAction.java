/*
 * Struts2 action whose execute method always returns the result name home_page, which the class
 * annotation maps to /jsp/home.jsp.
 */
package com.smart.action.common;

import com.smart.framework.base.BaseAction;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;

@Results(value = { @Result(name = "home_page", location = "/jsp/home.jsp") })
public class HomeAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	/**
	 * 默认打开首页
	 */
	@Override
	public String execute() {
		return "home_page";
	}
}

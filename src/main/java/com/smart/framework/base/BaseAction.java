package com.smart.framework.base;

import com.opensymphony.xwork2.ActionSupport;

/**
 * Action 基类
 */
public class BaseAction extends ActionSupport {

	private static final long serialVersionUID = 1L;
}

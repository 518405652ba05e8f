/*
 * Handles the login form. The login name and password arrive through the setters, and execute
 * passes them to the user service. The message the service returns picks the result: a redirect to
 * the home action, or the login page, which can read the message back through getMessage.
 */
package com.smart.action.common;

import com.smart.base.exception.SqlException;
import com.smart.framework.base.ALog;
import com.smart.framework.base.BaseAction;
import com.smart.service.user.UserService;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

@Results(value = { @Result(name = "login_page", location = "/login.jsp"),
		@Result(name = "home_page", location = "/common/home.action", type = "redirect") })
public class LoginAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	@Autowired
	private UserService userService;

	private String loginName;
	private String password;
	private String message;

	/**
	 * 用户登录：成功进入首页，失败回到登录页显示提示
	 */
	@ALog("用户登录")
	@Override
	public String execute() throws SqlException {
		// A null message means the login passed. Any other value is the text shown on the login
		// page.
		message = userService.login(loginName, password);
		return message == null ? "home_page" : "login_page";
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMessage() {
		return message;
	}
}

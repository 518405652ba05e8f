/*
 * Checked exception that carries only a message; LoginAction.execute declares it for its
 * user-service call.
 */
package com.smart.base.exception;

/**
 * 数据访问异常
 */
public class SqlException extends Exception {

	private static final long serialVersionUID = 1L;

	public SqlException(String message) {
		super(message);
	}
}

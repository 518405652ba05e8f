/*
 * Form object for filtering user visit statistics by IP, user name and a date range; it has only
 * plain getters and setters and no checks on the values.
 */
package com.smart.vo;

import java.io.Serializable;

/**
 * 用户访问统计查询条件
 */
public class OperationCountVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ip;

	private String userName;

	// 开始日期 yyyy-MM-dd
	private String startTime;

	// 结束日期 yyyy-MM-dd
	private String endTime;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}

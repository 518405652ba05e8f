/*
 * Serializable value object that holds one row of a system log list query: the person's name and
 * phone, the log id, time, operating IP and content. Plain getters and setters expose the fields
 * with no validation or defaults.
 */
package com.smart.vo;

import java.io.Serializable;
import java.util.Date;

public class QuerySystemLogListVo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after recompiling, as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	// 姓名
	private String xm;

	// 手机
	private String sj;

	// 日志id
	private String slId;

	// 日志时间
	private Date rzsj;

	// 操作ip
	private String czip;

	// 日志内容
	private String rznr;

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getSlId() {
		return slId;
	}

	public void setSlId(String slId) {
		this.slId = slId;
	}

	public Date getRzsj() {
		return rzsj;
	}

	/**
	 * Stores the Date reference as given, so later changes to the caller's Date object show
	 * through this field.
	 */
	public void setRzsj(Date rzsj) {
		this.rzsj = rzsj;
	}

	public String getCzip() {
		return czip;
	}

	public void setCzip(String czip) {
		this.czip = czip;
	}

	public String getRznr() {
		return rznr;
	}

	public void setRznr(String rznr) {
		this.rznr = rznr;
	}

}

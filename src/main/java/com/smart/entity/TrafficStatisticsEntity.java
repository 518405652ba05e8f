/*
 * Persistent traffic counter in T_TRAFFIC_STATISTICS, holding a count in times for a day,
 * instruction, merchant number and reporting place. Dates are fixed-width yyyy-MM-dd text, so
 * comparing them as strings gives date order. The transient _createTime is never stored and only
 * travels as a query bound next to createTime.
 */
package com.smart.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 流量统计：按天、指令、商户号、上报地点计数
 */
@Entity
@Table(name = "T_TRAFFIC_STATISTICS")
public class TrafficStatisticsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the caller must set this string key before the row is saved.
	 */
	@Id
	@Column(name = "ID", length = 50)
	private String id;
	// 商户号
	@Column(name = "MNO", length = 50)
	private String mno;
	// 统计日期 yyyy-MM-dd
	@Column(name = "CREATE_TIME", length = 10)
	private String createTime;
	// 指令
	@Column(name = "INSTRUCTION", length = 50)
	private String instruction;
	// 上报地点
	@Column(name = "OFFICE_NO", length = 50)
	private String officeNo;
	/**
	 * A primitive int, so a new object starts at 0.
	 */
	@Column(name = "TIMES")
	private int times;
	// 查询条件：统计日期上限
	@Transient
	private String _createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMno() {
		return mno;
	}

	public void setMno(String mno) {
		this.mno = mno;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getInstruction() {
		return instruction;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public String getOfficeNo() {
		return officeNo;
	}

	public void setOfficeNo(String officeNo) {
		this.officeNo = officeNo;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	/**
	 * This field is not mapped to any column, so a value set here is gone when the row is loaded
	 * again.
	 */
	public String get_createTime() {
		return _createTime;
	}

	public void set_createTime(String _createTime) {
		this._createTime = _createTime;
	}
}

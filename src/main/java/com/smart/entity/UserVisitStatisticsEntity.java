/*
 * Persistent visit counter in t_base_uvisit, keeping the client IP, user name, visit count and the
 * first and last visit times as text. Hibernate's uuid generator produces the key when the row is
 * first saved, so callers leave id unset. Length 19 fits yyyy-MM-dd HH:mm:ss exactly: 10 date
 * characters, a space and 8 time characters.
 */
package com.smart.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 用户访问次数统计
 */
@Entity
@Table(name = "t_base_uvisit")
public class UserVisitStatisticsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The uuid strategy yields 32 hexadecimal characters, within the 50 allowed.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(name = "id", length = 50)
	private String id;
	@Column(name = "ip", length = 50)
	private String ip;
	@Column(name = "user_name", length = 50)
	private String userName;
	/**
	 * A primitive int, so a new record starts at 0 visits.
	 */
	@Column(name = "times")
	private int times;
	// 最后访问时间 yyyy-MM-dd HH:mm:ss
	@Column(name = "last_time", length = 19)
	private String lastTime;
	// 首次访问时间 yyyy-MM-dd HH:mm:ss
	@Column(name = "create_time", length = 19)
	private String createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}

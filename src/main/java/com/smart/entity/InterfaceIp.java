/*
 * Persistent row of T_BASE_INTERFACE_IP holding one IP rule: either a single address or a range in
 * the last part. It also keeps a status code and who changed the row and when. There are only
 * plain getters and setters over the mapped columns, so any range parsing or status filtering
 * happens in the code that reads these rows.
 */
package com.smart.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "T_BASE_INTERFACE_IP")
public class InterfaceIp implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column fills this key on insert, so it stays null on a new object
	 * until the object is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IPID", unique = true, nullable = false)
	private Long ipid;
	// 单个IP，或形如 a.b.c.x-y 的IP段
	@Column(name = "IP", length = 50)
	private String ip;
	// 状态：0 有效，2 删除
	@Column(name = "ZT", length = 2)
	private String zt;
	// 修改人
	@Column(name = "XGR", length = 50)
	private String xgr;
	// 修改时间
	@Column(name = "XGSJ")
	@Temporal(TemporalType.TIMESTAMP)
	private Date xgsj;

	public Long getIpid() {
		return ipid;
	}

	public void setIpid(Long ipid) {
		this.ipid = ipid;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getXgr() {
		return xgr;
	}

	public void setXgr(String xgr) {
		this.xgr = xgr;
	}

	public Date getXgsj() {
		return xgsj;
	}

	public void setXgsj(Date xgsj) {
		this.xgsj = xgsj;
	}
}

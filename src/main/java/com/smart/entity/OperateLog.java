/*
 * Maps one row of T_BASE_LOG to a JPA entity holding a text entry with a user id, a foreign key
 * string, a timestamp and two further short strings. Its fields are only read and written through
 * plain getter and setter pairs.
 */
package com.smart.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="T_BASE_LOG")
public class OperateLog implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The key has no generator, so the caller must set logid before the entity is persisted; two
	 * entries with the same logid collide on the unique key.
	 */
	@Id
	@Column(name="LOG_ID", unique=true, nullable=false, precision=10, scale=0, length=50)
	private String logid;
	/**
	 * Kept as a bare Integer column, not a relation, so JPA does not load any user row along with
	 * it.
	 */
	@Column(name="USER_ID", length=50)
	private Integer userid;
	@Column(name="CONTENTS", length=1000)
	private String contents ;
	@Column(name="FOREIGN_KEY", length=50)
	private String foreignkey ;
	@Column(name="OPERATIME", length=50)
	@Temporal(TemporalType.TIMESTAMP)
	private Date operatime;
	@Column(name="EXPAND", length=50)
	private String expand;
	@Column(name="CZIP", length=50)
	private String czip ;
	
	public String getLogid() {
		return logid;
	}
	
	public void setLogid(String logid) {
		this.logid = logid;
	}
	
	public Integer getUserid() {
		return userid;
	}
	
	public void setUserid(Integer userid) {
		this.userid = userid;
	}
	
	public String getContents() {
		return contents;
	}
	
	public void setContents(String contents) {
		this.contents = contents;
	}
	
	public String getForeignkey() {
		return foreignkey;
	}
	
	public void setForeignkey(String foreignkey) {
		this.foreignkey = foreignkey;
	}
	
	public Date getOperatime() {
		return operatime;
	}
	
	public void setOperatime(Date operatime) {
		this.operatime = operatime;
	}
	
	public String getExpand() {
		return expand;
	}
	
	public void setExpand(String expand) {
		this.expand = expand;
	}
	
	public String getCzip() {
		return czip;
	}
	
	public void setCzip(String czip) {
		this.czip = czip;
	}
	
}

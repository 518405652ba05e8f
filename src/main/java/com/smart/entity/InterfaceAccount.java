/*
 * Maps one row of the INTERFACEACCOUNT table to a JPA entity with a database-generated key and a
 * flat set of string, number and timestamp columns. The class has no behaviour of its own: each
 * field is read and written through a plain getter and setter pair, and the persistence provider
 * fills or stores the fields by the column names in the annotations. It holds no relations to
 * other entities, so loading or saving one row touches only this table.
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
@Table(name = "INTERFACEACCOUNT")
public class InterfaceAccount implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Under the IDENTITY strategy the database assigns the id on insert, so it stays null on a new
	 * object until the entity has been persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="API_ID", unique=true, nullable=false, precision=10, scale=0)
	private Integer apiid;
	/**
	 * As a primitive int this field can never be null, which matches nullable=false; a new object
	 * that never calls setApisn is stored with 0.
	 */
	@Column(name="API_SN", length=20, nullable=false)
	private int apisn = 0;
	@Column(name="API_URL", length=50)
	private String apiurl;
	@Column(name="API_REQUESTWAY", length=50)
	private String apirequestway;
	/**
	 * The cookie and session columns allow 100 characters, twice the 50 of most other text columns
	 * here; longer values will not fit the column.
	 */
	@Column(name="API_COOKIE", length=100)
	private String apicookie;
	@Column(name="API_SESSION", length=100)
	private String apisession;
	@Column(name="API_TYPE", length=50)
	private String apitype;
	@Column(name="API_DIRECTIONS", length=50)
	private String apidirections;
	@Column(name="API_NAME", length=50)
	private String apiname;
	@Column(name="FACTOR_ONE", length=50)
	private String factorone;
	@Column(name="FACTOR_TWO", length=50)
	private String factortwo;
	@Column(name="API_USER", length=50)
	private String apiuser;
	@Column(name="API_PW", length=50)
	private String apipw;
	/**
	 * Stored as a full timestamp, with both date and time, not just the date.
	 */
	@Column(name="CREATE_TIME", length=50)  
	@Temporal(TemporalType.TIMESTAMP)
	private Date createtime;
	@Column(name="VISITS", length=50)
	private String visits;
	/**
	 * A primitive int, so an unset value is persisted as 0 rather than null.
	 */
	@Column(name="UNIQUELYID", length=50)
	private int uniquelyid;
	@Column(name="ACTION", length=50)
	private String action;
	@Column(name="SOURCE", length=50)
	private String source;
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getUniquelyid() {
		return uniquelyid;
	}

	public void setUniquelyid(int uniquelyid) {
		this.uniquelyid = uniquelyid;
	}

	public String getVisits() {
		return visits;
	}

	public void setVisits(String visits) {
		this.visits = visits;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	
	public Integer getApiid() {
		return apiid;
	}
	
	public void setApiid(Integer apiid) {
		this.apiid = apiid;
	}
	
	public int getApisn() {
		return apisn;
	}
	
	public void setApisn(int apisn) {
		this.apisn = apisn;
	}
	
	public String getApiurl() {
		return apiurl;
	}
	
	public void setApiurl(String apiurl) {
		this.apiurl = apiurl;
	}
	
	public String getApirequestway() {
		return apirequestway;
	}
	
	public void setApirequestway(String apirequestway) {
		this.apirequestway = apirequestway;
	}
	
	public String getApicookie() {
		return apicookie;
	}
	
	public void setApicookie(String apicookie) {
		this.apicookie = apicookie;
	}
	
	public String getApisession() {
		return apisession;
	}
	
	public void setApisession(String apisession) {
		this.apisession = apisession;
	}
	
	public String getApitype() {
		return apitype;
	}
	
	public void setApitype(String apitype) {
		this.apitype = apitype;
	}
	
	public String getApidirections() {
		return apidirections;
	}
	
	public void setApidirections(String apidirections) {
		this.apidirections = apidirections;
	}
	
	public String getApiname() {
		return apiname;
	}
	
	public void setApiname(String apiname) {
		this.apiname = apiname;
	}

	public String getFactorone() {
		return factorone;
	}

	public void setFactorone(String factorone) {
		this.factorone = factorone;
	}

	public String getFactortwo() {
		return factortwo;
	}

	public void setFactortwo(String factortwo) {
		this.factortwo = factortwo;
	}

	public String getApiuser() {
		return apiuser;
	}
	
	public void setApiuser(String apiuser) {
		this.apiuser = apiuser;
	}
	
	public String getApipw() {
		return apipw;
	}
	
	public void setApipw(String apipw) {
		this.apipw = apipw;
	}
	
}

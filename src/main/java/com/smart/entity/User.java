/*
 * Persistent login account in T_BASE_USER, with its roles loaded through the T_BASE_ROLE_USER join
 * table. The user side owns that join table, so changing the roles set is what persists the links.
 * The eager fetch keeps roles readable once the loading session has closed. The password column
 * holds hex text; SecurityUtils.getMD5 output is 32 characters, well within the 50 allowed.
 */
package com.smart.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "T_BASE_USER")
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column fills this key on insert, so it stays null on a new object
	 * until it is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "USER_ID", unique = true, nullable = false)
	private Integer userId;
	@Column(name = "LOGIN_NAME", length = 50)
	private String loginName;
	/**
	 * Display name, kept apart from the login name.
	 */
	@Column(name = "NAME", length = 50)
	private String name;
	// MD5 十六进制
	@Column(name = "PASSWORD", length = 50)
	private String password;
	// 是否禁用 Y/N
	@Column(name = "DELETED", length = 1)
	private String deleted;
	// 手机
	@Column(name = "SJ", length = 20)
	private String sj;
	// 过滤器在事务之外读取角色，故立即加载
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "T_BASE_ROLE_USER", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "ROLE_ID"))
	private Set<Role> roles = new HashSet<Role>(0);

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
}

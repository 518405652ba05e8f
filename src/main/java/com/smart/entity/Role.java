/*
 * Persistent role in T_BASE_ROLE with a name and a code. It holds no collections itself. Users and
 * resources reach roles through their own join tables, T_BASE_ROLE_USER and T_BASE_ROLE_RESOURCE,
 * so a role is linked or unlinked by editing those entities.
 */
package com.smart.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "T_BASE_ROLE")
public class Role implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ROLE_ID", unique = true, nullable = false)
	private Integer roleId;
	@Column(name = "NAME", length = 50)
	private String name;
	@Column(name = "CODE", length = 50)
	private String code;

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}

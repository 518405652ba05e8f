/*
 * Persistent menu or function node in T_BASE_RESOURCE. Nodes form a tree through a self-reference
 * and link to roles through the T_BASE_ROLE_RESOURCE join table. The parent field writes the PID
 * column, while the children list is the inverse side read back from PID, so a node is moved by
 * changing its parent. The resource side owns the role link, so edits to its roles set are what
 * get persisted.
 */
package com.smart.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

@Entity
@Table(name = "T_BASE_RESOURCE")
public class Resource implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "RESOURCE_ID", unique = true, nullable = false)
	private Integer resourceId;
	@Column(name = "NAME", length = 50)
	private String name;
	// 菜单地址或功能编码
	@Column(name = "VALUE", length = 200)
	private String value;
	// MENU 或 FUNCTION
	@Column(name = "TYPE", length = 20)
	private String type;
	@Column(name = "DESCRIPTION", length = 200)
	private String description;
	/**
	 * Position among siblings, used to order the parent's children list.
	 */
	@Column(name = "SORT")
	private Integer sort;
	/**
	 * A null parent makes this node a root of the tree.
	 */
	@ManyToOne
	@JoinColumn(name = "PID")
	private Resource parent;
	/**
	 * Starts as an empty list so a new node can be walked without null checks; calling the setter
	 * with null undoes that.
	 */
	@OneToMany(mappedBy = "parent")
	@OrderBy("sort")
	private List<Resource> children = new ArrayList<Resource>(0);
	@ManyToMany
	@JoinTable(name = "T_BASE_ROLE_RESOURCE", joinColumns = @JoinColumn(name = "RESOURCE_ID"), inverseJoinColumns = @JoinColumn(name = "ROLE_ID"))
	private Set<Role> roles = new HashSet<Role>(0);

	public Integer getResourceId() {
		return resourceId;
	}

	public void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Resource getParent() {
		return parent;
	}

	public void setParent(Resource parent) {
		this.parent = parent;
	}

	public List<Resource> getChildren() {
		return children;
	}

	public void setChildren(List<Resource> children) {
		this.children = children;
	}

	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
}

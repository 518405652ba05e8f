/*
 * Maps one row of T_BASE_SELECT to a JPA entity that groups a set of Option rows. The options are
 * loaded together with the Select, in descending option_id order, and every persist, merge or
 * remove on a Select is passed on to its options. Because Option owns the foreign key, an option
 * only joins a Select in the database once its own select field points at that Select.
 */
package com.smart.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="T_BASE_SELECT")
public class Select implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * With the AUTO strategy the persistence provider picks how the id is generated, so the values
	 * depend on the provider and database in use.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="select_id", unique=true, nullable=false, precision=10, scale=0)
	private Integer select_id;
	
	@Column(name="select_name", length=50)
	private String select_name;
	
	@Column(name="descrtption", length=50)
	private String descrtption;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="create_time", length=50)
	private Date create_time;
	
	@Column(name="create_person", length=50)
	private String create_person;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="last_edittime", length=50)
	private Date last_edittime;
	
	@Column(name="is_display", length=50)
	private String is_display;
	
	/**
	 * The descending order applies when the set is filled from the database; the empty HashSet
	 * used for new objects keeps no order. Removing a Select also removes all of its options
	 * through the cascade.
	 */
	@OneToMany(targetEntity=Option.class, cascade=CascadeType.ALL, fetch=FetchType.EAGER, mappedBy="select")
	@OrderBy("option_id desc")
	private Set<Option> options = new HashSet<Option>(0);
	
	public Set<Option> getOptions()
	{
		return options;
	}

	public void setOptions(Set<Option> options)
	{
		this.options = options;
	}

	public Integer getSelect_id()
	{
		return select_id;
	}

	public void setSelect_id(Integer select_id)
	{
		this.select_id = select_id;
	}

	public String getSelect_name()
	{
		return select_name;
	}

	public void setSelect_name(String select_name)
	{
		this.select_name = select_name;
	}
	

	public String getDescrtption()
	{
		return descrtption;
	}

	public void setDescrtption(String descrtption)
	{
		this.descrtption = descrtption;
	}

	public Date getCreate_time()
	{
		return create_time;
	}

	public void setCreate_time(Date create_time)
	{
		this.create_time = create_time;
	}

	public String getCreate_person()
	{
		return create_person;
	}

	public void setCreate_person(String create_person)
	{
		this.create_person = create_person;
	}

	public Date getLast_edittime()
	{
		return last_edittime;
	}

	public void setLast_edittime(Date last_edittime)
	{
		this.last_edittime = last_edittime;
	}

	public String getIs_display()
	{
		return is_display;
	}

	public void setIs_display(String is_display)
	{
		this.is_display = is_display;
	}
	
}

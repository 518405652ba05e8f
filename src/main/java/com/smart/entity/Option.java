/*
 * Maps one row of T_BASE_OPTION, an entry belonging to a Select, to a JPA entity. The owning
 * Select is reached through a lazy many-to-one association on the select_id column, which also
 * appears as a read-only Integer field so the id can be read without loading the Select. This side
 * owns the link: the foreign key stored for an option comes from its select field, and the options
 * collection in Select only mirrors it.
 */
package com.smart.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "T_BASE_OPTION")
public class Option implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this id on insert, so it is null on a new option until it has been
	 * persisted and flushed.
	 */
	@Id
	@Column(name = "option_id", unique = true, nullable = false, precision = 10, scale = 0)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer option_id;
	
	/**
	 * Read-only mirror of the join column: JPA never writes this field, so calling setSelect_id
	 * does not move the option to another Select; set select instead. After select is changed,
	 * this field keeps its old value until the row is reloaded.
	 */
	@Column(name="select_id", insertable=false, updatable=false)
	private Integer select_id;
	
	@Column(name = "option_name", length = 50)
	private String option_name;

	@Column(name = "option_value", length = 50)
	private String option_value;

	@Column(name = "option_text", length = 50)
	private String option_text;

	@Column(name = "descrtption", length = 50)
	private String descrtption;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "create_time", length = 50)
	private Date create_time;

	@Column(name = "create_person", length = 50)
	private String create_person;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "last_edittime", length = 50)
	private Date last_edittime;

	@Column(name = "is_display", length = 50)
	private String is_display;
	
	/**
	 * Lazy, so a loaded option holds a proxy and the Select is only fetched on first access, which
	 * needs an open persistence context.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="select_id")
	private Select select;

	public Select getSelect()
	{
		return select;
	}

	public void setSelect(Select select)
	{
		this.select = select;
	}
	
	public Integer getOption_id()
	{
		return option_id;
	}
	
	public void setOption_id(Integer option_id)
	{
		this.option_id = option_id;
	}

	public Integer getSelect_id()
	{
		return select_id;
	}

	public void setSelect_id(Integer select_id)
	{
		this.select_id = select_id;
	}

	public String getOption_name()
	{
		return option_name;
	}

	public void setOption_name(String option_name)
	{
		this.option_name = option_name;
	}

	public String getOption_value()
	{
		return option_value;
	}

	public void setOption_value(String option_value)
	{
		this.option_value = option_value;
	}

	public String getOption_text()
	{
		return option_text;
	}

	public void setOption_text(String option_text)
	{
		this.option_text = option_text;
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

/*
 * Plain holder of six string fields for one option (select id, text, name, value, description and
 * deleted), each read and written through a matching getter and setter with no checks or
 * conversion.
 */
package com.smart.action.option;

public class OptionForm {
	private String selectId;
	private String optionText;
	private String optionName;
	private String optionValue;
	/**
	 * The field and its accessors are spelled decription, so any binding by property name must use
	 * that spelling.
	 */
	private String decription;
	private String deleted;

	public String getSelectId() {
		return selectId;
	}

	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public String getOptionText() {
		return optionText;
	}

	public void setOptionText(String optionText) {
		this.optionText = optionText;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public String getDecription() {
		return decription;
	}

	public void setDecription(String decription) {
		this.decription = decription;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}
}

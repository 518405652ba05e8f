/*
 * Base tag that holds the name attribute and includes its body unchanged; SelectTag extends it to
 * write select markup around that body.
 */
package com.smart.framework.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 下拉框文本组件：包含 optionText，name 或 id 指定下拉列表名称
 */
public class SelectTextTag extends TagSupport {
	private static final long serialVersionUID = 1L;

	private String name;

	public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Renders a select element around its tag body. The opening tag is written at start, the body is
 * included so its options land inside, and the closing tag is written at end.
 */
package com.smart.framework.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

import org.apache.commons.lang.StringUtils;

/**
 * Select下拉框组件：输出 &lt;select&gt;，其中的 options 输出下拉列表的选项
 */
public class SelectTag extends SelectTextTag {
	private static final long serialVersionUID = 1L;

	private String showEmpty;

	public int doStartTag() throws JspException {
		// An empty or null id falls back to the name, so giving only name='x' also yields id='x'.
		write("<select name='" + getName() + "' id='" + (StringUtils.isEmpty(getId()) ? getName() : getId()) + "'>");
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		write("</select>");
		return EVAL_PAGE;
	}

	private void write(String html) throws JspTagException {
		try {
			pageContext.getOut().write(html);
		} catch (IOException e) {
			// Write failures surface as JspTagException, which fits the JspException both tag
			// methods declare.
			throw new JspTagException(e);
		}
	}

	public String getShowEmpty() {
		return showEmpty;
	}

	public void setShowEmpty(String showEmpty) {
		this.showEmpty = showEmpty;
	}
}

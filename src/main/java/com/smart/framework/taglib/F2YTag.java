/*
 * JSP tag that prints an amount given in fen through the value attribute as yuan, dividing it by
 * 100.
 */
package com.smart.framework.taglib;

import com.smart.api.util.StringUtils;

import java.io.IOException;
import java.math.BigDecimal;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 分转元
 */
public class F2YTag extends TagSupport {
	private static final long serialVersionUID = 1L;
	
	private String value;
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int doEndTag() throws JspTagException {
		JspWriter out = pageContext.getOut();
		
		// An empty value is replaced with "0", so the tag prints "0.0"; non-numeric text makes
		// parseDouble throw NumberFormatException.
		if (StringUtils.isEmpty(getValue())) {
			setValue("0");
		}
		
		double amount = Double.parseDouble(getValue());
		// Divides as BigDecimal and converts back to double, e.g. "250" prints "2.5" and "1999"
		// prints "19.99".
		double yuan = Double.parseDouble(BigDecimal.valueOf(amount).divide(new BigDecimal(100)).toString());
		
		try {
			out.write(String.valueOf(yuan));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return EVAL_PAGE;
	}

}

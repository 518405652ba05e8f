/*
 * JSP tag that shows its body only when the session user holds a role mapped to the function key
 * in value. The mapping comes from the application attribute APPLICATION_KEY_FUNCTION_ROLE_MAP,
 * which maps keys to comma-separated role codes.
 */
package com.smart.framework.taglib;

import com.smart.framework.security.SecurityContext;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class FunctionAuthorityTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	private String value;

	public FunctionAuthorityTag() {
	}

	public int doStartTag() throws JspException {
		Map<String, String> functionMap=(Map<String, String>) pageContext.
		getServletContext().getAttribute("APPLICATION_KEY_FUNCTION_ROLE_MAP");
		
		if(functionMap!=null&&value!=null){
			// An unknown key gives null, which hasAuthority treats as no access.
			String roleStr=functionMap.get(value);
			boolean bol=SecurityContext.hasRole(roleStr, pageContext.getSession());
			if(bol){
				return EVAL_BODY_INCLUDE;
			}
		}		
		return SKIP_BODY;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

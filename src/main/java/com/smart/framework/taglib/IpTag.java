/*
 * JSP tag that writes the client address from ServletRequest.getRemoteAddr at its end tag.
 */
package com.smart.framework.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 
 * <p>获取客户端IP地址。
 * 
 */
public class IpTag extends TagSupport {	
	private static final long serialVersionUID = 1L;

	private String getWebIp(){
		// No forwarding headers are read, so behind a proxy this is the proxy's address.
		return pageContext.getRequest().getRemoteAddr();
	}
	public int doEndTag() throws JspTagException {
		JspWriter out = pageContext.getOut();
		
		try {
			out.write(getWebIp());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return EVAL_PAGE;
	}

}

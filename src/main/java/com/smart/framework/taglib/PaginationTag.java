/*
 * JSP tag that renders a paging bar for the Page stored in the session as pageBean, along with the
 * JavaScript that submits the chosen page. Navigation links call page_forward, which writes the
 * target page into the start_page input and calls submitPageForm. That function sets the form's
 * action to the action attribute and submits the form. Without a form name the bar is wrapped in
 * its own form named pageForm; otherwise start_page joins the named form.
 */
package com.smart.framework.taglib;

import com.smart.framework.base.Page;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringUtils;

public class PaginationTag extends TagSupport {
	private static final long serialVersionUID = 1L;
	private String form;
	/**
	 * Defaults to "#", which submitPageForm assigns as the form's action.
	 */
	private String action="#";
	private String space = "&nbsp;&nbsp;";

	public int doStartTag() throws JspException {
		String formName=form;
		boolean hasForm=true;
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		StringBuffer html = new StringBuffer("");
		if(StringUtils.isEmpty(formName)){
			hasForm=false;
			formName="pageForm";
			html.append("<form name='"+formName+"' action='' method='post'>");
		}
		// A Page must already be stored in the session under pageBean before this tag renders.
		Page page = (Page) request.getSession().getAttribute("pageBean");	
		html.append("共有" + page.getTotalCount() + "条记录");	
		html.append(this.space);
		html.append("当前" + page.getStartPage() + "/" + page.getTotalPage() + "页");
		html.append(this.space);	
		// On page 1, first and previous are plain text. On page 3 of 5, previous calls
		// page_forward(2), next calls page_forward(4) and last calls page_forward(5).
		if (page.getStartPage() <= 1) {
			html.append("首页");
		} else {
			html.append("<a href='#' onclick='page_forward(1)'>首页</a>");
		}
		html.append(this.space);
		if (page.getStartPage() <= 1) {
			html.append("上一页");
		} else {
			html.append("<a href='#' onclick='page_forward(" + (page.getStartPage() - 1) + ")'>上一页</a>");
		}
		html.append(this.space);
		if (page.getStartPage() >= page.getTotalPage()) {
			html.append("下一页");
		} else {	
			html.append("<a href='#' onclick='page_forward(" + (page.getStartPage() + 1) + ")'>下一页</a>");
		}
		html.append(this.space);	
		if (page.getStartPage() >= page.getTotalPage()) {
			html.append("尾页");
		} else {
			html.append("<a href='#' onclick='page_forward(" + page.getTotalPage() + ")'>尾页</a>");
		}
		html.append(this.space);		
		// The input strips non-digits as the user types, and Enter submits only when the value is
		// all digits.
		html.append("转到第<input " +
				"onkeypress='if (event.keyCode==13){return onInputKeyPress(this.value);}' " +
				"onKeyUp=\"value=value.replace(/[^\\d]/g,'')\" type=text " +
				"size='2' value='"+page.getStartPage()+"'  name='start_page' " +
				"style='width:32px;text-align:right; height:17px; font-size:12px;'>页");
		html.append("<a href='#' onclick='submitPageForm()'><img align='absbottom' src='"+request.getContextPath()+"/images/icon3.gif'></a>");
		if(!hasForm){
			html.append("</form>");
		}
		// The script reaches the form by its name as a global, so formName must be a valid
		// JavaScript identifier that matches a form on the page.
		html.append("<script>function page_forward(startPage){"+formName+".start_page.value=startPage;submitPageForm();}");
		html.append("function submitPageForm(){if("+formName+".start_page.value==''){return false;}"+formName+".action='"+action+"';"+formName+".submit();}");
		html.append(" function onInputKeyPress(c){var reg =/^\\d+$/; if(!reg.test(c)){return false;}submitPageForm();}");				
			html.append("</script>");	
		try {
			pageContext.getOut().write(html.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}		
		// TagSupport.doStartTag returns SKIP_BODY, so any tag body is ignored.
		return super.doStartTag();
	}	
	public String getForm() {
		return form;
	}
	public void setForm(String form) {
		this.form = form;
	}
	public String getAction() {
		return action;
	}	
	public void setAction(String action) {
		this.action = action;
	}
}

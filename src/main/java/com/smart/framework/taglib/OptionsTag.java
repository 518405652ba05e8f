/*
 * Writes the option elements for the enclosing SelectTag. The options come from the Select record
 * named by the parent's id, or its name when the id is empty. That record is fetched through the
 * Spring "selectService" bean. An empty placeholder option comes first when the parent's showEmpty
 * allows it. Then each displayed option is written, in the iteration order of the record's option
 * Set, with selected on any option matching this tag's value.
 */
package com.smart.framework.taglib;

import com.smart.api.util.StringUtils;
import com.smart.base.exception.SqlException;
import com.smart.entity.Option;
import com.smart.entity.Select;
import com.smart.service.select.SelectServiceImpl;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Select下拉框组件<option>value
 */
public class OptionsTag extends TagSupport{
	private static final long serialVersionUID = 1L;
	
	private String value;
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int doEndTag() throws JspTagException {
		Tag tag = TagSupport.findAncestorWithClass(this, SelectTag.class);
		SelectTag parent = (SelectTag)tag;	
        
		StringBuffer buf = new StringBuffer();
		
		JspWriter out = pageContext.getOut();
		
		// The placeholder appears when showEmpty is unset or "true"; any other string such as
		// "false" suppresses it.
		if ("true".equals(parent.getShowEmpty()) || parent.getShowEmpty() == null) {
			buf.append("<option value=''>-------</option>");
		}
		
		// The parent's id is filled from its name when empty, a change that stays on the parent
		// tag.
		if (StringUtils.isEmpty(parent.getId())) {
			parent.setId(parent.getName());
		}	
		String options = getOptions(parent.getId());		
		buf.append(options);
		
		try {
			out.write(buf.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return EVAL_PAGE;
	}
	
	private String getOptions(String selectName) {
		WebApplicationContext wac = WebApplicationContextUtils.getRequiredWebApplicationContext(pageContext.getSession().getServletContext());
		SelectServiceImpl selectService = (SelectServiceImpl) wac.getBean("selectService");
		StringBuffer buf = new StringBuffer();
		Select sel = null;
		try {
			// On SqlException the error is printed and only the placeholder, if any, is written.
			sel = selectService.findByName(selectName);
		} catch (SqlException e) {
			e.printStackTrace();
		}	
		if (sel != null) {
			Set<Option> options = sel.getOptions();
			for (Iterator<Option> iterator = options.iterator(); iterator.hasNext();) {
				Option option = iterator.next();
				// Options not flagged "Y" are left out entirely.
				if ("Y".equals(option.getIs_display())) {
					buf.append("<option value='" + option.getOption_value() + "'");
					// Matches by value or by label. With value "F" and option (F, Female) the
					// result is <option value='F' selected='selected'>Female</option>. Every
					// matching option gets selected, not just the first.
					if (getValue() != null && getValue().equals(option.getOption_value())) {
						buf.append(" selected='selected'");
					} else if (getValue() != null && getValue().equals(option.getOption_text())) {
						buf.append(" selected='selected'");
					}
					buf.append(">");
					buf.append(option.getOption_text());
					buf.append("</option>");
				}
			}
		}			
		return buf.toString();
	}
}

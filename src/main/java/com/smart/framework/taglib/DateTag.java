/*
 * Custom JSP tag that writes the current date, time or both at its end tag, choosing the pattern
 * from the format attribute.
 */
package com.smart.framework.taglib;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * @Remark 输出当前时间格式：<code>&lt;sm:date [format="date|time|timestamp"]></code>。
 * <p>
 * <blockquote><pre>&lt;sm:date format="date">&lt;/sm:date></pre></blockquote><br>
 * <blockquote><pre>输出：2007-09-07<br>
 *  * &lt;sm:date format="time">&lt;/sm:date></pre></blockquote><br>
 * <blockquote><pre>输出：18:58:18<br>
 *  * &lt;sm:date format="timestamp">&lt;/sm:date></pre></blockquote><br>
 * <blockquote><pre>输出：2007-09-07 18:58:18<br>
 *
 */
public class DateTag extends TagSupport {
	private static final long serialVersionUID = 1L;
	private String format;

	public int doEndTag() throws JspTagException {
		JspWriter out = pageContext.getOut();
		SimpleDateFormat simple = null;
		// Each branch upper-cases format, so "date", "Date" and "DATE" all select yyyy-MM-dd; a
		// null format maps to null and matches no branch.
		if ("DATE".equals(format != null ? format.toUpperCase() : null)) {
			simple = new SimpleDateFormat("yyyy-MM-dd");
		} else if ("TIME".equals(format != null ? format.toUpperCase() : null)) {
			simple = new SimpleDateFormat("HH:mm:ss");
		} else if ("TIMESTAMP".equals(format != null ? format.toUpperCase()
				: null)) {
			simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} else {
			// A null or unrecognized format prints Date.toString() and returns early, so the
			// formatted write below is skipped.
			try {
				out.print(new Date());
				return EVAL_PAGE;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe
		// class is shared between requests.
		Date date = new Date();
		try {
			out.write(simple.format(date));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return EVAL_PAGE;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

}

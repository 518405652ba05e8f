/*
 * Renders a shortened, HTML-escaped preview of the content attribute: the first count characters,
 * a trailing marker when text was cut, and optionally the last keep characters. Output is written
 * in doStartTag and the body is skipped.
 */
package com.smart.framework.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 文本截取标签，可以灵活截取文本
 */
public class TextSubstringTag extends TagSupport {

    private static final long serialVersionUID = 1L;
    private Integer count;
    private Integer keep;//截取最后指定位数
    private String symbol;//截取字符后面显示的符号（重复三次）  默认...
    private String content;

    @Override
    public int doStartTag() throws JspException {
        try {

            StringBuffer html = new StringBuffer();
            // Head part needs content and count. The suffix is symbol repeated three times, or
            // "..." if symbol is empty, and it is added only when content is longer than count.
            // Example: "abcdefghij", count 4, symbol "*" gives "abcd***"; with count 20 it gives
            // the whole text and no suffix.
            if (StringUtils.isNotEmpty(content) && count != null) {
                String e = content.length() > count ? content.substring(0, count) : content;
                String substring = e + (StringUtils.isNotEmpty(symbol) ? symbol + symbol + symbol : "...");
                substring = content.length() > count ? substring : e;
                html.append(substring);
            }
            // Tail part also needs count and is added only when more than keep characters lie past
            // count. Example: length 10, count 4, keep 3: 6 > 3, so "hij" is appended, giving
            // "abcd...hij".
            if (StringUtils.isNotEmpty(content) && keep != null && count != null) {
                String substring = content.length() > count
                    && (content.length() - count) > keep ? content.substring(
                    content.length() - keep, content.length()) : "";
                html.append(substring);
            }
            // Escaping runs on the joined string, so markup in the content shows as text.
            pageContext.getOut().write(StringEscapeUtils.escapeHtml(html.toString()));

        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("TextSubstringTag标签出错！");
        }
        return super.doStartTag();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getKeep() {
        return keep;
    }

    public void setKeep(Integer keep) {
        this.keep = keep;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}

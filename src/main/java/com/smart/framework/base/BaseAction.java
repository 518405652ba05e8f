/*
 * Base for Struts actions that share one Page object. The requested page number comes in through
 * setStart_page. The constructor hooks a PageInvokeListener into the current invocation, and that
 * listener calls afterInvoke to publish the page.
 */
package com.smart.framework.base;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionSupport;
import com.smart.framework.listener.PageInvokeListener;

/**
 * Action 基类：分页信息 page 取页面的 start_page，结果输出前存入 session 的 pageBean
 */
public class BaseAction extends ActionSupport {

	private static final long serialVersionUID = 1L;

	protected Page page = new Page();

	public BaseAction() {
		ActionContext context = ActionContext.getContext();
		// An action built with no ActionContext or invocation skips registration, so it never
		// publishes its page.
		ActionInvocation invocation = context == null ? null : context.getActionInvocation();
		if (invocation != null) {
			invocation.addPreResultListener(new PageInvokeListener());
		}
	}

	/** 分页标签提交的页码 */
	public void setStart_page(int startPage) {
		page.setStartPage(startPage);
	}

	/** 由 PageInvokeListener 在输出结果前调用 */
	public void afterInvoke() {
		// Pre-result listeners run after the action executes, so the session receives whatever
		// totals the action set.
		ActionContext.getContext().getSession().put("pageBean", page);
	}
}

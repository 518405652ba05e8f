/*
 * Serializable paging state passed from an action to its page through the session; the page count
 * is derived from the total and the page size.
 */
package com.smart.framework.base;

import java.io.Serializable;

/**
 * 分页信息：当前页（从1开始）、每页条数、总条数
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	private int startPage = 1;
	private int pageSize = 20;
	private int totalCount;

	public int getStartPage() {
		return startPage;
	}

	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/** 总页数 */
	public int getTotalPage() {
		// Ceiling division: 41 rows at 20 per page give (41 + 19) / 20 = 3 pages, and 0 rows give
		// 0. A page size of 0 throws ArithmeticException.
		return (totalCount + pageSize - 1) / pageSize;
	}
}

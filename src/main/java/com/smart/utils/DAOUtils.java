/*
 * Builds a count query from a listing query by stripping a trailing order by and wrapping the rest
 * as a subquery.
 */
package com.smart.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据访问工具类
 */
public class DAOUtils {

	private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);

	/** 生成统计总条数的 SQL */
	public static String convertToCountSql(String sql) {
		return "select count(*) from (" + removeOrderBy(sql) + ") t_count";
	}

	/** 去掉语句末尾（不在括号内）的 order by 子句 */
	public static String removeOrderBy(String sql) {
		Matcher matcher = ORDER_BY.matcher(sql);
		int start = -1;
		// Only the last match is kept.
		while (matcher.find()) {
			start = matcher.start();
		}
		if (start < 0) {
			return sql;
		}
		String tail = sql.substring(start);
		// Equal bracket counts in the tail mean the order by sits outside any subquery. In select
		// * from (select * from b order by x) t the tail order by x) t has one closing bracket and
		// no opening one, so the query is returned unchanged.
		boolean outside = StringUtils.countMatches(tail, "(") == StringUtils.countMatches(tail, ")");
		return outside ? sql.substring(0, start) : sql;
	}
}

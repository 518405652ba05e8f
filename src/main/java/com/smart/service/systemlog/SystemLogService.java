/*
 * Records and lists operation log entries through SystemLogDAO. saveSystemLog stamps a new entry
 * with the current time and reports success as a boolean. initMemberLog pages through all entries
 * with HQL. findSystemLog builds native SQL filtered by time range and user fields. Both lookups
 * return entries newest first, mapped into QuerySystemLogListVo rows.
 */
package com.smart.service.systemlog;

import com.smart.base.exception.SqlException;
import com.smart.dao.systemlog.SystemLogDAO;
import com.smart.entity.SystemLog;
import com.smart.entity.User;
import com.smart.framework.base.Page;
import com.smart.utils.DateUtils;
import com.smart.vo.QuerySystemLogListVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 日志信息管理
 * 
 */
@Service("systemLogService")
public class SystemLogService {
	@Autowired
	private SystemLogDAO systemLogDAO;

	/** 添加日志信息 */
	public boolean saveSystemLog(User user, String czip, String content) throws SqlException {
		SystemLog systemLog = new SystemLog();
		systemLog.setUser(user);
		systemLog.setCzip(czip);
		systemLog.setContent(content);
		// The server clock at save time becomes the operation time; callers cannot supply it.
		systemLog.setOperatime(new Date());
		// Any exception from the DAO is swallowed and reported as false, so callers must check the
		// return value.
		try{
			systemLogDAO.save(systemLog);
			return true;
		}catch(Exception ex){
			return false;
		}
	}

	/** 显示所有操作记录 */
	public List<QuerySystemLogListVo> initMemberLog(Page page)
			throws SqlException {
		// Paging is delegated to the DAO via page; descending operatime puts the newest entries
		// first.
		String hql = "from SystemLog t order by t.operatime desc";
		List<SystemLog> listsystemLogs = systemLogDAO.find(hql, page);
		List<QuerySystemLogListVo> listqmllv = new ArrayList<QuerySystemLogListVo>();
		QuerySystemLogListVo qmllv;
		for (SystemLog systemLog : listsystemLogs) {
			qmllv = new QuerySystemLogListVo();
			qmllv.setCzip(systemLog.getCzip());
			// Entries without a user still appear, with the sj and name fields left unset.
			if(systemLog.getUser() != null){
				qmllv.setSj(systemLog.getUser().getSj());
				qmllv.setXm(systemLog.getUser().getName());
			}
			qmllv.setSlId(String.valueOf(systemLog.getSlId()));
			qmllv.setRznr(systemLog.getContent());
			qmllv.setRzsj(systemLog.getOperatime());
			listqmllv.add(qmllv);
		}
		return listqmllv;
	}

	/** 按条件查询 */
	@SuppressWarnings("unchecked")
	public List<QuerySystemLogListVo> findSystemLog(Page page, String xm,
			String sj, String beginTime, String endTime) throws SqlException {
		StringBuffer sqlbuf = new StringBuffer();
		// The inner join on USER_ID drops entries with no matching user, unlike initMemberLog.
		// CONVERT style 120 turns OPERATIME into text.
		sqlbuf
				.append("SELECT T.SL_ID,T.CZIP,CONVERT(varchar(100),T.OPERATIME,120) AS OPERATIME,T.CONTENT,M.SJ,M.NAME FROM SYSTEM_LOG T,T_BASE_USER M WHERE T.USER_ID = M.USER_ID");
		// Null or empty bounds add no filter; given bounds are inclusive on both ends.
		if (beginTime != null && !("").equals(beginTime)) {
			sqlbuf.append(" AND T.OPERATIME >= CONVERT(datetime,'").append(
					escapeSql(beginTime)).append("', 120)");
		}
		if (endTime != null && !("").equals(endTime)) {
			sqlbuf.append(" AND T.OPERATIME <= CONVERT(datetime,'").append(
					escapeSql(endTime)).append("', 120)");
		}
		// Both text filters match substrings anywhere via surrounding % wildcards.
		if (xm != null && !xm.equals("")) {
			sqlbuf.append(" AND M.NAME LIKE '%").append(escapeSql(xm)).append("%'");
		}
		if (sj != null && !sj.equals("")) {
			sqlbuf.append(" AND M.SJ LIKE '%").append(escapeSql(sj)).append("%'");
		}
		sqlbuf.append(" ORDER BY T.OPERATIME DESC");
		List<Object[]> listsystemLogs = systemLogDAO.findBySQL(
				sqlbuf.toString(), page);
		List<QuerySystemLogListVo> listqmllv = new ArrayList<QuerySystemLogListVo>();
		QuerySystemLogListVo qmllv;
		// Array indices follow the SELECT column order: SL_ID, CZIP, OPERATIME text, CONTENT, SJ,
		// NAME.
		for (Object[] systemLog : listsystemLogs) {
			qmllv = new QuerySystemLogListVo();
			if (systemLog[0] != null) {
				qmllv.setSlId(systemLog[0].toString());
			}
			if (systemLog[1] != null) {
				qmllv.setCzip(systemLog[1].toString());
			}
			if (systemLog[2] != null) {
				// The pattern matches the style 120 text produced in the query.
				qmllv.setRzsj(DateUtils.parseDate(systemLog[2].toString(), "yyyy-MM-dd HH:mm:ss"));
			}
			if (systemLog[3] != null) {
				qmllv.setRznr(systemLog[3].toString());
			}
			if (systemLog[4] != null) {
				qmllv.setSj(systemLog[4].toString());
			}
			if (systemLog[5] != null) {
				qmllv.setXm(systemLog[5].toString());
			}
			listqmllv.add(qmllv);
		}
		return listqmllv;
	}

	/** 转义SQL字符串字面量中的单引号 */
	private static String escapeSql(String value) {
		// Doubling each single quote keeps the value inside its quoted SQL literal.
		return value.replace("'", "''");
	}

}

/*
 * Reads and writes OperateLog rows through the inherited BaseDAO. One query lists the logs tied to
 * a foreign key, and saving assigns a fresh UUID as the key before insertion.
 */
package com.smart.dao.log;

import com.smart.base.exception.SqlException;
import com.smart.entity.OperateLog;
import com.smart.framework.base.BaseDAO;
import com.smart.utils.UniqId;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * ClassName: OperateLogDaoImpl
 * Description:  操作日志记录表相关操作
 * </p>
 * 
 */
@Repository("operateLogDao")
public class OperateLogDaoImpl extends BaseDAO<OperateLog, String> {

	private static final long serialVersionUID = 1L;

	/**
	 * 通过外键查询日志详情
	 * 
	 * @param key
	 *            外键(数据库主键)
	 * @return 外键关联日志信息
	 */
	@SuppressWarnings("unchecked")
	public List<OperateLog> findLogByKey(String key) throws SqlException {
		StringBuffer hqlBuf = new StringBuffer();
		hqlBuf.append("from OperateLog where foreignkey=? order by operatime desc");
		// The key is bound as a positional parameter, and results come newest operatime first.
		return find(hqlBuf.toString(), new Object[]{key});
	}

	/**
	 * 数据库日志提交
	 * 
	 * @param entity
	 *            OperateLog实体
	 * @return 日志主键(UUID)
	 */
	public String saveLog(OperateLog entity)  throws SqlException{
		// Any logid already on the entity is overwritten; the value that save returns is cast to
		// String and handed back.
		entity.setLogid(UniqId.getInstance().getUUID());
		return (String)save(entity);
	}
}

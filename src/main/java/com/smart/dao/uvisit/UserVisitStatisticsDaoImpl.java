/*
 * Spring repository for per-user visit statistics. It saves a row, looks rows up by ip and user
 * name, and raises a row's visit counter with plain SQL. It also pages through records filtered by
 * ip, user name and a date range. The lookup and the counter update both key on ip plus user name,
 * so they act on the same rows.
 */
package com.smart.dao.uvisit;

import com.smart.base.exception.SqlException;
import com.smart.entity.UserVisitStatisticsEntity;
import com.smart.framework.base.BaseDAO;
import com.smart.framework.base.Page;
import com.smart.utils.StringUtils;
import com.smart.vo.OperationCountVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository("UserVisitStatisticsDaoImpl")
public class UserVisitStatisticsDaoImpl extends BaseDAO<UserVisitStatisticsEntity, String>{
 
	 
	private static final long serialVersionUID = -458008775215028178L;

		/**
		 * 保存用户访问次数统计
		 * @return String
		 * */
		public String saveUserLoginStatistics(UserVisitStatisticsEntity userLoginStatistics) throws SqlException{
			return (String)this.save(userLoginStatistics);
		}
		/**
		 * 查询实体
		 * @throws SqlException 
		 * */
		public List<UserVisitStatisticsEntity> queryUserLoginStatistics(UserVisitStatisticsEntity 	userLoginStatistics) throws SqlException{
			StringBuffer sbf = new StringBuffer();
			sbf.append("from UserVisitStatisticsEntity where 1=1");
			sbf.append(" and ip=?");
			sbf.append(" and userName=?");
			// ip and userName are always both conditions, bound in that order.
			return this.find(sbf.toString(), new Object[]{userLoginStatistics.getIp(),userLoginStatistics.getUserName()});
		}
		/**
		 * 更新次数
		 * @return int
		 * */
		public int updateUserLoginStatistics(UserVisitStatisticsEntity 	userLoginStatistics) throws SqlException {
        	StringBuffer sbf = new StringBuffer();
        	// This statement uses table and column names, not entity properties. times goes up by
        	// one and last_time is replaced.
        	sbf.append("update t_base_uvisit set times=times+1 ,last_time=? where ");
			sbf.append(" ip=?");
			sbf.append(" and user_name=?");
			// Arguments follow placeholder order: lastTime, then ip, then user name.
			return executeSql(sbf.toString(), userLoginStatistics.getLastTime(), userLoginStatistics.getIp(), userLoginStatistics.getUserName());
		}
		
		public List<UserVisitStatisticsEntity> queryOperationRecord(OperationCountVo vo,Page page) throws SqlException{
			StringBuffer sbf = new StringBuffer();
			sbf.append("from UserVisitStatisticsEntity where 1=1");
			List<Object> values = new ArrayList<Object>();
			if(StringUtils.isNotEmpty(vo.getIp())){
				sbf.append(" and ip=?");
				values.add(vo.getIp());
			}
			if(StringUtils.isNotEmpty(vo.getUserName())){
				sbf.append(" and userName=?");
				values.add(vo.getUserName());
			}
			if(StringUtils.isNotEmpty(vo.getStartTime())){
				// Style 120 renders createTime as yyyy-mm-dd hh:mi:ss, and varchar(10) keeps the
				// yyyy-mm-dd part. The filter therefore compares by day against the startTime
				// string, and the same holds for endTime below.
				sbf.append(" and convert(varchar(10),createTime,120)>=?");
				values.add(vo.getStartTime());
			}
			if(StringUtils.isNotEmpty(vo.getEndTime())){
				sbf.append(" and convert(varchar(10),createTime,120)<=?");
				values.add(vo.getEndTime());
			}
			// Replaces the caller's page size on the passed Page, so this query always pages by
			// 10.
			page.setPageSize(10);
			return super.find(sbf.toString(), page, values.toArray());
		}
}

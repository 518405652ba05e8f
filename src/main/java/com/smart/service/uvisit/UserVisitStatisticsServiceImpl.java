/*
 * Spring service that passes user visit records through to the injected DAO for saving, updating
 * and paged querying. The only logic of its own is the existence check, which runs the DAO's list
 * query and reduces the result to a boolean. Every method declares SqlException and lets DAO
 * failures reach the caller unchanged.
 */
package com.smart.service.uvisit;

import com.smart.base.exception.SqlException;
import com.smart.dao.uvisit.UserVisitStatisticsDaoImpl;
import com.smart.entity.UserVisitStatisticsEntity;
import com.smart.framework.base.Page;
import com.smart.vo.OperationCountVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The bean is registered under this explicit name, so any lookup or injection by name must use
 * exactly this string.
 */
@Service("UserVisitStatisticsServiceImpl")
public class UserVisitStatisticsServiceImpl {
	@Autowired
	private UserVisitStatisticsDaoImpl dao;

	/**
	 * 保存用户浏览记录
	 * 
	 * @param userLoginStatistics
	 * @return
	 * @throws SqlException
	 */
	public String saveUserLoginStatistics(UserVisitStatisticsEntity userLoginStatistics) throws SqlException {
		return dao.saveUserLoginStatistics(userLoginStatistics);
	}

	/**
	 * 查询用户浏览记录是否存在
	 * 
	 * @param userLoginStatistics
	 * @return
	 * @throws SqlException
	 */
	public boolean queryUserLoginStatistics(UserVisitStatisticsEntity userLoginStatistics) throws SqlException {
		List<UserVisitStatisticsEntity> list = dao.queryUserLoginStatistics(userLoginStatistics);
		// A null list and an empty list both count as "not found"; for example, one matching row
		// gives true and zero rows gives false.
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 更新用户浏览记录
	 * 
	 * @param userLoginStatistics
	 * @return
	 * @throws SqlException
	 */
	public int updateUserLoginStatistics(UserVisitStatisticsEntity userLoginStatistics) throws SqlException {
		return dao.updateUserLoginStatistics(userLoginStatistics);
	}

	/**
	 * 分页查询操作记录
	 * 
	 * @param vo
	 * @param page
	 * @return
	 * @throws SqlException
	 */
	public List<UserVisitStatisticsEntity> queryOperationRecord(OperationCountVo vo, Page page) throws SqlException {
		return dao.queryOperationRecord(vo, page);
	}
}

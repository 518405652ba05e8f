/*
 * Queries and updates menu and function resources in T_BASE_RESOURCE and their role links in
 * T_BASE_ROLE_RESOURCE. It mixes HQL on the Resource entity with native SQL built by
 * concatenation. The counting methods wrap a row query with DAOUtils.convertToCountSql and read
 * the number with countBySQL. The sort helpers compute and shift SORT values among the children of
 * one PID.
 */
package com.smart.dao.permission;

import com.smart.base.exception.SqlException;
import com.smart.entity.Resource;
import com.smart.framework.base.BaseDAO;
import com.smart.utils.DAOUtils;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * ClassName: ResourceDAO
 * Description: 资源权限类
 * </p>
 * 
 */
@Repository("resourceDAO")
public class ResourceDAO extends BaseDAO<Resource, Integer> {
	
	@SuppressWarnings("unchecked")
	public List<Resource> findLeafMenu() throws SqlException {
		// Only MENU resources that have a value are returned; menus without one are left out.
		String hql = "from Resource r where r.type='MENU' and r.value is not null";
		return find(hql);
	}

	@SuppressWarnings("unchecked")
	public List<Resource> getFunctionList()throws SqlException {
		String hql = "from Resource r where r.type='FUNCTION' ";
		return find(hql);
	}
	
	/**
	 * 根据Menuid得到SubMenu数量,用于决定排序号
	 * @param resourceId
	 * @return
	 * @throws SqlException
	 */
	public int getSubMenuCountByMenuId(int resourceId)throws SqlException{
		int affectedRows = 0;
		String sql = "select * from T_BASE_RESOURCE t WHERE t.PID="+resourceId;
		// The plain query is wrapped into a count, so the result is the number of direct children
		// of resourceId.
		affectedRows = countBySQL(DAOUtils.convertToCountSql(sql));
		return affectedRows;
	}
	
	/**
	 * 得到顶级菜单个数加一
	 * @return
	 * @throws SqlException
	 */
	public int getFarMenuCount()throws SqlException{
		int affectedRows = 0;
		// Adding one in SQL gives the next sort number, e.g. three top-level menus give 4.
		String sql = "select count(*)+1 FROM T_BASE_RESOURCE T WHERE T.TYPE='MENU' AND PID is null";
		affectedRows = countBySQL(sql);
		return affectedRows;
	}
	
	/**
	 * 将指定父菜单下排序号不小于sort的子资源排序号加一
	 * @param sort
	 * @param resourceId
	 * @throws SqlException
	 */
	public void updateResourceSortId(int sort,int resourceId)throws SqlException{
		// Shifts siblings to free the slot sort, e.g. sort 2 with siblings at 1, 2 and 3 leaves
		// them at 1, 3 and 4.
		String sql = "UPDATE T_BASE_RESOURCE SET SORT= SORT+1 WHERE PID="+resourceId+" AND SORT>="+sort;
		this.executeSql(sql);
	}
	
	/**
	 * 判断角色是否已拥有该资源的父菜单
	 * @param roleId
	 * @param resourceId
	 * @return
	 * @throws SqlException
	 */
	public boolean parMenuHasInsert(int roleId,int resourceId)throws SqlException{
		String sql = "SELECT * FROM   T_BASE_ROLE_RESOURCE TRR WHERE  TRR.ROLE_ID = "+roleId  +" AND TRR.RESOURCE_ID = (SELECT BR.PID FROM   T_BASE_RESOURCE BR WHERE  BR.RESOURCE_ID = "+ resourceId+")";
		// Returns true only for exactly one matching row; zero rows, or two duplicate links, give
		// false.
		if(this.findBySQL(sql).size() == 1)return true;
		else return false;
	}
	
	/**
	 * 判断一个菜单是否是顶级菜单
	 * @param resourceId
	 * @return
	 * @throws SqlException
	 */
	public boolean isTopMenu(int resourceId)throws SqlException{
		int affectedRows = 0;
		String sql = "SELECT * FROM   T_BASE_RESOURCE T WHERE  T.PID IS NULL AND T.RESOURCE_ID ="+			resourceId;
		// Any count above zero means the id exists and has no parent.
		affectedRows = countBySQL(DAOUtils.convertToCountSql(sql));
		return affectedRows > 0;
	}
	
	/**
	 * 判断菜单是否插入
	 * @param roleId
	 * @param resourceId
	 * @return
	 * @throws SqlException
	 */
	public boolean menuHasInsert(int roleId,int resourceId)throws SqlException{
		String sql = "SELECT * FROM   T_BASE_ROLE_RESOURCE TRR WHERE  TRR.ROLE_ID = "+roleId  +" AND TRR.RESOURCE_ID = "+ resourceId;
		if(this.findBySQL(sql).size() == 1)return true;
		else return false;
	}
	
	/**
	 * 菜单名唯一性检验
	 * @param value
	 * @return
	 * @throws SqlException
	 */
	public boolean checkUniqueResourceName(String value)throws SqlException{
		boolean result = false;
		int affectedRows = 0;
		//转义单引号，防止SQL注入
		String escapedValue = value == null ? null : value.replace("'", "''");
		String sql = "SELECT * FROM T_BASE_RESOURCE T WHERE T.name= '"+escapedValue+"'";
		affectedRows = countBySQL(DAOUtils.convertToCountSql(sql));
		// True means no resource uses that name yet, so the name is free.
		result = affectedRows<=0;
		return result;
	}
}

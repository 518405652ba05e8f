/*
 * Spring repository for roles on BaseDAO. It offers HQL listing of roles, plain SQL that edits the
 * role-resource link table and a user's deleted flag, and a check that a role name is unique.
 */
package com.smart.dao.role;

import com.smart.base.exception.SqlException;
import com.smart.entity.Role;
import com.smart.framework.base.BaseDAO;
import com.smart.framework.base.Page;
import com.smart.utils.DAOUtils;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("roleDAO")
public class RoleDAO extends BaseDAO<Role, Integer> {


	public List<Role> findAllRole(Page page) throws SqlException {
		String hql = "from Role order by roleId";
		return find(hql,page);
	}

	public List<Role> findAllRole() throws SqlException {
		String hql = "from Role";
		return find(hql);
	}
	
	public int deleteUser(int userId, String deleted) throws SqlException {

		// Flips the flag: "Y" in any case becomes "N", and every other value becomes "Y". deleted
		// must not be null.
		deleted = deleted.equalsIgnoreCase("Y") ? "N" : "Y";
		String sql = "UPDATE T_BASE_USER SET DELETED='" + deleted + "' WHERE USER_ID=" + userId;
		return this.executeSql(sql);

	}

	public void deleteRoleResourceByRoleId(int roleId) throws SqlException {
		// Removes every resource link held by this role.
		String sql = "DELETE FROM T_BASE_ROLE_RESOURCE  WHERE ROLE_ID = " + roleId;
		this.executeSql(sql);
	}

	public void insertRoleResource(int roleId, int resourceId) throws SqlException {
		String sql = "INSERT INTO T_BASE_ROLE_RESOURCE(RESOURCE_ID,ROLE_ID) VALUES( "+resourceId+ " , " +roleId+ " )";
		this.executeSql(sql);
	}
	
	/**
	 * 检查角色名称是否唯一
	 *
	 * @param value
	 * @param type
	 * @param roleId
	 * @return
	 * @throws SqlException
	 */
	public boolean checkUniqueRoleCode(String value,  String type,  int roleId) throws  SqlException {
		final StringBuffer bufSql = new StringBuffer("SELECT * FROM   T_BASE_ROLE T WHERE  T.NAME = ? ");
		// In edit mode the role's own row is excluded, so saving a role under its unchanged name
		// still counts as unique.
		if (type.equalsIgnoreCase("edit")) {
			bufSql.append(" and T.ROLE_ID <>" + roleId);
		}
		// 创建查询总记录的sql
		int affectedRows = 0;

        // DAOUtils.convertToCountSql rewrites the select, and countBySQL counts it with the name
        // bound. Any count above zero means the name is taken.
        affectedRows = countBySQL(DAOUtils.convertToCountSql(bufSql.toString()), value);

		if (affectedRows > 0) {
			return false;
		} else {
			return true;
		}
	}

	
	
}

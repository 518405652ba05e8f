/*
 * Spring repository for users on BaseDAO. It offers paged listing and plain SQL for the deleted
 * flag and user-role links. It also checks login-name uniqueness and an old password, and finds
 * the user tied to a merchant number.
 */
package com.smart.dao.user;

import com.smart.base.exception.SqlException;
import com.smart.entity.User;
import com.smart.framework.base.BaseDAO;
import com.smart.framework.base.Page;

import java.util.List;

import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository("userDAO")
public class UserDAO extends BaseDAO<User,Integer>{

	public List<User> findAllUser(Page page) throws SqlException {
		String hql = "from User order by userId";
		return this.find(hql, page);
	}
	public int deleteUser(int userId, String deleted) throws SqlException {

		// Toggles the flag: "Y" in any case becomes "N", and any other value becomes "Y". deleted
		// must not be null.
		deleted = deleted.equalsIgnoreCase("Y") ? "N" : "Y";
		String sql = "UPDATE T_BASE_USER SET DELETED='" + deleted + "' WHERE USER_ID=" + userId;
		return this.executeSql(sql);
	}

	public void deleteUserRoleByUserId(int userId) throws SqlException {
		String sql = "DELETE FROM T_BASE_ROLE_USER  WHERE  USER_ID = " + userId ;
		this.executeSql(sql);

	}

	public void insertUserRole(int userId, int roleId) throws SqlException {
		String sql = "INSERT INTO T_BASE_ROLE_USER(USER_ID,ROLE_ID) VALUES( "+userId+ " , " +roleId+ " )";
		this.executeSql(sql);
	}

	/**
	 * 检查登录名是否唯一
	 *@param value
	 *@param type
	 *@param userId
	 * @return
	 * @throws SqlException
	 */
	public boolean checkUniqueLoginName(String value, String type, int userId) throws SqlException {
		final StringBuffer bufSql = new StringBuffer(
				"SELECT * FROM   T_BASE_USER T WHERE  T.LOGIN_NAME = ? ");
		// For an edit, the user's own row is left out, so keeping the same login name passes.
		if (type.equalsIgnoreCase("edit")) {
			bufSql.append(" and T.USER_ID <>" + userId);
		}
		// True only when executeSql reports 0 for the select, with the login name bound.
		if(executeSql(bufSql.toString(), value)==0){
			return true;
		}else{
			return false;
		} 
	}
	
	/**
	 * 修改个人信息的时候，检查旧密码是否正确
	 * @param oldPassword
	 * @param userId
	 */
	public boolean checkPw(String oldPassword, int userId) throws SqlException {
		String sql = "select * from T_BASE_USER t where t.user_id= " + userId +" and t.password=?";
		// True only when executeSql reports exactly 1 for this id and the bound password.
		if(this.executeSql(sql, oldPassword)==1){
			return true;
		}else{
			return false;
		} 
	}

	public User findTickUser(String mno) throws SqlException {
		final StringBuffer bufSql = new StringBuffer(
				"SELECT USER_ID,LOGIN_NAME,NAME FROM T_BASE_USER,T_BASE_MERCHANT WHERE MERCID=FKMERCID AND ISTIK=1 AND DELETED='N' AND MNO=?");
		List<Object[]> list=findBySQL(bufSql.toString(), mno);
		if(list!=null&&list.size()>0){
			User u=new User();
			// The loop returns on its first row, so with several matches only the first is mapped.
			// Null comes back when nothing matches.
			for(Object[] o:list){
				u.setUserId(Integer.parseInt(o[0].toString()));
				u.setLoginName(o[1].toString());
				u.setName(o[2].toString());
				return u;
			}
		}
		return null;
	}
	
}

/*
 * Handles login and user management. login checks the credentials and, on success, stores the user
 * in the HTTP session. It returns null on success or a message on failure. The other methods pass
 * through to UserDAO, except getAllUser without a page: that overload excludes users whose deleted
 * flag is 'Y' and sorts them by name in pinyin order using Oracle's nlssort.
 */
package com.smart.service.user;

import com.smart.base.exception.SqlException;
import com.smart.dao.user.UserDAO;
import com.smart.entity.User;
import com.smart.framework.base.Page;
import com.smart.utils.SecurityUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户信息管理
 * 
 */
@Service("userService")
public class UserService {
	@Autowired
	private UserDAO userDAO;

	/** 用户登录 */

	public String login(String loginName, String password) throws SqlException {

		// Null and empty strings are both rejected before any query runs.
		if (StringUtils.isEmpty(loginName) || StringUtils.isEmpty(password))
			return "用户名或密码不能为空！";

		// The name is trimmed and upper-cased to match upper(u.loginName), and single quotes are
		// doubled so an input like a'b becomes A''B inside the HQL literal.
		User user = (User) userDAO.findUnique("from User u where upper(u.loginName)='"
				+ loginName.trim().toUpperCase().replace("'", "''") + "'");

		// The checks run in order (no user, wrong MD5 of the trimmed password, deleted flag "y" in
		// any case), so a deleted account with a wrong password gets the password message.
		if (user == null) {
			return "不存在此用户或者该账号已禁用！";
		} else if (!user.getPassword().equals(
				SecurityUtils.getMD5(password.trim()))) {
			return "登录密码不正确！";
		} else if (user.getDeleted().toLowerCase().equals("y")) {
			return "账号状态异常，请联系管理员！";
		}

		/* 把用户信息存到session */
		userDAO.getHibernateTemplate().initialize(user); // 强制读取，解决Lazy异常
		// Requires a Struts request in progress, since the session comes from
		// ServletActionContext; both the user object and its name are stored under fixed keys.
		ServletActionContext.getRequest().getSession()
				.setAttribute("SESSION_KEY_CURRENT_USER", user);
		ServletActionContext.getRequest().getSession().setAttribute(
				"SESSION_KEY_CURRENT_USERNAME", user.getName());// 用户名
		// A null return is the success signal; any non-null string is a message to show.
		return null;
	}

	/**
	 * 获取所有用户
	 * 
	 * @param page
	 * @return
	 * @throws SqlException
	 */
	public List<User> getAllUser(Page page) throws SqlException {
		return userDAO.findAllUser(page);
	}
	
	/**
	 * 获取所有用户
	 * @return
	 * @throws SqlException
	 */
	public List<User> getAllUser() throws SqlException {
		return userDAO.find("From User u where u.deleted !='Y' order by nlssort(u.name,'nls_sort=schinese_pinyin_m')");
	}

	/**
	 * 根据Id 查询
	 * 
	 * @param userId
	 * @return
	 * @throws SqlException
	 */
	public User getUserByUserId(int userId) throws SqlException {
		return userDAO.get(userId);
	}
	
	/**
	 * 保存 
	 * @param user
	 * @return
	 * @throws SqlException
	 */
	public int saveUser(User user) throws SqlException {
		// The cast requires the DAO to return an Integer as the generated id.
		return (Integer)userDAO.save(user);
	}
	/**
	 * 删除user
	 * @param userId
	 * @return
	 * @throws SqlException
	 */
	public int deletedUser(int userId,String deleted) throws SqlException{
		return userDAO.deleteUser(userId, deleted);
	}
	
	
	/** 修改user */
	public void updateUser(User user) throws SqlException {
		userDAO.update(user);
	}
	
	/**
	 * 删除 userrole by userId
	 * 
	 * @param userId
	 * @throws SqlException
	 */
	public void deleteUserRoleByUserId(int userId) throws SqlException {
		userDAO.deleteUserRoleByUserId(userId);
	}
	/**
	 * save userrole by userId
	 * @param userId
	 * @param roleId
	 */
	public void insertUserRole(int userId, int roleId) throws SqlException {
		userDAO.insertUserRole(userId,roleId);
	}
	
	/**
	 * 判断用户名是否存在 unique
	 * @param value
	 * @return
	 * @throws SqlException
	 */
	public boolean checkUniqueLoginName(String value, String type, int userId) throws SqlException{
		return userDAO.checkUniqueLoginName(value, type, userId);
	}
	
	/**
	 * Hashes the trimmed old password the same way login does, so the digest compares with the
	 * stored one; a null oldPassword throws on trim.
	 */
	public boolean checkPw(String oldPassword,int userId) throws SqlException{
		return userDAO.checkPw(SecurityUtils.getMD5(oldPassword.trim()),userId);
	}

	public User findTickUser(String mno) throws SqlException {
		return userDAO.findTickUser(mno);
	}

}

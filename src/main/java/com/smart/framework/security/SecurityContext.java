/*
 * Reads the logged-in User from the session attribute SESSION_KEY_CURRENT_USER and answers role
 * questions about that user. The getUser overloads differ only in how they reach the session:
 * through the Struts2 thread-bound request, through an explicit session, or through an explicit
 * request. hasRole passes the session user to hasAuthority, which matches role codes against a
 * comma-separated list, and toRoleString builds such a list. loadSecurityAccessResource hands the
 * servlet context to the Spring bean resourceService.
 */
package com.smart.framework.security;

import com.smart.base.exception.SqlException;
import com.smart.entity.Role;
import com.smart.entity.User;
import com.smart.service.permission.ResourceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class SecurityContext {
	public SecurityContext() {

	}

	/**
	 * 注意：Struts2线程 每线程单例
	 * @return User
	 */
	public static User getUser() {
		// Returns null outside a Struts2 request, when no request is bound to the current thread.
		if(ServletActionContext.getRequest()!=null&&ServletActionContext.getRequest().getSession()!=null){
			Object obj = ServletActionContext.getRequest().getSession()
					.getAttribute("SESSION_KEY_CURRENT_USER");
			if (obj != null) {
				return (User) obj;
			} else{
				return null;
			}
		}
		return null;

	}

	public static User getUser(HttpSession session) {
		if (session != null) {
			Object obj = session.getAttribute("SESSION_KEY_CURRENT_USER");
			if (obj != null) {
				return (User) obj;
			} else{
				return null;
			}
		}
		return null;
	}

	public static User getUser(HttpServletRequest request) {
		// HttpServletRequest.getSession() creates a session when none exists, so a new visitor
		// gets null here rather than an error; the request itself must be non-null.
		return (User) request.getSession().getAttribute(
				"SESSION_KEY_CURRENT_USER");
	}
	/**
	 * Joins role ids, not codes, in the set's iteration order, e.g. roles 3 and 7 give "3,7"; null
	 * or empty roles give "". A current user is required.
	 */
	public static String getRoleIdString() {
		Set<Role> roles = SecurityContext.getUser().getRoles();
		if (roles == null || roles.size() < 1) {
			return "";
		} else {
			List<Integer> roleCodeList = new ArrayList<Integer>();
			for (Role role : roles) {
				roleCodeList.add(role.getRoleId());
			}
			return StringUtils.join(roleCodeList, ",");
		}    
	}  
	public static boolean hasAuthority(String menuRoleStr, User user) {
		if (user == null) {
			return false;
		}
		Set<Role> userRoles = user.getRoles();
		if (StringUtils.isEmpty(menuRoleStr) || userRoles == null
				|| userRoles.size() == 0) {
			return false;
		}
		// Matching is exact and case-sensitive with no trimming: "ADMIN,OPS" grants a user whose
		// role code is "OPS", but "ADMIN, OPS" does not.
		String[] menuRoleArray = menuRoleStr.split(",");
		for (Role ur : userRoles) {
			if (ArrayUtils.contains(menuRoleArray, ur.getCode())) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasRole(String roleCode) {
		return hasAuthority(roleCode, SecurityContext.getUser());
	}

	public static boolean hasRole(String roleCode, HttpSession session) {
		return hasAuthority(roleCode, SecurityContext.getUser(session));
	}

	public static String toRoleString(Collection<Role> roles) {
		if (roles == null || roles.size() < 1) {
			// Returns null rather than "", and hasAuthority treats that result as no access.
			return null;
		} else {
			List<String> roleCodeList = new ArrayList<String>();
			for (Role role : roles) {
				roleCodeList.add(role.getCode());
			}
			return StringUtils.join(roleCodeList, ",");
		}
	}
	public static void loadSecurityAccessResource(ServletContext servletContext){
		Object obj=WebApplicationContextUtils.getWebApplicationContext(servletContext).getBean("resourceService");
		if(obj!=null){
			ResourceService resourceService=(ResourceService) obj;
			if(resourceService!=null){
				try {
					resourceService.loadSecurityResource(servletContext);
				} catch (SqlException e) {
					// A failed load is only printed, so the caller sees no exception.
					e.printStackTrace();
				}
			}
		}
	}
}

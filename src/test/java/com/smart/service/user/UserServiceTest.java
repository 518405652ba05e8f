/*
 * Tests `UserService` on a live Spring context. It covers saving, updating and the soft-delete
 * flag, paging and name order, adding and removing roles, login-name and password checks, and
 * finding the tick user of a merchant. `newUser` builds each user with the MD5 of "secret". The
 * last test writes merchant data straight through `JdbcTemplate`, because the services shown here
 * do not create it.
 */
package com.smart.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smart.SpringContextTest;
import com.smart.entity.Role;
import com.smart.entity.User;
import com.smart.framework.base.Page;
import com.smart.service.role.RoleService;
import com.smart.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class UserServiceTest extends SpringContextTest {
	@Autowired
	private UserService userService;
	@Autowired
	private RoleService roleService;
	@Autowired
	private DataSource dataSource;

	static User newUser(UserService userService, String loginName, String name) throws Exception {
		User user = new User();
		user.setLoginName(loginName);
		user.setName(name);
		user.setPassword(SecurityUtils.getMD5("secret"));
		user.setDeleted("N");
		// The generated id is put back on the user because every later lookup goes by id.
		user.setUserId(userService.saveUser(user));
		return user;
	}

	private static List<Integer> ids(List<User> users) {
		List<Integer> ids = new ArrayList<Integer>();
		for (User user : users) {
			ids.add(user.getUserId());
		}
		return ids;
	}

	@Test
	public void savesUpdatesAndTogglesUsers() throws Exception {
		User user = newUser(userService, "u_toggle", "Toggle");
		user.setSj("13900000001");
		userService.updateUser(user);
		assertEquals("13900000001", userService.getUserByUserId(user.getUserId()).getSj());

		// The second argument is the current flag: passing "N" sets it to "Y" and reports 1 row,
		// and `getAllUser()` then leaves the user out. Passing "Y" below sets it back.
		assertEquals(1, userService.deletedUser(user.getUserId(), "N"));
		assertEquals("Y", userService.getUserByUserId(user.getUserId()).getDeleted());
		assertFalse(ids(userService.getAllUser()).contains(user.getUserId()));
		userService.deletedUser(user.getUserId(), "Y");
		assertEquals("N", userService.getUserByUserId(user.getUserId()).getDeleted());
		assertTrue(ids(userService.getAllUser()).contains(user.getUserId()));
	}

	@Test
	public void pagesUsersAndSortsByName() throws Exception {
		newUser(userService, "u_page_b", "Bpage");
		newUser(userService, "u_page_a", "Apage");
		Page all = new Page();
		all.setPageSize(1000);
		List<User> every = userService.getAllUser(all);
		Page second = new Page();
		second.setPageSize(2);
		second.setStartPage(2);
		List<User> slice = userService.getAllUser(second);
		assertEquals(every.size(), second.getTotalCount());
		// The page total is the user count divided by 2 and rounded up, so 5 users give (5+1)/2 =
		// 3 pages.
		assertEquals((every.size() + 1) / 2, second.getTotalPage());
		// Page 2 of size 2 must hold entries 2 and 3 of the full list; `Math.min` covers a list
		// with fewer than four users.
		assertEquals(ids(every.subList(2, Math.min(4, every.size()))), ids(slice));

		List<User> sorted = userService.getAllUser();
		for (int i = 1; i < sorted.size(); i++) {
			// `getAllUser()` without a page is expected to sort by name in ascending order.
			assertTrue(sorted.get(i - 1).getName().compareTo(sorted.get(i).getName()) <= 0);
		}
	}

	@Test
	public void replacesRolesAndChecksNamesAndPasswords() throws Exception {
		User user = newUser(userService, "u_roles", "Roles");
		Role role = new Role();
		role.setName("user-role");
		role.setCode("USER_ROLE");
		roleService.saveRole(role);
		// `saveRole` is expected to fill in the role id, since it is used straight after.
		userService.insertUserRole(user.getUserId(), role.getRoleId());
		assertEquals("USER_ROLE", userService.getUserByUserId(user.getUserId()).getRoles().iterator().next().getCode());
		userService.deleteUserRoleByUserId(user.getUserId());
		assertTrue(userService.getUserByUserId(user.getUserId()).getRoles().isEmpty());

		// In "add" mode a taken name is not unique. In "edit" mode the user's own id is skipped,
		// so keeping its own name passes.
		assertFalse(userService.checkUniqueLoginName("u_roles", "add", 0));
		assertTrue(userService.checkUniqueLoginName("u_roles", "edit", user.getUserId()));
		assertTrue(userService.checkUniqueLoginName("u_nobody", "add", 0));
		assertTrue(userService.checkUniqueLoginName("o'neil", "add", 0));
		// " secret " is accepted, so `checkPw` is expected to trim the input before comparing it
		// with the stored MD5.
		assertTrue(userService.checkPw(" secret ", user.getUserId()));
		assertFalse(userService.checkPw("wrong", user.getUserId()));
	}

	@Test
	public void findsTheTickUserOfAMerchant() throws Exception {
		User user = newUser(userService, "u_tick", "Tick");
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO T_BASE_MERCHANT (MNO) VALUES ('M-TICK')");
		// The user is marked with ISTIK = 1 and linked to the merchant through a subquery on its
		// MNO, which is how `findTickUser` is expected to find the user.
		jdbc.update("UPDATE T_BASE_USER SET ISTIK = 1, FKMERCID = (SELECT MERCID FROM T_BASE_MERCHANT WHERE MNO = 'M-TICK') WHERE USER_ID = ?",
				user.getUserId());
		User tick = userService.findTickUser("M-TICK");
		assertEquals(user.getUserId(), tick.getUserId());
		assertEquals("u_tick", tick.getLoginName());
		assertNull(userService.findTickUser("M-NONE"));
		// A merchant number with a quote must return null rather than break the query.
		assertNull(userService.findTickUser("M'NONE"));
	}
}

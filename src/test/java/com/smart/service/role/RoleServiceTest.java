/*
 * Integration tests for RoleService against the project's Spring context, using UserService and
 * ResourceService for links to users and resources. One test saves, pages, renames, checks code
 * uniqueness and deletes a role. The other counts the users of a role and checks role-resource
 * links after adding and deleting them.
 */
package com.smart.service.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smart.SpringContextTest;
import com.smart.entity.Role;
import com.smart.entity.User;
import com.smart.framework.base.Page;
import com.smart.service.permission.ResourceService;
import com.smart.service.user.UserService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class RoleServiceTest extends SpringContextTest {
	@Autowired
	private RoleService roleService;
	@Autowired
	private UserService userService;
	@Autowired
	private ResourceService resourceService;

	@Test
	public void savesUpdatesAndDeletesRoles() throws Exception {
		Role role = new Role();
		role.setName("role-crud");
		role.setCode("CRUD");
		roleService.saveRole(role);
		// At least one role already exists besides the one just saved.
		assertTrue(roleService.getAllRole().size() >= 2);
		Page page = new Page();
		page.setPageSize(1);
		// Page size 1 returns one row, while the total counts every role.
		assertEquals(1, roleService.getAllRole(page).size());
		assertEquals(roleService.getAllRole().size(), page.getTotalCount());

		role.setName("role-crud-2");
		roleService.updateRole(role);
		assertEquals("role-crud-2", roleService.getRoleByRoleId(role.getRoleId()).getName());
		// The check is given the role's name. In add mode it finds the role and returns false. In
		// edit mode, given the role's own id, it returns true.
		assertFalse(roleService.checkUniqueRoleCode("role-crud-2", "add", 0));
		assertTrue(roleService.checkUniqueRoleCode("role-crud-2", "edit", role.getRoleId()));
		assertTrue(roleService.checkUniqueRoleCode("role-none", "add", 0));
		// A value containing an apostrophe must still be checked without breaking the query.
		assertTrue(roleService.checkUniqueRoleCode("role's", "add", 0));

		roleService.deleteRole(role.getRoleId());
		// Once deleted, the role is looked up as null.
		assertNull(roleService.getRoleByRoleId(role.getRoleId()));
	}

	@Test
	public void countsUsersAndReplacesResources() throws Exception {
		Role role = new Role();
		role.setName("role-res");
		roleService.saveRole(role);
		int roleId = role.getRoleId();
		// One new user linked to the role gives a user count of 1.
		userService.insertUserRole(userService.saveUser(new User()), roleId);
		assertEquals(1, roleService.userCount(roleId));

		roleService.insertRoleResource(roleId, 1);
		roleService.insertRoleResource(roleId, 2);
		assertTrue(resourceService.menuHasInsert(roleId, 2));
		// Removes the role's resource links, so resource 2 no longer shows. deleteResourceByRoleId
		// below does the same for resource 1, added again afterwards.
		roleService.deleteRoleResourceByRoleId(roleId);
		assertFalse(resourceService.menuHasInsert(roleId, 2));
		roleService.insertRoleResource(roleId, 1);
		roleService.deleteResourceByRoleId(roleId);
		assertFalse(resourceService.menuHasInsert(roleId, 1));
	}
}

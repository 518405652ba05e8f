/*
 * Integration tests for ResourceService, with RoleService and UserService, against the project's
 * Spring context. The menu helper saves a MENU resource and stores the generated id back on it for
 * later links. The tests build a small menu tree and tie it to a new user through a new role. They
 * check the tree, parent lookups, sort-number upkeep, name uniqueness, list subtraction and paging
 * of the resource query.
 */
package com.smart.service.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.smart.SpringContextTest;
import com.smart.entity.Resource;
import com.smart.entity.Role;
import com.smart.entity.User;
import com.smart.framework.base.Page;
import com.smart.service.role.RoleService;
import com.smart.service.user.UserService;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ResourceServiceTest extends SpringContextTest {
	@Autowired
	private ResourceService resourceService;
	@Autowired
	private RoleService roleService;
	@Autowired
	private UserService userService;

	private Resource menu(String name, String value, Resource parent, int sort) throws Exception {
		Resource resource = new Resource();
		resource.setName(name);
		resource.setValue(value);
		resource.setType("MENU");
		resource.setParent(parent);
		resource.setSort(sort);
		resource.setResourceId(resourceService.saveResource(resource));
		return resource;
	}

	@Test
	public void buildsTheMenuTreeOfAUser() throws Exception {
		int topMenus = resourceService.getAllMenu().size();
		// Expected to be the sort number for the next top-level menu, so adding one top menu
		// raises it by one.
		int nextTopSort = resourceService.getFarMenuNumber();
		Resource top = menu("tree-top", null, null, nextTopSort);
		// The children are saved in reverse sort order, so the tree's order must come from sort,
		// not from insertion order.
		Resource second = menu("tree-second", "/tree/second.action", top, 2);
		Resource first = menu("tree-first", "/tree/first.action", top, 1);
		assertEquals(topMenus + 1, resourceService.getAllMenu().size());
		assertEquals(nextTopSort + 1, resourceService.getFarMenuNumber());

		Role role = new Role();
		role.setName("tree-role");
		roleService.saveRole(role);
		User user = new User();
		user.setLoginName("tree-user");
		int userId = userService.saveUser(user);
		userService.insertUserRole(userId, role.getRoleId());
		// The role gets the top menu and both children, so the whole branch can appear in the
		// user's tree.
		for (Resource resource : Arrays.asList(top, first, second)) {
			roleService.insertRoleResource(role.getRoleId(), resource.getResourceId());
		}
		List<Resource> tree = resourceService.getMenuList(userId);
		// Only tree-top is expected, because this user holds no other role.
		assertEquals(1, tree.size());
		assertEquals("tree-top", tree.get(0).getName());
		assertEquals("/tree/first.action", tree.get(0).getChildren().get(0).getValue());
		assertEquals("/tree/second.action", tree.get(0).getChildren().get(1).getValue());

		assertTrue(resourceService.isTopMenu(top.getResourceId()));
		assertFalse(resourceService.isTopMenu(first.getResourceId()));
		assertEquals((int) top.getResourceId(), resourceService.getParentResourceId(first.getResourceId()));
		// True because the new role already holds the top menu, which is first's parent.
		assertTrue(resourceService.parMenuHasInsert(role.getRoleId(), first.getResourceId()));
		assertFalse(resourceService.parMenuHasInsert(1, first.getResourceId()));
	}

	@Test
	public void keepsSortNumbersAndUniqueNames() throws Exception {
		Resource top = menu("sort-top", null, null, 99);
		menu("sort-a", "/sort/a.action", top, 1);
		Resource b = menu("sort-b", "/sort/b.action", top, 2);
		// The highest sort among top's children is 2, from sort-b.
		assertEquals(2, resourceService.getMaxSubMenuId(top.getResourceId()));
		// Expected to move sort-b from sort 2 to sort 3 under this parent.
		resourceService.updateResourceSort(2, top.getResourceId());
		assertEquals(3, (int) resourceService.getResourceByResourceId(b.getResourceId()).getSort());

		b.setSort(5);
		b.setDescription("moved");
		resourceService.updateResource(b);
		assertEquals("moved", resourceService.getResourceByResourceId(b.getResourceId()).getDescription());
		assertFalse(resourceService.checkUniqueResourceName("sort-a"));
		// A name containing an apostrophe must still be checked without breaking the query.
		assertTrue(resourceService.checkUniqueResourceName("sort-none's"));

		List<Resource> all = resourceService.getAllResource();
		// Returns the list minus the given set: one element fewer, and b absent.
		List<Resource> missing = resourceService.remove(all, new HashSet<Resource>(Arrays.asList(b)));
		assertEquals(all.size() - 1, missing.size());
		for (Resource resource : missing) {
			assertFalse(resource.getResourceId().equals(b.getResourceId()));
		}
	}

	@Test
	public void pagesTheResourceQuery() throws Exception {
		Page all = new Page();
		all.setPageSize(1000);
		// A page size of 1000 is assumed to hold every row.
		List<?> every = resourceService.queryResource(all);
		Page second = new Page();
		second.setPageSize(1);
		second.setStartPage(2);
		List<?> slice = resourceService.queryResource(second);
		assertEquals(every.size(), second.getTotalCount());
		// Row 2 of the full list equals the only row of page 2 at page size 1. So start pages
		// count from 1, and both queries return rows in the same order.
		assertEquals(((Object[]) every.get(1))[0], ((Object[]) slice.get(0))[0]);
	}
}

/*
 * Integration test for InterfaceAccountServiceImpl covering saving, paging, search by example,
 * update and delete. account builds an unsaved example, saved stores one and keeps its new id, and
 * count searches with an example. In that example, null fields and a uniquelyid of 0 act as
 * wildcards.
 */
package com.smart.service.port;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.smart.SpringContextTest;
import com.smart.base.exception.SqlException;
import com.smart.entity.InterfaceAccount;
import com.smart.framework.base.Page;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class InterfaceAccountServiceTest extends SpringContextTest {
	@Autowired
	private InterfaceAccountServiceImpl interfaceAccountService;

	private static InterfaceAccount account(String user, String source, String action, int uniquelyid) {
		InterfaceAccount account = new InterfaceAccount();
		account.setApiuser(user);
		account.setSource(source);
		account.setAction(action);
		account.setUniquelyid(uniquelyid);
		return account;
	}

	private InterfaceAccount saved(String user, String source, String action, int uniquelyid) throws Exception {
		InterfaceAccount account = account(user, source, action, uniquelyid);
		account.setApiid(interfaceAccountService.saveInterfaceAccount(account));
		return account;
	}

	private int count(String user, String source, String action, int uniquelyid) throws Exception {
		return interfaceAccountService.findInterfaceAccount(account(user, source, action, uniquelyid)).size();
	}

	@Test
	public void keepsAndSearchesInterfaceAccounts() throws Exception {
		InterfaceAccount first = saved("api-a", "web", "send", 701);
		InterfaceAccount second = saved("api-a", "app", "receive", 702);
		Page page = new Page();
		page.setPageSize(1);
		List<InterfaceAccount> newest = interfaceAccountService.getAllInterfaceAccount(page);
		// With page size 1, the first page holds the account saved last, so the list is expected
		// newest first.
		assertEquals(second.getApiid(), newest.get(0).getApiid());
		assertTrue(page.getTotalCount() >= 2);

		// Only the non-null fields and a non-zero uniquelyid restrict the search, as these counts
		// show.
		assertEquals(2, count("api-a", null, null, 0));
		assertEquals(1, count("api-a", "web", null, 0));
		assertEquals(1, count(null, null, "receive", 0));
		assertEquals(1, count(null, null, null, 702));
		// All given fields must match together, so api-a with app and send finds nothing.
		assertEquals(0, count("api-a", "app", "send", 0));

		first.setSource("app");
		interfaceAccountService.updateInterfaceAccount(first);
		// Now that first has moved to app, both accounts match api-a with app.
		assertEquals(2, count("api-a", "app", null, 0));
		interfaceAccountService.deleteInterfaceAccount(second.getApiid());
		assertEquals(1, count("api-a", null, null, 0));

		try {
			// A null example throws SqlException with this message instead of returning a list.
			interfaceAccountService.findInterfaceAccount(null);
			fail();
		} catch (SqlException e) {
			assertEquals("InterfaceAccount对象不能NULL！", e.getMessage());
		}
	}
}

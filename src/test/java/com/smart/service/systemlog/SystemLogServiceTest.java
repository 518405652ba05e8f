/*
 * Tests system logging for a new user. The test saves two entries, then expects `initMemberLog` to
 * list them newest first with the user's name joined in. `findSystemLog` is expected to filter
 * them by name fragment, phone fragment and a time window.
 */
package com.smart.service.systemlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smart.SpringContextTest;
import com.smart.entity.User;
import com.smart.framework.base.Page;
import com.smart.service.user.UserService;
import com.smart.vo.QuerySystemLogListVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SystemLogServiceTest extends SpringContextTest {
	@Autowired
	private SystemLogService systemLogService;
	@Autowired
	private UserService userService;

	@Test
	public void savesListsAndSearchesLogs() throws Exception {
		User user = new User();
		user.setLoginName("log-user");
		user.setName("日志用户");
		user.setSj("13700000077");
		user.setUserId(userService.saveUser(user));
		assertTrue(systemLogService.saveSystemLog(user, "127.0.0.1", "older"));
		// The 5 ms pause gives the two entries different times, so "newer" sorts first.
		Thread.sleep(5);
		assertTrue(systemLogService.saveSystemLog(user, "127.0.0.1", "newer"));

		List<QuerySystemLogListVo> all = systemLogService.initMemberLog(new Page());
		assertEquals("newer", all.get(0).getRznr());
		assertEquals("日志用户", all.get(0).getXm());

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The window runs one day (86400000 ms) either side of now and so covers both entries.
		String yesterday = format.format(new Date(System.currentTimeMillis() - 86400000L));
		String tomorrow = format.format(new Date(System.currentTimeMillis() + 86400000L));
		// "日志" matches part of the name and "0077" the end of the phone number "13700000077".
		List<QuerySystemLogListVo> found = systemLogService.findSystemLog(new Page(), "日志", "0077", yesterday, tomorrow);
		assertEquals(2, found.size());
		assertEquals("newer", found.get(0).getRznr());
		assertEquals("13700000077", found.get(0).getSj());
		assertTrue(found.get(0).getRzsj() != null);
		// A start of tomorrow excludes both entries; the next line does the same with an end of
		// yesterday.
		assertEquals(0, systemLogService.findSystemLog(new Page(), "日志", null, tomorrow, null).size());
		assertEquals(0, systemLogService.findSystemLog(new Page(), "日志", null, null, yesterday).size());
		// A name with a quote must match nothing rather than fail the query.
		assertEquals(0, systemLogService.findSystemLog(new Page(), "nobody'", null, null, null).size());
	}
}

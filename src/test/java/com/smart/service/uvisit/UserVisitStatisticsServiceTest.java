/*
 * Tests visit statistics, which keep one row per visitor. `queryUserLoginStatistics` reports
 * whether that row exists, and `updateUserLoginStatistics` adds a visit and moves `lastTime`.
 * `queryOperationRecord` is run through the `query` helper, which always filters on user "visitor"
 * and optionally on IP and a date range.
 */
package com.smart.service.uvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.smart.SpringContextTest;
import com.smart.entity.UserVisitStatisticsEntity;
import com.smart.framework.base.Page;
import com.smart.vo.OperationCountVo;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class UserVisitStatisticsServiceTest extends SpringContextTest {
	@Autowired
	private UserVisitStatisticsServiceImpl userVisitStatisticsService;

	private UserVisitStatisticsEntity visit(String ip, String createTime) throws Exception {
		UserVisitStatisticsEntity entity = new UserVisitStatisticsEntity();
		entity.setIp(ip);
		entity.setUserName("visitor");
		// Each new record starts at one visit, with the last time equal to the creation time.
		entity.setTimes(1);
		entity.setCreateTime(createTime);
		entity.setLastTime(createTime);
		return entity;
	}

	private List<UserVisitStatisticsEntity> query(String ip, String startTime, String endTime) throws Exception {
		OperationCountVo vo = new OperationCountVo();
		vo.setIp(ip);
		vo.setUserName("visitor");
		vo.setStartTime(startTime);
		vo.setEndTime(endTime);
		return userVisitStatisticsService.queryOperationRecord(vo, new Page());
	}

	@Test
	public void savesCountsAndQueriesVisits() throws Exception {
		UserVisitStatisticsEntity first = visit("127.0.0.11", "2026-03-01 08:00:00");
		// Before the save there is no row for this visitor, so the check is false.
		assertFalse(userVisitStatisticsService.queryUserLoginStatistics(first));
		userVisitStatisticsService.saveUserLoginStatistics(first);
		userVisitStatisticsService.saveUserLoginStatistics(visit("127.0.0.12", "2026-03-05 09:30:00"));
		assertTrue(userVisitStatisticsService.queryUserLoginStatistics(first));

		first.setLastTime("2026-03-02 10:00:00");
		// The update affects one row, raises `times` from 1 to 2 and replaces `lastTime` with
		// "2026-03-02 10:00:00".
		assertEquals(1, userVisitStatisticsService.updateUserLoginStatistics(first));
		List<UserVisitStatisticsEntity> byIp = query("127.0.0.11", null, null);
		assertEquals(1, byIp.size());
		assertEquals(2, byIp.get(0).getTimes());
		assertEquals("2026-03-02 10:00:00", byIp.get(0).getLastTime());

		// An end date of "2026-03-05" must include the 09:30 visit that day, so the end is
		// expected to cover the whole day.
		assertEquals(2, query(null, "2026-03-01", "2026-03-05").size());
		// Starting on 03-02 leaves only the 03-05 visit.
		assertEquals(1, query(null, "2026-03-02", null).size());
		// Ending on 03-04 leaves only the 03-01 visit.
		assertEquals(1, query(null, null, "2026-03-04").size());

		UserVisitStatisticsEntity named = visit("127.0.0.13", "2026-03-07 08:00:00");
		// A user name with a quote must be saved, updated and searched as plain text.
		named.setUserName("o'neil");
		userVisitStatisticsService.saveUserLoginStatistics(named);
		assertEquals(1, userVisitStatisticsService.updateUserLoginStatistics(named));
		OperationCountVo vo = new OperationCountVo();
		vo.setUserName("o'neil");
		// Only the user name is set here, so the IP and date filters are left empty.
		assertEquals(2, userVisitStatisticsService.queryOperationRecord(vo, new Page()).get(0).getTimes());
	}
}

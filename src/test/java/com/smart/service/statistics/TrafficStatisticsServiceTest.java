/*
 * Tests traffic counting. `addTs` is expected to fold calls for the same day, merchant,
 * instruction and office into one row whose `times` grows, and `barrierTs` lists those rows with
 * paging and filters. The second test sends many `addTs` calls at once against the same key and
 * expects no call to be lost or to make an extra row.
 */
package com.smart.service.statistics;

import static org.junit.Assert.assertEquals;

import com.smart.SpringContextTest;
import com.smart.entity.TrafficStatisticsEntity;
import com.smart.framework.base.Page;
import com.smart.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class TrafficStatisticsServiceTest extends SpringContextTest {
	@Autowired
	private TrafficStatisticsServiceImpl trafficStatisticsService;

	/**
	 * Every entity gets merchant "TS-M1", so all rows in the first test share a merchant and
	 * differ only by instruction and office.
	 */
	private static TrafficStatisticsEntity traffic(String instruction, String officeNo) {
		TrafficStatisticsEntity entity = new TrafficStatisticsEntity();
		entity.setMno("TS-M1");
		entity.setInstruction(instruction);
		entity.setOfficeNo(officeNo);
		return entity;
	}

	@Test
	public void countsPerDayInstructionMerchantAndOffice() throws Exception {
		trafficStatisticsService.addTs(traffic("forward", "A"));
		trafficStatisticsService.addTs(traffic("forward", "A"));
		trafficStatisticsService.addTs(traffic("forward", "B"));
		trafficStatisticsService.addTs(traffic("forward", "A"));
		// The five calls are expected to end in two rows, and the forward/A row later shows
		// `times` 3.
		trafficStatisticsService.addTs(traffic(null, "A"));

		List<TrafficStatisticsEntity> all = trafficStatisticsService.barrierTs(traffic(null, null), new Page());
		assertEquals(2, all.size());
		Page page = new Page();
		page.setPageSize(1);
		// A page size of 1 cuts the result to one row, while `barrierTs` is expected to write the
		// full count of 2 into the page.
		assertEquals(1, trafficStatisticsService.barrierTs(traffic(null, null), page).size());
		assertEquals(2, page.getTotalCount());
		TrafficStatisticsEntity query = traffic("forward", "A");
		// Both date fields are set to today, which bounds the search to the current day; the row
		// for forward/A then shows 3 calls.
		query.setCreateTime(DateUtils.getDate());
		query.set_createTime(DateUtils.getDate());
		List<TrafficStatisticsEntity> office = trafficStatisticsService.barrierTs(query, new Page());
		assertEquals(1, office.size());
		assertEquals(3, office.get(0).getTimes());
		// A start date far in the future leaves no matching day.
		query.setCreateTime("2999-01-01");
		assertEquals(0, trafficStatisticsService.barrierTs(query, new Page()).size());
	}

	@Test
	public void countsConcurrentCallsOnOneRow() throws Exception {
		// The pool has 40 threads, so all 40 tasks of a round can wait on the latch at once and
		// start together.
		ExecutorService pool = Executors.newFixedThreadPool(40);
		for (String officeNo : new String[] { "P1", "P2", "P3" }) {
			TrafficStatisticsEntity parallel = traffic("parallel", officeNo);
			parallel.setMno("TS-M2");
			// A new latch and a new office for each round, so each round counts into a row of its
			// own.
			CountDownLatch start = new CountDownLatch(1);
			List<Future<Object>> calls = new ArrayList<Future<Object>>();
			for (int i = 0; i < 40; i++) {
				calls.add(pool.submit(() -> {
					start.await();
					trafficStatisticsService.addTs(parallel);
					return null;
				}));
			}
			start.countDown();
			for (Future<Object> call : calls) {
				// `get` rethrows any failure inside `addTs` as an `ExecutionException`, which
				// fails the test.
				call.get();
			}
			List<TrafficStatisticsEntity> rows = trafficStatisticsService.barrierTs(parallel, new Page());
			assertEquals(1, rows.size());
			// 40 calls must give exactly one row with `times` 40, so concurrent increments may
			// neither be lost nor insert duplicates.
			assertEquals(40, rows.get(0).getTimes());
		}
		pool.shutdown();
	}
}

package com.smart.service.statistics;

import static org.junit.Assert.assertEquals;

import com.smart.SpringContextTest;
import com.smart.entity.TrafficStatisticsEntity;
import com.smart.framework.base.Page;
import com.smart.utils.DateUtils;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class TrafficStatisticsServiceTest extends SpringContextTest {
	@Autowired
	private TrafficStatisticsServiceImpl trafficStatisticsService;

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
		trafficStatisticsService.addTs(traffic(null, "A"));

		List<TrafficStatisticsEntity> all = trafficStatisticsService.barrierTs(traffic(null, null), new Page());
		assertEquals(2, all.size());
		TrafficStatisticsEntity query = traffic("forward", "A");
		query.setCreateTime(DateUtils.getDate());
		query.set_createTime(DateUtils.getDate());
		List<TrafficStatisticsEntity> office = trafficStatisticsService.barrierTs(query, new Page());
		assertEquals(1, office.size());
		assertEquals(3, office.get(0).getTimes());
		query.setCreateTime("2999-01-01");
		assertEquals(0, trafficStatisticsService.barrierTs(query, new Page()).size());
	}
}

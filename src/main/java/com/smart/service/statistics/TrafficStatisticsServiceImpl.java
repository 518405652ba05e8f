/*
 * Counts, per day, how often each combination of instruction, mno and office number is reported,
 * keeping one row per combination and incrementing it on repeats. The public addTs validates
 * input, builds a key from the current date and the three fields, and resolves the row id first
 * from a static map, then from a DAO lookup, and otherwise by inserting a new row with times set
 * to 1. The private addTs hands the increment to the DAO. The public addTs is synchronized on the
 * instance, so calls through this bean run one at a time.
 */
package com.smart.service.statistics;

import com.smart.dao.statistics.TrafficStatisticsDaoImpl;
import com.smart.entity.TrafficStatisticsEntity;
import com.smart.framework.base.Page;
import com.smart.utils.DateUtils;
import com.smart.utils.UniqId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 流量统计
 */
@Service("TrafficStatisticsServiceImpl")
public class TrafficStatisticsServiceImpl {
	@Autowired
	private TrafficStatisticsDaoImpl trafficStatisticsDao;
	
	/**
	 * Static, so it is shared by every instance; it maps the date-prefixed key to a row id, so
	 * keys from earlier days stay until the map is cleared.
	 */
	private static Map<String, String> map = new HashMap<>();
	private static Logger log = Logger.getLogger(TrafficStatisticsServiceImpl.class);
	
	public synchronized void addTs(TrafficStatisticsEntity vo) throws Exception{
		if(vo != null){
			if(StringUtils.isNotEmpty(vo.getInstruction()) && StringUtils.isNotEmpty(vo.getMno()) && StringUtils.isNotEmpty(vo.getOfficeNo())){
				// For example, instruction "ab", mno "m1" and office "o2" give the date string
				// followed by "ABM1O2", so inputs differing only in case share one cache entry.
				String key = (DateUtils.getDate()+vo.getInstruction()+vo.getMno()+vo.getOfficeNo()).toUpperCase();
				String id = map.get(key);
				if(StringUtils.isNotEmpty(id)){
					addTs(id, vo.getMno());
				}else{
					TrafficStatisticsEntity entity = new TrafficStatisticsEntity();
					entity.setCreateTime(DateUtils.getDate());
					entity.setInstruction(vo.getInstruction());
					entity.setMno(vo.getMno());
					entity.setOfficeNo(vo.getOfficeNo());
					
					// Reached only on a map miss; a matching row found here is cached and
					// incremented instead of inserting a duplicate.
					List<TrafficStatisticsEntity> list = trafficStatisticsDao.barrierTs(entity);
					if(list != null && list.size()>0){
						TrafficStatisticsEntity tsrs = list.get(0);
						map.put(key, tsrs.getId());
						addTs(tsrs.getId(),vo.getMno());
					}else{
						// Drops every cached id, not just this key, before a new row is created;
						// later calls for other keys fall back to the DAO lookup.
						map.clear();
						entity.setId(UniqId.getInstance().getStrIdExt());
						entity.setTimes(1);
						trafficStatisticsDao.saveTs(entity);
						trafficStatisticsDao.getHibernateTemplate().flush(); // 释放锁之前写入，并发的调用等到提交后累加到这一行
						map.put(key, entity.getId());
					}
					
				}
			}else{
				log.info("Instruction,Mno,OfficeNo 不能为空");
			}
		}else{
			log.info("TrafficStatisticsEntity 对象不能为空");
		}
	}
	
	public List<TrafficStatisticsEntity> barrierTs(TrafficStatisticsEntity entity, Page page) throws Exception{
		return trafficStatisticsDao.barrierTs(entity, page);
	}
	
	private void addTs(String id, String mno) throws Exception {
		TrafficStatisticsEntity entity = new TrafficStatisticsEntity();
		entity.setId(id);
		entity.setMno(mno);
		int state = trafficStatisticsDao.addTs(entity);
		// A result of 0 triggers exactly one retry; the retry's result is not checked.
		if(state == 0){	//操作异常,再次操作
			log.info("数据库操作异常----再次操作数据库");
			trafficStatisticsDao.addTs(entity);
		}
	}
}

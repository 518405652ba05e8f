/*
 * Spring repository for traffic-statistics rows with String ids. It creates a row and raises the
 * row's times counter by one per call. Rows can be found by an exact match on four fields, or
 * through a paged filter with an optional createTime range.
 */
package com.smart.dao.statistics;

import com.smart.entity.TrafficStatisticsEntity;
import com.smart.framework.base.BaseDAO;
import com.smart.framework.base.Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository("TrafficStatisticsDaoImpl")
public class TrafficStatisticsDaoImpl extends BaseDAO<TrafficStatisticsEntity,String> {

	private static final long serialVersionUID = 834002539075829585L;

	/**
	 * 增加一次【 交警指挥转发次数】1次，【理赔流程追踪次数】1次
	 * */
	public int addTs(TrafficStatisticsEntity entity) throws Exception{
		StringBuffer buf = new StringBuffer();
		// The row must match both id and mno, so the counter rises only when the two belong to the
		// same record. The method returns what executeHql reports.
		buf.append("update TrafficStatisticsEntity set times=times+1 where 1=1 and id=? and mno=?");
		int state=this.executeHql(buf.toString(),new Object[]{entity.getId(),entity.getMno()});
		buf.setLength(0);
		return state;
	}
	/**
	 * 创建【 交警指挥转发次数】，【理赔流程追踪时长】。
	 * */
	public String saveTs(TrafficStatisticsEntity entity) throws Exception{
		return (String)this.save(entity);
	}
	/**
	 * 简单查询。根据 mno、createTime、指令instruction、上报地点 officeNo 查询，按id倒序。
	 * */
	public List<TrafficStatisticsEntity> barrierTs(TrafficStatisticsEntity entity) throws Exception{
		StringBuffer buf = new StringBuffer();
		// All four conditions are always present, so the lookup needs mno, createTime, instruction
		// and officeNo together.
		buf.append("from TrafficStatisticsEntity where 1=1 and mno=? and createTime=? and instruction=? and officeNo=?");
		buf.append(" order by id desc");
		return this.find(buf.toString(), new Object[]{entity.getMno(),entity.getCreateTime(),entity.getInstruction(),entity.getOfficeNo()});
	}
	/**
	 * 根据条件 查询转发信息
	 * */
	@SuppressWarnings("rawtypes")
	public List<TrafficStatisticsEntity> barrierTs(TrafficStatisticsEntity entity,Page page) throws Exception{
		List list = new ArrayList();
		StringBuffer buf = new StringBuffer();
		// mno is always a condition. instruction and officeNo are added only when non-empty, and
		// createTime and _createTime bound the range from below and above. Example: instruction
		// "A" with the others empty gives "... mno=? and instruction=? order by id desc" with
		// values [mno, A].
		buf.append("from TrafficStatisticsEntity where 1=1 and mno=?");
		list.add(entity.getMno());
		if(entity!=null&&StringUtils.isNotEmpty(entity.getInstruction())){
			buf.append(" and instruction=?");
			list.add(entity.getInstruction());
		}
		if(entity!=null&&StringUtils.isNotEmpty(entity.getOfficeNo())){
			buf.append(" and officeNo=?");
			list.add(entity.getOfficeNo());
		}
		if(entity!=null&&StringUtils.isNotEmpty(entity.getCreateTime())){
			buf.append(" and createTime>=?");
			list.add(entity.getCreateTime());
		}
		if(entity!=null&&StringUtils.isNotEmpty(entity.get_createTime())){
			buf.append(" and createTime<=?");
			list.add(entity.get_createTime());
		}
		buf.append(" order by id desc");
		// Each value is added right after its clause, so list follows the placeholder order.
		return this.find(buf.toString(), page, list.toArray());
	}
}

/*
 * Manages IP entries for interface authorization and keeps the rows whose zt is 0 in a static
 * TimerCache under a single key. Both queryEffectiveIp overloads read the cache first, fall back
 * to the database, and store only non-empty results, so an empty result is queried again on every
 * call. The ip overload also reloads when no cached entry contains the given ip. saveIp and
 * updateIpZt write to the database without touching the cache.
 */
package com.smart.service.systemlog;

import com.smart.base.exception.SqlException;
import com.smart.cache.TimerCache;
import com.smart.dao.interfaceip.InterfaceIpDAO;
import com.smart.entity.InterfaceIp;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 接口授权管理IP
 *
 */
@Service("interfaceIpService")
public class InterfaceIpService {
	
	@Autowired
	private InterfaceIpDAO interfaceIpDAO;
	
	private static TimerCache IPCACHE = new TimerCache(100,0.50);
	
	private static final String IPKEY="inter_ip";

	/** 查询所有IP */
	public List<InterfaceIp> queryAllIp() throws SqlException {
		return interfaceIpDAO.find("From InterfaceIp i where i.zt !=2");
	}
	
	/**
	 * 查询有效iplist
	 * @return
	 */
	public List<InterfaceIp> queryEffectiveIp() throws SqlException {
		if(null!=IPCACHE.get(IPKEY)){
			return (List<InterfaceIp>) IPCACHE.get(IPKEY);
		}else {
			List<InterfaceIp> list = interfaceIpDAO.find("From InterfaceIp i where i.zt =0");
			if(list.size()>0){
				IPCACHE.put(IPKEY, list);	
			}
			return list;
		}
	}
	
	/**
	 * 查询有效iplist，缓存中不含该ip时重新从数据库加载
	 * @return
	 */
	public List<InterfaceIp> queryEffectiveIp(String ip) throws SqlException {
		if(null!=IPCACHE.get(IPKEY)){
			List<InterfaceIp> list = (List<InterfaceIp>) IPCACHE.get(IPKEY);
			boolean iscunz = false;
			for(InterfaceIp it:list){
				if(it.getIp().contains(ip)){
					iscunz = true;
				}
			}
			// On a miss the reloaded list is returned even if empty; the cache then keeps its old
			// list.
			if(!iscunz){
				list = interfaceIpDAO.find("From InterfaceIp i where i.zt =0");
				if(list.size()>0){
					IPCACHE.put(IPKEY, list);	
				}
			}
			return list;
		}else {
			List<InterfaceIp> list = interfaceIpDAO.find("From InterfaceIp i where i.zt =0");
			if(list.size()>0){
				IPCACHE.put(IPKEY, list);	
			}
			return list;
		}
	}

	/** 添加IP */
	public Long saveIp(InterfaceIp interfaceIp) throws SqlException {
		// The cast requires the DAO to return a Long as the generated id.
		return (Long) interfaceIpDAO.save(interfaceIp);
	}

	/** 修改IP状态 */
	public void updateIpZt(Long ipid, String zt, String name) throws SqlException {
		InterfaceIp interfaceIp = (InterfaceIp)interfaceIpDAO.findUnique("From InterfaceIp i where i.ipid ="+ipid);
		interfaceIp.setZt(zt);
		interfaceIp.setXgr(name);
		interfaceIp.setXgsj(new Date());
		interfaceIpDAO.update(interfaceIp);
		
	}
	
}

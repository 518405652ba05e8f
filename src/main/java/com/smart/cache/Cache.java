/*
 * Keeps a bounded number of keyed objects in memory and evicts the key at the head of an order
 * list when the count reaches capacity. The list m_vctKey and the table m_htData are kept in step,
 * and m_iCacheCount tracks the entries. Because get moves a hit to the tail, the least recently
 * read or written key is evicted first.
 */
package com.smart.cache;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * 数据缓冲区，当缓冲区已满时，缓冲区的第一条记录会被移除。
 */
public class Cache {
	/**logger用于管理当前对象的日志*/
	protected static Logger s_objLogger =Logger.getLogger(Cache.class.getName());
	
	private int m_iCacheSize;
	private int m_iCacheCount;
	private Vector<String> m_vctKey;
	private Hashtable<String, Object> m_htData;
	/**
	 * 构造函数
	 */
	public Cache(){
		this(60);
	}
	
	public Cache(int iCacheSize){
		m_iCacheSize = iCacheSize;
		m_iCacheCount = 0;
		m_vctKey = new Vector<String>();
		m_htData = new Hashtable<String, Object>();
	}
	
	/**
	 * 设置当前缓存容量
	 * @param iCacheSize
	 */
	public void setCacheSize(int iCacheSize){
		m_iCacheSize = iCacheSize;
	}
	
	/**
	 * 保存缓存对象数据
	 * @param strKey
	 * @param objData
	 */
	public synchronized void put(String strKey, Object objData){
		//当缓存数量达到缓存上限时则移除第一条记录
		if(m_iCacheCount==m_iCacheSize){
			// At capacity the head of m_vctKey is evicted, e.g. with size 2 holding a then b,
			// putting c drops a.
			String strOldKey = m_vctKey.get(0);
			remove(strOldKey);
		}
		Object objExistData = m_htData.get(strKey);
		// An existing key is removed first so that it is not listed twice and the count stays
		// right; re-putting moves it to the tail.
		if(objExistData!=null){
			remove(strKey);
		}
		
		//保存
		m_vctKey.add(strKey);
		m_htData.put(strKey, objData);
		m_iCacheCount++;
		
		if(m_iCacheCount>m_iCacheSize){
			s_objLogger.severe("Cache content exceed cache size! "+m_iCacheCount);
		}
	}
	
	/**
	 *
	 * remove ( remove the cache )
	 */
	public synchronized void remove( final String strKey ) {
		//仅当索引存在时才减少计数
		if( m_vctKey.remove(strKey) ) {
			m_htData.remove(strKey);
			m_iCacheCount--;
		}
	}//remove


	/**
	 * get ( get the obj from cache )
	 */
	public synchronized Object get( final String strKey ) {
		//判断索引是否为空
		if( strKey == null ){
			return null;
		}

		//取出该缓存对象
		Object objData = m_htData.get( strKey );

		//返回缓存对象并且将引用移至尾部
		if( objData != null ) {
			// Moving the key to the tail marks it as most recently used, so it is the furthest
			// from eviction.
			m_vctKey.remove( strKey );
			m_vctKey.add( strKey );
		}//if
		return objData;
	}
}

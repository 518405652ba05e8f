/*
 * Caches objects under string keys like the parent cache and records, in a second table, the time
 * each key was last stored. get checks that stamp against a maximum age in milliseconds (one hour
 * unless set otherwise) and, when the entry is too old or has no stamp, removes it from both
 * tables and returns null. The age counts from the last put, and reading an entry does not reset
 * it.
 */
package com.smart.cache;

import java.util.Hashtable;

/**
 * 可定时自动删除的缓存集合。
 * 同时具备了缓容量同时缓存生命期的管理功能。
 * 当某个缓冲区数据没有使用，若超过了指定时间则会被自动删除。
 */
public class TimerCache extends Cache
{
	/**
	 * One hour in milliseconds: 1000*60*60 = 3,600,000.
	 */
	public final static long HOUR_MS =1000*60*60;

	/**缓存保持时间（毫秒）*/
	private long m_lMaxCacheTime;

	/**
	 * Put time in epoch milliseconds per key, kept in step with the parent cache by put and
	 * remove.
	 */
	private Hashtable<String, Long> m_htTime = new Hashtable<String, Long>();

	public TimerCache(){
		super(60);
		m_lMaxCacheTime = HOUR_MS;
	}

	public TimerCache(int iCacheSize){
		super(iCacheSize);
		m_lMaxCacheTime = HOUR_MS;
	}

	/**
	 * （构造函数）
	 */
	public TimerCache(int iCacheSize, double dbMaxCacheHour)
	{
		super(iCacheSize);
		// Fractional hours are allowed, e.g. 0.5 gives 1,800,000 ms; the cast drops any fraction
		// of a millisecond.
		m_lMaxCacheTime = (long)(dbMaxCacheHour*HOUR_MS);
	}

	/**
	 * 设定数据在内存中的缓存小时数。
	 */
	public void setCacheHour(double dbMaxCacheHour){
		long lCacheTime = (long)(dbMaxCacheHour*HOUR_MS);
		setCacheTime(lCacheTime);
	}

	/**
	 * 设定数据在内存中的缓存毫秒数。
	 */
	public void setCacheTime(long lMaxCacheTime){
		m_lMaxCacheTime =lMaxCacheTime;
	}

	/**
	 * 重载父类方法，保存数据的同时记录数据的当前时间。
	 */
	public synchronized void put(String strKey, Object objData){
		super.put(strKey, objData);
		m_htTime.put(strKey, System.currentTimeMillis());
	}

	/**
	 * 重载父类方法，把缓存数据的所有相关信息都移除。
	 */
	public synchronized void remove(String strKey){
		super.remove(strKey);
		m_htTime.remove(strKey);
	}

	/**
	 * 重载父类方法，判断当前的数据是否合法。
	 * 若当前的数据超过缓存时间则说明当前的缓存数据已经无效。
	 * 若当前的数据无对应的时间戳则说明当前数据本来就是无效的。
	 * 若当前的数据超过缓存时间与容量限制，则自动移除数据。
	 */
	public synchronized Object get(String strKey){
		//取出数据，若数据为空则代表当前的对象无效。
		Object objData =super.get(strKey);
		if(objData ==null){
			return null;
		}
		//判断当前的缓存数据是否已无法使用。
		//当不能使用时，则自动删除数据。
		if(isOverTime(strKey)){
			// Clears both the data and its timestamp, so a later get of this key finds no data.
			remove(strKey);
			return null;
		}
		return objData;
	}

	/**
	 * 判断当前对应的元素是否已经超时，是则返回true。
	 */
	private boolean isOverTime(String strKey){
		//当当前的时间戳为空则说明当前的数据无效。
		Long objCacheTime =m_htTime.get(strKey);
		// Data present without a stamp is treated as expired.
		if(objCacheTime ==null){
			return true;
		}

		//取当前时间与时间戳的差值判断数据是否有效
		long lCacheTime =objCacheTime.longValue();
		long lCurrentTime =System.currentTimeMillis();
		long lInterval = lCurrentTime -lCacheTime;
		// The test is strictly greater, so an entry exactly at the limit is still returned.
		if(lInterval>m_lMaxCacheTime){
			return true;
		}
		return false;
	}




	///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 实现类测试。
	 */
	public static void main(String[] args){
		//定义缓存容量为100个缓存对象，并且缓存时间约为1秒钟。
		TimerCache objC = new TimerCache(100, 0.0003);

		//保存10个缓存记录。循环取出
		for(int i=0;i<10;i++){
			String strKey = "Key"+i;
			String strContent = "Content"+i;
			objC.put(strKey, strContent);
			System.out.println("Put "+strKey+" data "+strContent);
		}

		//计时4秒钟
		try{
			// The lifetime set above is 0.0003*3,600,000 = 1,080 ms, so after 4 s Key0..Key9 are
			// expired and Key10..Key19 were never stored.
			Thread.sleep(4000);
		}catch(InterruptedException ex){
			System.out.println(ex.getMessage());
		}

		//循环获取缓存数据
		for(int i=0;i<20;i++){
			String strKey = "Key"+i;
			String strContent =(String)objC.get(strKey);
			System.out.println("Key:"+strKey+" Content:"+strContent);
		}


	}
}

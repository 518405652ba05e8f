/*
 * Singleton that hands out random UUID strings or time-based numeric ids.
 */
package com.smart.utils;

import java.util.UUID;

/**
 * 唯一编号生成器
 */
public class UniqId {

	private static final UniqId INSTANCE = new UniqId();

	private long lastId;

	public static UniqId getInstance() {
		return INSTANCE;
	}

	/** 32位 UUID（不含“-”） */
	public String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** 按时间递增的唯一编号 */
	public synchronized String getStrIdExt() {
		// Ids strictly increase: two calls in the same millisecond 1000 return 1000, then 1001.
		// Synchronization stops concurrent callers from getting the same value.
		lastId = Math.max(System.currentTimeMillis(), lastId + 1);
		return String.valueOf(lastId);
	}
}

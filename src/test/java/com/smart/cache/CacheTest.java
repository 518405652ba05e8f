/*
 * Unit tests for the in-memory caches and their helpers, run without Spring. They cover
 * least-recently-used eviction in Cache, time-based expiry in TimerCache, the output of
 * TimerCache.main, and the text formats of HashtableRender and IntervalTime.
 */
package com.smart.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smart.cache.base.HashtableRender;
import com.smart.cache.base.IntervalTime;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.junit.Test;

public class CacheTest {

	@Test
	public void evictsTheLeastRecentlyUsedKeyWhenFull() {
		Cache cache = new Cache(2);
		cache.put("a", "A");
		cache.put("b", "B");
		// Reading a counts as a use, so b becomes least recently used and is evicted when c
		// arrives.
		assertEquals("A", cache.get("a"));
		cache.put("c", "C");
		assertNull(cache.get("b"));
		assertEquals("A", cache.get("a"));
		// Overwriting c also counts as a use. With a and c held at capacity 2, putting d evicts a.
		cache.put("c", "C2");
		cache.put("d", "D");
		assertNull(cache.get("a"));
		assertEquals("C2", cache.get("c"));
		// A null key is looked up without an exception and finds nothing.
		assertNull(cache.get(null));
	}

	@Test
	public void dropsEntriesOlderThanTheCacheTime() throws Exception {
		TimerCache cache = new TimerCache(10);
		// A 200 ms lifetime, so the 300 ms sleep below puts the entry past it.
		cache.setCacheTime(200);
		cache.put("k", "v");
		assertEquals("v", cache.get("k"));
		Thread.sleep(300);
		assertNull(cache.get("k"));
		// A one-hour lifetime, so a fresh entry survives the immediate read.
		cache.setCacheHour(1);
		cache.put("k", "v");
		assertEquals("v", cache.get("k"));
	}

	@Test
	public void mainShowsEveryEntryExpired() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// main prints to System.out, so output is captured here and restored in finally even if
		// main throws.
		System.setOut(new PrintStream(buffer));
		try {
			TimerCache.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = buffer.toString();
		assertTrue(text.contains("Put Key9 data Content9"));
		assertTrue(text.contains("Key:Key0 Content:null"));
		// Every Key line must show Content:null, meaning no entry is still alive when it is read
		// back.
		assertTrue(!text.contains("Content:Content"));
	}

	@Test
	public void rendersTablesAndIntervals() {
		Hashtable<String, Object> table = new Hashtable<String, Object>();
		table.put("name", "smart");
		// Each entry is written as CRLF followed by key:value.
		assertEquals("\r\nname:smart", HashtableRender.toText(table));
		IntervalTime interval = new IntervalTime("load");
		assertTrue(interval.toString().matches("\\d{14} load Time:[0-9.]+"));
		assertEquals(0, interval.getSecond());
	}
}

/*
 * Checks two behaviours of AttributeCache: a cached null counts as a hit until its timeout passes,
 * and building a cache starts no non-daemon Timer thread that would keep the JVM running.
 */
package edu.vt.middleware.eddo;

import static org.junit.Assert.*;

import org.junit.Test;

public class AttributeCacheTest {

	@Test
	public void cachedNullIsHitUntilTimeout() throws Exception {
		AttributeCache cache = new AttributeCache(100);
		cache.cacheAttribute("1001", "mail", null);
		CacheResult result = cache.getAttribute("1001", "mail");
		assertTrue(result.hit);
		assertNull(result.attribute);
		Thread.sleep(500);
		assertFalse(cache.getAttribute("1001", "mail").hit);
	}

	@Test
	public void timerThreadDoesNotKeepJvmAlive() {
		new AttributeCache();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			assertFalse(thread.getName(), thread.getName().startsWith("Timer-") && !thread.isDaemon());
		}
	}
}

/*
 * Caches directory attributes in memory under a key joined as instanceID + ": " + attributeName,
 * and drops each entry once a timeout passes. cacheAttribute stores the value and schedules a
 * CacheTask on the shared timer; getAttribute and the task both lock on the attribute map. Storing
 * a key again replaces its task in the task map, so only the newest task removes the entry and its
 * lifetime restarts.
 */
package edu.vt.middleware.eddo;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.naming.directory.Attribute;

/**
 * <code>AttributeCache</code>
 *
 * Holds directory attributes keyed by instance ID and attribute name.
 * Each cached entry is removed again once the timeout has elapsed.
 */
class AttributeCache {

   /**
    * Milliseconds, four hours by default (4 × 3,600,000 = 14,400,000); values below 1 given to the
    * constructor or setTimeout are ignored.
    */
   private long timeout = 4 * 3600000L;
   private Map attributeMap;
   // The latest removal task per key; an earlier one for the same key removes nothing.
   private Map taskMap;
   private Timer timer;
   // One daemon timer thread serves every cache and does not keep the JVM running.
   private static final Timer sharedTimer = new Timer(true);

   AttributeCache() {
      createCache();
   }

   AttributeCache(final long mstimeout) {
      if (mstimeout >= 1) this.timeout = mstimeout;
      createCache();
   }

   protected void createCache() {
      this.attributeMap = new HashMap();
      this.taskMap = new HashMap();
      this.timer = sharedTimer;
   }

   public void setTimeout(final long mstimeout) {
      if (mstimeout >= 1) this.timeout = mstimeout;
   }

   public CacheResult getAttribute(final String instanceID, final String attributeName) {
      final CacheResult result = new CacheResult();
      final String key =
         new StringBuffer().append(instanceID).append(": ").append(attributeName).toString();
      synchronized (this.attributeMap) {
         // A stored null still counts as a hit, so a cached absence is told apart from a miss.
         if (this.attributeMap.containsKey(key)) {
            result.hit = true;
            result.attribute = (Attribute)this.attributeMap.get(key);
         } else {
            result.hit = false;
            result.attribute = null;
         }
      }
      return result;
   }

   public void cacheAttribute(final String instanceID, final String attributeName, final Attribute attribute) {
      // Entries without an instance ID are not cached, so their lookups always miss.
      if (instanceID == null || instanceID.length() == 0) return;
      final String key =
         new StringBuffer().append(instanceID).append(": ").append(attributeName).toString();
      final CacheTask task = new CacheTask(this, key);
      synchronized (this.attributeMap) {
         this.attributeMap.put(key, attribute);
         this.taskMap.put(key, task);
      }
      // Scheduled outside the lock, with the timeout as it is now. Example: with four hours,
      // caching at 0 h and again at 1 h keeps the entry until 5 h.
      this.timer.schedule(task, this.timeout);
   }

   static class CacheTask extends TimerTask {

      private String attributeKey;
      private final AttributeCache attributeCache;

      CacheTask(final AttributeCache attributeCache, final String attributeKey) {
         this.attributeCache = attributeCache;
         this.attributeKey = attributeKey;
      }

      public void run() {
         synchronized (this.attributeCache.attributeMap) {
            // Removes the attribute only if this task is still the one mapped to the key.
            if (this.attributeCache.taskMap.remove(this.attributeKey, this)) {
               this.attributeCache.attributeMap.remove(this.attributeKey);
            }
         }
      }
   }
}

package edu.vt.middleware.eddo;

import javax.naming.directory.Attribute;

/**
 * <code>CacheResult</code>
 *
 * Result of a cache lookup: whether the key was present and the
 * attribute stored under it.
 */
class CacheResult {

   /**
    * True with a null attribute means null was cached for that key.
    */
   public boolean hit;
   public Attribute attribute;
   
}

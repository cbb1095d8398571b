package edu.vt.middleware.eddo;

import edu.vt.middleware.ldap.ed.EdLite;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * <code>AttributeReader</code>
 *
 * This class retrieves attributes from an LDAP directory. The attributes
 * may be stored in a cache.
 */
class AttributeReader {

	/**
	 * One static EdLite serves every reader.
	 */
	private static EdLite edLite = new EdLite();
	private AttributeCache attributeCache;

	AttributeReader() {
	}

	AttributeReader(AttributeCache cache) {
		attributeCache = cache;
	}

	/**
	 * Only true creates a cache; otherwise every lookup goes to the directory.
	 */
	AttributeReader(boolean useCache) {

		if(useCache == true) {
			attributeCache = new AttributeCache();
		}
	}

	/**
	 * Null in gives null out, not an empty list; values keep the attribute's enumeration order.
	 */
	public List buildValueList(Attribute attribute) throws NamingException {
		if (attribute == null) {
			return null;
		} else {

			Enumeration values = attribute.getAll();
			ArrayList arrayList = new ArrayList(attribute.size());
			while (values.hasMoreElements()) {
				arrayList.add(values.nextElement());
			}//while
			return arrayList;
		}//if attribute != null
	}

	public Attribute getAttribute(String instanceID, String attributeName) throws NamingException {

		// A null name returns null without touching the cache or the directory.
		if(attributeName == null) {
			return null;
		}

		if(attributeCache != null) {
			// Is it in the cache?
			CacheResult result = attributeCache.getAttribute(instanceID, attributeName);
			// A hit may carry null, meaning the attribute was absent when last fetched; no new
			// lookup is made.
			if (result.hit) {
				// Return the object cached.
				return result.attribute;
			}//if result.hit
		}

		Attributes entityAttributes = edLite.getAttributes(instanceID, new String[] { attributeName });
		Attribute attribute = entityAttributes.get(attributeName);

		// A missing attribute is cached as null too, so repeated lookups skip the directory until
		// it expires.
		if(attributeCache != null) {
			// Cache the attribute
			attributeCache.cacheAttribute(instanceID, attributeName, attribute);
		}

		return attribute;

	}

	/**
	 * Drains the whole search into a list; the iterator variant below hands results back unread.
	 */
	public List searchAttributesList(Attributes matchAttributes, String[] retAttributes) throws NameNotFoundException, NamingException {

		ArrayList results = new ArrayList(50);

		Iterator it = edLite.searchAttributes(matchAttributes, retAttributes);
		while (it.hasNext()) {
			results.add(it.next());
		}//while
		return results;
	}

	public Iterator searchAttributes(Attributes matchAttributes, String[] retAttributes) throws NameNotFoundException, NamingException {

		return edLite.searchAttributes(matchAttributes, retAttributes);
	}

	/**
	 * Fetches ALL of the attributes for a specified entity.
	 *
	 * @param instanceID Unique ID of the instance for which to load attributes.
	 */
	void fetchAttributes(String instanceID) throws NamingException {

		// Without a cache there is nowhere to keep preloaded values, so nothing is fetched.
		if(attributeCache == null) {
			return;
		}

		Attributes entityAttributes = edLite.getAttributes(instanceID);
		NamingEnumeration attrEnum = entityAttributes.getAll();
		while(attrEnum.hasMore())
		{
			Attribute attribute = (Attribute)attrEnum.next();
			// Cached under getID(), so later lookups hit only if they use the same name text.
			attributeCache.cacheAttribute(instanceID, attribute.getID(), attribute);
		}

	}

	/**
	 * Fetches the specified set of attributes for a specified entity.
	 *
	 * @param instanceID Unique ID of the instance for which to load attributes.
	 * @param returnAttributes Array of attribute types to load.
	 */
	void fetchAttributes(String instanceID, String[] returnAttributes) throws NamingException {

		if(returnAttributes == null) {
			return;
		}

		if(attributeCache == null) {
			return;
		}

		Attributes entityAttributes = edLite.getAttributes(instanceID, returnAttributes);
		NamingEnumeration attrEnum = entityAttributes.getAll();
		while(attrEnum.hasMore())
		{
			Attribute attribute = (Attribute)attrEnum.next();
			attributeCache.cacheAttribute(instanceID, attribute.getID(), attribute);
		}

	}
}

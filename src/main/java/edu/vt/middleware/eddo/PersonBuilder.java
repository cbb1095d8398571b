package edu.vt.middleware.eddo;

import java.util.Iterator;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;

/**
 * <code>PersonBuilder</code>
 *
 * Looks up a person by UUPID and creates the matching <code>Person</code>.
 */
public class PersonBuilder {

	// constructors
	PersonBuilder
		(AttributeReader cachedReader, AttributeReader uncachedReader)
	{

		this.cachedReader = cachedReader;
		this.uncachedReader = uncachedReader;
	}

	PersonBuilder
		(AttributeReader cachedReader, AttributeReader uncachedReader, boolean useCaching)
	{

		this.cachedReader = cachedReader;
		this.uncachedReader = uncachedReader;
		this.cached = useCaching;
	}

	// instance fields
	private AttributeReader cachedReader;
	private AttributeReader uncachedReader;
	/**
		* Indicates if the 'get person' methods which do not take a caching
		* parameter will use the cache or not. Default is TRUE.
		*
	*/
	private boolean cached = true;
	/**
	 * Empty so the search returns only entry names; attributes are read later through the reader.
	 */
	private String[] retAttrs = new String[0];

	// instance methods

	Person getPerson(String uupid)
      throws InformationUnavailableException, NamingException
   {

		// Uses the cached flag, true unless the three-argument constructor set it.
		return getPerson(uupid, cached);
	}

	Person getPerson(String uupid, boolean isCached)
		throws InformationUnavailableException, NamingException
   {

		Iterator iterator;
		String instanceID;

		AttributeReader reader;
		if (isCached) {
		   reader = cachedReader;
		} else {
		   reader = uncachedReader;
		}

		try {
		   // Only the first match is used; any further entries with the same uupid are ignored.
		   iterator = reader.searchAttributes(new BasicAttributes("uupid", uupid), retAttrs);
		   if (iterator.hasNext()) {
		      SearchResult sr = (SearchResult)iterator.next();
				// all we care about is the instance ID
		      instanceID = sr.getName();
		   } else {
		      // An empty search is reported like a missing name.
		      throw new InformationUnavailableException("Person '" + uupid + "' was not found.");
		   }
		} catch (NamingException ex) {
		   // NameNotFoundException is wrapped; other naming errors pass through unchanged.
		   if (ex instanceof NameNotFoundException) {
		      throw new InformationUnavailableException(ex);
		   } else {
		      throw ex;
		   }
		}

		// Person keeps the chosen reader, so its getters use or bypass the cache the same way.
		return new Person(instanceID, reader);
	}

	Person getPerson(String uupid, String[] returnAttributes)
	   throws InformationUnavailableException, NamingException
	{

		Iterator i;
		String instanceID;

		try {
		   // This overload always uses the cached reader, since preloading only stores into a
		   // cache.
		   i = cachedReader.searchAttributes(new BasicAttributes("uupid", uupid), retAttrs);
		   if (i.hasNext()) {
		      SearchResult sr = (SearchResult)i.next();
				// all we care about is the instance ID
		      instanceID = sr.getName();
		   } else {
		      throw new InformationUnavailableException("Person '" + uupid + "' was not found.");
		   }
		} catch (NamingException ex) {
		   if (ex instanceof NameNotFoundException) {
		      throw new InformationUnavailableException(ex);
		   } else {
		      throw ex;
		   }
		}

		// preload the attributes the caller asked for
		cachedReader.fetchAttributes(instanceID, returnAttributes);

		// With null returnAttributes nothing is preloaded and every value is fetched on first
		// read.
		return new Person(instanceID, cachedReader);
	}

}

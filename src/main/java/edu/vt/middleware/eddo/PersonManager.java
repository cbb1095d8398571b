/*
 * Public entry point that builds one uncached and one cached AttributeReader, hands both to a
 * PersonBuilder, and delegates each lookup after rejecting a null UUPID. Authentication uses one
 * EdAuth shared by all instances and created on first use.
 */
package edu.vt.middleware.eddo;

import edu.vt.middleware.ldap.ed.EdAuth;

import javax.naming.CommunicationException;
import javax.naming.NamingException;

/**
 * <code>PersonManager</code>
 *
 * Entry point for looking up and authenticating persons.
 */
public class PersonManager {

	// constructors
	PersonManager() {
		uncachedReader = new AttributeReader(false);
		// Each manager gets its own AttributeCache through this reader, so cached values are not
		// shared between managers.
		cachedReader = new AttributeReader(true);
		personBuilder = new PersonBuilder(cachedReader, uncachedReader);
	}

	// static fields
	private static EdAuth edAuth = null;

	// instance fields
	private AttributeReader uncachedReader;
	private AttributeReader cachedReader;
	private PersonBuilder personBuilder;

	// instance methods
	public Person getPerson(String uupid)
		throws InformationUnavailableException, NamingException {
	   if (uupid == null) {
	      throw new NullPointerException();
	   }
		// Passes true explicitly rather than relying on PersonBuilder's cached flag.
		return personBuilder.getPerson(uupid, true);
	}

	public Person getPerson(String uupid, boolean cached)
	   throws InformationUnavailableException, NamingException
   {

	   if (uupid == null) {
	      throw new NullPointerException();
	   }
		return personBuilder.getPerson(uupid, cached);
	}

	public Person getPerson(String uupid, String[] returnAttributes)
	   throws InformationUnavailableException, NamingException {
	   if (uupid == null) {
	      throw new NullPointerException();
	   }
		// Preloads the named attributes into the cached reader; a null array skips the preload but
		// still returns a Person.
		return personBuilder.getPerson(uupid, returnAttributes);
	}

	public boolean authenticatePerson(String uupid, Object credential)
		throws CommunicationException {

	   if (uupid == null) {
	      throw new NullPointerException("Cannot authenticate null UUPID");
	   }
	   if (credential == null) {
	      throw new NullPointerException("Cannot authenticate with a null credential");
	   }

		if (edAuth == null) {
			try {
				edAuth = new EdAuth();
			}//try
			catch (Exception e) {
				// Creation failure is thrown as an outage, not a failed login; edAuth stays null,
				// so the next call tries again.
				CommunicationException ce = new CommunicationException("Cannot create authenticator");
				ce.setRootCause(e);
				throw ce;
			}//catch
		}//if

		// Only creation failures become CommunicationException here; the result is the
		// authenticator's own.
		return edAuth.authenticate(uupid, credential);
	}

}

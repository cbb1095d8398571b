/*
 * Stand-in for the enterprise directory's lookup client, which is not to be had here.
 * It reads the people's entries over LDAP through JNDI from the directory that the
 * system property ed.ldap.url names (an LDAP URL with the people's base DN).
 */
package edu.vt.middleware.ldap.ed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class EdLite {

	/**
	 * The directory's URL, shared with EdAuth and the stand-in directory.
	 */
	public static final String URL =
		System.getProperty("ed.ldap.url", "ldap://localhost:10389/ou=People,dc=vt,dc=edu");

	static DirContext connect(Hashtable env) throws NamingException {
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, URL);
		return new InitialDirContext(env);
	}

	public Attributes getAttributes(String instanceID) throws NamingException {
		return getAttributes(instanceID, null);
	}

	public Attributes getAttributes(String instanceID, String[] attributeNames) throws NamingException {
		DirContext ctx = connect(new Hashtable());
		try {
			return ctx.getAttributes(instanceID, attributeNames);
		} finally {
			ctx.close();
		}
	}

	/**
	 * The entries below the base DN that match all of <code>match</code>, as SearchResults
	 * named by their instance ID relative to the base DN.
	 */
	public Iterator searchAttributes(Attributes match, String[] returnAttributes) throws NamingException {
		DirContext ctx = connect(new Hashtable());
		try {
			List results = new ArrayList();
			NamingEnumeration e = ctx.search("", match, returnAttributes);
			while (e.hasMore()) {
				results.add(e.next());
			}
			return results.iterator();
		} finally {
			ctx.close();
		}
	}
}

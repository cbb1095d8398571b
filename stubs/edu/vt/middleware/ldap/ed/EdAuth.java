/*
 * Stand-in for the enterprise directory's authentication client, which is not to be had
 * here. It finds the entry with the given uupid in the directory that EdLite reads and
 * binds to it over LDAP through JNDI with the credential.
 */
package edu.vt.middleware.ldap.ed;

import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;

public class EdAuth {

	public boolean authenticate(String uupid, Object credential) throws CommunicationException {
		// An empty password would make an anonymous bind, which proves nothing.
		if ("".equals(credential)) {
			return false;
		}
		try {
			Iterator found = new EdLite().searchAttributes(new BasicAttributes("uupid", uupid), new String[0]);
			if (!found.hasNext()) {
				return false;
			}
			Hashtable env = new Hashtable();
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, ((SearchResult) found.next()).getNameInNamespace());
			env.put(Context.SECURITY_CREDENTIALS, credential);
			EdLite.connect(env).close();
			return true;
		} catch (CommunicationException e) {
			throw e;
		} catch (NamingException e) {
			// A wrong password or any other refusal of the bind.
			return false;
		}
	}
}

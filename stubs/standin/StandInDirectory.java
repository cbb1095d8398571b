/*
 * Stand-in for the enterprise LDAP directory, which is not to be had here: an in-memory
 * LDAP server that serves the people of stubs/people.ldif on localhost, at the port and
 * base DN of the ed.ldap.url setting that EdLite and EdAuth use.
 */
package standin;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import edu.vt.middleware.ldap.ed.EdLite;

import java.net.InetAddress;
import java.net.URI;

public class StandInDirectory {

	public static InMemoryDirectoryServer start() throws Exception {
		URI url = new URI(EdLite.URL);
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(url.getPath().substring(1));
		// No schema, so the directory's own attributes such as uupid are accepted.
		config.setSchema(null);
		config.setListenerConfigs(
			InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), url.getPort(), null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.importFromLDIF(true, "stubs/people.ldif");
		server.startListening();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Stand-in directory serving " + EdLite.URL + "; stop it with Ctrl-C.");
		Thread.currentThread().join();
	}
}

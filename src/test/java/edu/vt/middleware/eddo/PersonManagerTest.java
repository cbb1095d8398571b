/*
 * Runs PersonManager against an in-memory LDAP server that StandInDirectory starts before each
 * test and that is shut down after it, so every test sees the entries freshly loaded from the LDIF
 * file. Tests read values, change the jdoe entry directly on the server through replace, and then
 * compare what cached, uncached and preloaded Person objects return. They also check how lookups
 * and authentication treat unknown and null input.
 */
package edu.vt.middleware.eddo;

import static org.junit.Assert.*;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInDirectory;

public class PersonManagerTest {

	/**
	 * DN of the entry the manager returns for uupid jdoe, and the entry that replace edits.
	 */
	private static final String JDOE = "uid=1001,ou=People,dc=vt,dc=edu";

	private InMemoryDirectoryServer directory;
	private PersonManager manager = new DirectoryManager().createPersonManager();

	@Before
	public void startDirectory() throws Exception {
		directory = StandInDirectory.start();
	}

	@After
	public void stopDirectory() {
		directory.shutDown(true);
	}

	private void replace(String attribute, String value) throws Exception {
		directory.modify(JDOE, new Modification(ModificationType.REPLACE, attribute, value));
	}

	@Test
	public void getPersonReadsTheEntrysValues() throws Exception {
		Person jane = manager.getPerson("jdoe");
		assertEquals("jdoe", jane.getUUPID());
		assertEquals("US", jane.getCountry());
		assertEquals(Arrays.asList("Jane", "Janie"), jane.getGivenNames());
		assertEquals(Arrays.asList("KJ4ABC", "W4XYZ"), jane.getAmateurRadioCallsigns());
		assertEquals(-1, jane.getAuthNID());
		Person bob = manager.getPerson("bsmith");
		assertNull(bob.getCity());
		assertNull(bob.getTitles());
	}

	@Test
	public void uncachedPersonReadsChangedValue() throws Exception {
		Person cached = manager.getPerson("jdoe");
		assertEquals("Blacksburg", cached.getCity());
		replace("l", "Roanoke");
		// Passing false skips the cache so the new city is read, while the Person fetched earlier
		// keeps its old value.
		assertEquals("Roanoke", manager.getPerson("jdoe", false).getCity());
		assertEquals("Blacksburg", cached.getCity());
	}

	@Test
	public void getPersonPreloadsAttributes() throws Exception {
		Person jane = manager.getPerson("jdoe", new String[] {"mail", "title"});
		// The change comes after the preload, so the old addresses show that getPerson itself
		// fetched the mail values.
		replace("mail", "changed@example.edu");
		assertEquals(Arrays.asList("jdoe@example.edu", "jane.doe@example.edu"), jane.getEmailAddresses());
		// A null attribute list is accepted.
		assertEquals(Arrays.asList("Bob Smith"), manager.getPerson("bsmith", (String[]) null).getFullNames());
	}

	@Test
	public void unknownOrNullUupidIsRefused() throws Exception {
		try {
			manager.getPerson("nobody");
			fail();
		} catch (InformationUnavailableException e) {
			assertEquals("Person 'nobody' was not found.", e.getExplanation());
		}
		try {
			manager.getPerson(null);
			fail();
		} catch (NullPointerException e) {
		}
	}

	@Test
	public void authenticatePersonChecksPassword() throws Exception {
		assertTrue(manager.authenticatePerson("jdoe", "secret1"));
		assertFalse(manager.authenticatePerson("jdoe", "wrong"));
		// An unknown uupid gives false rather than the exception that getPerson throws.
		assertFalse(manager.authenticatePerson("nobody", "secret1"));
		try {
			manager.authenticatePerson("jdoe", null);
			fail();
		} catch (NullPointerException e) {
		}
		try {
			manager.authenticatePerson(null, "secret1");
			fail();
		} catch (NullPointerException e) {
		}
	}
}

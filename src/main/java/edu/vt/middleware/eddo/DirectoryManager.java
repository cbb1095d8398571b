/*
 * Factory that hands out a new PersonManager on each call.
 */
package edu.vt.middleware.eddo;

public class DirectoryManager {

	public PersonManager createPersonManager() {
		return new PersonManager();
	}
}

/*
 * Builds one PersonManager from a DirectoryManager and uses it for both the lookup of args[0] and,
 * when a second argument is given, the password check. A person the manager cannot supply ends the
 * run with the exception's explanation and exit status 1.
 */
import edu.vt.middleware.eddo.DirectoryManager;
import edu.vt.middleware.eddo.InformationUnavailableException;
import edu.vt.middleware.eddo.Person;
import edu.vt.middleware.eddo.PersonManager;

/**
 * Looks a person up by UUPID and prints their values; with a password, also authenticates them.
 * Usage: java -cp target/classes example/Lookup.java UUPID [PASSWORD]
 */
public class Lookup {

	public static void main(String[] args) throws Exception {
		PersonManager manager = new DirectoryManager().createPersonManager();
		Person person;
		try {
			person = manager.getPerson(args[0]);
		} catch (InformationUnavailableException e) {
			System.out.println(e.getExplanation());
			System.exit(1);
			// Never reached after System.exit, but the compiler needs it to treat person as
			// assigned below.
			return;
		}
		System.out.println("UUPID:        " + person.getUUPID());
		System.out.println("Full names:   " + person.getFullNames());
		System.out.println("Given names:  " + person.getGivenNames());
		System.out.println("Surnames:     " + person.getSurnames());
		System.out.println("Titles:       " + person.getTitles());
		System.out.println("Departments:  " + person.getDepartments());
		System.out.println("Email:        " + person.getEmailAddresses());
		System.out.println("Affiliation:  " + person.getPrimaryAffiliation());
		System.out.println("Telephone:    " + person.getTelephoneNumber());
		System.out.println("City:         " + person.getCity());
		// Arguments past the second are ignored, and only args[1] is sent as the password.
		if (args.length > 1) {
			System.out.println("Authenticated: " + manager.authenticatePerson(args[0], args[1]));
		}
	}
}

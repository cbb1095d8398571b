/*
 * Lookup failure for a missing directory entry, able to copy names, resolved object, explanation
 * and root cause from a wrapped NamingException.
 */
package edu.vt.middleware.eddo;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * <code>InformationUnavailableException</code>
 */
public class InformationUnavailableException extends NameNotFoundException {

   // constructors
	public InformationUnavailableException() {
		
	}

	public InformationUnavailableException(String explanation) {
		super(explanation);
		this.explanation = explanation;
	}

	public InformationUnavailableException(NamingException e) {
		super(e.getExplanation());

	   setRemainingName(e.getRemainingName());
	   setResolvedName(e.getResolvedName());
	   setResolvedObj(e.getResolvedObj());
	   this.explanation = e.getExplanation();
	   setRootCause(e.getRootCause());

	}

   /**
    * Returns the copy kept in this class, which stays null after the no-argument constructor.
    */
   public String getExplanation() {
		return explanation;
	}

   // instance fields
   private String explanation;

}

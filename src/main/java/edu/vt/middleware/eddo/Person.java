/*
 * Represents one directory entry by its instance ID and reads attributes through its
 * AttributeReader on every getter call, so whether a value comes from a cache depends on the
 * reader it was given. Single-valued getters go through readValue, which returns one value of the
 * attribute as a String. List getters go through readMultiValue, which returns all values in a
 * list. A missing attribute yields null from both.
 */
package edu.vt.middleware.eddo;

import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;

/**
 * <code>Person</code>
 *
 * A person entry in the directory; attribute values are read on demand.
 */
public class Person {

	// constructors
	Person(String instanceID, AttributeReader attributeReader) {

		this.instanceID = instanceID;
		this.reader = attributeReader;
	}

	// instance fields
	private String instanceID;
	private AttributeReader reader;

	// instance methods

	private String readValue(String attributeName)
      throws NamingException
   {

      String value = null;
      // With a caching reader a stored null counts as a hit, so an attribute missing from the
      // entry is not looked up again until its cache entry expires.
      Attribute attribute = reader.getAttribute(instanceID, attributeName);

      if (attribute != null) {
         // Attribute.get returns a single value, so for a multi-valued attribute the others are
         // dropped here; the cast requires that value to be a String.
         value = (String)attribute.get();
      }

      return value;

   }

	private List readMultiValue(String attributeName)
      throws NamingException
   {

      // buildValueList passes a null attribute through, so an absent attribute gives a null list,
      // not an empty one.
      Attribute attribute = reader.getAttribute(instanceID, attributeName);
      return reader.buildValueList(attribute);

   }

	public List getAmateurRadioCallsigns()
      throws NamingException
   {

      return readMultiValue("amateurRadioCallsign");
   }

	public int getAuthNID()
      throws NamingException
   {

      return -1;
   }

	public String getCountry()
      throws NamingException
   {

      return readValue("c");
   }

	public List getFullNames()
	   throws NamingException
   {
		return readMultiValue("cn");

	}

	public List getDepartments()
      throws NamingException
   {

      return readMultiValue("department");
   }

	public List getAffiliations()
      throws NamingException
   {

      return readMultiValue("eduPersonAffiliation");
   }

	public String getPrimaryAffiliation()
      throws NamingException
   {

      return readValue("eduPersonPrimaryAffiliation");
   }

	public List getGivenNames()
      throws NamingException
   {

      return readMultiValue("givenName");
   }

	public String getHomePhoneNumber()
      throws NamingException
   {

      return readValue("homePhone");
   }

	public String getHomePostalAddress()
      throws NamingException
   {

      return readValue("homePostalAddress");
   }

	public String getInitials()
      throws NamingException
   {

      return readValue("initials");
   }

	public String getCity()
      throws NamingException
   {

      return readValue("l");
   }

	public List getEmailAddresses()
      throws NamingException
   {

      return readMultiValue("mail");
   }

	public List getMiddleNames()
      throws NamingException
   {

      return readMultiValue("middleName");
   }

	public String getPostalAddress()
      throws NamingException
   {

      return readValue("postalAddress");
   }

	public String getPostalCode()
      throws NamingException
   {

      return readValue("postalCode");
   }

	public String getPostOfficeBox()
      throws NamingException
   {

      return readValue("postOfficeBox");
   }

	public List getSurnames()
      throws NamingException
   {

      return readMultiValue("sn");
   }

	public String getState()
      throws NamingException
   {

      return readValue("st");
   }

	public String getStreet()
      throws NamingException
   {

      return readValue("street");
   }

	public String getTelephoneNumber()
      throws NamingException
   {

      return readValue("telephoneNumber");
   }

	public List getTitles()
      throws NamingException
   {

      return readMultiValue("title");
   }

	public String getUUPID()
      throws NamingException
   {

      return readValue("uupid");
   }
}

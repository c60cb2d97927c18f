/*
 * Carries a security status: a code from DmSecurityStatusCode, an optional text message, a list of
 * event strings and three optional flags. Simple XML fills the fields when reading and writes them
 * back in the fixed order, so the accessors store and return values without checks. Only getEvents
 * does work of its own, creating the list on demand so callers can append to it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps the DmSecurityStatus element. The Order list sets the sequence in which child elements are
 * written and uses XML names, so a new field must also be added there under its element name.
 */
@Root(name = "DmSecurityStatus")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "code", "message", "events", "useCipheredFileSystem", "useTpm", "useHsm" }, attributes = {  })
public class DmSecurityStatus {

	// The only required child: reading a document that has no code element fails, so a parsed
	// status always carries a code.
	@Element(name = "code", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmSecurityStatusCode code;
	// Optional free text; an absent element reads back as null, and a null value is left out on
	// write.
	@Element(name = "message", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;
	// Inline list: each entry is written as its own repeated events element with no wrapping
	// element. When none are present the field stays null until getEvents() is called.
	@ElementList(entry = "events", inline = true, name = "events", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> events;
	// These three flags are boxed Booleans, so an absent element reads as null. Unboxing any of
	// them without a null check throws.
	@Element(name = "useCipheredFileSystem", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean useCipheredFileSystem;
	@Element(name = "useTpm", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean useTpm;
	@Element(name = "useHsm", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean useHsm;

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link DmSecurityStatusCode }
	 * 
	 */
	public DmSecurityStatusCode getCode() {
		// Null only for an instance built in code whose code was never set; writing it then fails,
		// since the element is required.
		return code;
	}

	/**
	 * Sets the value of the code property.
	 * 
	 * @param value
	 *            allowed object is {@link DmSecurityStatusCode }
	 * 
	 */
	public void setCode(DmSecurityStatusCode value) {
		// Accepts null; the required check happens only at serialization.
		this.code = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessage() {
		// May be null when the message element was absent.
		return message;
	}

	/**
	 * Sets the value of the message property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessage(String value) {
		// Null omits the message element; any other string is written as is.
		this.message = value;
	}

	/**
	 * Gets the value of the events property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * 
	 * <p>
	 * This method can be called using
	 * 
	 * <pre>
	 * getEvents().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getEvents() {
		// Creating the list on first access lets callers add entries without a null check. The
		// list created here is the one that gets serialized.
		if (events == null) {
			events = new ArrayList<String>();
		}
		// Returns the field itself; an empty list writes no events elements, the same output as a
		// null field.
		return this.events;
	}

	// Stores the caller's list itself, not a copy. Passing null brings back the lazily created
	// empty list on the next getEvents().
	public void setEvents(List<String> value) {
		this.events = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getUseCipheredFileSystem() {
		// Returns true, false or null when absent, so
		// Boolean.TRUE.equals(getUseCipheredFileSystem()) tests it without risking a
		// NullPointerException.
		return useCipheredFileSystem;
	}

	/**
	 * Sets the value of the useCipheredFileSystem property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setUseCipheredFileSystem(Boolean value) {
		// Passing null leaves the element out of the next write.
		this.useCipheredFileSystem = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getUseTpm() {
		// Same three-state result as the other flags: true, false or null.
		return useTpm;
	}

	/**
	 * Sets the value of the useTpm property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setUseTpm(Boolean value) {
		// Like the other flag setters, null omits useTpm from output.
		this.useTpm = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getUseHsm() {
		return useHsm;
	}

	/**
	 * Sets the value of the useHsm property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setUseHsm(Boolean value) {
		// Setting false still writes the element; only null omits it.
		this.useHsm = value;
	}
}

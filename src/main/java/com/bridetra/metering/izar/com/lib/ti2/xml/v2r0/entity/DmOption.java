package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type is a generic type for additional information and vendor dependent /
 * device dependent information's as key/value pair. It has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>name</td>
 * <td>String</td>
 * <td>Name or identification of the option information</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>value</td>
 * <td>String</td>
 * <td>Value of the option information</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmOption")
@Order(attributes = { }, elements = { "name", "value" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmOption {

	// An option with no name fails on read and on write.
	@Element(name = "name", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String name;

	// A null value leaves the <value> element out, and an absent element reads back as null.
	@Element(name = "value", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String value;

	/**
	 * Gets the name.
	 * 
	 * Name or identification of the optional information. Should correspond to
	 * the name used in the DLMS profile definition
	 * 
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the name.
	 * 
	 * Name or identification of the optional information. Should correspond to
	 * the name used in the DLMS profile definition
	 * 
	 * @param value
	 *            the name to set
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value.
	 * 
	 * Value of the optional information.
	 * 
	 * @return the value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Sets the value.
	 * 
	 * Value of the optional information.
	 * 
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		// A local named value would clash with the parameter, hence the trailing underscore.
		this.value = value;
	}

}

package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * action container to reboot device
 */
@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={}, elements={"message"})
@Root(name="DmActionReboot")
public class DmActionReboot {

	// Optional. When null, DmActionReboot is written as an empty element with no message child.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="message", required=false)
	private String message;
	
	/**
     * getter for message member
     * @return message 
     */
	public String getMessage() {
		return message;
	}

	/**
     * setter for message member
     * @param newValue new message 
     */
	public void setMessage(String newValue) {
		message = newValue;
	}

}

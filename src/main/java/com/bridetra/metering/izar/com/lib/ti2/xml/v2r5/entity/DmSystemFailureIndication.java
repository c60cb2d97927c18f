/*
 * Maps a failure indication element with one required errorMessage child in the root's namespace.
 * Reading a document that lacks it fails, and the accessors only get and set the string.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmSystemFailureIndication")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {  }, elements = { "errorMessage" })
public class DmSystemFailureIndication {

	@Element(name = "errorMessage", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String value) {
		this.errorMessage = value;
	}

}

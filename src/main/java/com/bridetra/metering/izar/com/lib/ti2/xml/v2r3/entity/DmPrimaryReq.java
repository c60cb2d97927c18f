/*
 * Binds a DmPrimaryReq element that can hold an object element, a state request element and a
 * version attribute, each optional. Nothing here requires exactly one of the two elements, so an
 * instance with both null is still valid to read and write. The accessors only pass values
 * through.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPrimaryReq")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "ctObject", "ctStateReq" }, attributes = { "version" })
public class DmPrimaryReq {
	// Optional nested object; null when absent and left out when writing.
	@Element(name = "ctObject", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmCTO ctObject;
	public DmCTO getCtObject() {
		return ctObject;
	}
	public void setCtObject(final DmCTO ctObject){
		this.ctObject = ctObject;
	}
	// Optional like ctObject; both can be present at once, since the class does not enforce a
	// choice between them.
	@Element(name = "ctStateReq", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmCTSReq ctStateReq;
	public DmCTSReq getCtStateReq() {
		return ctStateReq;
	}
	public void setCtStateReq(final DmCTSReq ctStateReq){
		this.ctStateReq = ctStateReq;
	}
	// Optional attribute stored as unparsed text.
	@Attribute(name = "version", required = false)
	private String version;
	public String getVersion() {
		return version;
	}
	public void setVersion(final String newValue){
		version = newValue;
	}
}

/*
 * Top-level envelope of the XML message: a momoRoot element with a required version attribute and
 * optional momoUp and momoDown children, written in that order. Both children may be set at once
 * or left null, since nothing here chooses between them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "momoRoot")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "momoUp", "momoDown" }, attributes = { "version" })
public class MomoRoot {

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "momoUp", required = false)
	private MomoUplink momoUp;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "momoDown", required = false)
	private MomoDownlink momoDown;

	// With required = true, reading fails when the version attribute is missing; the value is kept
	// as a plain string without parsing.
	@Attribute(name = "version", required = true)
	private String version;

	public MomoUplink getMomoUp() {
		return this.momoUp;
	}

	public void setMomoUp(MomoUplink momoUp) {
		this.momoUp = momoUp;
	}

	public MomoDownlink getMomoDown() {
		return this.momoDown;
	}

	public void setMomoDown(MomoDownlink momoDown) {
		this.momoDown = momoDown;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

/*
 * Maps a DmACP element for Simple XML holding one required action and a required version
 * attribute. A document missing either is rejected on read.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmACP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "action" })
public class DmACP {

	// DmAAP pairs an action with status, logs and options, but this element carries the action
	// alone.
	@Element(name = "action", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAction action;

	@Attribute(name = "version", required = true)
	private String version;

	public DmACP() {
		super();
	}

	public DmAction getAction() {
		return action;
	}

	public void setAction(DmAction value) {
		this.action = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

}

/*
 * Maps a small XML element holding a required, namespaced action string and an optional
 * unqualified version attribute, with version ordered ahead of action on output.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"version"}, elements = {"action"})
@Root(name = "DmACP")
public class DmACP {
	@Element(name = "action", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String action;
	@Attribute(name = "version", required = false)
	private String version;
	
	public String getAction() {
		return action;
	}
	
	public void setAction(String value) {
		this.action = value;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String value) {
		this.version = value;
	}
	
}

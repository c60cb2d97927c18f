/*
 * Maps the info element of the mdp document. It has the same four optional string attributes as
 * the Info of the ldp package (time, source, target and subtype), written in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "info")
@Order(elements = {},
	attributes = {"time",
	"source",
	"target",
	"subtype"})
@SuppressWarnings("all")
public class Info {
	
	// time is not parsed as a date. Like the other three attributes it is stored as read, and it
	// is null when absent from the XML.
	@Attribute(name = "time", required = false)
	private String time;
	
	@Attribute(name = "source", required = false)
	private String source;
	
	@Attribute(name = "target", required = false)
	private String target;
	
	@Attribute(name = "subtype", required = false)
	private String subtype;

	
	public String getTime() {
		return this.time;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	
	public String getSource() {
		return this.source;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public String getTarget() {
		return this.target;
	}
	
	public void setTarget(String target) {
		this.target = target;
	}
	
	public String getSubtype() {
		return this.subtype;
	}
	
	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}
}

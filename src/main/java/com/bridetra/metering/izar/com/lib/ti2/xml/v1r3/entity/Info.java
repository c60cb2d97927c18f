/*
 * Maps the info header that a hyTertiary document can carry: four optional attributes kept as
 * plain strings and an optional nested identification element. Any part may be missing on read, in
 * which case its field stays null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class Info.<br>
 */
@Root(name = "info")
@Order(attributes = {
	"time",
	"source",
	"target",
	"subtype"
}, elements = { 
	"identification"
})
public class Info {
	// Optional here, yet an identification that is present must still have all seven of its own
	// required children.
	@Element(required = false, name = "identification")
	private Identification identification;
	
	// Kept as raw text; no date parsing or format check happens on read.
	@Attribute(required = false, name = "time")
	private String time;
	
	@Attribute(required = false, name = "source")
	private String source;
	
	@Attribute(required = false, name = "target")
	private String target;	
	
	@Attribute(required = false, name = "subtype")
	private String subtype;
	
	public Info() {
		super();
	}

	public Identification getIdentification() {
		return identification;
	}

	public void setIdentification(Identification identification) {
		this.identification = identification;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}
	
}

/*
 * Maps a named reboot schedule: an optional name attribute, optional repeated metaData key/value
 * elements, a required crontab string and an optional message. Output order is metaData, crontab,
 * message.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"metaData", "crontab", "message"})
@Root(name = "DmAutoReboot")
public class DmAutoReboot {
	// Inline list of DmTaggedValue entries, each written as its own metaData element and never
	// wrapped, so an empty list writes nothing at all.
	@ElementList(entry = "metaData", name = "metaData", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
	// The only required part of this class. The expression is stored as text and is never parsed
	// or checked here.
	@Element(name = "crontab", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String crontab;
	@Element(name = "message", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;
	@Attribute(name = "name", required = false)
	private String name;
	
	// Returns the same list instance on every call once it is created, so entries added through it
	// are serialized.
	public List<DmTaggedValue> getMetaData() {
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return metaData;
	}
	
	public void setMetaData(List<DmTaggedValue> value) {
		this.metaData = value;
	}
	
	public String getCrontab() {
		return crontab;
	}
	
	public void setCrontab(String value) {
		this.crontab = value;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String value) {
		this.message = value;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
}

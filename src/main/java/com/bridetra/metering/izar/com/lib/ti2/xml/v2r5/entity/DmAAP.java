/*
 * Maps one XML element with Simple XML annotations: a required action string and status, three
 * optional lists of repeated siblings, and an optional version attribute. The root element and
 * every child element are in the same namespace, but the version attribute is left unqualified. A
 * persister fills the fields by reflection when reading, and the getters and setters then expose
 * them.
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

/**
 * Output follows this order, not field order: version first, then action, status, logs, infos and
 * options. Reordering the fields changes nothing, so edit this list to change the output.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"version"}, elements = {"action", "status", "logs", "infos", "options"})
@Root(name = "DmAAP")
public class DmAAP {
	// Required: reading fails if the element is absent, so a message built for writing must have
	// it set.
	@Element(name = "action", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String action;
	// Inline means no wrapper element: each string becomes its own sibling element named infos,
	// and an empty or null list writes nothing.
	@ElementList(entry = "infos", name = "infos", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> infos;
	@ElementList(entry = "logs", name = "logs", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> logs;
	@ElementList(entry = "options", name = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> options;
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmStatus status;
	// Optional and not namespace-qualified, so it is written as a plain attribute on the root and
	// stays null when absent.
	@Attribute(name = "version", required = false)
	private String version;
	
	public String getAction() {
		return action;
	}
	
	public void setAction(String value) {
		this.action = value;
	}
	
	public DmStatus getStatus() {
		return status;
	}
	
	public void setStatus(DmStatus value) {
		this.status = value;
	}
	
	// Creates an empty list on first access when the field is null, for example after reading a
	// message with no logs or after setLogs(null). Callers can therefore add to the result
	// directly, and changes write through to this object.
	public List<String> getLogs() {
		if (logs == null) {
			logs = new ArrayList<String>();
		}
		return logs;
	}
	
	public void setLogs(List<String> value) {
		this.logs = value;
	}
	
	public List<String> getInfos() {
		if (infos == null) {
			infos = new ArrayList<String>();
		}
		return infos;
	}
	
	public void setInfos(List<String> value) {
		this.infos = value;
	}
	
	public List<DmTaggedValue> getOptions() {
		if (options == null) {
			options = new ArrayList<DmTaggedValue>();
		}
		return options;
	}
	
	public void setOptions(List<DmTaggedValue> value) {
		this.options = value;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String value) {
		this.version = value;
	}
	
}

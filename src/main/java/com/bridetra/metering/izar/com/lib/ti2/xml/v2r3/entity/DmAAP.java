/*
 * Maps a DmAAP element for Simple XML: a required action and status, then any number of logs,
 * infos and options entries, plus a required version attribute. Each list is written inline as
 * repeated elements of that name. @Order sets the written sequence: action, status, logs, infos,
 * options.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmAAP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "action", "status", "logs", "infos", "options" })
public class DmAAP {

	@Element(name = "action", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAction action;

	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmStatus status;

	// Stays null while absent from the XML, until getLogs is called. The getters for logs, infos
	// and options each create an empty list on demand, so they never return null.
	@ElementList(name = "logs", entry = "logs", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> logs;

	@ElementList(name = "infos", entry = "infos", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> infos;

	@ElementList(name = "options", entry = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmOption> options;

	@Attribute(name = "version", required = true)
	private String version;

	public DmAAP() {
		super();
	}

	public DmAction getAction() {
		return action;
	}

	public void setAction(DmAction value) {
		this.action = value;
	}

	public DmStatus getStatus() {
		return status;
	}

	public void setStatus(DmStatus value) {
		this.status = value;
	}

	public List<String> getLogs() {
		if (logs == null) {
			logs = new ArrayList<>();
		}
		return logs;
	}

	// Passing null here is undone by the next getLogs call, which installs a fresh empty list. A
	// list passed in is stored as is, so later changes to it show in this object.
	public void setLogs(List<String> value) {
		this.logs = value;
	}

	public List<String> getInfos() {
		if (infos == null) {
			infos = new ArrayList<>();
		}
		return infos;
	}

	public void setInfos(List<String> value) {
		this.infos = value;
	}

	public List<DmOption> getOptions() {
		if (options == null) {
			options = new ArrayList<>();
		}
		return options;
	}

	public void setOptions(List<DmOption> value) {
		this.options = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

}

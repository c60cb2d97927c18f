package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={"version"}, elements={"action", "status", "logs", "infos", "options"})
@Root(name="DmAAP")
public class DmAAP {

	// Required: reading fails if action is absent, and writing fails while it is null.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="action", required=true)
	private DmAction action;
	// Inline list: each string is written as its own logs element with no wrapping element. An
	// empty or null list writes nothing. The same holds for infos and options.
	@Namespace(reference="http://www.metering-vendor.example/")
	@ElementList(entry="logs", inline=true, name="logs", required=false)
	private List<String> logs;
    @Namespace(reference="http://www.metering-vendor.example/")
	@ElementList(entry="infos", inline=true, name="infos", required=false)
	private List<String> infos;
    @Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="status", required=true)
	private DmStatus status;
	@Namespace(reference="http://www.metering-vendor.example/")
	@ElementList(entry="options", inline=true, name="options", required=false)
	private List<DmOption> options;
	
	@Attribute(name="version", required=true)
	private String version;

	
	public DmAction getAction() {
		return action;
	}

	public void setAction(DmAction newValue) {
		action = newValue;
	}

	public DmStatus getStatus() {
		return status;
	}

	public void setStatus(DmStatus newValue) {
		status = newValue;
	}



	/**
     * get members of logs; creates an empty live list if none is set
     * 
     */
	public List<String> getLogs() {
		// Replaces a null list, whether never set or cleared through setLogs(null). Callers can
		// then add entries directly to the returned list.
		if (logs == null) {
			logs = new ArrayList<String>();
		}
		return this.logs;
	}
	
	/**
     * set members of logs
     * 
     */
	public void setLogs(List<String> newValue) {
		logs = newValue;
	}

	/**
     * get members of infos; creates an empty live list if none is set
     * 
     */
	public List<String> getInfos() {
		if (infos == null) {
			infos = new ArrayList<String>();
		}
		return this.infos;
	}

	/**
     * set members of infos
     * 
     */
	public void setInfos(List<String> newValue) {
		infos = newValue;
	}

	/**
     * get members of options; creates an empty live list if none is set
     * 
     */
	public List<DmOption> getOptions() {
		if (options == null) {
			options = new ArrayList<DmOption>();
		}
		return this.options;
	}

	/**
     * set members of options
     * 
     */
	public void setOptions(List<DmOption> newValue) {
		options = newValue;
	}
	

	/**
     * get version string
     * @return version string
     */
	public String getVersion() {
		return version;
	}

	/**
     * sets version string.
     * @param newVersion version string
     */
	public void setVersion(String newVersion) {
		version = newVersion;
	}

	
}

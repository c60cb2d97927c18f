/*
 * Maps one device entry: a required type attribute, two optional address attributes, and a
 * required run of inline statistics elements that map to DmDeviceStatistic. The addresses are
 * plain strings, so any format check is left to the caller.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"type", "shortAddr", "devAddr"}, elements = {"statistics"})
@Root(name = "DmAnonymousDevice")
public class DmAnonymousDevice {
	// Required inline list: on reading, at least one statistics element must appear directly under
	// this element, since there is no wrapper.
	@ElementList(entry = "statistics", name = "statistics", inline = true, required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmDeviceStatistic> statistics;
	// Only type is a required attribute; shortAddr and devAddr may both be absent and then stay
	// null.
	@Attribute(name = "type", required = true)
	private String type;
	@Attribute(name = "shortAddr", required = false)
	private String shortAddr;
	@Attribute(name = "devAddr", required = false)
	private String devAddr;
	
	// Creates the list lazily on a null field, so a newly built instance can be filled through
	// this getter before writing.
	public List<DmDeviceStatistic> getStatistics() {
		if (statistics == null) {
			statistics = new ArrayList<DmDeviceStatistic>();
		}
		return statistics;
	}
	
	public void setStatistics(List<DmDeviceStatistic> value) {
		this.statistics = value;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String value) {
		this.type = value;
	}
	
	public String getShortAddr() {
		return shortAddr;
	}
	
	public void setShortAddr(String value) {
		this.shortAddr = value;
	}
	
	public String getDevAddr() {
		return devAddr;
	}
	
	public void setDevAddr(String value) {
		this.devAddr = value;
	}
	
}

/*
 * Maps cellular WAN settings for Simple XML: an optional access point name and PIN, then zero or
 * more DmOption security options. Every child is optional.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCellularWanOptions")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements =  { "accessPointName", "pin", "securityOptions" }, attributes = {})
public class DmCellularWanOptions {
	
	@Element(name = "accessPointName", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String accessPointName;
	
	@Element(name = "pin", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String pin;
	
	// Inline list: each DmOption is written as its own securityOptions element directly inside
	// this one, with no wrapper, and zero entries write nothing.
	@ElementList(inline = true, entry = "securityOptions", required = false, name = "securityOptions")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmOption> securityOptions;
	
	public String getAccessPointName() {
		return this.accessPointName;
	}
	
	public void setAccessPointName(String value) {
		this.accessPointName = value;
	}
	
	public String getPin() {
		return this.pin;
	}
	
	public void setPin(String value) {
		this.pin = value;
	}
	
	// Never returns null: a null list becomes a stored empty ArrayList, so options added to the
	// result are kept and serialized.
	public List<DmOption> getSecurityOptions() {
		if (securityOptions == null) {
			securityOptions = new ArrayList<DmOption>();
		}
		return this.securityOptions;
	}
	
	public void setSecurityOptions(List<DmOption> value) {
		this.securityOptions = value;
	}
}

/*
 * Holds a required version attribute and a list of DmMeterData entries. Simple XML reads and
 * writes the entries as md elements directly under the root, each with the nested structure of
 * DmMeterData.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRPP")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(attributes = "version", elements = "md")
public class DmRPP {
	
	/**
	 * Optional inline list, so a document with no md elements reads successfully and leaves this
	 * null until getMd is called.
	 */
	@ElementList(name = "md", entry = "md", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmMeterData> md;

	/**
	 * Required attribute: reading fails without it, and it must be set before writing.
	 */
	@Attribute(required = true)
	private String version;

	/**
	 * Lazily creates the list, so callers can add meter data entries without first calling setMd.
	 */
	public List<DmMeterData> getMd() {
		if (this.md == null) {
			this.md = new ArrayList<DmMeterData>();
		}
		return this.md;
	}

	public void setMd(List<DmMeterData> md) {
		this.md = md;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}


}

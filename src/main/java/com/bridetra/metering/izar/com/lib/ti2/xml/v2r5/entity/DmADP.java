/*
 * Maps an XML element that carries a repeated, namespaced sdl child and four optional string
 * attributes. Each sdl element maps to a DmSensorDataList. The attribute values are kept as raw
 * strings, with no parsing or range check.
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
@Order(attributes = {"recordEnd", "version", "source", "recordStart"}, elements = {"sdl"})
@Root(name = "DmADP")
public class DmADP {
	// Inline and optional: zero or more sibling sdl elements with no wrapper element, and each one
	// is read into a DmSensorDataList.
	@ElementList(entry = "sdl", name = "sdl", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmSensorDataList> sdl;
	@Attribute(name = "recordEnd", required = false)
	private String recordEnd;
	@Attribute(name = "recordStart", required = false)
	private String recordStart;
	@Attribute(name = "source", required = false)
	private String source;
	@Attribute(name = "version", required = false)
	private String version;
	
	// Replaces a null list with an empty ArrayList, so callers can append entries without a null
	// check before writing.
	public List<DmSensorDataList> getSdl() {
		if (sdl == null) {
			sdl = new ArrayList<DmSensorDataList>();
		}
		return sdl;
	}
	
	public void setSdl(List<DmSensorDataList> value) {
		this.sdl = value;
	}
	
	public String getRecordEnd() {
		return recordEnd;
	}
	
	public void setRecordEnd(String value) {
		this.recordEnd = value;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String value) {
		this.version = value;
	}
	
	public String getSource() {
		return source;
	}
	
	public void setSource(String value) {
		this.source = value;
	}
	
	public String getRecordStart() {
		return recordStart;
	}
	
	public void setRecordStart(String value) {
		this.recordStart = value;
	}
	
}

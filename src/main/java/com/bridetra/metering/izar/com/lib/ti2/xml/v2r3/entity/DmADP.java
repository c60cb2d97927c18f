/*
 * Maps a DmADP element for Simple XML: optional tour data, then any number of meter data (md) and
 * sensor data (sd) entries written inline, plus attributes of which only version is required.
 * source, recordStart and recordEnd are kept as plain strings; nothing here parses or compares
 * them.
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

@Root(name = "DmADP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "recordEnd", "version", "source", "recordStart" }, elements = { "tourData", "md", "sd" })
public class DmADP {

	// Left null when the element is absent; unlike the lists, it gets no default.
	@Element(name = "tourData", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTourData tourData;

	@ElementList(name = "md", entry = "md", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeterData> md;

	@ElementList(name = "sd", entry = "sd", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmSensorData> sd;

	@Attribute(name = "recordEnd", required = false)
	private String recordEnd;

	@Attribute(name = "version", required = true)
	private String version;

	@Attribute(name = "source", required = false)
	private String source;

	@Attribute(name = "recordStart", required = false)
	private String recordStart;

	public DmADP() {
		super();
	}

	public DmTourData getTourData() {
		return tourData;
	}

	public void setTourData(DmTourData value) {
		this.tourData = value;
	}

	// getMd and getSd each create an empty list on first call, so callers can add records without
	// a null check. A list given through the setter is stored as is.
	public List<DmMeterData> getMd() {
		if (md == null) {
			md = new ArrayList<>();
		}
		return md;
	}

	public void setMd(List<DmMeterData> value) {
		this.md = value;
	}

	public List<DmSensorData> getSd() {
		if (sd == null) {
			sd = new ArrayList<>();
		}
		return sd;
	}

	public void setSd(List<DmSensorData> value) {
		this.sd = value;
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

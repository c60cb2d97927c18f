package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Alarm/Statistical Data Provisioning (ADP)
 */
@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={"recordEnd", "version", "source", "recordStart"}, elements={"tourData", "md"})
@Root(name="DmADP")
public class DmADP {

	// Both elements are optional, so a DmADP carrying only the version attribute is valid. @Order
	// writes tourData before the md entries.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="tourData", required=false)
	private DmTourData tourData;
	// Inline list: each DmMeterData appears as a repeated md element directly under DmADP. getMd()
	// never returns null.
	@Namespace(reference="http://www.metering-vendor.example/")
	@ElementList(entry="md", inline=true, name="md", required=false)
	private List<DmMeterData> md;
	
	@Attribute(name="version", required=true)
	private String version;
	
	// recordStart, recordEnd and source are plain strings with no format checked here. They are
	// written as attributes only when non-null. @Order emits recordEnd, version, source,
	// recordStart in that sequence.
	@Attribute(name="recordStart", required=false)
	private String recordStart;
	@Attribute(name="recordEnd", required=false)
	private String recordEnd;
    @Attribute(name="source", required=false)
	private String source;

	public DmTourData getTourData() {
		return tourData;
	}

	public void setTourData(DmTourData newValue) {
		tourData = newValue;
	}

    /**
     * Get members of MD; creates an empty live list if none is set
     * @return list of MD-entries 
     */
	public List<DmMeterData> getMd() {
		// A null list, whether never set or cleared through setMd(null), is replaced by a new
		// empty one. Later additions go into that list.
		if (md == null) {
			md = new ArrayList<DmMeterData>();
		}
		return this.md;
	}
	
    /**
     * Set members of MD
     * @param newValue new List of MD-entries 
     */
	public void setMd(List<DmMeterData> newValue) {
		md = newValue;
	}

	/**
     * get end value of records
     * @return end value
     */
	public String getRecordEnd() {
		return recordEnd;
	}

	/**
     * Set end value of records
     * @param newRecordEnd new end value
     */
	public void setRecordEnd(String newRecordEnd) {
		recordEnd = newRecordEnd;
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
	
    /**
     * get source string
     * @return source string
     */
	public String getSource() {
		return source;
	}
	
    /**
     * sets source string.
     * @param newSource source string
     */
	public void setSource(String newSource) {
		source = newSource;
	}
	
    /**
     * get start value of records
     * @return start value
     */
	public String getRecordStart() {
		return recordStart;
	}
	
    /**
     * sets start value of records
     * @param newRecordStart new start value
     */
	public void setRecordStart(String newRecordStart) {
		recordStart = newRecordStart;
	}

	
}

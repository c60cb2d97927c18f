package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This element contains meter data, e.g. the actual data read from the meters.
 * 
 * <p>Java class for DmMDP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmMDP">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="md" type="{http://www.bridetra-metering.com/}DmMeterData" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="sd" type="{http://www.bridetra-metering.com/}DmSensorData" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *       <attribute name="recordEnd" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       <attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="source" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="recordStart" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmMDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "md", "sd" }, attributes = { "recordEnd", "version", "source", "recordStart" })
public class DmMDP {

    // Only version is required: reading fails without it, and writing fails while it is null.
    // recordStart and recordEnd are typed dateTime in the schema but held as Strings, so nothing
    // here checks that start precedes end.
    @Attribute(name = "recordEnd", required = false)
    private String recordEnd;
    @Attribute(name = "version", required = true)
    private String version;
    @Attribute(name = "source", required = false)
    private String source;
    @Attribute(name = "recordStart", required = false)
    private String recordStart;

    /**
     * The md property, written as inline elements.
     */
	@ElementList(name = "md", entry = "md", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeterData> md;

    // Creates and stores an empty list on first call if none is set, so callers can add meter data
    // directly and never see null. Simple writes the field, not this getter. Because the list is
    // optional, a null or empty list simply produces no md elements, and each entry is written as
    // its own md element with no wrapper.
    public List<DmMeterData> getMd() {
        if (md == null) {
            md = new ArrayList<DmMeterData>();
        }
        return this.md;
    }

    // Stores the given list itself, without copying. Null is allowed and is replaced by a new list
    // on the next getMd call.
    public void setMd(List<DmMeterData> md) {
		this.md = md;
	}
    
    /**
     * The sd property, written as inline elements.
     */
	@ElementList(name = "sd", entry = "sd", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmSensorData> sd;
	
	// Uses the same lazy creation as getMd. The class-level order writes all md entries before all
	// sd entries, whatever order they were added in.
	public List<DmSensorData> getSd() {
		if (sd == null) {
			sd = new ArrayList<DmSensorData>();
		}
		return this.sd;
	}

	public void setSd(List<DmSensorData> sd) {
		this.sd = sd;
	}

	/**
     * Gets the value of the recordEnd property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRecordEnd() {
        return recordEnd;
    }

    /**
     * Sets the value of the recordEnd property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRecordEnd(String value) {
        this.recordEnd = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSource(String value) {
        this.source = value;
    }

    /**
     * Gets the value of the recordStart property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRecordStart() {
        return recordStart;
    }

    /**
     * Sets the value of the recordStart property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRecordStart(String value) {
        this.recordStart = value;
    }

}

package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Meter data package. version is the only required attribute; the record bounds and source are
 * optional.
 */
@Root(name = "DmMDP")
@Order(elements = "md", attributes = {"recordEnd", "version", "source", "recordStart"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMDP {

    // Inline and optional: each entry is written directly under DmMDP as an md element, and a
    // package with no entries is accepted.
    @ElementList(entry = "md", inline = true, name = "md", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmMeterData> md;

    // recordStart and recordEnd are raw text. Nothing here checks their format or that the start
    // precedes the end.
    @Attribute(name = "recordEnd", required = false)
    private String recordEnd;

    @Attribute(name = "version", required = true)
    private String version;

    @Attribute(name = "source", required = false)
    private String source;

    @Attribute(name = "recordStart", required = false)
    private String recordStart;

    /**
     * Gets METER DATA property.
     * Repeating = unbounded.
     *
     * @return value of the property
     */
    public List<DmMeterData> getMd() {
        // Creates the list on first access so callers can add to it directly. This getter never
        // returns null, even after setMd(null).
        if(md == null) {
            md = new ArrayList<>();
        }
        return md;
    }

    /**
     * Sets METER DATA property.
     *
     * @param value value for the property
     */
    public void setMd(List<DmMeterData> value) {
        // Stores the given list itself rather than a copy, so the caller's later changes appear in
        // this package.
        this.md = value;
    }

    /**
     *
     * Property 'recordEnd'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getRecordEnd() {
        return recordEnd;
    }

    /**
     * Sets RECORD END property.
     *
     * @param value value for the property
     */
    public void setRecordEnd(String value) {
        this.recordEnd = value;
    }

    /**
     *
     * Property 'version'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets VERSION property.
     *
     * @param value value for the property
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     *
     * Property 'source'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets SOURCE property.
     *
     * @param value value for the property
     */
    public void setSource(String value) {
        this.source = value;
    }

    /**
     *
     * Property 'recordStart'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getRecordStart() {
        return recordStart;
    }

    /**
     * Sets RECORD START property.
     *
     * @param value value for the property
     */
    public void setRecordStart(String value) {
        this.recordStart = value;
    }

}

package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wrapper for a list of meter data written as repeated "md" elements. The version attribute is
 * required.
 */
@Root(name = "DmRPP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"md"} , attributes = {"version"})

public class DmRPP {
	
	//Attribues and elements
    @ElementList(name = "md", entry = "md", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmMeterData> md;
    @Attribute(name = "version", required = true)
    private String version;
    
    /**
     * Gets the value of the md property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMd().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmMeterData }
     * 
     * 
     */
    public List<DmMeterData> getMd() {
        // Lazily creates and keeps an empty list, so this never returns null even when no md
        // elements were read.
        if (md == null) {
            md = new ArrayList<DmMeterData>();
        }
        return this.md;
    }

	// Stores the list reference as given. No copy is made, and null is replaced on the next get.
	public void setMd(List<DmMeterData> md) {
		this.md = md;
	}

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}

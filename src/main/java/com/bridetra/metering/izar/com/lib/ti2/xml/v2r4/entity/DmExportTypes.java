package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für DmExportTypes complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmExportTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.bridetra-metering.com/}DmExportType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = {"type" },
attributes = {})
@org.simpleframework.xml.Root(name = "DmExportTypes")
public class DmExportTypes {

    // Each DmExportType becomes its own "type" element straight under DmExportTypes, because the
    // list is inline. It is not required, so when no such element is present after reading, the
    // field stays null.
    @org.simpleframework.xml.ElementList(name = "type", entry = "type", inline = true, required = false)
    @org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmExportType> type;

    /**
     * Gets the value of the type property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmExportType }
     * 
     * 
     */
    public List<DmExportType> getType() {
        // The list is created lazily, so the getter never returns null, even after an empty read
        // or setType(null).
        if (type == null) {
            type = new ArrayList<DmExportType>();
        }
        return this.type;
    }
    
    public void setType(List<DmExportType> type) {
        // Keeps the given reference, so the passed list becomes the live list of this object.
        this.type = type;
    }

}

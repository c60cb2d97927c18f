package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmXPP complex type.
 */
@Root(name = "DmXPP")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"metaData"},attributes = {"version"})
public class DmXPP {

    // Unlike DmXDP, metaData here is optional and holds DmMetaData objects rather than strings.
    // Absence leaves the field null.
    @Namespace(reference="http://www.bridetra-metering.com/")
    @ElementList(inline = true, name = "metaData", required = false,entry="metaData")
    private List<DmMetaData> metaData;
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the metaData property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMetaData().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmMetaData }
     * 
     * 
     */
    public List<DmMetaData> getMetaData() {
        // The getter returns the live list and creates it when null, so callers never see null
        // from it.
        if (metaData == null) {
            metaData = new ArrayList<>();
        }
        return this.metaData;
    }

    /**
     * Legt den Wert der metaData-Eigenschaft fest.
     * 
     * @param metaData allowed object is
     * {@link List }
     * 
     */
    public void setMetaData(List<DmMetaData> metaData) {
        // The reference is stored as given. A null is replaced by an empty list on the next
        // getMetaData call.
        this.metaData = metaData;
    }

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     * 
     * @return possible object is
     * {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     * 
     * @param value allowed object is
     * {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

}

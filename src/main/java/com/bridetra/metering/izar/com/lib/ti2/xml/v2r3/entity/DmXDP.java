package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmXDP complex type.
 */
@Root(name = "DmXDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"metaData"}, attributes = {"version"})
public class DmXDP {

    // This is a required inline list, so reading fails unless at least one metaData element is
    // present. Entries are plain strings.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @ElementList(inline = true, name = "metaData", required = true, entry = "metaData")
    private List<String> metaData;
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the metaData property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getMetaData() {
        // An empty list is created on first access and the live field is returned, so entries
        // added by callers are serialized.
        if (metaData == null) {
            metaData = new ArrayList<>();
        }
        return this.metaData;
    }

    public void setMetaData(List<String> value) {
        this.metaData = value;
    }

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

}

package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Gateway_Log_GetLogLevels")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "name" }, elements = { "metaData", "level" })
public class DmGwCfgResultGatewayLogGetLogLevels {

    @ElementList(entry = "metaData", inline = true, required = false, name = "metaData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Each level is its own level element directly under this root. Repeated level siblings are
    // collected into this list in document order.
    @ElementList(entry = "level", inline = true, required = false, name = "level")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmGwCfgResultGatewayLogLogLevel> level;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Gets the value of the metaData property, creating an empty list if none is set.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     * 
     * 
     */
    public List<DmTaggedValue> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the level property, creating an empty list if none is set.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLevel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmGwCfgResultGatewayLogLogLevel }
     * 
     * 
     */
    public List<DmGwCfgResultGatewayLogLogLevel> getLevel() {
        // A null list, from an absent element or setLevel(null), is replaced by a new empty one,
        // so callers can add levels without a null check.
        if (level == null) {
            level = new ArrayList<DmGwCfgResultGatewayLogLogLevel>();
        }
        return this.level;
    }

    // Stores the list by reference, not a copy; null is allowed.
    public void setLevel(List<DmGwCfgResultGatewayLogLogLevel> level) {
        this.level = level;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}

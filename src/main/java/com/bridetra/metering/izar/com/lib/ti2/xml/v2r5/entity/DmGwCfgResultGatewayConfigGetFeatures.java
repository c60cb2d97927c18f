package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Gateway_Config_GetFeatures")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "name" }, elements = { "metaData", "features" })
public class DmGwCfgResultGatewayConfigGetFeatures {

    @ElementList(entry = "metaData", inline = true, required = false, name = "metaData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    @ElementList(entry = "features", inline = true, required = false, name = "features")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmGatewayFeature> features;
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

    // Same as setFeatures: the list is kept by reference and null is allowed.
    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the features property, creating an empty list if none is set.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatures().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmGatewayFeature }
     * 
     * 
     */
    public List<DmGatewayFeature> getFeatures() {
        // Same lazy creation as getMetaData: a null list, from an absent element or
        // setFeatures(null), becomes a new empty list, so callers may add without a null check.
        if (features == null) {
            features = new ArrayList<DmGatewayFeature>();
        }
        return this.features;
    }

    // Stores the given list by reference, not a copy. Null is allowed and is replaced on the next
    // getFeatures() call.
    public void setFeatures(List<DmGatewayFeature> features) {
        this.features = features;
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

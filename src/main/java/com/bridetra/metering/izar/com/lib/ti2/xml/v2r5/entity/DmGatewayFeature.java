package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGatewayFeature complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {
        "uid",
        "configurable",
        "name",
        "active"},
        elements = {"metaData",
                "description"})
@Root(name = "DmGatewayFeature")
public class DmGatewayFeature {

    // Attributes are written as uid, configurable, name, active, followed by the elements metaData
    // and description, per @Order.
    @Attribute(name = "active", required = false)
    private Boolean active;

    @Attribute(name = "configurable", required = false)
    private Boolean configurable;

    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;

    @Attribute(name = "name", required = false)
    private String name;

    // uid is optional like every other member here, so a feature can be read with no identifier at
    // all.
    @Attribute(name = "uid", required = false)
    private String uid;

    // Inline list: each tagged value becomes its own metaData element directly under
    // DmGatewayFeature.
    @ElementList(entry = "metaData", inline = true, name = "metaData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;

    /**
     * Gets the value of the metaData property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot, creating it on first access. Therefore any
     * modification you make to the returned list will be present
     * inside this object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     */
    public List<DmTaggedValue> getMetaData() {
        // Created on first access so callers can add entries directly. The returned list is the
        // stored one, so edits go into the XML.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    /**
     * Sets the value of the metaData property.
     */
    public void setMetaData(List<DmTaggedValue> value) {
        // Stores the given reference without copying; passing null makes the next getMetaData()
        // create a fresh empty list.
        this.metaData = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the uid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the value of the uid property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUid(String value) {
        this.uid = value;
    }

    /**
     * Gets the value of the configurable property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getConfigurable() {
        return configurable;
    }

    /**
     * Sets the value of the configurable property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setConfigurable(Boolean value) {
        this.configurable = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the active property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setActive(Boolean value) {
        this.active = value;
    }

}

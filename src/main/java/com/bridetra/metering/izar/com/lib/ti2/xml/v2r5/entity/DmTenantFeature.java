package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All three attributes and the metaData list are optional, so an empty DmTenantFeature element is
 * valid input.
 */
@Root(name = "DmTenantFeature")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"feature", "allow", "name"}, elements = {"metaData"})
public class DmTenantFeature {

    @ElementList(name = "metaData", inline = true, entry = "metaData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // The attributes carry no @Namespace and are written unqualified, unlike the metaData
    // elements.
    @Attribute(name = "feature", required = false)
    private String feature;
    // Boxed Boolean that is null when the attribute is absent. Unboxing it in that case throws
    // NullPointerException.
    @Attribute(name = "allow", required = false)
    private Boolean allow;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Gets the value of the metaData property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getMetaData().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmTaggedValue }
     *
     *
     * @return List<DmTaggedValue>
     */
    public List<DmTaggedValue> getMetaData() {
        // Creates the list on first access so the getter never returns null. Items added to it are
        // serialized with the feature.
        if (metaData == null) {
            metaData = new ArrayList<>();
        }
        return this.metaData;
    }

    /**
     *
     * @param value
     *            DmTaggedValue list
     */
    public void setMetaData(List<DmTaggedValue> value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the feature property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFeature() {
        return feature;
    }

    /**
     * Sets the value of the feature property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setFeature(String value) {
        this.feature = value;
    }

    /**
     * Gets the value of the allow property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getAllow() {
        return allow;
    }

    /**
     * Sets the value of the allow property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setAllow(Boolean value) {
        this.allow = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *          possible object is {@link String }
     *
     */
    public String getName() {
        return this.name;
    }
    /**
     * Sets the value of the name property.
     *
     * @param value
     *          allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }
}

package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Gateway_Log_LogLevel")
@Order(attributes = {"name"}, elements = {"metaData", "component", "level"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgResultGatewayLogLogLevel {

    // Inline list: each DmTaggedValue is written as its own metaData element directly under this
    // one, with no wrapping element. If none are present, reading gives no entries.
    @ElementList(entry = "metaData", name = "metaData",
            required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Required: reading fails when component is missing, and writing fails while it is null. The
    // same applies to level.
    @Element(name = "component", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String component;
    @Element(name = "level", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLogLevel level;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Gets the value of the metaData property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     */
    public List<DmTaggedValue> getMetaData() {
        // Never returns null. A missing list is replaced by an empty one that is kept, so items
        // added through the getter stay in this object.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    // Stores the reference as given. A null here is replaced by an empty list on the next
    // getMetaData call.
    public void setMetaData(List<DmTaggedValue> value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the component property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getComponent() {
        return component;
    }

    /**
     * Sets the value of the component property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setComponent(String value) {
        this.component = value;
    }

    /**
     * Gets the value of the level property.
     *
     * @return possible object is
     * {@link DmLogLevel }
     */
    public DmLogLevel getLevel() {
        return level;
    }

    /**
     * Sets the value of the level property.
     *
     * @param value allowed object is
     *              {@link DmLogLevel }
     */
    public void setLevel(DmLogLevel value) {
        this.level = value;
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

}

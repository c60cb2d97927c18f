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
 * Optional name attribute, followed by metaData entries and then the required keyListSize element.
 */
@Root(name = "DmGwCfgResult_Key_RemoveFromKeyList")
@Order(attributes = {"name"}, elements = {"metaData", "keyListSize"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgResultKeyRemoveFromKeyList {

    // Inline list: each entry is a metaData element directly under this one.
    @ElementList(entry = "metaData", name = "metaData",
            required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Required boxed Integer: reading fails when keyListSize is missing, and writing fails while
    // it is null. No range check is made here.
    @Element(name = "keyListSize", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer keyListSize;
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
        // Never returns null. The empty list created here is kept, so additions through the getter
        // persist.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    // Null is accepted. The next getMetaData call replaces it with an empty list.
    public void setMetaData(List<DmTaggedValue> value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the keyListSize property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getKeyListSize() {
        return keyListSize;
    }

    /**
     * Sets the value of the keyListSize property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setKeyListSize(Integer value) {
        this.keyListSize = value;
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

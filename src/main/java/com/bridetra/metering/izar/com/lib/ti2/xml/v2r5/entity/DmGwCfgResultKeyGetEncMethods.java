package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc.EncryptionMethodType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Key_GetEncMethods")
@Order(attributes = {"name"}, elements = {"metaData", "encryptionMethods"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgResultKeyGetEncMethods {

    // Inline list: each entry is a metaData element directly under this one.
    @ElementList(entry = "metaData", name = "metaData",
            required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Each entry is written as an encryptionMethods element. The field's @Namespace puts that
    // element in the bridetra-metering namespace, although EncryptionMethodType comes from the xmlenc
    // package.
    @ElementList(entry = "encryptionMethods", name = "encryptionMethods",
            inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<EncryptionMethodType> encryptionMethods;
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
        // Never returns null. The created empty list is kept, so additions persist.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the encryptionMethods property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEncryptionMethods().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EncryptionMethodType }
     */
    public List<EncryptionMethodType> getEncryptionMethods() {
        // Creates and stores an empty list when none was read or set. An empty list writes no
        // encryptionMethods elements.
        if (encryptionMethods == null) {
            encryptionMethods = new ArrayList<EncryptionMethodType>();
        }
        return this.encryptionMethods;
    }

    // Null is accepted and is replaced on the next getEncryptionMethods call.
    public void setEncryptionMethods(List<EncryptionMethodType> value) {
        this.encryptionMethods = value;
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

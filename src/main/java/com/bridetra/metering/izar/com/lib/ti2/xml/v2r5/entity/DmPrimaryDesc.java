package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPrimaryDesc")
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = {"metaData", "uid", "type", "typeTr", "typeDesc", "typeDescTr", "radio", "twoWay", "phy"}, attributes = "name")
public class DmPrimaryDesc {

    // Inline: each entry is its own metaData element with no wrapper.
    @ElementList(entry = "metaData", inline = true, required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private List<DmTaggedValue> metaData;
    // uid, radio and twoWay are the required children, and reading fails if any of them is
    // missing.
    @Element(name = "uid", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private String uid;
    // type, typeTr, typeDesc and typeDescTr are optional and stay null when absent.
    @Element(name = "type", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String type;
    @Element(name = "typeTr", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String typeTr;
    @Element(name = "typeDesc", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String typeDesc;
    @Element(name = "typeDescTr", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String typeDescTr;
    // Boxed Boolean but required, so after a successful read radio and twoWay are non-null.
    @Element(name = "radio", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private Boolean radio;
    @Element(name = "twoWay", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private Boolean twoWay;
    // Inline list of plain strings: each value is its own phy element, written last among the
    // children.
    @ElementList(entry = "phy", inline = true, required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private List<String> phy;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * @return possible object is {@link DmTaggedValue }
     */
    public List<DmTaggedValue> getMetaData() {
        // Never returns null. The returned list is live, so edits to it are serialized.
        if (metaData == null) {
            metaData = new ArrayList();
        }
        return metaData;
    }

    /**
     * @param value allowed object is {@link DmTaggedValue }
     */
    public void setMetaData(List<DmTaggedValue> value) {
        // Keeps the caller's list, not a copy.
        this.metaData = value;
    }

    /**
     * possible object is {@link String }
     */
    public String getUid() {
        return uid;
    }

    /**
     * @param value allowed object is {@link String }
     */
    public void setUid(String value) {
        this.uid = value;
    }

    /**
     * possible object is {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * @param value allowed object is {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * possible object is {@link String }
     */
    public String getTypeTr() {
        return typeTr;
    }

    /**
     * @param value allowed object is {@link String }
     */
    public void setTypeTr(String value) {
        this.typeTr = value;
    }

    /**
     * possible object is {@link String }
     */
    public String getTypeDesc() {
        return typeDesc;
    }

    /**
     * @param value allowed object is {@link String }
     */
    public void setTypeDesc(String value) {
        this.typeDesc = value;
    }

    /**
     * possible object is {@link String }
     */
    public String getTypeDescTr() {
        return typeDescTr;
    }

    /**
     * @param value allowed object is {@link String }
     */
    public void setTypeDescTr(String value) {
        this.typeDescTr = value;
    }

    /**
     * possible object is {@link Boolean }
     */
    public Boolean getRadio() {
        return radio;
    }

    /**
     * @param value allowed object is {@link Boolean }
     */
    public void setRadio(Boolean value) {
        this.radio = value;
    }

    /**
     * possible object is {@link Boolean }
     */
    public Boolean getTwoWay() {
        return twoWay;
    }

    /**
     * @param value allowed object is {@link Boolean }
     */
    public void setTwoWay(Boolean value) {
        this.twoWay = value;
    }

    /**
     * possible object is {@link String }
     */
    public List<String> getPhy() {
        // Same lazy creation for phy, so with no phy element present getPhy returns an empty list,
        // not null.
        if (phy == null) {
            phy = new ArrayList();
        }
        return phy;
    }

    /**
     * @param value allowed object is {@link String }
     */
    public void setPhy(List<String> value) {
        // Keeps the caller's list, not a copy.
        this.phy = value;
    }

    /**
     * possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

}

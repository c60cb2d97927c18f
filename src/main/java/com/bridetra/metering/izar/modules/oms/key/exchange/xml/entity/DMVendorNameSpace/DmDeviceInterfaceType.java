package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmDeviceInterfaceType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmDeviceInterfaceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="InterfaceType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="InterfaceSettings" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RadioFrequency" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="InterfaceIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Root(name = "DmDeviceInterfaceType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmDeviceInterfaceType {

    /**
     * InterfaceType and InterfaceSettings are optional free text. Nothing here interprets the
     * settings string.
     */
    @Element(name = "InterfaceType", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String interfaceType;
    @Element(name = "InterfaceSettings", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String interfaceSettings;
    /**
     * RadioFrequency is an optional unsignedInt held as Long, because its range of 0 to 4294967295
     * exceeds int. Text in the element that is not a number makes the read fail rather than yield
     * null.
     */
    @Element(name = "RadioFrequency", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Long radioFrequency;
    /**
     * InterfaceIndex is required and unqualified, like the other index attributes. A missing
     * attribute fails the read, and a null field fails the write. Nothing here checks that indexes
     * across the DeviceInterface list are unique.
     */
    @Attribute(name = "InterfaceIndex", required = true)
    private Long interfaceIndex;

    /**
     * Ruft den Wert der interfaceType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInterfaceType() {
        return interfaceType;
    }

    /**
     * Legt den Wert der interfaceType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInterfaceType(String value) {
        this.interfaceType = value;
    }

    /**
     * Ruft den Wert der interfaceSettings-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInterfaceSettings() {
        return interfaceSettings;
    }

    /**
     * Legt den Wert der interfaceSettings-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInterfaceSettings(String value) {
        this.interfaceSettings = value;
    }

    /**
     * Ruft den Wert der radioFrequency-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRadioFrequency() {
        return radioFrequency;
    }

    /**
     * Legt den Wert der radioFrequency-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRadioFrequency(Long value) {
        // The value is not range-checked. Null is allowed and removes the element.
        this.radioFrequency = value;
    }

    /**
     * Ruft den Wert der interfaceIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getInterfaceIndex() {
        return interfaceIndex;
    }

    /**
     * Legt den Wert der interfaceIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setInterfaceIndex(Long value) {
        // The value is not range-checked. Null is accepted here but makes the write fail.
        this.interfaceIndex = value;
    }

}

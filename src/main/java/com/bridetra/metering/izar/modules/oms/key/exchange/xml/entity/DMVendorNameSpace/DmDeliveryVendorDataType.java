package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmDeliveryVendorDataType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmDeliveryVendorDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Vendor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorStreet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorZIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorCity" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorSupplement" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorContactSurname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorContactFirstname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorContactPhone" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorContactEmail" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Root(name = "DmDeliveryVendorDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmDeliveryVendorDataType {

    /**
     * Every field in this type is an optional string. It is null when the element is absent and
     * left out on write when null. Values are stored exactly as read, and nothing trims, formats
     * or validates them, so the phone and email fields can hold any text.
     */
    @Element(name = "Vendor", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String vendor;
    @Element(name = "VendorStreet", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String vendorStreet;
    /**
     * VendorZIP is a string rather than a number, so leading zeros and non-digit characters
     * survive a read-write round trip.
     */
    @Element(name = "VendorZIP", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String vendorZIP;
    @Element(name = "VendorCity", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String vendorCity;
    @Element(name = "VendorSupplement", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String vendorSupplement;
    /**
     * Surname and first name are separate elements, with surname first in the schema sequence. The
     * fields keep that order.
     */
    @Element(name = "VendorContactSurname", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String vendorContactSurname;
    @Element(name = "VendorContactFirstname", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String vendorContactFirstname;
    @Element(name = "VendorContactPhone", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String vendorContactPhone;
    /**
     * No format check is applied to the email value.
     */
    @Element(name = "VendorContactEmail", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String vendorContactEmail;

    /**
     * Ruft den Wert der vendor-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendor() {
        // Null means the element was absent from the parsed document. The same holds for every
        // getter in this class.
        return vendor;
    }

    /**
     * Legt den Wert der vendor-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendor(String value) {
        // Setting null drops the element on the next write, while an empty string still produces
        // the element. The same holds for every setter in this class.
        this.vendor = value;
    }

    /**
     * Ruft den Wert der vendorStreet-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorStreet() {
        return vendorStreet;
    }

    /**
     * Legt den Wert der vendorStreet-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorStreet(String value) {
        this.vendorStreet = value;
    }

    /**
     * Ruft den Wert der vendorZIP-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorZIP() {
        return vendorZIP;
    }

    /**
     * Legt den Wert der vendorZIP-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorZIP(String value) {
        // The value is stored unchanged, with no normalisation of spaces or letter case.
        this.vendorZIP = value;
    }

    /**
     * Ruft den Wert der vendorCity-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorCity() {
        return vendorCity;
    }

    /**
     * Legt den Wert der vendorCity-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorCity(String value) {
        this.vendorCity = value;
    }

    /**
     * Ruft den Wert der vendorSupplement-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorSupplement() {
        return vendorSupplement;
    }

    /**
     * Legt den Wert der vendorSupplement-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorSupplement(String value) {
        this.vendorSupplement = value;
    }

    /**
     * Ruft den Wert der vendorContactSurname-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorContactSurname() {
        return vendorContactSurname;
    }

    /**
     * Legt den Wert der vendorContactSurname-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorContactSurname(String value) {
        this.vendorContactSurname = value;
    }

    /**
     * Ruft den Wert der vendorContactFirstname-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorContactFirstname() {
        return vendorContactFirstname;
    }

    /**
     * Legt den Wert der vendorContactFirstname-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorContactFirstname(String value) {
        this.vendorContactFirstname = value;
    }

    /**
     * Ruft den Wert der vendorContactPhone-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorContactPhone() {
        return vendorContactPhone;
    }

    /**
     * Legt den Wert der vendorContactPhone-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorContactPhone(String value) {
        // Any text is accepted, with no check for digits or a dialling format.
        this.vendorContactPhone = value;
    }

    /**
     * Ruft den Wert der vendorContactEmail-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorContactEmail() {
        return vendorContactEmail;
    }

    /**
     * Legt den Wert der vendorContactEmail-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorContactEmail(String value) {
        // Any text is accepted, with no check that it looks like an email address.
        this.vendorContactEmail = value;
    }

}

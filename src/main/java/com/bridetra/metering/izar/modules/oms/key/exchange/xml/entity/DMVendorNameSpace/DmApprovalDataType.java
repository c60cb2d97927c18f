package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmApprovalDataType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmApprovalDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ApprovalType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ApprovalClass" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ApprovalInspectionAuthority" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ApprovalDate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ApprovalRemark" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ApprovalIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Root(name = "DmApprovalDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmApprovalDataType {

    /**
     * All five child elements are optional strings, kept as read. ApprovalDate is not parsed or
     * checked as a date.
     */
    @Element(name = "ApprovalType", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalType;
    @Element(name = "ApprovalClass", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalClass;
    @Element(name = "ApprovalInspectionAuthority", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalInspectionAuthority;
    @Element(name = "ApprovalDate", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalDate;
    @Element(name = "ApprovalRemark", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalRemark;
    @Attribute(name = "ApprovalIndex", required = true)
    private Long approvalIndex;

    /**
     * Ruft den Wert der approvalType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApprovalType() {
        return approvalType;
    }

    /**
     * Legt den Wert der approvalType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApprovalType(String value) {
        this.approvalType = value;
    }

    /**
     * Ruft den Wert der approvalClass-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApprovalClass() {
        return approvalClass;
    }

    /**
     * Legt den Wert der approvalClass-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApprovalClass(String value) {
        this.approvalClass = value;
    }

    /**
     * Ruft den Wert der approvalInspectionAuthority-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApprovalInspectionAuthority() {
        return approvalInspectionAuthority;
    }

    /**
     * Legt den Wert der approvalInspectionAuthority-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApprovalInspectionAuthority(String value) {
        this.approvalInspectionAuthority = value;
    }

    /**
     * Ruft den Wert der approvalDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApprovalDate() {
        return approvalDate;
    }

    /**
     * Legt den Wert der approvalDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApprovalDate(String value) {
        this.approvalDate = value;
    }

    /**
     * Ruft den Wert der approvalRemark-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApprovalRemark() {
        return approvalRemark;
    }

    /**
     * Legt den Wert der approvalRemark-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApprovalRemark(String value) {
        this.approvalRemark = value;
    }

    /**
     * Ruft den Wert der approvalIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getApprovalIndex() {
        // This is null only for an object built in code whose index is not yet set. A parsed
        // object always has a value.
        return approvalIndex;
    }

    /**
     * Legt den Wert der approvalIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setApprovalIndex(Long value) {
        // The value is not range-checked, so a negative number or one above 4294967295 is accepted
        // and written as is. Null is accepted here but makes the write fail.
        this.approvalIndex = value;
    }

}

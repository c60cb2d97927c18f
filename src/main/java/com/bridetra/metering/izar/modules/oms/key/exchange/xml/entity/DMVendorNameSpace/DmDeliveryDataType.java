package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmDeliveryDataType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmDeliveryDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DeliveryNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DeliveryDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DeliveryRemark" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Root(name = "DmDeliveryDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmDeliveryDataType {

    /**
     * DeliveryNumber and DeliveryDate are required. A document lacking either is rejected on read,
     * and writing with either still null fails. Both remain strings, and DeliveryDate is not
     * parsed as a date.
     */
    @Element(name = "DeliveryNumber", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deliveryNumber;
    @Element(name = "DeliveryDate", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deliveryDate;
    /**
     * Only DeliveryRemark is optional. It is null when absent and omitted when null.
     */
    @Element(name = "DeliveryRemark", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deliveryRemark;

    /**
     * Ruft den Wert der deliveryNumber-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    /**
     * Legt den Wert der deliveryNumber-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryNumber(String value) {
        // The setters do not reject null, so a missing required value is only caught when the
        // object is written.
        this.deliveryNumber = value;
    }

    /**
     * Ruft den Wert der deliveryDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * Legt den Wert der deliveryDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryDate(String value) {
        this.deliveryDate = value;
    }

    /**
     * Ruft den Wert der deliveryRemark-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    /**
     * Legt den Wert der deliveryRemark-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryRemark(String value) {
        this.deliveryRemark = value;
    }

}

package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmCommercialDataType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmCommercialDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OrderData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmOrderDataType" minOccurs="0"/>
 *         &lt;element name="OrderCustomerData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmOrderCustomerDataType" minOccurs="0"/>
 *         &lt;element name="DeliveryData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmDeliveryDataType" minOccurs="0"/>
 *         &lt;element name="DeliveryVendorData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmDeliveryVendorDataType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="CDIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Root(name = "DmCommercialDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmCommercialDataType {

    /**
     * All four children are optional. DeliveryData reuses DmDeliveryDataType, so when it is
     * present, its DeliveryNumber and DeliveryDate must be present too.
     */
    @Element(name = "OrderData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmOrderDataType orderData;
    @Element(name = "OrderCustomerData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmOrderCustomerDataType orderCustomerData;
    @Element(name = "DeliveryData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmDeliveryDataType deliveryData;
    @Element(name = "DeliveryVendorData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmDeliveryVendorDataType deliveryVendorData;
    /**
     * CDIndex follows the same rules as the other index attributes. It is an unsignedInt held as
     * Long because values up to 4294967295 exceed int. It is unqualified and required, so a
     * missing attribute fails the read, and a null field fails the write.
     */
    @Attribute(name = "CDIndex", required = true)
    private Long cdIndex;

    /**
     * Ruft den Wert der orderData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DmOrderDataType }
     *     
     */
    public DmOrderDataType getOrderData() {
        return orderData;
    }

    /**
     * Legt den Wert der orderData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DmOrderDataType }
     *     
     */
    public void setOrderData(DmOrderDataType value) {
        this.orderData = value;
    }

    /**
     * Ruft den Wert der orderCustomerData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DmOrderCustomerDataType }
     *     
     */
    public DmOrderCustomerDataType getOrderCustomerData() {
        return orderCustomerData;
    }

    /**
     * Legt den Wert der orderCustomerData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DmOrderCustomerDataType }
     *     
     */
    public void setOrderCustomerData(DmOrderCustomerDataType value) {
        this.orderCustomerData = value;
    }

    /**
     * Ruft den Wert der deliveryData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DmDeliveryDataType }
     *     
     */
    public DmDeliveryDataType getDeliveryData() {
        return deliveryData;
    }

    /**
     * Legt den Wert der deliveryData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DmDeliveryDataType }
     *     
     */
    public void setDeliveryData(DmDeliveryDataType value) {
        this.deliveryData = value;
    }

    /**
     * Ruft den Wert der deliveryVendorData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DmDeliveryVendorDataType }
     *     
     */
    public DmDeliveryVendorDataType getDeliveryVendorData() {
        return deliveryVendorData;
    }

    /**
     * Legt den Wert der deliveryVendorData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DmDeliveryVendorDataType }
     *     
     */
    public void setDeliveryVendorData(DmDeliveryVendorDataType value) {
        this.deliveryVendorData = value;
    }

    /**
     * Ruft den Wert der cdIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCdIndex() {
        // This is null only before a value is set on an object built in code.
        return cdIndex;
    }

    /**
     * Legt den Wert der cdIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCdIndex(Long value) {
        // The value is not range-checked, so values outside 0 to 4294967295 pass through
        // unchanged.
        this.cdIndex = value;
    }

}

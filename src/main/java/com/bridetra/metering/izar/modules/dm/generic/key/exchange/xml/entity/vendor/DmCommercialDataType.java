package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmCommercialDataType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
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
@SuppressWarnings({"PMD.LinguisticNaming", "PMD.MethodArgumentCouldBeFinal", "PMD.PrimitiveInMethodSignature",
        "PMD.EmptyMethodInAbstractClassShouldBeAbstract", "PMD.CallSuperInConstructor"})
@Root(name = "DmCommercialDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(attributes = "CDIndex", elements = {"OrderData",
        "OrderCustomerData",
        "DeliveryData",
        "DeliveryVendorData"})
public class DmCommercialDataType {

    /**
     * Gets the value of the orderData property.
     * 
     * @return possible object is
     *         {@link DmOrderDataType }
     * 
     */
    public DmOrderDataType getOrderData() {
        // Null when OrderData was absent.
        return orderData;
    }

    /**
     * Sets the value of the orderData property.
     * 
     * @param newOrderData allowed object is
     *        {@link DmOrderDataType }
     * 
     */
    public void setOrderData(final DmOrderDataType newOrderData) {
        this.orderData = newOrderData;
    }

    /**
     * Gets the value of the orderCustomerData property.
     * 
     * @return possible object is
     *         {@link DmOrderCustomerDataType }
     * 
     */
    public DmOrderCustomerDataType getOrderCustomerData() {
        return orderCustomerData;
    }

    /**
     * Sets the value of the orderCustomerData property.
     * 
     * @param newOrderCustomerData allowed object is
     *        {@link DmOrderCustomerDataType }
     * 
     */
    public void setOrderCustomerData(final DmOrderCustomerDataType newOrderCustomerData) {
        this.orderCustomerData = newOrderCustomerData;
    }

    /**
     * Gets the value of the deliveryData property.
     * 
     * @return possible object is
     *         {@link DmDeliveryDataType }
     * 
     */
    public DmDeliveryDataType getDeliveryData() {
        // Null when absent. This is the same type DeviceData uses, so DeliveryNumber and
        // DeliveryDate must be set whenever it is present.
        return deliveryData;
    }

    /**
     * Sets the value of the deliveryData property.
     * 
     * @param newDeliveryData allowed object is
     *        {@link DmDeliveryDataType }
     * 
     */
    public void setDeliveryData(final DmDeliveryDataType newDeliveryData) {
        // The object passed in needs its required DeliveryNumber and DeliveryDate set before this
        // element is written.
        this.deliveryData = newDeliveryData;
    }

    /**
     * Gets the value of the deliveryVendorData property.
     * 
     * @return possible object is
     *         {@link DmDeliveryVendorDataType }
     * 
     */
    public DmDeliveryVendorDataType getDeliveryVendorData() {
        return deliveryVendorData;
    }

    /**
     * Sets the value of the deliveryVendorData property.
     * 
     * @param newDeliveryVendorData allowed object is
     *        {@link DmDeliveryVendorDataType }
     * 
     */
    public void setDeliveryVendorData(final DmDeliveryVendorDataType newDeliveryVendorData) {
        this.deliveryVendorData = newDeliveryVendorData;
    }

    /**
     * Gets the value of the cdIndex property.
     * 
     * @return possible object is
     *         {@link Long }
     * 
     */
    public Long getCdIndex() {
        // A Long is needed to hold the full unsignedInt range, up to 4294967295, which does not
        // fit in an int. After a successful read it is never null.
        return cdIndex;
    }

    /**
     * Sets the value of the cdIndex property.
     * 
     * @param newCdIndex allowed object is
     *        {@link Long }
     * 
     */
    public void setCdIndex(final Long newCdIndex) {
        // Must be non-null before writing, or the required CDIndex attribute fails serialization.
        // Negative values pass unchecked.
        this.cdIndex = newCdIndex;
    }

    // All four elements are optional, and write order follows the class-level @Order list.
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
    // Because it is required, a document without CDIndex fails to read.
    @Attribute(name = "CDIndex", required = true)
    private Long cdIndex;
}

package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmDeliveryDataType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * 
 * <pre>
 * &lt;complexType name="DmDeliveryDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DeliveryNumber" type="{http://localhost/KeyFile/DMVendorNameSpace}String255NotEmpty"/>
 *         &lt;element name="DeliveryDate" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="DeliveryRemark" type="{http://localhost/KeyFile/DMVendorNameSpace}String255" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@SuppressWarnings({"PMD.LinguisticNaming", "PMD.MethodArgumentCouldBeFinal"})
@Root(name = "DmDeliveryDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(elements = {"DeliveryNumber",
        "DeliveryDate",
        "DeliveryRemark"})
public class DmDeliveryDataType {

    /**
     * Gets the value of the deliveryNumber property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getDeliveryNumber() {
        // Never null after a successful read, because the element is required. It may still be
        // null on a newly built object.
        return deliveryNumber;
    }

    /**
     * Sets the value of the deliveryNumber property.
     * 
     * @param newDeliveryNumber allowed object is
     *        {@link String }
     * 
     */
    public void setDeliveryNumber(final String newDeliveryNumber) {
        this.deliveryNumber = newDeliveryNumber;
    }

    /**
     * Gets the value of the deliveryDate property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getDeliveryDate() {
        // DeliveryDate is kept as raw text and is never parsed as a date.
        return deliveryDate;
    }

    /**
     * Sets the value of the deliveryDate property.
     * 
     * @param newDeliveryDate allowed object is
     *        {@link String }
     * 
     */
    public void setDeliveryDate(final String newDeliveryDate) {
        // Any string is accepted, because no date format is checked here.
        this.deliveryDate = newDeliveryDate;
    }

    /**
     * Gets the value of the deliveryRemark property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    /**
     * Sets the value of the deliveryRemark property.
     * 
     * @param newDeliveryRemark allowed object is
     *        {@link String }
     * 
     */
    public void setDeliveryRemark(final String newDeliveryRemark) {
        this.deliveryRemark = newDeliveryRemark;
    }

    // Required: a document without DeliveryNumber fails to read, and a null value makes writing
    // fail.
    @Element(name = "DeliveryNumber", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deliveryNumber;
    // The same rule applies to DeliveryDate, which must be present on read and non-null on write.
    @Element(name = "DeliveryDate", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deliveryDate;
    // Only DeliveryRemark may be missing, and it reads as null.
    @Element(name = "DeliveryRemark", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deliveryRemark;
}

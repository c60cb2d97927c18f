package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Order header. OrderNumber and OrderDate are required and OrderRemark is optional. A missing
 * required element fails the read.
 */
@Root(name = "DmOrderDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmOrderDataType {
    /**
     * Unlike the other fields, this one is parsed as an Integer. Text that is not a whole number
     * in int range, such as "12A" or "3000000000", fails the read. "0042" is read as 42 and
     * written back as "42".
     */
    @Element(name = "OrderNumber", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Integer orderNumber;
    /**
     * The date is kept as text with no format check.
     */
    @Element(name = "OrderDate", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String orderDate;
    @Element(name = "OrderRemark", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String orderRemark;

    /**
     * Gets the value of the orderNumber property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getOrderNumber() {
        return orderNumber;
    }

    /**
     * Sets the value of the orderNumber property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setOrderNumber(Integer value) {
        this.orderNumber = value;
    }

    /**
     * Gets the value of the orderDate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Sets the value of the orderDate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOrderDate(String value) {
        this.orderDate = value;
    }

    /**
     * Gets the value of the orderRemark property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOrderRemark() {
        return orderRemark;
    }

    /**
     * Sets the value of the orderRemark property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOrderRemark(String value) {
        this.orderRemark = value;
    }

}

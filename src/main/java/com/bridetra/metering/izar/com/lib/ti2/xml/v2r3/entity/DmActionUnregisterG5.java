package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                 The DmActionUnregisterG5 instructs the gateway to remove all registration settings.
 *                 It allows also to notify the registry about this event.
 *             
 * 
 * <p>Java class for DmActionUnregisterG5 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionUnregisterG5">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tenant" type="dmstring"/>
 *         &lt;element name="notifyRegistry" type="boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"tenant", "notifyRegistry"}, attributes = {})
@Root(name = "DmActionUnregisterG5")
public class DmActionUnregisterG5 {

    // Required, like notifyRegistry. Both are written in the order tenant, then notifyRegistry.
    @Element(required = true, name = "tenant")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String tenant;
    // This is a boxed Boolean even though the element is required. The field is null on a new
    // instance, and writing then fails, so it must be set explicitly to true or false.
    @Element(required = true, name = "notifyRegistry")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean notifyRegistry;

    /**
     * Gets the value of the tenant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenant(String value) {
        this.tenant = value;
    }

    /**
     * Gets the value of the notifyRegistry property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getNotifyRegistry() {
        // Returns the boxed value. Unboxing it straight to boolean throws NullPointerException
        // when it was never set.
        return notifyRegistry;
    }

    /**
     * Sets the value of the notifyRegistry property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNotifyRegistry(Boolean value) {
        this.notifyRegistry = value;
    }

}

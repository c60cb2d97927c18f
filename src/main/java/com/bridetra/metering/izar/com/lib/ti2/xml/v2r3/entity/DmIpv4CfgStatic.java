package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmIpv4CfgStatic complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmIpv4CfgStatic">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="address" type="{http://www.bridetra-metering.com/}ipv4"/>
 *         <element name="netmask" type="{http://www.bridetra-metering.com/}ipv4"/>
 *         <element name="gateway" type="{http://www.bridetra-metering.com/}ipv4"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmIpv4CfgStatic")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "address", "netmask", "gateway" }, attributes = { })
public class DmIpv4CfgStatic {

    // All three elements are required. Reading fails if any is missing, and writing fails while
    // any field is null, so address, netmask and gateway must all be set before serializing.
    @Element(name = "address", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String address;
    @Element(name = "netmask", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String netmask;
    @Element(name = "gateway", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String gateway;

    /**
     * Gets the value of the address property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAddress(String value) {
        // Stores the string without checking its format.
        this.address = value;
    }

    /**
     * Gets the value of the netmask property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNetmask() {
        return netmask;
    }

    /**
     * Sets the value of the netmask property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNetmask(String value) {
        this.netmask = value;
    }

    /**
     * Gets the value of the gateway property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * Sets the value of the gateway property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setGateway(String value) {
        this.gateway = value;
    }

}

package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmIpv6CfgStatic complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmIpv6CfgStatic">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="address" type="{http://www.bridetra-metering.com/}string"/>
 *         <element name="prefix" type="{http://www.bridetra-metering.com/}string"/>
 *         <element name="gateway" type="{http://www.bridetra-metering.com/}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmIpv6CfgStatic")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "address", "prefix", "gateway" }, attributes = { })
public class DmIpv6CfgStatic {

    // All three elements are required. Reading fails if one is missing, and writing fails while
    // any field is null. Unlike DmIpv4CfgStatic, the schema types them as plain strings rather
    // than an address type.
    @Element(name = "address", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String address;
    // The prefix is held as text, not a number, so any string is accepted as is. Arithmetic on it
    // needs the caller to parse it first.
    @Element(name = "prefix", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String prefix;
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
        this.address = value;
    }

    /**
     * Gets the value of the prefix property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Sets the value of the prefix property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPrefix(String value) {
        // Stores the value unchanged. No prefix-length range such as 0 to 128 is enforced.
        this.prefix = value;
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

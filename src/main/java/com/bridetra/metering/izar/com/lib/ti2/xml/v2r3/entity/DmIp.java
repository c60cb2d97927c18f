package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmIp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmIp">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ipv4" type="{http://www.bridetra-metering.com/}ipv4" minOccurs="0"/>
 *         <element name="ipv6" type="{http://www.bridetra-metering.com/}ipv6" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmIp")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "ipv4", "ipv6" }, attributes = { })
public class DmIp {

    // Both addresses are optional strings. The ipv4 and ipv6 schema types are not checked here, so
    // any text is read and written as is. A null field leaves its element out, and the class
    // annotation fixes ipv4 before ipv6.
    @Element(name = "ipv4", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String ipv4;
    @Element(name = "ipv6", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String ipv6;

    /**
     * Gets the value of the ipv4 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIpv4() {
        return ipv4;
    }

    /**
     * Sets the value of the ipv4 property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setIpv4(String value) {
        this.ipv4 = value;
    }

    /**
     * Gets the value of the ipv6 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIpv6() {
        return ipv6;
    }

    /**
     * Sets the value of the ipv6 property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setIpv6(String value) {
        this.ipv6 = value;
    }

}

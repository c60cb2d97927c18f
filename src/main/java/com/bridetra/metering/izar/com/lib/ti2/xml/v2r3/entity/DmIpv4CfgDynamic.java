package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmIpv4CfgDynamic complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmIpv4CfgDynamic">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="hostName" type="{http://www.bridetra-metering.com/}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmIpv4CfgDynamic")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "hostName" }, attributes = { })
public class DmIpv4CfgDynamic {

    // hostName is optional here, unlike in DmIpv6CfgDynamic where the same element is required. A
    // null value omits the element on write.
    @Element(name = "hostName", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hostName;

    /**
     * Gets the value of the hostName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHostName() {
        // Returns null when the element was absent on read.
        return hostName;
    }

    /**
     * Sets the value of the hostName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setHostName(String value) {
        this.hostName = value;
    }

}

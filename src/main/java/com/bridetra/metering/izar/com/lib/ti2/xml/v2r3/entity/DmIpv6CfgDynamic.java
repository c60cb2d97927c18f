package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmIpv6CfgDynamic complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmIpv6CfgDynamic">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="hostName" type="{http://www.bridetra-metering.com/}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmIpv6CfgDynamic")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "hostName" }, attributes = { })
public class DmIpv6CfgDynamic {

    // hostName is required here, unlike the optional hostName in DmIpv4CfgDynamic. A document
    // without it fails to read, and writing fails while it is null.
    @Element(name = "hostName", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hostName;

    /**
     * Gets the value of the hostName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Sets the value of the hostName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setHostName(String value) {
        // No check is made on set. A null only fails once the object is written.
        this.hostName = value;
    }

}

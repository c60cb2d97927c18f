package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Represents a LAN interface.
 * 
 * <p>Java class for DmLANInterface complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmLANInterface">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="enabled" type="{http://www.bridetra-metering.com/}boolean" minOccurs="0"/>
 *         <element name="metric" type="{http://www.bridetra-metering.com/}metric" minOccurs="0"/>
 *         <element name="ipv4" type="{http://www.bridetra-metering.com/}DmIPv4Cfg" minOccurs="0"/>
 *         <element name="ipv6" type="{http://www.bridetra-metering.com/}DmIPv6Cfg" minOccurs="0"/>
 *         <element name="defaultFwPolicy" type="{http://www.bridetra-metering.com/}DmFirewallAction" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmLANInterface")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "enabled", "metric", "ipv4", "ipv6", "defaultFwPolicy" }, attributes = { })
public class DmLANInterface {

    // Every element is optional and boxed, so null means "not present" and is distinct from false
    // or 0. A null field is omitted on write.
    @Element(name = "enabled", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean enabled;
    // metric is held in a Byte, so the read only accepts whole numbers from -128 to 127. A metric
    // of "200" fails to parse.
    @Element(name = "metric", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte metric;
    // The nested configurations are written as child elements named ipv4 and ipv6. By the
    // class-level order they follow enabled and metric and precede defaultFwPolicy.
    @Element(name = "ipv4", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIPv4Cfg ipv4;
    @Element(name = "ipv6", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIPv6Cfg ipv6;
    @Element(name = "defaultFwPolicy", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallAction defaultFwPolicy;

    /**
     * Gets the value of the enabled property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setEnabled(Boolean value) {
        // setEnabled(null) removes the element on the next write rather than writing false.
        this.enabled = value;
    }

    /**
     * Gets the value of the metric property.
     * 
     * @return possible object is {@link Byte }
     * 
     */
    public Byte getMetric() {
        // Callers that unbox the result must check for null first, or a NullPointerException is
        // thrown.
        return metric;
    }

    /**
     * Sets the value of the metric property.
     * 
     * @param value allowed object is {@link Byte }
     * 
     */
    public void setMetric(Byte value) {
        this.metric = value;
    }

    /**
     * Gets the value of the ipv4 property.
     * 
     * @return possible object is {@link DmIPv4Cfg }
     * 
     */
    public DmIPv4Cfg getIpv4() {
        return ipv4;
    }

    /**
     * Sets the value of the ipv4 property.
     * 
     * @param value allowed object is {@link DmIPv4Cfg }
     * 
     */
    public void setIpv4(DmIPv4Cfg value) {
        this.ipv4 = value;
    }

    /**
     * Gets the value of the ipv6 property.
     * 
     * @return possible object is {@link DmIPv6Cfg }
     * 
     */
    public DmIPv6Cfg getIpv6() {
        return ipv6;
    }

    /**
     * Sets the value of the ipv6 property.
     * 
     * @param value allowed object is {@link DmIPv6Cfg }
     * 
     */
    public void setIpv6(DmIPv6Cfg value) {
        this.ipv6 = value;
    }

    /**
     * Gets the value of the defaultFwPolicy property.
     * 
     * @return possible object is {@link DmFirewallAction }
     * 
     */
    public DmFirewallAction getDefaultFwPolicy() {
        return defaultFwPolicy;
    }

    /**
     * Sets the value of the defaultFwPolicy property.
     * 
     * @param value allowed object is {@link DmFirewallAction }
     * 
     */
    public void setDefaultFwPolicy(DmFirewallAction value) {
        this.defaultFwPolicy = value;
    }

}

package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Binds DmLANInterface. Every element is optional, so an empty element reads as a valid instance
 * with all fields null.
 */
@Root(name = "DmLANInterface")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"enabled", "metric", "ipv4", "ipv6"}, attributes = {})
public class DmLANInterface {
    // Boolean wrapper carried as an element, not an attribute as in DmJob. Absent means null,
    // which callers must tell apart from false.
    @Element(name = "enabled", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean enabled;
    // Integer taken as read. No range is enforced here.
    @Element(name = "metric", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer metric;
    // The ipv4 and ipv6 elements are independent: either, both or neither may be present. Nothing
    // in this class ties them to enabled.
    @Element(name = "ipv4", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIPv4Cfg ipv4;
    @Element(name = "ipv6", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIPv6Cfg ipv6;

    /**
     * Gets the value of the enabled property.
     *
     * @return possible object is
     *         {@link Boolean }
     */
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the metric property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getMetric() {
        return metric;
    }

    /**
     * Sets the value of the metric property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setMetric(Integer value) {
        this.metric = value;
    }

    /**
     * Gets the value of the ipv4 property.
     *
     * @return possible object is
     *         {@link DmIPv4Cfg }
     */
    public DmIPv4Cfg getIpv4() {
        return ipv4;
    }

    /**
     * Sets the value of the ipv4 property.
     *
     * @param value allowed object is
     *              {@link DmIPv4Cfg }
     */
    public void setIpv4(DmIPv4Cfg value) {
        this.ipv4 = value;
    }

    /**
     * Gets the value of the ipv6 property.
     *
     * @return possible object is
     *         {@link DmIPv6Cfg }
     */
    public DmIPv6Cfg getIpv6() {
        return ipv6;
    }

    /**
     * Sets the value of the ipv6 property.
     *
     * @param value allowed object is
     *              {@link DmIPv6Cfg }
     */
    public void setIpv6(DmIPv6Cfg value) {
        this.ipv6 = value;
    }

}

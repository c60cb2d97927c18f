package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmConfigG5DataManagement complex type.
 */
@Root(name = "DmConfigG5DataManagement")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"tenant", "mqttServer", "meterDataManagement", "monitoring"})
public class DmConfigG5DataManagement {

    // Only tenant is required, so reading or writing with it missing or null fails. The other
    // three elements are left out of the output while null.
    @Element(name = "tenant", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String tenant;
    @Element(name = "mqttServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMqttServer mqttServer;
    // meterDataManagement and monitoring share the DmG5DataExport type, so only the element name
    // decides which field a document value lands in.
    @Element(name = "meterDataManagement", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmG5DataExport meterDataManagement;
    @Element(name = "monitoring", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmG5DataExport monitoring;

    /**
     * <p>Gets the value of the tenant property.
     *
     * @return possible object is {@link String }
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * <p>Sets the value of the tenant property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTenant(String value) {
        // Null is accepted here, but the object then can no longer be written.
        this.tenant = value;
    }

    /**
     * <p>Gets the value of the mqttServer property.
     *
     * @return possible object is {@link DmMqttServer }
     */
    public DmMqttServer getMqttServer() {
        // Null when the document had no mqttServer element.
        return mqttServer;
    }

    /**
     * <p>Sets the value of the mqttServer property.
     *
     * @param value allowed object is {@link DmMqttServer }
     */
    public void setMqttServer(DmMqttServer value) {
        this.mqttServer = value;
    }

    /**
     * <p>Gets the value of the meterDataManagement property.
     *
     * @return possible object is {@link DmG5DataExport }
     */
    public DmG5DataExport getMeterDataManagement() {
        return meterDataManagement;
    }

    /**
     * <p>Sets the value of the meterDataManagement property.
     *
     * @param value allowed object is {@link DmG5DataExport }
     */
    public void setMeterDataManagement(DmG5DataExport value) {
        this.meterDataManagement = value;
    }

    /**
     * <p>Gets the value of the monitoring property.
     *
     * @return possible object is {@link DmG5DataExport }
     */
    public DmG5DataExport getMonitoring() {
        return monitoring;
    }

    /**
     * <p>Sets the value of the monitoring property.
     *
     * @param value allowed object is {@link DmG5DataExport }
     */
    public void setMonitoring(DmG5DataExport value) {
        this.monitoring = value;
    }

}

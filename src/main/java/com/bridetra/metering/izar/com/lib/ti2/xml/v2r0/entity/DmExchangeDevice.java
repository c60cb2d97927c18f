/*
 * Maps a DmExchangeDevice element: four identifying attributes (storageId, deviceType, deviceId,
 * serialNo) followed by optional md, childDevice and replacementFailure children, each mapped to
 * its own type. Only deviceId and serialNo are required, so reading fails without them while the
 * rest may be null. DmExchangeData holds two of these objects, one for each side of an exchange.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={"storageId", "deviceType", "deviceId", "serialNo"}, elements={"md", "childDevice", "replacementFailure"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmExchangeDevice")
public class DmExchangeDevice {

	// Optional meter data child; when absent from the XML this stays null.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "md", required = false)
    private DmMeterData md;
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "childDevice", required = false)
    private DmChildDevice childDevice;
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "replacementFailure", required = false)
    private DmReplacementFailure replacementFailure;
	// Optional and boxed so it can be null; when present the framework converts the attribute text
	// to a Long, and non-numeric text makes reading fail.
	@Attribute(name = "storageId", required = false)
    private Long storageId;
	@Attribute(name = "deviceType", required = false)
    private String deviceType;
	// deviceId and serialNo are both required; they are separate attributes and nothing here ties
	// one to the other.
	@Attribute(name = "deviceId", required = true)
    private String deviceId;
	@Attribute(name = "serialNo", required = true)
    private String serialNo;

    public DmMeterData getMd() {
        return md;
    }

    public void setMd(DmMeterData value) {
        this.md = value;
    }

    public DmChildDevice getChildDevice() {
        return childDevice;
    }

    public void setChildDevice(DmChildDevice value) {
        this.childDevice = value;
    }

    public DmReplacementFailure getReplacementFailure() {
        return replacementFailure;
    }

    public void setReplacementFailure(DmReplacementFailure value) {
        this.replacementFailure = value;
    }

    public Long getStorageId() {
        return storageId;
    }

    public void setStorageId(Long value) {
        this.storageId = value;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String value) {
        this.serialNo = value;
    }

}

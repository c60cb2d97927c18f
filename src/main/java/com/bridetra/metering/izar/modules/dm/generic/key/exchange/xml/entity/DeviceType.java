/*
 * Groups everything known about one device: its required identifiers, an optional paired device,
 * an optional list of keys, optional vendor data and an optional DeviceIndex attribute.
 * DMGenericKeyFile holds a list of these, and each device's keys are CryptoKey objects whose key
 * versions hold the encrypted key data. Fields are written in the @Order sequence, the attribute
 * first, then DeviceId, PairedDevice, DeviceKey and DeviceData.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class DeviceType.
 */
@Root(name = "DeviceType")
@Order(attributes = { "DeviceIndex" }, elements = { "DeviceId", "PairedDevice", "DeviceKey", "DeviceData" })
@Namespace(reference="http://www.bridetra-metering.com/")
public class DeviceType {
	// Required, so a device entry without a DeviceId child fails to read.
	@Element(name = "DeviceId", required = true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DeviceId deviceId;
	@Element(name = "PairedDevice", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Pairing pairedDevice;
	// Inline and optional, so keys appear as repeated DeviceKey elements under the device; when
	// there are none, the field reads as null until the getter below replaces it.
	@ElementList(entry = "DeviceKey", inline = true, required = false, name = "DeviceKey")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<CryptoKey> deviceKey;
	@Element(name = "DeviceData", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private VendorData deviceData;
	// Boxed Integer, so a missing DeviceIndex stays null rather than 0 and can be told apart from
	// an index of zero.
	@Attribute(name = "DeviceIndex", required = false)
	private Integer deviceIndex;

	public DeviceId getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(final DeviceId newDeviceId) {
		this.deviceId = newDeviceId;
	}

	public Pairing getPairedDevice() {
		return this.pairedDevice;
	}

	public void setPairedDevice(final Pairing newPairedDevice) {
		this.pairedDevice = newPairedDevice;
	}

	// On first access with no list present, an empty list is created and stored, so keys can be
	// added directly; the live list is returned, not a copy.
	public List<CryptoKey> getDeviceKey() {
		if (deviceKey == null)
			deviceKey = new ArrayList<CryptoKey>();
		return this.deviceKey;
	}

	public void setDeviceKey(final List<CryptoKey> newDeviceKey) {
		this.deviceKey = newDeviceKey;
	}

	public VendorData getDeviceData() {
		return this.deviceData;
	}

	public void setDeviceData(final VendorData newDeviceData) {
		this.deviceData = newDeviceData;
	}

	public Integer getDeviceIndex() {
		return this.deviceIndex;
	}

	public void setDeviceIndex(final Integer newDeviceIndex) {
		this.deviceIndex = newDeviceIndex;
	}
}

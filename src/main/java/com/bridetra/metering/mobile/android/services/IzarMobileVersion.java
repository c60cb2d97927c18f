/*
 * Maps the version information XML that is read and written with Simple XML. A version_information
 * root holds a pocket_pc element with device_id and name attributes, plus exchange_path and
 * exchange_version elements. Every field is marked required, so Simple rejects a document that
 * lacks any of them.
 */
package com.bridetra.metering.mobile.android.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "version_information")
public class IzarMobileVersion {

	@Element(name = "pocket_pc", required = true)
	private MobileDevice mobileDevice;
	@Element(name = "exchange_path", required = true)
	private String exchangePath;
	@Element(name = "exchange_version", required = true)
	private String exchangeVersion;

	/**
	 * Gives Simple a no-argument constructor; the fields start as empty strings rather than null.
	 */
	public IzarMobileVersion() {
		this("", "", "");
	}

	/**
	 * The device id is written to both device_id and name, so the two attributes match unless they
	 * are changed through the setters.
	 */
	public IzarMobileVersion(final String exchangePath, final String deviceId, final String izarMobileVersion) {
		this.mobileDevice = new MobileDevice();
		mobileDevice.setDeviceId(deviceId);
		mobileDevice.setName(deviceId);
		this.exchangePath = exchangePath;
		this.exchangeVersion = izarMobileVersion;
	}

	public MobileDevice getMobileDevice() {
		return mobileDevice;
	}

	public void setMobileDevice(MobileDevice mobileDevice) {
		this.mobileDevice = mobileDevice;
	}

	public String getExchangePath() {
		return exchangePath;
	}

	public void setExchangePath(String exchangePath) {
		this.exchangePath = exchangePath;
	}

	public String getExchangeVersion() {
		return exchangeVersion;
	}

	public void setExchangeVersion(String exchangeVersion) {
		this.exchangeVersion = exchangeVersion;
	}

	static class MobileDevice {
		@Attribute(name = "device_id", required = true)
		private String deviceId;
		@Attribute(name = "name", required = true)
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}
	}

}

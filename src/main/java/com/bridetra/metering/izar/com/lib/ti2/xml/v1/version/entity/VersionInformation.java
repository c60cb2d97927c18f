/*
 * Maps a version_information XML element to Java through Simple XML annotations. The element holds
 * a pocket_pc child with optional device_id and name attributes, then an exchange_path text
 * element and an optional exchange_version, in the order set by @Order. The getters and setters
 * only hold the values, while Simple XML reads and writes the annotated fields.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.version.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "version_information")
@Order(elements = { "pocket_pc", "exchange_path", "exchange_version" })
public class VersionInformation {

	// pocket_pc and exchange_path are required, so Simple XML rejects a document that lacks either
	// one. A missing exchange_version leaves the field null.
	@Element(name = "pocket_pc",required = true)
	private PocketPc pocketPc;
	@Element(name = "exchange_path",required = true)
	private String exchangePath;
	@Element(name = "exchange_version",required = false)
	private String exchangeVersion;
	
	public PocketPc getPocketPc() {
		return pocketPc;
	}
	public void setPocketPc(PocketPc pocketPc) {
		this.pocketPc = pocketPc;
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
	
	@Root(name = "pocket_pc")
	@Order(attributes = { "device_id", "name" })
	public static class PocketPc {

		// Both attributes are optional, and an absent one stays null.
		@Attribute(name = "device_id", required = false)
		private String deviceId;
		@Attribute(name = "name", required = false)
		private String name;

		public String getDeviceId() {
			return deviceId;
		}
		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		}
}

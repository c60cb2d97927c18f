package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All four elements are required and are written in the order listed. The names in the Order list
 * must match the Element names below.
 */
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(elements = { "Manufacturer", "IdentificationNo", "Version", "DeviceType" })
@Root(name = "DmMbusAddress")
public class DmMbusAddress {

	// A read fails if any of the four elements is missing. A write fails while any of the four
	// fields is null.
	@Element(name = "Manufacturer", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String manufacturer;
	// Kept as a string, so leading zeros survive. No length or digit check is made here.
	@Element(name = "IdentificationNo", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String identificationNo;
	@Element(name = "Version", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String version;
	@Element(name = "DeviceType", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String deviceType;

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ manufacturer.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManufacturer() {
		return manufacturer;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci manufacturer.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setManufacturer(String value) {
		// Setting null makes the object unwritable until a value is set again.
		this.manufacturer = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ identificationNo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdentificationNo() {
		return identificationNo;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci identificationNo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIdentificationNo(String value) {
		this.identificationNo = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ version.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci version.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ deviceType.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci deviceType.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceType(String value) {
		this.deviceType = value;
	}

}

package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Binds the root to the vendor namespace and fixes the write order of the seven elements. All of
 * them are optional. The names in the Order list must match the Element names below.
 */
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(elements = { "DeviceTypeSeries", "DeviceLength", "DeviceWidth",
		"DeviceHeight", "DeviceWeight", "DeviceProtectionClass",
		"DeviceHousingMaterial" })
@Root(name = "DmHardwareDataType")
public class DmHardwareDataType {

	@Element(name = "DeviceTypeSeries", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String deviceTypeSeries;
	// Length, width, height and weight are plain strings. No numeric or unit check is applied on
	// read, so any text in the file is accepted as is.
	@Element(name = "DeviceLength", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String deviceLength;
	@Element(name = "DeviceWidth", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String deviceWidth;
	@Element(name = "DeviceHeight", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String deviceHeight;
	@Element(name = "DeviceWeight", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String deviceWeight;
	// Held as text, so a value is accepted without checking it against any fixed set.
	@Element(name = "DeviceProtectionClass", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String deviceProtectionClass;
	@Element(name = "DeviceHousingMaterial", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String deviceHousingMaterial;

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ deviceTypeSeries.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceTypeSeries() {
		// Returns null when the element was absent from the parsed document.
		return deviceTypeSeries;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci deviceTypeSeries.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceTypeSeries(String value) {
		// Passing null drops the element from the next document written from this object.
		this.deviceTypeSeries = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ deviceLength.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceLength() {
		return deviceLength;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci deviceLength.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceLength(String value) {
		this.deviceLength = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ deviceWidth.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceWidth() {
		return deviceWidth;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci deviceWidth.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceWidth(String value) {
		this.deviceWidth = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ deviceHeight.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceHeight() {
		return deviceHeight;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci deviceHeight.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceHeight(String value) {
		this.deviceHeight = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ deviceWeight.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceWeight() {
		return deviceWeight;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci deviceWeight.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceWeight(String value) {
		this.deviceWeight = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ deviceProtectionClass.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceProtectionClass() {
		return deviceProtectionClass;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci deviceProtectionClass.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceProtectionClass(String value) {
		this.deviceProtectionClass = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ deviceHousingMaterial.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceHousingMaterial() {
		return deviceHousingMaterial;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci deviceHousingMaterial.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceHousingMaterial(String value) {
		this.deviceHousingMaterial = value;
	}

}

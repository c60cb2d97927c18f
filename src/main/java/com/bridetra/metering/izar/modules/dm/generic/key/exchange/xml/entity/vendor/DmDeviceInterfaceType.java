package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Order annotation lists InterfaceIndex under attributes, so it is written on this element
 * itself and never as a child. The three elements follow it in the order shown.
 */
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(attributes = { "InterfaceIndex" }, elements = { "InterfaceType",
		"InterfaceSettings", "RadioFrequency" })
@Root(name = "DmDeviceInterfaceType")
public class DmDeviceInterfaceType {

	// Required. A read fails if the attribute is missing, and a write fails while the field is
	// null. Unlike the child elements, it has no namespace annotation of its own.
	@Attribute(name = "InterfaceIndex", required = true)
	private Long interfaceIndex;

	@Element(name = "InterfaceType", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String interfaceType;
	@Element(name = "InterfaceSettings", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String interfaceSettings;
	// Bound as a Long, so non-numeric text in this element fails the read instead of being kept as
	// text.
	@Element(name = "RadioFrequency", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private Long radioFrequency;

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ interfaceType.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInterfaceType() {
		return interfaceType;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci interfaceType.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInterfaceType(String value) {
		this.interfaceType = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ interfaceSettings.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInterfaceSettings() {
		return interfaceSettings;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci interfaceSettings.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInterfaceSettings(String value) {
		this.interfaceSettings = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ radioFrequency.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getRadioFrequency() {
		return radioFrequency;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci radioFrequency.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setRadioFrequency(Long value) {
		this.radioFrequency = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ interfaceIndex.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getInterfaceIndex() {
		return interfaceIndex;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci interfaceIndex.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setInterfaceIndex(Long value) {
		this.interfaceIndex = value;
	}

}

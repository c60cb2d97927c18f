package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Binds the root to the vendor namespace and fixes the write order of the seven elements. The
 * names in the Order list must match the Element names below.
 */
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(elements = { "Manufacturer", "ManufacturerCity",
		"ManufacturerProductNumber", "ManufacturerProductName",
		"ManufacturerProductDescription", "ManufacturerShippingBoxNumber",
		"ManufacturerPalletNumber" })
@Root(name = "DmManufacturerDataType")
public class DmManufacturerDataType {

	// This is the only required element in this type. A read fails if it is missing, and a write
	// fails while this field is null. Every other element here is optional.
	@Element(name = "Manufacturer", required = true)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String manufacturer;
	// Optional from here on. A missing element leaves the field null, and a null field is omitted
	// on write.
	@Element(name = "ManufacturerCity", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String manufacturerCity;
	@Element(name = "ManufacturerProductNumber", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String manufacturerProductNumber;
	@Element(name = "ManufacturerProductName", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String manufacturerProductName;
	@Element(name = "ManufacturerProductDescription", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String manufacturerProductDescription;
	// Box and pallet numbers are strings, so leading zeros and non-digit characters are kept
	// exactly as read.
	@Element(name = "ManufacturerShippingBoxNumber", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String manufacturerShippingBoxNumber;
	@Element(name = "ManufacturerPalletNumber", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String manufacturerPalletNumber;

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ manufacturer.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManufacturer() {
		// Can still be null on an object built in code and not yet given a value. Such an object
		// cannot be written.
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
		// Setting null leaves the object unwritable until a value is set again, because the
		// element is required.
		this.manufacturer = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ manufacturerCity.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManufacturerCity() {
		return manufacturerCity;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci manufacturerCity.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setManufacturerCity(String value) {
		this.manufacturerCity = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ manufacturerProductNumber.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManufacturerProductNumber() {
		return manufacturerProductNumber;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci manufacturerProductNumber.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setManufacturerProductNumber(String value) {
		this.manufacturerProductNumber = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ manufacturerProductName.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManufacturerProductName() {
		return manufacturerProductName;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci manufacturerProductName.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setManufacturerProductName(String value) {
		this.manufacturerProductName = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ manufacturerProductDescription.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManufacturerProductDescription() {
		return manufacturerProductDescription;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci manufacturerProductDescription.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setManufacturerProductDescription(String value) {
		this.manufacturerProductDescription = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ manufacturerShippingBoxNumber.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManufacturerShippingBoxNumber() {
		return manufacturerShippingBoxNumber;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci manufacturerShippingBoxNumber.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setManufacturerShippingBoxNumber(String value) {
		this.manufacturerShippingBoxNumber = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ manufacturerPalletNumber.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManufacturerPalletNumber() {
		return manufacturerPalletNumber;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci manufacturerPalletNumber.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setManufacturerPalletNumber(String value) {
		this.manufacturerPalletNumber = value;
	}

}

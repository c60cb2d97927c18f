package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Binds the root to the vendor namespace and fixes the order in which child elements are written.
 * Every name in the Order list must match one of the Element names below. Keep the two lists in
 * step when a field is added or renamed.
 */
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(elements = { "Vendor", "VendorStreet",
		"VendorZIP", "VendorCity", "VendorSupplement",
		"VendorContactSurname", "VendorContactFirstname",
		"VendorContactPhone", "VendorContactEmail" })
@Root(name = "DmDeliveryVendorDataType")
public class DmDeliveryVendorDataType {

	// Every element in this type is optional. A missing element leaves its field null after a
	// read, and a null field is left out of the written document rather than written empty.
	@Element(name = "Vendor", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String vendor;
	// Each field repeats the class namespace so its element sits in the same namespace as the
	// root. A new field should carry the same annotation.
	@Element(name = "VendorStreet", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String vendorStreet;
	@Element(name = "VendorZIP", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String vendorZIP;
	@Element(name = "VendorCity", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String vendorCity;
	@Element(name = "VendorSupplement", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String vendorSupplement;
	@Element(name = "VendorContactSurname", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String vendorContactSurname;
	@Element(name = "VendorContactFirstname", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String vendorContactFirstname;
	@Element(name = "VendorContactPhone", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String vendorContactPhone;
	// This is last in the Order list, so it is written after the contact phone, whatever the field
	// order in this class.
	@Element(name = "VendorContactEmail", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String vendorContactEmail;

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ vendor.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVendor() {
		// Returns null when the element was absent from the parsed document.
		return vendor;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci vendor.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVendor(String value) {
		// Passing null drops the element from the next document written from this object.
		this.vendor = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ vendorStreet.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVendorStreet() {
		return vendorStreet;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci vendorStreet.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVendorStreet(String value) {
		this.vendorStreet = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ vendorZIP.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVendorZIP() {
		return vendorZIP;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci vendorZIP.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVendorZIP(String value) {
		this.vendorZIP = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ vendorCity.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVendorCity() {
		return vendorCity;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci vendorCity.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVendorCity(String value) {
		this.vendorCity = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ vendorSupplement.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVendorSupplement() {
		return vendorSupplement;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci vendorSupplement.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVendorSupplement(String value) {
		this.vendorSupplement = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ vendorContactSurname.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVendorContactSurname() {
		return vendorContactSurname;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci vendorContactSurname.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVendorContactSurname(String value) {
		this.vendorContactSurname = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ vendorContactFirstname.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVendorContactFirstname() {
		return vendorContactFirstname;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci vendorContactFirstname.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVendorContactFirstname(String value) {
		this.vendorContactFirstname = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ vendorContactPhone.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVendorContactPhone() {
		return vendorContactPhone;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci vendorContactPhone.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVendorContactPhone(String value) {
		this.vendorContactPhone = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ vendorContactEmail.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVendorContactEmail() {
		return vendorContactEmail;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci vendorContactEmail.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVendorContactEmail(String value) {
		this.vendorContactEmail = value;
	}

}

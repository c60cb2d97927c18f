package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps the DmRadioFilter element. The order annotation fixes the child sequence on write, and the
 * names it lists must match the element names declared below.
 */
@Root(name = "DmRadioFilter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"id", "type", "value", "mode"})
public class DmRadioFilter {
	
	// All four children are required, so parsing fails if one is missing and writing fails if a
	// field is still null.
	@Element(name = "id", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer id;
	
	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRadioFilterType type;
	
	// Kept as raw text; nothing here checks it against the type or mode.
	@Element(name = "value", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String value;
	
	@Element(name = "mode", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRadioFilterMode mode;
	
	/**
	 * Ruft den Wert der id-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link Integer }
	 * 
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Legt den Wert der id-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link Integer }
	 * 
	 */
	public void setId(Integer value) {
		this.id = value;
	}

	/**
	 * Ruft den Wert der type-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmRadioFilterType }
	 * 
	 */
	public DmRadioFilterType getType() {
		return type;
	}

	/**
	 * Legt den Wert der type-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link DmRadioFilterType }
	 * 
	 */
	public void setType(DmRadioFilterType value) {
		this.type = value;
	}

	/**
	 * Ruft den Wert der value-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Legt den Wert der value-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Ruft den Wert der mode-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmRadioFilterMode }
	 * 
	 */
	public DmRadioFilterMode getMode() {
		return mode;
	}

	/**
	 * Legt den Wert der mode-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link DmRadioFilterMode }
	 * 
	 */
	public void setMode(DmRadioFilterMode value) {
		this.mode = value;
	}
	
}

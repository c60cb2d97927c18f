/*
 * Maps one DmRadioFilter element to a Java object. It has four required child elements, written in
 * the order id, type, value, mode. type and mode hold DmRadioFilterType and DmRadioFilterMode
 * values, and value holds free text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRadioFilter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"id", "type", "value", "mode"})
public class DmRadioFilter {

	// Read as a Byte, so the text must be a whole number from -128 to 127, or parsing fails.
	@Element(name = "id", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte id;

	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRadioFilterType type;

	// Kept as plain text; nothing in this class checks its format against the chosen type.
	@Element(name = "value", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String value;

	@Element(name = "mode", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRadioFilterMode mode;

	public Byte getId() {
		return this.id;
	}

	public void setId(Byte id) {
		this.id = id;
	}

	public DmRadioFilterType getType() {
		return this.type;
	}

	public void setType(DmRadioFilterType type) {
		this.type = type;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public DmRadioFilterMode getMode() {
		return this.mode;
	}

	public void setMode(DmRadioFilterMode mode) {
		this.mode = mode;
	}

}

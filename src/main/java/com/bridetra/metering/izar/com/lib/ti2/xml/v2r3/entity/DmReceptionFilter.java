/*
 * Simple XML mapping of a reception filter whose five values are all optional child elements in
 * the declared namespace, written in the order transferType, manufacturer, medium, version, pass.
 * Each field and getter is null whenever its element is absent, so callers must handle null before
 * unboxing or comparing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmReceptionFilter complex type.
 */
@Root(name = "DmReceptionFilter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "transferType", "manufacturer", "medium", "version", "pass" })
public class DmReceptionFilter {

	@Element(name = "transferType", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmRawDataType transferType;

	// manufacturer, medium and version are kept as raw strings, with no parsing or validation in
	// this class.
	@Element(name = "manufacturer", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String manufacturer;

	@Element(name = "medium", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String medium;

	@Element(name = "version", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String version;

	// Boxed Boolean with three states: true, false, and null when the pass element is missing;
	// unboxing a null value throws NullPointerException.
	@Element(name = "pass", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean pass;

	public DmRawDataType getTransferType() {
		return transferType;
	}

	public void setTransferType(final DmRawDataType value) {
		this.transferType = value;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(final String value) {
		this.manufacturer = value;
	}

	public String getMedium() {
		return medium;
	}

	public void setMedium(final String value) {
		this.medium = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String value) {
		this.version = value;
	}

	public Boolean getPass() {
		return pass;
	}

	public void setPass(final Boolean value) {
		this.pass = value;
	}

}

/*
 * Maps an XML element with two required attributes, mode and snr, to a plain bean. Simple XML
 * fills the fields through the annotations, and the accessors only get and set them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRxMetaDataR4R5Light")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "mode", "snr" }, elements = {  })
public class DmRxMetaDataR4R5Light {

	@Attribute(name = "mode", required = true)
	private DmRadioMode mode;
	// snr is a boxed Double, so it stays null until it is read or set, and unboxing it then
	// throws.
	@Attribute(name = "snr", required = true)
	private Double snr;

	public DmRadioMode getMode() {
		return mode;
	}

	public void setMode(DmRadioMode value) {
		this.mode = value;
	}

	public Double getSnr() {
		return snr;
	}

	public void setSnr(Double value) {
		this.snr = value;
	}

}

/*
 * Maps an XML element with the required attributes mode and rssi to a bean. It mirrors
 * DmRxMetaDataR4R5Light with rssi in place of snr, and its accessors only get and set the fields.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRxMetaDataTC")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "mode", "rssi" }, elements = {  })
public class DmRxMetaDataTC {

	@Attribute(name = "mode", required = true)
	private DmRadioMode mode;
	@Attribute(name = "rssi", required = true)
	private Double rssi;

	public DmRadioMode getMode() {
		return mode;
	}

	public void setMode(DmRadioMode value) {
		this.mode = value;
	}

	public Double getRssi() {
		return rssi;
	}

	public void setRssi(Double value) {
		this.rssi = value;
	}

}

/*
 * Maps a DmActionGetLog element for Simple XML holding one optional dataActuality string.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmActionGetLog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "dataActuality" })
public class DmActionGetLog {

	// Optional, so an empty DmActionGetLog is valid. The value is kept as text and is not parsed
	// or checked here.
	@Element(name = "dataActuality", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String dataActuality;

	public DmActionGetLog() {
		super();
	}

	public String getDataActuality() {
		return dataActuality;
	}

	public void setDataActuality(String value) {
		this.dataActuality = value;
	}

}

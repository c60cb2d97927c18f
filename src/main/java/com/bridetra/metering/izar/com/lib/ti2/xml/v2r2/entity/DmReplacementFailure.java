/*
 * Maps a DmReplacementFailure element that has no children and only two attributes, a
 * DmReplacementFailedReason and a free-text description. Both attributes are optional, so both
 * fields may be null after reading.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmReplacementFailure")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"reason", "furtherDescription"}, elements = {})
public class DmReplacementFailure {

	// Optional, so it stays null when the element has no reason attribute.
	@Attribute(name = "reason", required = false)
	private DmReplacementFailedReason reason;

	@Attribute(name = "furtherDescription", required = false)
	private String furtherDescription;

	public DmReplacementFailedReason getReason() {
		return this.reason;
	}

	public void setReason(DmReplacementFailedReason reason) {
		this.reason = reason;
	}

	public String getFurtherDescription() {
		return this.furtherDescription;
	}

	public void setFurtherDescription(String furtherDescription) {
		this.furtherDescription = furtherDescription;
	}

}

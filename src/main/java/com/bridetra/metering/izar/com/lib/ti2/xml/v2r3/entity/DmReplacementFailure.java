/*
 * Simple XML mapping of a replacement failure as two optional attributes, reason and
 * furtherDescription, in the declared namespace with no child elements. Either getter returns null
 * when its attribute was absent from the parsed XML.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmReplacementFailure complex type.
 */
@Root(name = "DmReplacementFailure")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "reason", "furtherDescription" }, elements = {})
public class DmReplacementFailure {

	@Attribute(name = "reason", required = false)
	private DmReplacementFailedReason reason;

	// Free text kept as given; no length or content rules are applied here.
	@Attribute(name = "furtherDescription", required = false)
	private String furtherDescription;

	public DmReplacementFailedReason getReason() {
		return reason;
	}

	public void setReason(final DmReplacementFailedReason value) {
		this.reason = value;
	}

	public String getFurtherDescription() {
		return furtherDescription;
	}

	public void setFurtherDescription(String furtherDescription) {
		this.furtherDescription = furtherDescription;
	}

}

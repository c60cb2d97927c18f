/*
 * Wraps a single required DmResultStatus child, which is the whole answer for this call.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Reboot response.</p>
 */
@Root(name = "DmResultReboot")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"status"})
public class DmResultReboot {

	// Required: a DmResultReboot element without a status child fails to read.
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;

	public DmResultStatus getStatus() {
		return this.status;
	}

	public void setStatus(DmResultStatus status) {
		this.status = status;
	}

}

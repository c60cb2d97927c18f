/*
 * Binds the log capabilities element, which lists the log levels a device supports, to XML using
 * Simple XML annotations.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"logLevels"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigLogCapabilities")
public class DmConfigLogCapabilities {

	// Required child; reading fails if the logLevels element is missing.
	@Element(required = true, name = "logLevels")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmLogLevels logLevels;

	public DmLogLevels getLogLevels() {
		return logLevels;
	}

	public void setLogLevels(DmLogLevels dmLogLevels) {
		this.logLevels = dmLogLevels;
	}

}

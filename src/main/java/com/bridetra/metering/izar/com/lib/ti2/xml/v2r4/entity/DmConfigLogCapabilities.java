/*
 * Maps the log capabilities element, which wraps one required DmLogLevels value written as
 * logLevels.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigLogCapabilities")
@Order(elements = { "logLevels" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigLogCapabilities {

	// Required when reading, but null on an object built in code until set, so getLogLevels may
	// return null.
	@Element(name = "logLevels", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmLogLevels logLevels;

	public DmLogLevels getLogLevels() {
		return logLevels;
	}

	public void setLogLevels(DmLogLevels value) {
		this.logLevels = value;
	}

}

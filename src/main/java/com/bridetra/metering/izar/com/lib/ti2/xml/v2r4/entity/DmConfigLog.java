/*
 * Maps the log configuration element, which holds exactly one required log level of type
 * DmLogLevel.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigLog")
@Order(elements = { "logLevel" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigLog {

	// Required, so Simple rejects a document without logLevel. How the level itself is encoded
	// depends on DmLogLevel.
	@Element(name = "logLevel", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmLogLevel logLevel;

	public DmLogLevel getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(DmLogLevel value) {
		this.logLevel = value;
	}

}

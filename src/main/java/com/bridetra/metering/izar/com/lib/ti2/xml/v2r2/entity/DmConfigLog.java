/*
 * Binds the log configuration element, carrying one required log level, to and from XML with
 * Simple XML annotations.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"logLevel"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigLog")
public class DmConfigLog {

	// Required: a document missing logLevel cannot be read into this class.
	@Element(required = true, name = "logLevel")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmLogLevel logLevel;

	public DmLogLevel getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(DmLogLevel dmLogLevel) {
		this.logLevel = dmLogLevel;
	}

}

/*
 * Binds a DmPrimaryResp element, the counterpart of the request, holding an optional report
 * element, an optional state response element and an optional version attribute. Any mix of them,
 * including none, reads and writes without error. The fields are filled and written directly by
 * the Simple XML framework in the @Order sequence.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPrimaryResp")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "ctReport", "ctStateRsp" }, attributes = { "version" })
public class DmPrimaryResp {
	// Null when no report element is present; a null field is left out when writing.
	@Element(name = "ctReport", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmCTR ctReport;
	public DmCTR getCtReport() {
		return ctReport;
	}
	public void setCtReport(final DmCTR ctReport){
		this.ctReport = ctReport;
	}
	// Independent of ctReport; either, both or neither may be set.
	@Element(name = "ctStateRsp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmCTSRsp ctStateRsp;
	public DmCTSRsp getCtStateRsp() {
		return ctStateRsp;
	}
	public void setCtStateRsp(final DmCTSRsp ctStateRsp){
		this.ctStateRsp = ctStateRsp;
	}
	// Optional attribute, kept as raw text with no version check.
	@Attribute(name = "version", required = false)
	private String version;
	public String getVersion() {
		return version;
	}
	public void setVersion(final String newValue){
		version = newValue;
	}
}

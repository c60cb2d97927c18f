/*
 * Holds the outcome of running a data transfer object and maps it to and from XML. completionTime
 * and result are required when reading. responseType and the extensions element are optional and
 * stay null when absent. It shares the extensions and responseType fields and their namespace with
 * DmCTOBasics.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This class contains the result of DTO execution.
 */
@Root(name = "DmCTRBasics")
@Order(elements = { "extensions" }, attributes = { "responseType",
		"completionTime", "result" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCTRBasics {

	@Element(name = "extensions", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTaggedValues extensions;

	@Attribute(name = "responseType", required = false)
	private DmResponseType responseType;

	// Boxed Long, so an unset completion time is null, not zero.
	@Attribute(name = "completionTime", required = true)
	private Long completionTime;

	// Required on read, so a document without a result attribute is rejected instead of yielding a
	// null result.
	@Attribute(name = "result", required = true)
	private DmCTRResult result;

	public DmTaggedValues getExtensions() {
		return extensions;
	}

	public void setExtensions(DmTaggedValues value) {
		this.extensions = value;
	}

	public DmResponseType getResponseType() {
		return responseType;
	}

	public void setResponseType(DmResponseType value) {
		this.responseType = value;
	}

	public Long getCompletionTime() {
		return completionTime;
	}

	public void setCompletionTime(Long value) {
		this.completionTime = value;
	}

	public DmCTRResult getResult() {
		return result;
	}

	public void setResult(DmCTRResult value) {
		this.result = value;
	}
}

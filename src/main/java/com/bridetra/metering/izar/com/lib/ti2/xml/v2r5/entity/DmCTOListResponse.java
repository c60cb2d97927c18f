/*
 * Holds the status reports of data transfer objects for the transactionId of the request it
 * answers.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * List of status reports for data transfer objects.
 */
@Root(name = "DmCTOListResponse")
@Order(elements = { "statusReport" }, attributes = "transactionId")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCTOListResponse {

	// Inline, so each report appears as a direct statusReport child with no wrapping element.
	// Optional, so a response with zero reports still reads.
	@ElementList(entry = "statusReport", inline = true, name = "statusReport", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmCTOStatusReport> statusReport;

	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	// Never returns null. A missing list, including one left by setStatusReport(null), is replaced
	// by an empty ArrayList that callers can add to directly.
	public List<DmCTOStatusReport> getStatusReport() {
		if (statusReport == null) {
			statusReport = new ArrayList<DmCTOStatusReport>();
		}
		return this.statusReport;
	}

	public void setStatusReport(List<DmCTOStatusReport> value) {
		this.statusReport = value;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String value) {
		this.transactionId = value;
	}
}

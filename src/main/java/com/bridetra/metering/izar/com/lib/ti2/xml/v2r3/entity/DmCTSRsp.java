/*
 * Maps an element with no child elements and two required attributes, a transactionId string and a
 * progress value of type DmCommandTransactionStatus.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCTSRsp")
@Namespace(reference="http://www.vendor.example/")
@Order(attributes = {"transactionId", "progress"})
public class DmCTSRsp {

	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	// Simple XML converts progress between its type and the attribute text, so reading fails if
	// the attribute is absent or its text cannot be converted.
	@Attribute(name = "progress", required = true)
	private DmCommandTransactionStatus progress;

	/**
	 * 
	 * @return transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * 
	 * @param transactionId
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * 
	 * @return progress
	 */
	public DmCommandTransactionStatus getProgress() {
		return progress;
	}

	/**
	 * 
	 * @param progress
	 */
	public void setProgress(DmCommandTransactionStatus progress) {
		this.progress = progress;
	}

}

/*
 * Answers a firmware version request with a required transactionId attribute and one item child
 * per DmVersionInfo. The items are written inline as repeated item elements directly under the
 * root.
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
 * <pre>
 *   Response on firmware version request
 * </pre>
 *
 */
@Root(name = "DmFirmwareVersionResponse")
@Order(elements = {"item"}, attributes = {"transactionId"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFirmwareVersionResponse {
	@ElementList(entry = "item", name = "item", inline = true, required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmVersionInfo> item;

	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	public DmFirmwareVersionResponse() {
	}

	// Creates and keeps an empty ArrayList when item is null, so the getter never returns null and
	// entries added to it are serialized with the bean.
	public List<DmVersionInfo> getItem() {
		if (this.item == null) {
			this.item = new ArrayList<DmVersionInfo>();
		}
		return this.item;
	}

	public void setItem(List<DmVersionInfo> value) {
		this.item = value;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(String value) {
		this.transactionId = value;
	}


}

/*
 * Maps a response that holds a required transactionId attribute and one or more DmBatteryStatus
 * entries, each written as an item element directly under the root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"transactionId"}, elements = {"item"})
@Root(name = "DmBatteryStatusResponse")
public class DmBatteryStatusResponse {
	// Required inline list: reading fails unless at least one item element is present. Each item
	// is read into a DmBatteryStatus, which must itself have a name.
	@ElementList(entry = "item", name = "item", inline = true, required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmBatteryStatus> item;
	@Attribute(name = "transactionId", required = true)
	private String transactionId;
	
	// Gives back an empty ArrayList in place of null, so a response can be filled by adding to
	// this list before writing.
	public List<DmBatteryStatus> getItem() {
		if (item == null) {
			item = new ArrayList<DmBatteryStatus>();
		}
		return item;
	}
	
	public void setItem(List<DmBatteryStatus> value) {
		this.item = value;
	}
	
	public String getTransactionId() {
		return transactionId;
	}
	
	public void setTransactionId(String value) {
		this.transactionId = value;
	}
	
}

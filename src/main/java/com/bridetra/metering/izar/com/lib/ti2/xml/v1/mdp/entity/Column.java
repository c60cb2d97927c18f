/*
 * Maps a column element with two optional string attributes, userLabel and textKey, written in
 * that order. Either one reads as null when missing from the XML.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "column")
@Order(elements = {},
	attributes = {"userLabel",
	"textKey"})
@SuppressWarnings("all")
public class Column {
	
	// Neither value is checked or resolved here; both are stored exactly as read.
	@Attribute(name = "userLabel", required = false)
	private String userLabel;
	
	@Attribute(name = "textKey", required = false)
	private String textKey;

	
	public String getUserLabel() {
		return this.userLabel;
	}
	
	public void setUserLabel(String userLabel) {
		this.userLabel = userLabel;
	}
	
	public String getTextKey() {
		return this.textKey;
	}
	
	public void setTextKey(String textKey) {
		this.textKey = textKey;
	}
}

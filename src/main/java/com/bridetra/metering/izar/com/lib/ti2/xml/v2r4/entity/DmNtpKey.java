/*
 * Maps one NTP key element to Java. Simple XML fills the four fields from child elements and
 * writes them back in the id, type, value, comment order fixed by @Order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpKey")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "id", "type", "value", "comment" })
public class DmNtpKey {
	
	// id, type and value are all required: Simple XML rejects a document missing any of them, and
	// cannot write an instance where one is still null.
	@Element(required = true, name = "id")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer id;

	@Element(required = true, name = "type")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmNtpKeyType type;

	// The key material is kept as the raw element text, with no parsing or checking here.
	@Element(required = true, name = "value")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String value;

	// Optional, so a missing comment element stays null after reading and a null comment is left
	// out when writing.
	@Element(required = false, name = "comment")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String comment;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public DmNtpKeyType getType() {
		return this.type;
	}

	public void setType(DmNtpKeyType type) {
		this.type = type;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}


}

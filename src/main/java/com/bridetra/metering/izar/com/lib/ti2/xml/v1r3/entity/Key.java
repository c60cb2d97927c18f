/*
 * Maps a key element made of two required string attributes, type and code, written in that order;
 * reading fails if either is absent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class Key.<br>
 */
@Root(name = "key")
@Order(attributes = { 
	"type",
	"code"
}, elements = { 
})
public class Key {
	@Attribute(required = true, name = "type")
	private String type;
	
	@Attribute(required = true, name = "code")
	private String code;

	// Used by the framework to create the object before setting both fields.
	public Key() {
		super();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}

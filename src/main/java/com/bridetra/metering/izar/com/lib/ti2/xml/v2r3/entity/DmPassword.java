/*
 * Binds a DmPassword element that carries all of its data as attributes and has no child elements.
 * Type, code, key counter and role are all required, so reading fails if any one of them is
 * missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPassword")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {  }, attributes = { "type", "code", "keyCounter", "role" })
public class DmPassword {
	// Read and written as an attribute, so the framework has to turn the DmKeytype value into and
	// from the attribute text.
	@Attribute(name = "type", required = true)
	private DmKeytype type;
	public DmKeytype getType() {
		return type;
	}
	public void setType(final DmKeytype type){
		this.type = type;
	}
	@Attribute(name = "code", required = true)
	private String code;
	public String getCode() {
		return code;
	}
	public void setCode(final String newValue){
		code = newValue;
	}
	// Boxed Integer: the text must parse as a whole number within int range, and the field stays
	// null until set in code.
	@Attribute(name = "keyCounter", required = true)
	private Integer keyCounter;
	public Integer getKeyCounter() {
		return keyCounter;
	}
	public void setKeyCounter(final Integer newValue){
		keyCounter = newValue;
	}
	@Attribute(name = "role", required = true)
	private String role;
	// Role is stored as free text; nothing here limits its values.
	public String getRole() {
		return role;
	}
	public void setRole(final String newValue){
		role = newValue;
	}
}

/*
 * Maps one key/value pair in the key exchange XML: the optional key attribute names the entry and
 * the element's text content carries the value, each left null when absent on read. DeviceId uses
 * it for its KeyValue element.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The Class AdditionalField.
 */

@Root(name="AdditionalField")
@Order(attributes={"key"},elements={})
@Namespace(reference="http://www.bridetra-metering.com/")
public class AdditionalField {
	// Taken from the element text rather than a child element, so the value sits directly between
	// the AdditionalField tags.
	@Text(required=false)
	private String value;
	@Attribute(name="key",required=false)
	private String key;
	
	public String getValue(){
		return value;
	}
	
	public void setValue(final String newValue){
		this.value =newValue;
	}
	
	public String getKey(){
		return key;
	}
	
	public void setKey(String newKey){
		this.key = newKey;
	}
}

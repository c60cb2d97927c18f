/*
 * Describes a key through a required KeyType element and the optional KeyID and KeyUsage elements.
 * CryptoKey embeds it as its required KeyDefinition element.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class KeyDefinitions.
 */

@Root(name="KeyDefinitions")
@Order(attributes={},elements={"KeyType","KeyID","KeyUsage"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class KeyDefinitions {
	// Required, so a definition without KeyType fails to read.
	@Element(name="KeyType",required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private KeyTypes keyType;
	// Read as an Integer, so KeyID text that is not a whole number fails to read, and a missing
	// element stays null.
	@Element(name="KeyID",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer keyID;
	// Free text with no check against a set of values.
	@Element(name="KeyUsage",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String keyUsage;

	public KeyTypes getKeyType(){
		return this.keyType;
	}

	public void setKeyType(final KeyTypes newKeyType){
		this.keyType = newKeyType;
	}
	
	public Integer getKeyID(){
		return this.keyID;
	}

	public void setKeyID(final Integer newKeyID){
		this.keyID = newKeyID;
	}
	
	public String getKeyUsage(){
		return this.keyUsage;
	}

	public void setKeyUsage(final String newKeyUsage){
		this.keyUsage = newKeyUsage;
	}
}

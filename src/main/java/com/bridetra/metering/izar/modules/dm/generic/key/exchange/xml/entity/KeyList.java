/*
 * Holds one version of a key: required encrypted KeyData and an optional KeyVersion attribute.
 * CryptoKey keeps a list of these as its repeated Key elements.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc.EncryptedDataType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class KeyList.
 */

@Root(name="KeyList")
@Order(attributes={"KeyVersion"},elements={"KeyData"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class KeyList {
	// Required, so a key entry without KeyData fails to read; the key material is kept as an
	// EncryptedDataType.
	@Element(name="KeyData",required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private EncryptedDataType keyData;
	// Boxed Integer, so an entry without KeyVersion stays null instead of defaulting to 0.
	@Attribute(name="KeyVersion",required=false)
	private Integer keyVersion;

	public EncryptedDataType getKeyData(){
		return this.keyData;
	}

	public void setKeyData(final EncryptedDataType newKeyData){
		this.keyData = newKeyData;
	}
	
	public Integer getKeyVersion(){
		return this.keyVersion;
	}

	public void setKeyVersion(final Integer newKeyVersion){
		this.keyVersion = newKeyVersion;
	}
}

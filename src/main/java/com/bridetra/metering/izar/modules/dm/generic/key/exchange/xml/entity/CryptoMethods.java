/*
 * Names the crypto method of a key either through the CryptoMethod element or through the
 * CustomCryptoMethod element, both optional strings. CryptoKey embeds it as its KeyMode element.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class CryptoMethods.
 */
@Root(name="CryptoMethods")
@Order(attributes={},elements={"CryptoMethod","CustomCryptoMethod"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class CryptoMethods {
	// Known values for the CryptoMethod element; the field is a plain String and the setter
	// accepts any text, so these constants do not restrict what is read or written.
	public static final String CRYPTO_METHOD_TYPE_EN_13757_4_ENC_SUBFIELD_1 = "EN13757-4_ENC-subfield1";
	public static final String CRYPTO_METHOD_TYPE_OMS_SEC_PROFILE_A = "OMS-SecProfile_A";
	public static final String CRYPTO_METHOD_TYPE_OMS_SEC_PROFILE_B = "OMS-SecProfile_B";
	public static final String CRYPTO_METHOD_TYPE_OMS_SEC_PROFILE_C = "OMS-SecProfile_C";
	
	@Element(name="CryptoMethod",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String cryptoMethod;
	// Holds a method name outside the constants above; nothing in this class stops both elements
	// from being set together, or neither.
	@Element(name="CustomCryptoMethod",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String customCryptoMethod;

	public String getCryptoMethod(){
		return this.cryptoMethod;
	}
	
	public void setCryptoMethod(final String newCryptoMethod){
		this.cryptoMethod = newCryptoMethod;
	}
	
	public String getCustomCryptoMethod(){
		return customCryptoMethod;
	}
	
	public void setCustomCryptoMethod(final String newCustomCryptoMethod){
		this.customCryptoMethod = newCustomCryptoMethod;
	}
}

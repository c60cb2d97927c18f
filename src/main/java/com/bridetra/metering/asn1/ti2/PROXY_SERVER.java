/*
 * Holds one ASN.1 SEQUENCE value with a required address, a required port and an optional
 * authentication part, as a plain bean that the BinaryNotes coders read and fill through its
 * annotated fields. The static prepared data is built once per class from these annotations and
 * returned by getPreparedData, so each encode or decode does not have to inspect the class again.
 * Callers set both required fields before encoding, and authentication may stay null.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "PROXY_SERVER", isSet = false )
public class PROXY_SERVER implements IASN1PreparedElement {
	
    
    // Built when the class loads; it records the element order, tags and optionality for the
    // coder.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(PROXY_SERVER.class);

    
    @ASN1Element ( name = "proxy-address", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
    private HOST_NAME proxy_address = null;
  
	
	public HOST_NAME getProxy_address() {
		return proxy_address;
	}
	
	
	public void setProxy_address(HOST_NAME proxy_address) {
		this.proxy_address = proxy_address;
	}
  
  
    @ASN1Element ( name = "proxy-port", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 1)
    private PORT proxy_port = null;
  
	
	public PORT getProxy_port() {
		return proxy_port;
	}
	
	
	public void setProxy_port(PORT proxy_port) {
		this.proxy_port = proxy_port;
	}
  
  
    // Tag 2 and optional: a null value means the element is left out of the encoding, which
    // isAuthenticationPresent reports.
    @ASN1Element ( name = "authentication", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 2)
    private AUTHENTICATION authentication = null;
  
	
	public AUTHENTICATION getAuthentication() {
		return authentication;
	}
	
	
	public boolean isAuthenticationPresent() {
		return authentication != null;
	}
	
	
	public void setAuthentication(AUTHENTICATION authentication) {
		this.authentication = authentication;
	}


	@Override
	public void initWithDefaults() {
		//Do nothing
		
	}


	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
  
  
}

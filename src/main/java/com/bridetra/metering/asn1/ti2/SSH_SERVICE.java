/*
 * Holds the configuration of an SSH service as an ASN.1 SEQUENCE of three mandatory elements: the
 * authorized keys text, the port and a Boolean status. No element is optional, so the class has no
 * presence checks and each field must be set before encoding.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence( name = "SSH_SERVICE", isSet = false )
public class SSH_SERVICE implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SSH_SERVICE.class);

	@ASN1Element( name = "authorized-keys", hasTag = true, tag = 0, isOptional =  false , hasDefaultValue = false )
	private UTF8_STRING authorized_keys 		= null ;
	
	@ASN1Element( name = "port", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	private PORT port 		= null ;
	
	/**
	 * Mandatory Boolean: unlike the optional Booleans in these types, a null here is not a way to
	 * leave the element out.
	 */
	@ASN1Element( name = "status", hasTag = true, tag = 2, isOptional =  false , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean status 		= null ;


	
	public UTF8_STRING getAuthorized_keys ()  {
		return this.authorized_keys;
	}

	
	public void setAuthorized_keys (UTF8_STRING value) {
		this.authorized_keys = value;
	}
	
	public PORT getPort ()  {
		return this.port;
	}

	
	public void setPort (PORT value) {
		this.port = value;
	}

	public Boolean getStatus ()  {
		return this.status;
	}

	
	public void setStatus (Boolean value) {
		this.status = value;
	}

	

	
	/**
	 * Empty, since no element declares a default.
	 */
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

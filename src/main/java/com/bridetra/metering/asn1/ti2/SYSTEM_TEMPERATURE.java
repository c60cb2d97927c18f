/*
 * Pairs a temperature with a text describing its type, as an ASN.1 SEQUENCE of two mandatory
 * elements. The description is a plain Java String marked with ASN1String, unlike the other text
 * fields in these types, which use the UTF8_STRING wrapper.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence( name = "SYSTEM_TEMPERATURE", isSet = false )
public class SYSTEM_TEMPERATURE implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SYSTEM_TEMPERATURE.class);

	/**
	 * isUCS is false and stringType is handed to the coder as given; the String field is encoded
	 * directly rather than through a wrapper type.
	 */
	@ASN1Element( name = "type-description", hasTag = true, tag = 0, isOptional =  false , hasDefaultValue = false )
	@ASN1String( name = "", stringType = 12 , isUCS = false )
	private String type_description 		= null ;
	
	@ASN1Element( name = "temperature", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	private TEMPERATURE temperature 		= null ;
	

	
	public String getType_description ()  {
		return this.type_description;
	}

	
	public void setType_description (String value) {
		this.type_description = value;
	}
	
	public TEMPERATURE getTemperature ()  {
		return this.temperature;
	}

	
	public void setTemperature (TEMPERATURE value) {
		this.temperature = value;
	}

	

	
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

/*
 * Describes whether encryption and compression are supported, as an ASN.1 SEQUENCE of two BOOLEANs
 * with context tags 0 and 1. Both fields start as null and are filled only through their setters.
 */
package com.bridetra.metering.asn1.ti2;

@org.bn.annotations.ASN1PreparedElement
@org.bn.annotations.ASN1Sequence ( name = "DATA_EXPORT_OPTIONS_DESC", isSet = false )
public class DATA_EXPORT_OPTIONS_DESC implements org.bn.coders.IASN1PreparedElement {
	
	private static org.bn.coders.IASN1PreparedElementData preparedData = org.bn.CoderFactory.getInstance().newPreparedElementData(DATA_EXPORT_OPTIONS_DESC.class);
		
	// Marked mandatory with no default, so, unlike an optional field, it has no presence check and
	// must be set before encoding.
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "supports-encryption", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false )
	private Boolean supports_encryption = null;
		
	// Also mandatory, with tag 1 placing it after supports_encryption in the sequence.
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "supports-compression", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false )
	private Boolean supports_compression = null;
	
	public DATA_EXPORT_OPTIONS_DESC() {
	}	
	
	/**
	 * Getter for supports_encryption 
	 * @return Value of supports_encryption
	 */
	public Boolean getSupports_encryption() {
		return this.supports_encryption;
	}
	
	/**
	 * Setter for supports_encryption
	 * @param value Value to set
	 */
	public void setSupports_encryption(Boolean value){
		this.supports_encryption = value;
	}
	
	/**
	 * Getter for supports_compression 
	 * @return Value of supports_compression
	 */
	public Boolean getSupports_compression() {
		return this.supports_compression;
	}
	
	/**
	 * Setter for supports_compression
	 * @param value Value to set
	 */
	public void setSupports_compression(Boolean value){
		this.supports_compression = value;
	}

	// Sets neither field, so both stay null until the setters are called.
	@Override
	public void initWithDefaults() {
			
	}
	
	@Override
	public org.bn.coders.IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

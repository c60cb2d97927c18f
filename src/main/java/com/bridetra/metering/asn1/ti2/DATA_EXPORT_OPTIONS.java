package com.bridetra.metering.asn1.ti2;

/**
 * Both elements are optional, so an instance with neither set encodes as an empty sequence.
 */
@org.bn.annotations.ASN1PreparedElement
@org.bn.annotations.ASN1Sequence ( name = "DATA_EXPORT_OPTIONS", isSet = false )
public class DATA_EXPORT_OPTIONS implements org.bn.coders.IASN1PreparedElement {
	
	private static org.bn.coders.IASN1PreparedElementData preparedData = org.bn.CoderFactory.getInstance().newPreparedElementData(DATA_EXPORT_OPTIONS.class);
		
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "encryption", isOptional = true, hasTag = true, tag = 0, hasDefaultValue = false )
	private Boolean encryption = null;
		
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "compression", isOptional = true, hasTag = true, tag = 1, hasDefaultValue = false )
	private Boolean compression = null;
	
	public DATA_EXPORT_OPTIONS() {
	}	
	
	/**
	 * Getter for encryption 
	 * @return Value of encryption
	 */
	public Boolean getEncryption() {
		return this.encryption;
	}
	
	/**
	 * Checks if encryption is present
	 */
	public boolean isEncryptionPresent() {
		// Presence depends only on null. Boolean.FALSE is present and sent as false, while null
		// leaves the element out.
		return this.encryption != null;
	}
	
	/**
	 * Setter for encryption
	 * @param value Value to set
	 */
	public void setEncryption(Boolean value){
		this.encryption = value;
	}
	
	/**
	 * Getter for compression 
	 * @return Value of compression
	 */
	public Boolean getCompression() {
		return this.compression;
	}
	
	/**
	 * Checks if compression is present
	 */
	public boolean isCompressionPresent() {
		return this.compression != null;
	}
	
	/**
	 * Setter for compression
	 * @param value Value to set
	 */
	public void setCompression(Boolean value){
		this.compression = value;
	}

	@Override
	public void initWithDefaults() {
			
	}
	
	// Shared static metadata that is the same for every instance.
	@Override
	public org.bn.coders.IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

package com.bridetra.metering.asn1.ti2;

/**
 * Shares its flags with DATA_EXPORT_LIST_DESC but has no ftp-fallback, package-type or name
 * elements. As a result, the same flags carry different tags, for example supports-delay is 1 here
 * and 2 there.
 */
@org.bn.annotations.ASN1PreparedElement
@org.bn.annotations.ASN1Sequence ( name = "DATA_IMPORT_LIST_DESC", isSet = false )
public class DATA_IMPORT_LIST_DESC implements org.bn.coders.IASN1PreparedElement {
	
	// Built once per class from the annotations and shared by every instance.
	private static org.bn.coders.IASN1PreparedElementData preparedData = org.bn.CoderFactory.getInstance().newPreparedElementData(DATA_IMPORT_LIST_DESC.class);
		
	@org.bn.annotations.ASN1Element (name = "list-desc", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.LIST_DESC list_desc = null;
		
	// Mandatory boxed Boolean. It must be non-null before encoding because it is not optional.
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "supports-delay", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false )
	private Boolean supports_delay = null;
		
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "supports-retries", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false )
	private Boolean supports_retries = null;
		
	// Optional from here to tag 5. For these elements, a null value is what marks them absent.
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "supports-compression", isOptional = true, hasTag = true, tag = 3, hasDefaultValue = false )
	private Boolean supports_compression = null;
		
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "supports-encryption", isOptional = true, hasTag = true, tag = 4, hasDefaultValue = false )
	private Boolean supports_encryption = null;
	
	// May hold an empty CONNECTION_TYPE_DESC. An empty one counts as present, unlike null.
	@org.bn.annotations.ASN1Element (name = "connection-type-desc", isOptional = true, hasTag = true, tag = 5, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.CONNECTION_TYPE_DESC connection_type_desc = null;
	
	public DATA_IMPORT_LIST_DESC() {
	}	
	
	/**
	 * Getter for list_desc 
	 * @return Value of list_desc
	 */
	public com.bridetra.metering.asn1.ti2.LIST_DESC getList_desc() {
		return this.list_desc;
	}
	
	/**
	 * Setter for list_desc
	 * @param value Value to set
	 */
	public void setList_desc(com.bridetra.metering.asn1.ti2.LIST_DESC value){
		this.list_desc = value;
	}
	
	/**
	 * Getter for supports_delay 
	 * @return Value of supports_delay
	 */
	public Boolean getSupports_delay() {
		return this.supports_delay;
	}
	
	/**
	 * Setter for supports_delay
	 * @param value Value to set
	 */
	public void setSupports_delay(Boolean value){
		this.supports_delay = value;
	}
	
	/**
	 * Getter for supports_retries 
	 * @return Value of supports_retries
	 */
	public Boolean getSupports_retries() {
		return this.supports_retries;
	}
	
	/**
	 * Setter for supports_retries
	 * @param value Value to set
	 */
	public void setSupports_retries(Boolean value){
		this.supports_retries = value;
	}
	
	/**
	 * Getter for supports_compression 
	 * @return Value of supports_compression
	 */
	public Boolean getSupports_compression() {
		return this.supports_compression;
	}
	
	/**
	 * Checks if supports_compression is present
	 */
	public boolean isSupports_compressionPresent() {
		// Presence depends only on null. Boolean.FALSE counts as present and is sent.
		return this.supports_compression != null;
	}
	
	/**
	 * Setter for supports_compression
	 * @param value Value to set
	 */
	public void setSupports_compression(Boolean value){
		this.supports_compression = value;
	}
	
	/**
	 * Getter for supports_encryption 
	 * @return Value of supports_encryption
	 */
	public Boolean getSupports_encryption() {
		return this.supports_encryption;
	}
	
	/**
	 * Checks if supports_encryption is present
	 */
	public boolean isSupports_encryptionPresent() {
		return this.supports_encryption != null;
	}
	
	/**
	 * Setter for supports_encryption
	 * @param value Value to set
	 */
	public void setSupports_encryption(Boolean value){
		this.supports_encryption = value;
	}
	
	/**
	 * Getter for connection_type_desc 
	 * @return Value of connection_type_desc
	 */
	public com.bridetra.metering.asn1.ti2.CONNECTION_TYPE_DESC getConnection_type_desc() {
		return this.connection_type_desc;
	}
	
	/**
	 * Checks if connection_type_desc is present
	 */
	public boolean isConnection_type_descPresent() {
		return this.connection_type_desc != null;
	}
	
	/**
	 * Setter for connection_type_desc
	 * @param value Value to set
	 */
	public void setConnection_type_desc(com.bridetra.metering.asn1.ti2.CONNECTION_TYPE_DESC value){
		this.connection_type_desc = value;
	}

	// No element declares a default value, so absent optionals stay null after this call.
	@Override
	public void initWithDefaults() {
			
	}
	
	@Override
	public org.bn.coders.IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

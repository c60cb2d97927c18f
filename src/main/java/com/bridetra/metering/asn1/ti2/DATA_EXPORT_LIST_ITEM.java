package com.bridetra.metering.asn1.ti2;

/**
 * Tags 0 to 2 and 6 are mandatory and all others are optional. A mandatory element therefore sits
 * between optional ones.
 */
@org.bn.annotations.ASN1PreparedElement
@org.bn.annotations.ASN1Sequence ( name = "DATA_EXPORT_LIST_ITEM", isSet = false )
public class DATA_EXPORT_LIST_ITEM implements org.bn.coders.IASN1PreparedElement {
	
	// Built once per class from the annotations and shared by every instance.
	private static org.bn.coders.IASN1PreparedElementData preparedData = org.bn.CoderFactory.getInstance().newPreparedElementData(DATA_EXPORT_LIST_ITEM.class);
		
	// index, ftp_index and timer_index all use the same INDEX type. Only their tags 0, 1 and 2
	// tell them apart on the wire.
	@org.bn.annotations.ASN1Element (name = "index", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.INDEX index = null;
		
	@org.bn.annotations.ASN1Element (name = "ftp-index", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.INDEX ftp_index = null;
		
	@org.bn.annotations.ASN1Element (name = "timer-index", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.INDEX timer_index = null;
		
	// Optional. Leave it null when no fallback is sent. The getter returns null in that case, so
	// check isFtp_fallback_indexPresent first.
	@org.bn.annotations.ASN1Element (name = "ftp-fallback-index", isOptional = true, hasTag = true, tag = 3, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.INDEX ftp_fallback_index = null;
		
	@org.bn.annotations.ASN1Element (name = "delay", isOptional = true, hasTag = true, tag = 4, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.SECOND delay = null;
		
	// A plain INTEGER with no range declared here, so any long value is stored as given. Unboxing
	// getRetries() when it is absent throws NullPointerException.
	@org.bn.annotations.ASN1Element (name = "retries", isOptional = true, hasTag = true, tag = 5, hasDefaultValue = false )
	@org.bn.annotations.ASN1Integer(name = "" )
	private Long retries = null;
		
	// Mandatory even though it follows optional tags 3 to 5. Since every element is tagged, a
	// decoder can still place it when those are missing.
	@org.bn.annotations.ASN1Element (name = "package-typ", isOptional = false, hasTag = true, tag = 6, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.PACKAGE_TYPE package_typ = null;
		
	@org.bn.annotations.ASN1Element (name = "name", isOptional = true, hasTag = true, tag = 7, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.UTF8_STRING name = null;
		
	@org.bn.annotations.ASN1Element (name = "source-index", isOptional = true, hasTag = true, tag = 8, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.INDEX source_index = null;
		
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "compression-status", isOptional = true, hasTag = true, tag = 9, hasDefaultValue = false )
	private Boolean compression_status = null;
		
	@org.bn.annotations.ASN1Boolean(name = "" )
	@org.bn.annotations.ASN1Element (name = "encryption-status", isOptional = true, hasTag = true, tag = 10, hasDefaultValue = false )
	private Boolean encryption_status = null;
	
	// Optional binary value, independent of encryption_status. Nothing here requires one to be set
	// when the other is.
	@org.bn.annotations.ASN1Element (name = "encryption-key", isOptional = true, hasTag = true, tag = 11, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.BINARY_STRING encryption_key = null;
	
	@org.bn.annotations.ASN1Element (name = "connection-type", isOptional = true, hasTag = true, tag = 12, hasDefaultValue = false )
	private com.bridetra.metering.asn1.ti2.CONNECTION_TYPE connection_type = null;
	
	public DATA_EXPORT_LIST_ITEM() {
	}	
	
	/**
	 * Getter for index 
	 * @return Value of index
	 */
	public com.bridetra.metering.asn1.ti2.INDEX getIndex() {
		return this.index;
	}
	
	/**
	 * Setter for index
	 * @param value Value to set
	 */
	public void setIndex(com.bridetra.metering.asn1.ti2.INDEX value){
		this.index = value;
	}
	
	/**
	 * Getter for ftp_index 
	 * @return Value of ftp_index
	 */
	public com.bridetra.metering.asn1.ti2.INDEX getFtp_index() {
		return this.ftp_index;
	}
	
	/**
	 * Setter for ftp_index
	 * @param value Value to set
	 */
	public void setFtp_index(com.bridetra.metering.asn1.ti2.INDEX value){
		this.ftp_index = value;
	}
	
	/**
	 * Getter for timer_index 
	 * @return Value of timer_index
	 */
	public com.bridetra.metering.asn1.ti2.INDEX getTimer_index() {
		return this.timer_index;
	}
	
	/**
	 * Setter for timer_index
	 * @param value Value to set
	 */
	public void setTimer_index(com.bridetra.metering.asn1.ti2.INDEX value){
		this.timer_index = value;
	}
	
	/**
	 * Getter for ftp_fallback_index 
	 * @return Value of ftp_fallback_index
	 */
	public com.bridetra.metering.asn1.ti2.INDEX getFtp_fallback_index() {
		return this.ftp_fallback_index;
	}
	
	/**
	 * Checks if ftp_fallback_index is present
	 */
	public boolean isFtp_fallback_indexPresent() {
		return this.ftp_fallback_index != null;
	}
	
	/**
	 * Setter for ftp_fallback_index
	 * @param value Value to set
	 */
	public void setFtp_fallback_index(com.bridetra.metering.asn1.ti2.INDEX value){
		this.ftp_fallback_index = value;
	}
	
	/**
	 * Getter for delay 
	 * @return Value of delay
	 */
	public com.bridetra.metering.asn1.ti2.SECOND getDelay() {
		return this.delay;
	}
	
	/**
	 * Checks if delay is present
	 */
	public boolean isDelayPresent() {
		return this.delay != null;
	}
	
	/**
	 * Setter for delay
	 * @param value Value to set
	 */
	public void setDelay(com.bridetra.metering.asn1.ti2.SECOND value){
		this.delay = value;
	}
	
	/**
	 * Getter for retries 
	 * @return Value of retries
	 */
	public Long getRetries() {
		return this.retries;
	}
	
	/**
	 * Checks if retries is present
	 */
	public boolean isRetriesPresent() {
		// A retries value of 0 still counts as present and is encoded. Only null leaves the
		// element out.
		return this.retries != null;
	}
	
	/**
	 * Setter for retries
	 * @param value Value to set
	 */
	public void setRetries(Long value){
		this.retries = value;
	}
	
	/**
	 * Getter for package_typ 
	 * @return Value of package_typ
	 */
	public com.bridetra.metering.asn1.ti2.PACKAGE_TYPE getPackage_typ() {
		return this.package_typ;
	}
	
	/**
	 * Setter for package_typ
	 * @param value Value to set
	 */
	public void setPackage_typ(com.bridetra.metering.asn1.ti2.PACKAGE_TYPE value){
		this.package_typ = value;
	}
	
	/**
	 * Getter for name 
	 * @return Value of name
	 */
	public com.bridetra.metering.asn1.ti2.UTF8_STRING getName() {
		return this.name;
	}
	
	/**
	 * Checks if name is present
	 */
	public boolean isNamePresent() {
		return this.name != null;
	}
	
	/**
	 * Setter for name
	 * @param value Value to set
	 */
	public void setName(com.bridetra.metering.asn1.ti2.UTF8_STRING value){
		this.name = value;
	}
	
	/**
	 * Getter for source_index 
	 * @return Value of source_index
	 */
	public com.bridetra.metering.asn1.ti2.INDEX getSource_index() {
		return this.source_index;
	}
	
	/**
	 * Checks if source_index is present
	 */
	public boolean isSource_indexPresent() {
		return this.source_index != null;
	}
	
	/**
	 * Setter for source_index
	 * @param value Value to set
	 */
	public void setSource_index(com.bridetra.metering.asn1.ti2.INDEX value){
		this.source_index = value;
	}
	
	/**
	 * Getter for compression_status 
	 * @return Value of compression_status
	 */
	public Boolean getCompression_status() {
		return this.compression_status;
	}
	
	/**
	 * Checks if compression_status is present
	 */
	public boolean isCompression_statusPresent() {
		// Presence depends only on null. Boolean.FALSE counts as present and is sent as false.
		return this.compression_status != null;
	}
	
	/**
	 * Setter for compression_status
	 * @param value Value to set
	 */
	public void setCompression_status(Boolean value){
		this.compression_status = value;
	}
	
	/**
	 * Getter for encryption_status 
	 * @return Value of encryption_status
	 */
	public Boolean getEncryption_status() {
		return this.encryption_status;
	}
	
	/**
	 * Checks if encryption_status is present
	 */
	public boolean isEncryption_statusPresent() {
		return this.encryption_status != null;
	}
	
	/**
	 * Setter for encryption_status
	 * @param value Value to set
	 */
	public void setEncryption_status(Boolean value){
		this.encryption_status = value;
	}
	
	/**
	 * Getter for encryption_key 
	 * @return Value of encryption_key
	 */
	public com.bridetra.metering.asn1.ti2.BINARY_STRING getEncryption_key() {
		return this.encryption_key;
	}
	
	/**
	 * Checks if encryption_key is present
	 */
	public boolean isEncryption_keyPresent() {
		return this.encryption_key != null;
	}
	
	/**
	 * Setter for encryption_key
	 * @param value Value to set
	 */
	public void setEncryption_key(com.bridetra.metering.asn1.ti2.BINARY_STRING value){
		this.encryption_key = value;
	}
	
	/**
	 * Getter for connection_type 
	 * @return Value of connection_type
	 */
	public com.bridetra.metering.asn1.ti2.CONNECTION_TYPE getConnection_type() {
		return this.connection_type;
	}
	
	/**
	 * Checks if connection_type is present
	 */
	public boolean isConnection_typePresent() {
		// Presence depends only on null. Clearing this element means setting it to null.
		return this.connection_type != null;
	}
	
	/**
	 * Setter for connection_type
	 * @param value Value to set
	 */
	public void setConnection_type(com.bridetra.metering.asn1.ti2.CONNECTION_TYPE value){
		this.connection_type = value;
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

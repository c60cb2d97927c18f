/*
 * Holds one data import list entry as an ASN.1 SEQUENCE that the org.bn coder encodes and decodes
 * by reading the field annotations through reflection. Three INDEX references are required. Six
 * further fields are optional, and each counts as present only while it is non-null, as the
 * is...Present checks show. Callers fill the object through setters before encoding, or read it
 * through getters after decoding. Nothing here validates the fields or links them to one another.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "DATA_IMPORT_LIST_ITEM", isSet = false )
public class DATA_IMPORT_LIST_ITEM implements IASN1PreparedElement {
	
	// Built once per class from the annotations and shared by every instance through
	// getPreparedData, so the coder does not re-scan the class for each message.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DATA_IMPORT_LIST_ITEM.class);
	
	
	// Context tags 0 to 8 follow declaration order, which must match the field order of the ASN.1
	// SEQUENCE; renumbering tags or reordering fields changes the wire format.
	@ASN1Element ( name = "index", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
	private INDEX
								index = null;
	
	
	@ASN1Element ( name = "ftp-index", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
	private INDEX
								ftp_index = null;
	
	
	@ASN1Element ( name = "timer-index", isOptional =  false , hasTag =  true, tag = 2, hasDefaultValue =  false )
	private INDEX
								timer_index = null;
	
	
	// Optional fields start here: a null field is absent, so calling a setter with null removes
	// that field from the value.
	@ASN1Element ( name = "delay", isOptional =  true , hasTag =  true, tag = 3, hasDefaultValue =  false )
	private SECOND
								delay = null;
	
	
	@ASN1Element ( name = "retries", isOptional =  true , hasTag =  true, tag = 4, hasDefaultValue =  false )
	@ASN1Integer( name = "" )
	private Long
								retries = null;
	
	
	@ASN1Element ( name = "connection-type", isOptional =  true , hasTag =  true, tag = 5, hasDefaultValue =  false )
	private CONNECTION_TYPE
								connection_type = null;
	
	
	@ASN1Boolean( name = "" )
	@ASN1Element ( name = "encryption-status", isOptional =  true , hasTag =  true, tag = 6, hasDefaultValue =  false )
	private Boolean
								encryption_status = null;
	
	
	@ASN1Element ( name = "encryption-key", isOptional =  true , hasTag =  true, tag = 7, hasDefaultValue =  false )
	private BINARY_STRING
								encryption_key = null;
	
	
	// The key, the IV and encryption_status each track their presence on their own; the class ties
	// none of them to another.
	@ASN1Element ( name = "encryption-iv", isOptional =  true , hasTag =  true, tag = 8, hasDefaultValue =  false )
	private BINARY_STRING
								encryption_iv = null;
	

	public DATA_IMPORT_LIST_ITEM () {
	}
	
	
									// Getter and Setter methods
	
	public INDEX getIndex () {
		return index;
	}
	
	
	
	public void setIndex (INDEX value) {
		this.index = value;
	}
	
	
	public INDEX getFtp_index () {
		return ftp_index;
	}
	
	
	
	public void setFtp_index (INDEX value) {
		this.ftp_index = value;
	}
	
	
	public INDEX getTimer_index () {
		return timer_index;
	}
	
	
	
	public void setTimer_index (INDEX value) {
		this.timer_index = value;
	}
	
	
	public SECOND getDelay () {
		return delay;
	}
	
	
	
	
	public boolean isDelayPresent () {
		return (delay != null)  ;
	}
	
	
	
	public void setDelay (SECOND value) {
		this.delay = value;
	}
	
	
	public Long getRetries () {
		return retries;
	}
	
	
	
	
	public boolean isRetriesPresent () {
		return (retries != null)  ;
	}
	
	
	
	public void setRetries (Long value) {
		this.retries = value;
	}
	
	
	public CONNECTION_TYPE getConnection_type () {
		return connection_type;
	}
	
	
	
	
	public boolean isConnection_typePresent () {
		return (connection_type != null)  ;
	}
	
	
	
	public void setConnection_type (CONNECTION_TYPE value) {
		this.connection_type = value;
	}
	
	
	public Boolean getEncryption_status () {
		return encryption_status;
	}
	
	
	
	
	public boolean isEncryption_statusPresent () {
		return (encryption_status != null)  ;
	}
	
	
	
	public void setEncryption_status (Boolean value) {
		this.encryption_status = value;
	}
	
	
	public BINARY_STRING getEncryption_key () {
		return encryption_key;
	}
	
	
	
	
	public boolean isEncryption_keyPresent () {
		return (encryption_key != null)  ;
	}
	
	
	
	public void setEncryption_key (BINARY_STRING value) {
		this.encryption_key = value;
	}
	
	
	public BINARY_STRING getEncryption_iv () {
		return encryption_iv;
	}
	
	
	
	
	public boolean isEncryption_ivPresent () {
		return (encryption_iv != null)  ;
	}
	
	
	
	public void setEncryption_iv (BINARY_STRING value) {
		this.encryption_iv = value;
	}
	
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}
	
	@Override
	public void initWithDefaults() {
	}
    
	
	
}

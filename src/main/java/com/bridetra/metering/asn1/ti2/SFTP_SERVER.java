/*
 * Holds the settings of one SFTP server as an ASN.1 SEQUENCE that the BinaryNotes coder encodes
 * and decodes from the field annotations. Four elements (tags 0 to 3) are mandatory and three
 * (tags 4 to 6) are optional. An optional element counts as present only while its field is
 * non-null, which is what the isXPresent methods report. Callers fill the fields through the
 * setters before encoding and read them back through the getters after decoding.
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
@ASN1Sequence( name = "SFTP_SERVER", isSet = false )
public class SFTP_SERVER implements IASN1PreparedElement
{
	/**
	 * Built once when the class loads, from this class's annotations, and shared by every
	 * instance; getPreparedData returns this same object.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SFTP_SERVER.class);

	/**
	 * Mandatory in the annotation, so it has to be set before encoding; the null initializer only
	 * marks it as not yet set.
	 */
	@ASN1Element( name = "server-url", hasTag = true, tag = 0, isOptional =  false , hasDefaultValue = false )
	private HOST_NAME server_url 		= null ;
	
	@ASN1Element( name = "server-directory", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	private UTF8_STRING server_directory 		= null ;
	
	@ASN1Element( name = "authentication", hasTag = true, tag = 2, isOptional =  false , hasDefaultValue = false )
	private AUTHENTICATION authentication 		= null ;
	
	@ASN1Element( name = "port", hasTag = true, tag = 3, isOptional =  false , hasDefaultValue = false )
	private PORT port 		= null ;
	
	/**
	 * Optional Boolean: null means the element is absent, while Boolean.FALSE is present with the
	 * value false.
	 */
	@ASN1Element( name = "host-key-checking", hasTag = true, tag = 4, isOptional =  true , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean host_key_checking 		= null ;
	
	@ASN1Element( name = "host-key", hasTag = true, tag = 5, isOptional =  true , hasDefaultValue = false )
	private UTF8_STRING host_key 		= null ;
	
	@ASN1Element( name = "sftp-verbose-active", hasTag = true, tag = 6, isOptional =  true , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean sftp_verbose_active 		= null ;	

	
	public HOST_NAME getServer_url ()  {
		return this.server_url;
	}

	
	public void setServer_url (HOST_NAME value) {
		this.server_url = value;
	}

	public UTF8_STRING getServer_directory ()  {
		return this.server_directory;
	}

	
	public void setServer_directory (UTF8_STRING value) {
		this.server_directory = value;
	}
	
	public AUTHENTICATION getAuthentication ()  {
		return this.authentication;
	}

	
	public void setAuthentication (AUTHENTICATION value) {
		this.authentication = value;
	}

	public PORT getPort ()  {
		return this.port;
	}

	
	public void setPort (PORT value) {
		this.port = value;
	}

	
	public Boolean getHost_key_checking ()  {
		return this.host_key_checking;
	}

	/**
	 * True for both TRUE and FALSE, since only null marks the element as absent.
	 */
	public boolean isHost_key_checkingPresent ()  {
		return this.host_key_checking != null;
	}	
	
	public void setHost_key_checking (Boolean value) {
		this.host_key_checking = value;
	}

	
	public UTF8_STRING getHost_key ()  {
		return this.host_key;
	}

	public boolean isHost_keyPresent ()  {
		return this.host_key != null;
	}

	
	public void setHost_key (UTF8_STRING value) {
		this.host_key = value;
	}

	
	public Boolean getSftp_verbose_active ()  {
		return this.sftp_verbose_active;
	}

	public boolean isSftp_verbose_activePresent ()  {
		return this.sftp_verbose_active != null;
	}
		
	public void setSftp_verbose_active (Boolean value) {
		this.sftp_verbose_active = value;
	}

	

	
	/**
	 * Empty because no element declares a default value.
	 */
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

/*
 * Records one capability of an SFTP server, whether it supports verbose mode, as a one-element
 * ASN.1 SEQUENCE for the BinaryNotes coder; the element is mandatory and carries context tag 2.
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
@ASN1Sequence( name = "SFTP_SERVER_DESC", isSet = false )
public class SFTP_SERVER_DESC implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SFTP_SERVER_DESC.class);

	/**
	 * Mandatory, so a null here only means the flag is not yet set; there is no presence check for
	 * it.
	 */
	@ASN1Element( name = "supports-sftp-verbose-mode", hasTag = true, tag = 2, isOptional =  false , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean supports_sftp_verbose_mode 		= null ;

	
	public Boolean getSupports_sftp_verbose_mode ()  {
		return this.supports_sftp_verbose_mode;
	}

	
	public void setSupports_sftp_verbose_mode (Boolean value) {
		this.supports_sftp_verbose_mode = value;
	}

	

	
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

/*
 * Describes a list of SFTP servers as an ASN.1 SEQUENCE of three mandatory elements: the generic
 * list description, the nested SFTP_SERVER_DESC capability record, and a flag for generic proxy
 * support. The nested types carry their own annotations, so this class only holds references and
 * passes them through its getters and setters.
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
@ASN1Sequence( name = "SFTP_SERVER_LIST_DESC", isSet = false )
public class SFTP_SERVER_LIST_DESC implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SFTP_SERVER_LIST_DESC.class);

	@ASN1Element( name = "list-desc", hasTag = true, tag = 0, isOptional =  false , hasDefaultValue = false )
	private LIST_DESC list_desc 		= null ;
	
	/**
	 * Held by reference, so changes made to the nested record after setSftp_server_desc are seen
	 * through this object too.
	 */
	@ASN1Element( name = "sftp-server-desc", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	private SFTP_SERVER_DESC sftp_server_desc 		= null ;

	@ASN1Element( name = "supports-generic-proxy", hasTag = true, tag = 2, isOptional =  false , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean supports_generic_proxy 		= null ;


	
	public LIST_DESC getList_desc ()  {
		return this.list_desc;
	}

	
	public void setList_desc (LIST_DESC value) {
		this.list_desc = value;
	}
	
	public SFTP_SERVER_DESC getSftp_server_desc ()  {
		return this.sftp_server_desc;
	}

	
	public void setSftp_server_desc (SFTP_SERVER_DESC value) {
		this.sftp_server_desc = value;
	}

	public Boolean getSupports_generic_proxy ()  {
		return this.supports_generic_proxy;
	}

	
	public void setSupports_generic_proxy (Boolean value) {
		this.supports_generic_proxy = value;
	}
	
	

	
	/**
	 * Empty, since none of the three elements has a default value.
	 */
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

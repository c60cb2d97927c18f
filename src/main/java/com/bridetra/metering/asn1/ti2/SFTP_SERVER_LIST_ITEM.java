/*
 * One entry of an SFTP server list as an ASN.1 SEQUENCE: a mandatory index, the mandatory
 * SFTP_SERVER settings, and an optional generic proxy id of the same INDEX type as the entry
 * index. Whether the proxy id is present is decided only by whether its field is null.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence( name = "SFTP_SERVER_LIST_ITEM", isSet = false )
public class SFTP_SERVER_LIST_ITEM implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SFTP_SERVER_LIST_ITEM.class);

	@ASN1Element( name = "index", hasTag = true, tag = 0, isOptional =  false , hasDefaultValue = false )
	private INDEX index 		= null ;
	
	@ASN1Element( name = "sftp-server", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	private SFTP_SERVER sftp_server 		= null ;
	
	/**
	 * Optional; leaving it null omits the element, and setGeneric_proxy_id(null) removes it again.
	 */
	@ASN1Element( name = "generic-proxy-id", hasTag = true, tag = 2, isOptional =  true , hasDefaultValue = false )
	private INDEX generic_proxy_id 		= null ;

	
	public INDEX getIndex ()  {
		return this.index;
	}

	
	public void setIndex (INDEX value) {
		this.index = value;
	}
	
	public SFTP_SERVER getSftp_server ()  {
		return this.sftp_server;
	}

	
	public void setSftp_server (SFTP_SERVER value) {
		this.sftp_server = value;
	}

	public INDEX getGeneric_proxy_id ()  {
		return this.generic_proxy_id;
	}

	
	/**
	 * Reports whether the optional proxy id is present, judged by a null check alone.
	 */
	public boolean isGeneric_proxy_idPresent ()  {
		return this.generic_proxy_id != null;
	}
	
	public void setGeneric_proxy_id (INDEX value) {
		this.generic_proxy_id = value;
	}
	
	
	

	

	
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

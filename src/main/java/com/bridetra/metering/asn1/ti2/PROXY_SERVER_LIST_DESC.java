/*
 * Describes a proxy server list as a list descriptor plus two required flags saying which proxy
 * server kinds are supported. The fields are tagged 0 to 2 in declaration order, and the shared
 * static prepared data passes that layout to the BinaryNotes coder. None of the three is optional,
 * so all must be set before encoding. The flags are boxed Boolean, so in Java a flag can be null
 * even though it is not marked optional.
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
@ASN1Sequence ( name = "PROXY_SERVER_LIST_DESC", isSet = false )
public class PROXY_SERVER_LIST_DESC implements IASN1PreparedElement {
	
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(PROXY_SERVER_LIST_DESC.class);

    
    @ASN1Element ( name = "list-desc", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
    private LIST_DESC list_desc = null;
  
	
	public LIST_DESC getList_desc() {
		return list_desc;
	}
	
	
	public void setList_desc(LIST_DESC list_desc) {
		this.list_desc = list_desc;
	}
  
  
    // Boxed so that an unset flag stays null until a caller or the decoder fills it.
    @ASN1Boolean(name = "")
    @ASN1Element ( name = "supports-proxy-server-typ1-http", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 1)
    private Boolean supports_proxy_server_typ1_http = null;
  
	
	public Boolean getSupports_proxy_server_typ1_http() {
		return supports_proxy_server_typ1_http;
	}
	
	
	public void setSupports_proxy_server_typ1_http(Boolean supports_proxy_server_typ1_http) {
		this.supports_proxy_server_typ1_http = supports_proxy_server_typ1_http;
	}
  
  
    @ASN1Boolean(name = "")
    @ASN1Element ( name = "supports-proxy-server-typ2-ftp-uah", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 2)
    private Boolean supports_proxy_server_typ2_ftp_uah = null;
  
	
	public Boolean getSupports_proxy_server_typ2_ftp_uah() {
		return supports_proxy_server_typ2_ftp_uah;
	}
	
	
	public void setSupports_proxy_server_typ2_ftp_uah(Boolean supports_proxy_server_typ2_ftp_uah) {
		this.supports_proxy_server_typ2_ftp_uah = supports_proxy_server_typ2_ftp_uah;
	}


	// Nothing is set here because none of the three elements declares a default value.
	@Override
	public void initWithDefaults() {
		//Do nothing
		
	}


	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
  
  
}

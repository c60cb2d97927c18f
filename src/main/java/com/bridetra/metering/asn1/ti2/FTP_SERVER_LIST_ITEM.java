/*
 * Models one ASN.1 SEQUENCE entry of an FTP server list: its INDEX, the FTP_SERVER settings, and
 * two optional INDEX references for a generic proxy and an FTP proxy, under context tags 0 to 3.
 * The index and server are required. The proxy references may stay null, and their paired Present
 * methods report whether each was given. Callers set the fields through setters, and the coder
 * fills them on decoding.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "FTP_SERVER_LIST_ITEM", isSet = false)
public class FTP_SERVER_LIST_ITEM implements IASN1PreparedElement {

   @ASN1Element(name = "index",  isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
   private INDEX index = null;
   
   @ASN1Element(name = "ftp-server",  isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
   private FTP_SERVER ftp_server = null;
   
   /**
    * Optional, so null leaves it out. Both proxy references share the INDEX type and are told
    * apart only by tags 2 and 3.
    */
   @ASN1Element(name = "generic-proxy-id",  isOptional =  true , hasTag =  true, tag =  2, hasDefaultValue =  false )
   private INDEX generic_proxy_id = null;
   
   @ASN1Element(name = "ftp-proxy-id",  isOptional =  true , hasTag =  true, tag =  3, hasDefaultValue =  false )
   private INDEX ftp_proxy_id = null;
   

    public INDEX getIndex() {
        return index;
    }


    public void setIndex(INDEX value) {
        this.index = value;
    }
    

    public FTP_SERVER getFtp_server() {
        return ftp_server;
    }


    public void setFtp_server(FTP_SERVER value) {
        this.ftp_server = value;
    }
    

    public INDEX getGeneric_proxy_id() {
        return generic_proxy_id;
    }

    public boolean isGeneric_proxy_idPresent() {
        return generic_proxy_id != null;
    }

    public void setGeneric_proxy_id(INDEX value) {
        this.generic_proxy_id = value;
    }
    

    public INDEX getFtp_proxy_id() {
        return ftp_proxy_id;
    }

    public boolean isFtp_proxy_idPresent() {
        return ftp_proxy_id != null;
    }

    public void setFtp_proxy_id(INDEX value) {
        this.ftp_proxy_id = value;
    }
    

	public void initWithDefaults() {
		
		}

	/**
	 * Prepared once when the class loads and shared by every entry.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FTP_SERVER_LIST_ITEM.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}

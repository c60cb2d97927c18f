/*
 * Models an ASN.1 SEQUENCE that describes an FTP server list: the general list description, the
 * server capabilities as an FTP_SERVER_DESC, and two required proxy-support flags, under context
 * tags 0 to 3. Every member is required and starts null, so all four setters must be called before
 * the object is encoded. The coder reaches the private fields through their annotations, and all
 * instances share the prepared metadata.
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
@ASN1Sequence(name = "FTP_SERVER_LIST_DESC", isSet = false)
public class FTP_SERVER_LIST_DESC implements IASN1PreparedElement {

   @ASN1Element(name = "list-desc",  isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
   private LIST_DESC list_desc = null;
   
   @ASN1Element(name = "ftp-server-desc",  isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
   private FTP_SERVER_DESC ftp_server_desc = null;
   
   /**
    * A boxed Boolean, so null here means not yet set rather than false. Tag 2 separates it from
    * the neighbouring flag at tag 3.
    */
   @ASN1Boolean(name = "" )
   @ASN1Element(name = "supports-generic-proxy",  isOptional =  false , hasTag =  true, tag =  2, hasDefaultValue =  false )
   private Boolean supports_generic_proxy = null;
   
   @ASN1Boolean(name = "" )
   @ASN1Element(name = "supports-ftp-proxy",  isOptional =  false , hasTag =  true, tag =  3, hasDefaultValue =  false )
   private Boolean supports_ftp_proxy = null;
   

    public LIST_DESC getList_desc() {
        return list_desc;
    }


    public void setList_desc(LIST_DESC value) {
        this.list_desc = value;
    }
    

    public FTP_SERVER_DESC getFtp_server_desc() {
        return ftp_server_desc;
    }


    public void setFtp_server_desc(FTP_SERVER_DESC value) {
        this.ftp_server_desc = value;
    }
    

    public Boolean getSupports_generic_proxy() {
        return supports_generic_proxy;
    }

    public void setSupports_generic_proxy(Boolean value) {
        this.supports_generic_proxy = value;
    }
    

    public Boolean getSupports_ftp_proxy() {
        return supports_ftp_proxy;
    }

    public void setSupports_ftp_proxy(Boolean value) {
        this.supports_ftp_proxy = value;
    }
    

	/**
	 * Empty because no member declares a default value.
	 */
	public void initWithDefaults() {
		
		}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FTP_SERVER_LIST_DESC.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}

/*
 * Models an ASN.1 SEQUENCE of FTP server capability flags: whether active mode and passive mode
 * are supported, plus an optional verbose-mode flag, under context tags 0, 1 and 2. The two mode
 * flags are required, so both need a value before encoding. The flags are boxed Booleans, so null
 * stands for "not set" rather than false.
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
@ASN1Sequence(name = "FTP_SERVER_DESC", isSet = false)
public class FTP_SERVER_DESC implements IASN1PreparedElement {

   @ASN1Boolean(name = "" )
   @ASN1Element(name = "supports-mode-active",  isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
   private Boolean supports_mode_active = null;
   
   @ASN1Boolean(name = "" )
   @ASN1Element(name = "supports-mode-passive",  isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
   private Boolean supports_mode_passive = null;
   
   /**
    * Optional, so it may stay null. isSupports_ftp_verbose_modePresent reports whether a value was
    * given, which a plain false could not express.
    */
   @ASN1Boolean(name = "" )
   @ASN1Element(name = "supports-ftp-verbose-mode",  isOptional =  true , hasTag =  true, tag =  2, hasDefaultValue =  false )
   private Boolean supports_ftp_verbose_mode = null;
   

    public Boolean getSupports_mode_active() {
        return supports_mode_active;
    }

    public void setSupports_mode_active(Boolean value) {
        this.supports_mode_active = value;
    }
    

    public Boolean getSupports_mode_passive() {
        return supports_mode_passive;
    }

    public void setSupports_mode_passive(Boolean value) {
        this.supports_mode_passive = value;
    }
    

    public Boolean getSupports_ftp_verbose_mode() {
        return supports_ftp_verbose_mode;
    }

    public boolean isSupports_ftp_verbose_modePresent() {
        return supports_ftp_verbose_mode != null;
    }

    public void setSupports_ftp_verbose_mode(Boolean value) {
        this.supports_ftp_verbose_mode = value;
    }
    

	public void initWithDefaults() {
		
		}

	/**
	 * Built once per class and returned to the coder by getPreparedData for every instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FTP_SERVER_DESC.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}

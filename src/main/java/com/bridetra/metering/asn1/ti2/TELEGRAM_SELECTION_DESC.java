/*
 * Describes which ways of selecting telegrams are supported, as an ASN.1 SEQUENCE of four
 * mandatory Boolean flags at tags 0 to 3: all devices, device id, medium and alarming. Each flag
 * is stored on its own, and the class does not check them against each other. None is optional, so
 * every flag needs a non-null value before encoding, and the class has no presence methods.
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
@ASN1Sequence( name = "TELEGRAM_SELECTION_DESC", isSet = false )
public class TELEGRAM_SELECTION_DESC implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(TELEGRAM_SELECTION_DESC.class);

	/**
	 * A Boolean wrapper rather than a primitive, so an unset flag is null; because the element is
	 * mandatory, null only means not yet set, not absent.
	 */
	@ASN1Element( name = "supports-all-devices", hasTag = true, tag = 0, isOptional =  false , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean supports_all_devices 		= null ;
	
	@ASN1Element( name = "supports-device-id", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean supports_device_id 		= null ;
	
	@ASN1Element( name = "supports-medium", hasTag = true, tag = 2, isOptional =  false , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean supports_medium 		= null ;
	
	@ASN1Element( name = "supports-alarming", hasTag = true, tag = 3, isOptional =  false , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean supports_alarming 		= null ;

	

	
	public Boolean getSupports_all_devices ()  {
		return this.supports_all_devices;
	}

	
	public void setSupports_all_devices (Boolean value) {
		this.supports_all_devices = value;
	}
	
	public Boolean getSupports_device_id ()  {
		return this.supports_device_id;
	}

	
	public void setSupports_device_id (Boolean value) {
		this.supports_device_id = value;
	}
	
	public Boolean getSupports_medium ()  {
		return this.supports_medium;
	}

	
	public void setSupports_medium (Boolean value) {
		this.supports_medium = value;
	}

	public Boolean getSupports_alarming ()  {
		return this.supports_alarming;
	}

	
	public void setSupports_alarming (Boolean value) {
		this.supports_alarming = value;
	}

	

	
	/**
	 * Empty because none of the four flags declares a default; a new instance starts with all four
	 * null.
	 */
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

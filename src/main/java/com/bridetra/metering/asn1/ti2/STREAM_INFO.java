/*
 * Carries the bookkeeping for one package of a stream as an ASN.1 SEQUENCE: a flag saying whether
 * this is the last package, the package count, and an optional total count. The total may be
 * absent, so readers check isTotal_package_countPresent before using it, while the other two
 * elements are mandatory.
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
@ASN1Sequence( name = "STREAM_INFO", isSet = false )
public class STREAM_INFO implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(STREAM_INFO.class);

	@ASN1Element( name = "last-package", hasTag = true, tag = 0, isOptional =  false , hasDefaultValue = false )
	@ASN1Boolean( name = "" )
	private Boolean last_package 		= null ;
	
	@ASN1Element( name = "package-count", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	private UINT32 package_count 		= null ;
	
	/**
	 * Optional; a null field means no total is sent.
	 */
	@ASN1Element( name = "total-package-count", hasTag = true, tag = 2, isOptional =  true , hasDefaultValue = false )
	private UINT32 total_package_count 		= null ;		

	
	public Boolean getLast_package ()  {
		return this.last_package;
	}

	
	public void setLast_package (Boolean value) {
		this.last_package = value;
	}
	
	public UINT32 getPackage_count ()  {
		return this.package_count;
	}

	
	public void setPackage_count (UINT32 value) {
		this.package_count = value;
	}

	public UINT32 getTotal_package_count ()  {
		return this.total_package_count;
	}

	
	/**
	 * Decides presence from the null check only, so a total that is set to zero still counts as
	 * present.
	 */
	public boolean isTotal_package_countPresent ()  {
		return this.total_package_count != null;
	}	
	
	public void setTotal_package_count (UINT32 value) {
		this.total_package_count = value;
	}

	

	
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

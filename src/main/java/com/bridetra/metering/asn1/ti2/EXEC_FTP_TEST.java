/*
 * Wraps one INDEX value as the BinaryNotes boxed ASN.1 type EXEC_FTP_TEST, so it can be coded as a
 * type of its own. The coder reads the field annotation through preparedData and reaches the value
 * through setValue and getValue.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "EXEC_FTP_TEST" )
public class EXEC_FTP_TEST implements IASN1PreparedElement
{
	
	

	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(EXEC_FTP_TEST.class);
	
	
	// Untagged, so the wrapper adds no tag of its own; stays null until set or decoded.
	@ASN1Element ( hasTag = false, hasDefaultValue = false, isOptional =  false, name = "EXEC-FTP-TEST" )
	private INDEX  value;
	
	
	
	
	public void setValue(INDEX value)
	{
		
		this.value = value;
	}
	
	public INDEX getValue()
	{
		
		return value;
	}	
	 
	 
	@Override
	public void initWithDefaults()
	{
		
	}


	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
	
	
	
}

/*
 * Wraps one BINARY_STREAM value as the BinaryNotes boxed ASN.1 type EXEC_SYS_FW_UPDATE. The coder
 * reads the field's annotation through the shared preparedData and moves the value through
 * setValue and getValue.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "EXEC_SYS_FW_UPDATE" )
public class EXEC_SYS_FW_UPDATE implements IASN1PreparedElement
{
	
	

	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(EXEC_SYS_FW_UPDATE.class);
	
	
	// Carries no tag of its own, so only the BINARY_STREAM encoding appears; starts null.
	@ASN1Element ( hasTag = false, hasDefaultValue = false, isOptional =  false, name = "EXEC-SYS-FW-UPDATE" )
	private BINARY_STREAM  value;
	
	
	
	
	public void setValue(BINARY_STREAM value)
	{
		
		this.value = value;
	}
	
	public BINARY_STREAM getValue()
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

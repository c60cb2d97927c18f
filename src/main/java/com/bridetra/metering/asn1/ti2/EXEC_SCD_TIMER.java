/*
 * Wraps one INDEX value as the BinaryNotes boxed ASN.1 type EXEC_SCD_TIMER. The coder reads the
 * field's annotation through the shared preparedData and moves the value through setValue and
 * getValue.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "EXEC_SCD_TIMER" )
public class EXEC_SCD_TIMER implements IASN1PreparedElement
{
	
	

	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(EXEC_SCD_TIMER.class);
	
	
	// Carries no tag of its own, so only the INDEX encoding appears; starts null.
	@ASN1Element ( hasTag = false, hasDefaultValue = false, isOptional =  false, name = "EXEC-SCD-TIMER" )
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

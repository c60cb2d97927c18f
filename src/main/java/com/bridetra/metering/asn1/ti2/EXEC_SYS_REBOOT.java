/*
 * Models the ASN.1 NULL type EXEC-SYS-REBOOT, a value with no content that the coder handles
 * through the prepared metadata alone. It has no fields and no setters, so every instance encodes
 * the same way.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null ( name = "EXEC-SYS-REBOOT" )
public class EXEC_SYS_REBOOT implements IASN1PreparedElement
{
	
	

	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(EXEC_SYS_REBOOT.class);
	
	 
	public EXEC_SYS_REBOOT()
	{
	    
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

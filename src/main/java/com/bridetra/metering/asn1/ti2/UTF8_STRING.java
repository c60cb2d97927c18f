/*
 * Boxed ASN.1 string wrapping a Java String. String type 12 is the universal tag number of
 * UTF8String, so the coders write the text as UTF-8.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "UTF8_STRING" )
@ASN1PreparedElement
public class UTF8_STRING implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UTF8_STRING.class);
	


		// The 0 to 10000 range is declared for the coders; setValue and the constructors store any
		// String, including null, without checks.
		@ASN1String( name = "UTF8-STRING", stringType = 12, isUCS = false )
		@ASN1ValueRangeConstraint ( min=0L,max=10000L )
		private String value;

    
        
    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

	
	/**
	 * Create a new UTF8_STRING with given value
	 * 
	 * @param value of <code>UTF8_STRING</code> element.
	 */
	public UTF8_STRING(String value) {
		// Stores the given String as is, while the empty constructor leaves value null.
		this.value = value;
	}
	
	/**
	 * Create a empty new UTF8_STRING
	 */
	public UTF8_STRING() {
		
	}
	
	
	public  void initWithDefaults() {
		}
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

/*
 * Wraps one BINARY_STRING value as the ASN.1 boxed type SET_WAY_OF_LIFE, which the BinaryNotes
 * coder handles through the class metadata from getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_WAY_OF_LIFE")
@ASN1PreparedElement
public class SET_WAY_OF_LIFE implements IASN1PreparedElement
{
		@ASN1Element(name = "SET-WAY-OF-LIFE", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private BINARY_STRING value;

		
		public void setValue (BINARY_STRING value) {
			this.value = value;
		}
				
		public BINARY_STRING getValue() {
		    return value;
		}
		

		
			/**
			 * Does nothing because the element has no default, so value stays null until setValue
			 * is called.
			 */
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_WAY_OF_LIFE.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

/*
 * Wraps one POSIX_TIME value as the ASN.1 boxed type SET_SYS_TIME, which the BinaryNotes coder
 * handles through the class metadata from getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_SYS_TIME")
@ASN1PreparedElement
public class SET_SYS_TIME implements IASN1PreparedElement
{
		@ASN1Element(name = "SET-SYS-TIME", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private POSIX_TIME value;

		
		public void setValue (POSIX_TIME value) {
			this.value = value;
		}
				
		public POSIX_TIME getValue() {
		    return value;
		}
		

		
			public void initWithDefaults() {
				
			}

		/**
		 * Static, so it is built once when the class loads and every instance returns the same
		 * object.
		 */
		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_SYS_TIME.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

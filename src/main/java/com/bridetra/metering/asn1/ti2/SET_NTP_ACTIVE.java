/*
 * Wraps one Boolean as the ASN.1 boxed type SET_NTP_ACTIVE, which the BinaryNotes coder handles
 * through the class metadata from getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_NTP_ACTIVE")
@ASN1PreparedElement
public class SET_NTP_ACTIVE implements IASN1PreparedElement
{
		/**
		 * A boxed Boolean rather than a primitive, so null means not yet set; the no-argument
		 * constructor leaves it null and the one-argument constructor stores the given value.
		 */
		@ASN1Boolean(name = "SET-NTP-ACTIVE")
		private Boolean value = null;

		
		public void setValue (Boolean value) {
			this.value = value;
		}
				
		public SET_NTP_ACTIVE() {
			
		}
		public Boolean getValue() {
		    return value;
		}
		
		public SET_NTP_ACTIVE(Boolean value) {
			this.value = value;
		}
		

		
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_NTP_ACTIVE.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

/*
 * Wraps one PASSWORD value as the ASN.1 boxed type SET_SYS_PWD, which the BinaryNotes coder
 * handles through the class metadata from getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_SYS_PWD")
@ASN1PreparedElement
public class SET_SYS_PWD implements IASN1PreparedElement
{
		/**
		 * Mandatory and untagged, so the coder adds no tag of its own around the inner PASSWORD
		 * value.
		 */
		@ASN1Element(name = "SET-SYS-PWD", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private PASSWORD value;

		
		public void setValue (PASSWORD value) {
			this.value = value;
		}
				
		public PASSWORD getValue() {
		    return value;
		}
		

		
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_SYS_PWD.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

/*
 * Wraps one TELEGRAM_SELECTION_STREAM value as the ASN.1 boxed type SET_TELEGRAM_SELECTION, which
 * the BinaryNotes coder handles through the class metadata from getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_TELEGRAM_SELECTION")
@ASN1PreparedElement
public class SET_TELEGRAM_SELECTION implements IASN1PreparedElement
{
		/**
		 * Mandatory with no default value, so it must be set before encoding; no constructor sets
		 * it.
		 */
		@ASN1Element(name = "SET-TELEGRAM-SELECTION", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private TELEGRAM_SELECTION_STREAM value;

		
		public void setValue (TELEGRAM_SELECTION_STREAM value) {
			this.value = value;
		}
				
		public TELEGRAM_SELECTION_STREAM getValue() {
		    return value;
		}
		

		
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_TELEGRAM_SELECTION.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

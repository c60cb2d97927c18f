/*
 * Wraps one MAIN_NETWORK_INTERFACE value as the ASN.1 boxed type SET_MAIN_NETWORK_INTERFACE, which
 * the BinaryNotes coder encodes and decodes using the class metadata returned by getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_MAIN_NETWORK_INTERFACE")
@ASN1PreparedElement
public class SET_MAIN_NETWORK_INTERFACE implements IASN1PreparedElement
{
		/**
		 * The element is marked mandatory, so it must be set before encoding; no constructor fills
		 * it, so it stays null until setValue is called.
		 */
		@ASN1Element(name = "SET-MAIN-NETWORK-INTERFACE", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private MAIN_NETWORK_INTERFACE value;

		
		public void setValue (MAIN_NETWORK_INTERFACE value) {
			this.value = value;
		}
				
		public MAIN_NETWORK_INTERFACE getValue() {
		    return value;
		}
		

		
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_MAIN_NETWORK_INTERFACE.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_R36_MOD_OPTIONS")
@ASN1PreparedElement
public class SET_R36_MOD_OPTIONS implements IASN1PreparedElement
{
		/**
		 * Non-optional element, but no constructor takes a value, so it stays null until setValue
		 * is called.
		 */
		@ASN1Element(name = "SET-R36-MOD-OPTIONS", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private R36_MOD_OPTIONS value;

		
		public void setValue (R36_MOD_OPTIONS value) {
			this.value = value;
		}
				
		public R36_MOD_OPTIONS getValue() {
		    return value;
		}
		

		
			public void initWithDefaults() {
				
			}

		/**
		 * Shared per-class metadata, built when the class loads.
		 */
		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_R36_MOD_OPTIONS.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

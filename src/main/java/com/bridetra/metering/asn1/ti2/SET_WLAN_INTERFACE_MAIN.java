/*
 * Wraps one WLAN_INTERFACE value as the ASN.1 boxed type SET_WLAN_INTERFACE_MAIN, which the
 * BinaryNotes coder handles through the class metadata from getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_WLAN_INTERFACE_MAIN")
@ASN1PreparedElement
public class SET_WLAN_INTERFACE_MAIN implements IASN1PreparedElement
{
		@ASN1Element(name = "SET-WLAN-INTERFACE-MAIN", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private WLAN_INTERFACE value;

		
		public void setValue (WLAN_INTERFACE value) {
			this.value = value;
		}
				
		public WLAN_INTERFACE getValue() {
		    return value;
		}
		

		
			public void initWithDefaults() {
				
			}

		/**
		 * Created once at class load and shared by all instances, so getPreparedData returns the
		 * same object on each call.
		 */
		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_WLAN_INTERFACE_MAIN.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

/*
 * Wraps one SSH_SERVICE value as the ASN.1 boxed type SET_SSH_SERVICE, which the BinaryNotes coder
 * handles through the class metadata from getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_SSH_SERVICE")
@ASN1PreparedElement
public class SET_SSH_SERVICE implements IASN1PreparedElement
{
		@ASN1Element(name = "SET-SSH-SERVICE", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private SSH_SERVICE value;

		
		public void setValue (SSH_SERVICE value) {
			this.value = value;
		}
				
		public SSH_SERVICE getValue() {
		    return value;
		}
		

		
			/**
			 * Leaves value untouched because the element has no default, so a new object keeps
			 * value null until setValue is called.
			 */
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_SSH_SERVICE.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

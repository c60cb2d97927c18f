/*
 * Holds an ordered list of PROXY_SERVER_LIST_ITEM values as the ASN.1 boxed sequence-of
 * SET_PROXY_SERVERS, with no size constraint on the count. The list stays null until initValue
 * installs an empty LinkedList or a caller passes one in, and add then appends to whichever list
 * is held.
 */
package com.bridetra.metering.asn1.ti2;

import java.util.Collection;
import java.util.LinkedList;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_PROXY_SERVERS")
@ASN1PreparedElement
public class SET_PROXY_SERVERS implements IASN1PreparedElement
{
		@ASN1SequenceOf(name = "SET-PROXY-SERVERS", isSetOf = false)
		private Collection<PROXY_SERVER_LIST_ITEM> value = null;

		
		public void setValue (Collection<PROXY_SERVER_LIST_ITEM> value) {
			this.value = value;
		}
				
		public SET_PROXY_SERVERS() {
			
		}
		public Collection<PROXY_SERVER_LIST_ITEM> getValue() {
		    return value;
		}
		
		/**
		 * Replaces any list already held, so items added before this call are no longer part of
		 * this object.
		 */
		public void initValue() {
			setValue(new LinkedList<PROXY_SERVER_LIST_ITEM>());
		}
		
		public SET_PROXY_SERVERS(Collection<PROXY_SERVER_LIST_ITEM> value) {
			setValue( value); 
		}
		
		/**
		 * With value still null this throws NullPointerException.
		 */
		public void add(PROXY_SERVER_LIST_ITEM element) {
			value.add(element);
		}
		

		
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_PROXY_SERVERS.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

/*
 * Holds an ordered list of NTP_SERVER_LIST_ITEM values as the ASN.1 boxed sequence-of
 * SET_NTP_SERVERS. The list starts as null, and initValue, setValue or the one-argument
 * constructor must supply one before add can append to it. The coder reads the class metadata
 * through getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import java.util.Collection;
import java.util.LinkedList;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_NTP_SERVERS")
@ASN1PreparedElement
public class SET_NTP_SERVERS implements IASN1PreparedElement
{
		/**
		 * isSetOf false makes this an ordered SEQUENCE OF; the range constraint bounds the item
		 * count at one to three, for example four servers falls outside it, and neither setValue
		 * nor add checks the count.
		 */
		@ASN1SequenceOf(name = "SET-NTP-SERVERS", isSetOf = false)
		@ASN1ValueRangeConstraint(min = 1l, max = 3l)
		private Collection<NTP_SERVER_LIST_ITEM> value = null;

		
		public void setValue (Collection<NTP_SERVER_LIST_ITEM> value) {
			this.value = value;
		}
				
		public SET_NTP_SERVERS() {
			
		}
		public Collection<NTP_SERVER_LIST_ITEM> getValue() {
		    return value;
		}
		
		public void initValue() {
			setValue(new LinkedList<NTP_SERVER_LIST_ITEM>());
		}
		
		public SET_NTP_SERVERS(Collection<NTP_SERVER_LIST_ITEM> value) {
			setValue( value); 
		}
		
		/**
		 * Throws NullPointerException while value is still null, so a list has to be installed
		 * first.
		 */
		public void add(NTP_SERVER_LIST_ITEM element) {
			value.add(element);
		}
		

		
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_NTP_SERVERS.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

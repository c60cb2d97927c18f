/*
 * Holds an ordered list of REC_FILTER_LIST_ITEM values as the ASN.1 boxed sequence-of
 * SET_REC_FILTERS, with no size constraint on the count. The list is null until initValue installs
 * an empty LinkedList or the constructor or setValue supplies one, and add appends to it.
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

@ASN1BoxedType(name = "SET_REC_FILTERS")
@ASN1PreparedElement
public class SET_REC_FILTERS implements IASN1PreparedElement
{
		@ASN1SequenceOf(name = "SET-REC-FILTERS", isSetOf = false)
		private Collection<REC_FILTER_LIST_ITEM> value = null;

		
		public void setValue (Collection<REC_FILTER_LIST_ITEM> value) {
			this.value = value;
		}
				
		public SET_REC_FILTERS() {
			
		}
		public Collection<REC_FILTER_LIST_ITEM> getValue() {
		    return value;
		}
		
		public void initValue() {
			setValue(new LinkedList<REC_FILTER_LIST_ITEM>());
		}
		
		/**
		 * The given collection is stored as is, not copied, so later add calls also change the
		 * caller's collection.
		 */
		public SET_REC_FILTERS(Collection<REC_FILTER_LIST_ITEM> value) {
			setValue( value); 
		}
		
		/**
		 * Needs a non-null list first; otherwise this throws NullPointerException.
		 */
		public void add(REC_FILTER_LIST_ITEM element) {
			value.add(element);
		}
		

		
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_REC_FILTERS.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

/*
 * Holds an ordered list of SCD_TIMER_LIST_ITEM values as the ASN.1 boxed sequence-of
 * SET_SCD_TIMERS, with no size constraint on the count. No list exists until initValue creates an
 * empty LinkedList or a caller hands one to the constructor or setValue. After that, add appends
 * items in order.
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

@ASN1BoxedType(name = "SET_SCD_TIMERS")
@ASN1PreparedElement
public class SET_SCD_TIMERS implements IASN1PreparedElement
{
		@ASN1SequenceOf(name = "SET-SCD-TIMERS", isSetOf = false)
		private Collection<SCD_TIMER_LIST_ITEM> value = null;

		
		public void setValue (Collection<SCD_TIMER_LIST_ITEM> value) {
			this.value = value;
		}
				
		public SET_SCD_TIMERS() {
			
		}
		public Collection<SCD_TIMER_LIST_ITEM> getValue() {
		    return value;
		}
		
		public void initValue() {
			setValue(new LinkedList<SCD_TIMER_LIST_ITEM>());
		}
		
		public SET_SCD_TIMERS(Collection<SCD_TIMER_LIST_ITEM> value) {
			setValue( value); 
		}
		
		/**
		 * Throws NullPointerException if called before a list is installed.
		 */
		public void add(SCD_TIMER_LIST_ITEM element) {
			value.add(element);
		}
		

		
			public void initWithDefaults() {
				
			}

		/**
		 * Built once when the class loads and shared by every instance.
		 */
		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_SCD_TIMERS.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

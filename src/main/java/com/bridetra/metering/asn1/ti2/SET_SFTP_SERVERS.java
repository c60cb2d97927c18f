/*
 * Holds an ordered list of SFTP_SERVER_LIST_ITEM values as the ASN.1 boxed sequence-of
 * SET_SFTP_SERVERS, with no size constraint on the count. The list is null until initValue
 * installs an empty LinkedList or a caller passes one in, and add appends to it.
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

@ASN1BoxedType(name = "SET_SFTP_SERVERS")
@ASN1PreparedElement
public class SET_SFTP_SERVERS implements IASN1PreparedElement
{
		/**
		 * isSetOf false keeps this a SEQUENCE OF, so item order is kept as added.
		 */
		@ASN1SequenceOf(name = "SET-SFTP-SERVERS", isSetOf = false)
		private Collection<SFTP_SERVER_LIST_ITEM> value = null;

		
		public void setValue (Collection<SFTP_SERVER_LIST_ITEM> value) {
			this.value = value;
		}
				
		public SET_SFTP_SERVERS() {
			
		}
		public Collection<SFTP_SERVER_LIST_ITEM> getValue() {
		    return value;
		}
		
		public void initValue() {
			setValue(new LinkedList<SFTP_SERVER_LIST_ITEM>());
		}
		
		public SET_SFTP_SERVERS(Collection<SFTP_SERVER_LIST_ITEM> value) {
			setValue( value); 
		}
		
		/**
		 * A null value here gives NullPointerException, so install a list first.
		 */
		public void add(SFTP_SERVER_LIST_ITEM element) {
			value.add(element);
		}
		

		
			public void initWithDefaults() {
				
			}

		private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_SFTP_SERVERS.class);
		public IASN1PreparedElementData getPreparedData() {
		    return preparedData;
		}

}

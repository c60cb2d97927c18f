/*
 * Holds one telegram as binary data together with optional tags, as an ASN.1 SEQUENCE in which the
 * telegram at tag 1 is mandatory and the tags at tag 0 may be left out.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence( name = "TAGGED_TELEGRAM", isSet = false )
public class TAGGED_TELEGRAM implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(TAGGED_TELEGRAM.class);

	/**
	 * Optional and first in the sequence; a null field omits it, so a telegram can be sent without
	 * tags.
	 */
	@ASN1Element( name = "telegram-tags", hasTag = true, tag = 0, isOptional =  true , hasDefaultValue = false )
	private TELEGRAM_TAGS telegram_tags 		= null ;
	
	@ASN1Element( name = "telegram", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	private BINARY_STRING telegram 		= null ;

	
	public TELEGRAM_TAGS getTelegram_tags ()  {
		return this.telegram_tags;
	}

	/**
	 * Decides presence by a null check alone.
	 */
	public boolean isTelegram_tagsPresent ()  {
		return this.telegram_tags != null;
	}	
	
	public void setTelegram_tags (TELEGRAM_TAGS value) {
		this.telegram_tags = value;
	}
	
	public BINARY_STRING getTelegram ()  {
		return this.telegram;
	}

	
	public void setTelegram (BINARY_STRING value) {
		this.telegram = value;
	}

	

	
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

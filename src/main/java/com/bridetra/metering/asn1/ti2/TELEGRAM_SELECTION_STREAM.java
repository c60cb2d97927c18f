/*
 * Pairs stream information with one telegram selection item as a two-element ASN.1 SEQUENCE for
 * the BinaryNotes coders, which read the field annotations to encode and decode it. Both elements
 * are mandatory and carry context tags 0 and 1 in declaration order. The getters and setters only
 * read and write fields that start as null, so both should be set before encoding.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "TELEGRAM_SELECTION_STREAM", isSet = false )
public class TELEGRAM_SELECTION_STREAM implements IASN1PreparedElement {
	
	// Annotation metadata built once when the class loads and shared by every instance;
	// getPreparedData hands it to the coders.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(TELEGRAM_SELECTION_STREAM.class);
	



		@ASN1Element ( name = "streaming-information", isOptional =  false , hasTag =  true , tag = 0, hasDefaultValue =  false )
		private STREAM_INFO streaming_information = null;

		@ASN1Element ( name = "telegram-selection-item", isOptional =  false , hasTag =  true , tag = 1, hasDefaultValue =  false )
		private TELEGRAM_SELECTION_ITEM telegram_selection_item = null;


    public STREAM_INFO getStreaming_information() {
        return this.streaming_information;
    }

			

    
    
    public void setStreaming_information(STREAM_INFO value) {
        this.streaming_information = value;
    }

        
    public TELEGRAM_SELECTION_ITEM getTelegram_selection_item() {
        return this.telegram_selection_item;
    }

			

    
    
    public void setTelegram_selection_item(TELEGRAM_SELECTION_ITEM value) {
        this.telegram_selection_item = value;
    }

        
    public  void initWithDefaults() {
        }
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}

/*
 * Pairs one radio reception list item with streaming information as a two-field ASN.1 SEQUENCE
 * tagged 0 and 1, and both fields are required. The item is a full RADIO_RECEPTION_LIST_ITEM, so
 * each value of this type carries a single entry together with its STREAM_INFO. The static
 * prepared data, built when the class loads, gives the BinaryNotes coder this layout.
 * initWithDefaults fills nothing because neither field has a default.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "RADIO_RECEPTION_LIST_STREAM", isSet = false )
public class RADIO_RECEPTION_LIST_STREAM implements IASN1PreparedElement {
	
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RADIO_RECEPTION_LIST_STREAM.class);

    
    @ASN1Element ( name = "streaming-information", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
    private STREAM_INFO streaming_information = null;
  
	
	public STREAM_INFO getStreaming_information() {
		return streaming_information;
	}
	
	
	public void setStreaming_information(STREAM_INFO streaming_information) {
		this.streaming_information = streaming_information;
	}
  
  
    @ASN1Element ( name = "radio-reception-list-item", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 1)
    private RADIO_RECEPTION_LIST_ITEM radio_reception_list_item = null;
  
	
	public RADIO_RECEPTION_LIST_ITEM getRadio_reception_list_item() {
		return radio_reception_list_item;
	}
	
	
	public void setRadio_reception_list_item(RADIO_RECEPTION_LIST_ITEM radio_reception_list_item) {
		this.radio_reception_list_item = radio_reception_list_item;
	}


	@Override
	public void initWithDefaults() {
		//Do nothing
		
	}


	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
  
  
}

/*
 * Records what was received from one device: the required device id plus an optional count,
 * per-module info, a telegram list and the last reception time. Each optional field is absent when
 * null. The two lists are sequences, so an empty collection is still encoded as present with no
 * items, unlike null. The getters return the stored collection itself, so changes made through it
 * appear in the next encoding. The static prepared data carries tags 0 to 4 to the BinaryNotes
 * coder.
 */
package com.bridetra.metering.asn1.ti2;

import java.util.Collection;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "RADIO_RECEPTION_LIST_ITEM", isSet = false )
public class RADIO_RECEPTION_LIST_ITEM implements IASN1PreparedElement {
	
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RADIO_RECEPTION_LIST_ITEM.class);

    
    @ASN1Element ( name = "device-id", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
    private DEVICE_ID device_id = null;
  
	
	public DEVICE_ID getDevice_id() {
		return device_id;
	}
	
	
	public void setDevice_id(DEVICE_ID device_id) {
		this.device_id = device_id;
	}
  
  
    @ASN1Element ( name = "reception-count", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 1)
    private UINT32 reception_count = null;
  
	
	public UINT32 getReception_count() {
		return reception_count;
	}
	
	
	public boolean isReception_countPresent() {
		return reception_count != null;
	}
	
	
	public void setReception_count(UINT32 reception_count) {
		this.reception_count = reception_count;
	}
  
  
    // isSetOf is false, so the elements are encoded as a SEQUENCE OF in the collection's iteration
    // order.
    @ASN1Element ( name = "info-per-module", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 2)
    @ASN1SequenceOf ( name = "info-per-module", isSetOf =  false )
    private Collection<INFO_PER_RADIO_MODULE> info_per_module = null;
  
	
	public Collection<INFO_PER_RADIO_MODULE> getInfo_per_module() {
		return info_per_module;
	}
	
	
	// Reports presence only: an empty collection counts as present.
	public boolean isInfo_per_modulePresent() {
		return info_per_module != null;
	}
	
	
	public void setInfo_per_module(Collection<INFO_PER_RADIO_MODULE> info_per_module) {
		this.info_per_module = info_per_module;
	}
  
  
    // Declared directly as a SEQUENCE OF TAGGED_TELEGRAM, not through the RADIO_TELEGRAMS box
    // type.
    @ASN1Element ( name = "radio-telegrams", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 3)
    @ASN1SequenceOf ( name = "radio-telegrams", isSetOf =  false )
    private Collection<TAGGED_TELEGRAM> radio_telegrams = null;
  
	
	public Collection<TAGGED_TELEGRAM> getRadio_telegrams() {
		return radio_telegrams;
	}
	
	
	public boolean isRadio_telegramsPresent() {
		return radio_telegrams != null;
	}
	
	
	public void setRadio_telegrams(Collection<TAGGED_TELEGRAM> radio_telegrams) {
		this.radio_telegrams = radio_telegrams;
	}
  
  
    @ASN1Element ( name = "last-reception-time", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 4)
    private POSIX_TIME last_reception_time = null;
  
	
	public POSIX_TIME getLast_reception_time() {
		return last_reception_time;
	}
	
	
	public boolean isLast_reception_timePresent() {
		return last_reception_time != null;
	}
	
	
	public void setLast_reception_time(POSIX_TIME last_reception_time) {
		this.last_reception_time = last_reception_time;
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

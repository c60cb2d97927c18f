/*
 * Describes one device list entry as an ASN.1 SEQUENCE that the org.bn coder encodes and decodes
 * from the field annotations. Only device_id is required. The other seven fields are optional and
 * count as present only while non-null, as the is...Present methods test. The class only stores
 * values and leaves any relation between them to callers.
 */
package com.bridetra.metering.asn1.ti2;

import java.util.Collection;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "DEVICE_LIST_ITEM", isSet = false )
public class DEVICE_LIST_ITEM implements IASN1PreparedElement {
	
	// Built once from this class's annotations and shared by every instance.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DEVICE_LIST_ITEM.class);
	
	
	// Tags 0 to 7 run in declaration order, matching the field order of the SEQUENCE.
	@ASN1Element ( name = "device-id", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
	private DEVICE_ID
								device_id = null;
	
	
	// An ordered SEQUENCE OF INDEX (isSetOf false). isSourcesPresent returns true for an empty
	// collection; only null marks the field absent.
	@ASN1SequenceOf ( name = "sources", isSetOf = false )
	@ASN1Element ( name = "sources", isOptional =  true , hasTag =  true, tag = 1, hasDefaultValue =  false )
	private Collection<INDEX>
								sources = null;
	
	
	@ASN1Element ( name = "alarm-mask", isOptional =  true , hasTag =  true, tag = 2, hasDefaultValue =  false )
	private ALARM_MASK
								alarm_mask = null;
	
	
	@ASN1Element ( name = "reception-count", isOptional =  true , hasTag =  true, tag = 3, hasDefaultValue =  false )
	private UINT32
								reception_count = null;
	
	
	@ASN1Element ( name = "info-per-module", isOptional =  true , hasTag =  true, tag = 4, hasDefaultValue =  false )
	private INFO_PER_MODULE
								info_per_module = null;
	
	
	@ASN1Element ( name = "radio-telegrams", isOptional =  true , hasTag =  true, tag = 5, hasDefaultValue =  false )
	private RADIO_TELEGRAMS
								radio_telegrams = null;
	
	
	@ASN1Boolean( name = "" )
	@ASN1Element ( name = "fixed-flag", isOptional =  true , hasTag =  true, tag = 6, hasDefaultValue =  false )
	private Boolean
								fixed_flag = null;
	
	
	@ASN1Element ( name = "last-reception-time", isOptional =  true , hasTag =  true, tag = 7, hasDefaultValue =  false )
	private POSIX_TIME
								last_reception_time = null;
	

	public DEVICE_LIST_ITEM () {
	}
	
	
									// Getter and Setter methods
	
	public DEVICE_ID getDevice_id () {
		return device_id;
	}
	
	
	
	// device_id is the one required element, so it must be set before encoding; the setter accepts
	// null without complaint.
	public void setDevice_id (DEVICE_ID value) {
		this.device_id = value;
	}
	
	
	public Collection<INDEX> getSources () {
		return sources;
	}
	
	
	
	
	public boolean isSourcesPresent () {
		return (sources != null)  ;
	}
	
	
	
	// Stores the caller's collection itself, so later changes to it show through getSources and in
	// any later encoding.
	public void setSources (Collection<INDEX> value) {
		this.sources = value;
	}
	
	
	public ALARM_MASK getAlarm_mask () {
		return alarm_mask;
	}
	
	
	
	
	public boolean isAlarm_maskPresent () {
		return (alarm_mask != null)  ;
	}
	
	
	
	public void setAlarm_mask (ALARM_MASK value) {
		this.alarm_mask = value;
	}
	
	
	public UINT32 getReception_count () {
		return reception_count;
	}
	
	
	
	
	public boolean isReception_countPresent () {
		return (reception_count != null)  ;
	}
	
	
	
	public void setReception_count (UINT32 value) {
		this.reception_count = value;
	}
	
	
	public INFO_PER_MODULE getInfo_per_module () {
		return info_per_module;
	}
	
	
	
	
	public boolean isInfo_per_modulePresent () {
		return (info_per_module != null)  ;
	}
	
	
	
	public void setInfo_per_module (INFO_PER_MODULE value) {
		this.info_per_module = value;
	}
	
	
	public RADIO_TELEGRAMS getRadio_telegrams () {
		return radio_telegrams;
	}
	
	
	
	
	public boolean isRadio_telegramsPresent () {
		return (radio_telegrams != null)  ;
	}
	
	
	
	public void setRadio_telegrams (RADIO_TELEGRAMS value) {
		this.radio_telegrams = value;
	}
	
	
	public Boolean getFixed_flag () {
		return fixed_flag;
	}
	
	
	
	
	public boolean isFixed_flagPresent () {
		return (fixed_flag != null)  ;
	}
	
	
	
	public void setFixed_flag (Boolean value) {
		this.fixed_flag = value;
	}
	
	
	public POSIX_TIME getLast_reception_time () {
		return last_reception_time;
	}
	
	
	
	
	public boolean isLast_reception_timePresent () {
		return (last_reception_time != null)  ;
	}
	
	
	
	public void setLast_reception_time (POSIX_TIME value) {
		this.last_reception_time = value;
	}
	
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}
	
	@Override
	public void initWithDefaults() {
	}
    
	
	
}

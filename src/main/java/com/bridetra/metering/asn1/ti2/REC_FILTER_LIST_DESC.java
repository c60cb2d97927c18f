/*
 * Describes the reception filter list: the list descriptor, a required flag for typ1 filter
 * support and an optional typ1 description. The flag and the description are independent fields,
 * and the code does not tie whether the description is present to the value of the flag. Tags 0 to
 * 2 follow declaration order, and the static prepared data passes them to the BinaryNotes coder.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "REC_FILTER_LIST_DESC", isSet = false )
public class REC_FILTER_LIST_DESC implements IASN1PreparedElement {
	
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(REC_FILTER_LIST_DESC.class);

    
    @ASN1Element ( name = "list-desc", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
    private LIST_DESC list_desc = null;
  
	
	public LIST_DESC getList_desc() {
		return list_desc;
	}
	
	
	public void setList_desc(LIST_DESC list_desc) {
		this.list_desc = list_desc;
	}
  
  
    @ASN1Boolean(name = "")
    @ASN1Element ( name = "supports-rec-filter-typ1", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 1)
    private Boolean supports_rec_filter_typ1 = null;
  
	
	public Boolean getSupports_rec_filter_typ1() {
		return supports_rec_filter_typ1;
	}
	
	
	public void setSupports_rec_filter_typ1(Boolean supports_rec_filter_typ1) {
		this.supports_rec_filter_typ1 = supports_rec_filter_typ1;
	}
  
  
    // Optional: when left null it is omitted from the encoding, and isRec_filter_typ1_descPresent
    // returns false.
    @ASN1Element ( name = "rec-filter-typ1-desc", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 2)
    private REC_FILTER_TYP1_DESC rec_filter_typ1_desc = null;
  
	
	public REC_FILTER_TYP1_DESC getRec_filter_typ1_desc() {
		return rec_filter_typ1_desc;
	}
	
	
	public boolean isRec_filter_typ1_descPresent() {
		return rec_filter_typ1_desc != null;
	}
	
	
	public void setRec_filter_typ1_desc(REC_FILTER_TYP1_DESC rec_filter_typ1_desc) {
		this.rec_filter_typ1_desc = rec_filter_typ1_desc;
	}


	// No field declares a default, so nothing is set here and the description stays null unless a
	// caller sets it.
	@Override
	public void initWithDefaults() {
		//Do nothing
		
	}


	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
  
  
}

/*
 * Wraps one required list descriptor as a single-field ASN.1 SEQUENCE with context tag 0. This
 * keeps it a separate type from the other list descriptions that start with the same field and
 * then add flags. The static prepared data gives the BinaryNotes coder this layout.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "RADIO_RECEPTION_LIST_DESC", isSet = false )
public class RADIO_RECEPTION_LIST_DESC implements IASN1PreparedElement {
	
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RADIO_RECEPTION_LIST_DESC.class);

    
    @ASN1Element ( name = "list-desc", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
    private LIST_DESC list_desc = null;
  
	
	public LIST_DESC getList_desc() {
		return list_desc;
	}
	
	
	public void setList_desc(LIST_DESC list_desc) {
		this.list_desc = list_desc;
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

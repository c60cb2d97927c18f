/*
 * Wraps the SEQUENCE OF filter objects as the only member of a SEQUENCE, required and under
 * context tag 0, so the list reaches the coder as REC_FILTER_TYP1_DESC.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence (isSet = false , name = "REC_FILTER_TYP1_DESC")
public class REC_FILTER_TYP1_DESC implements IASN1PreparedElement {

	
	@ASN1Element ( name = "rec-filter-objects-typ1-desc" , isOptional =  false , hasTag = true, tag = 0)
    private REC_FILTER_OBJECTS_TYP1_DESC rec_filter_objects_typ1_desc = null;
	


    public REC_FILTER_OBJECTS_TYP1_DESC getRec_filter_objects_typ1_desc () {
        return this.rec_filter_objects_typ1_desc;
    }

    

    // Stores the reference as given. Whatever list the wrapper holds at encode time is what gets
    // written, and null leaves the required member unset.
    public void setRec_filter_objects_typ1_desc (REC_FILTER_OBJECTS_TYP1_DESC value) {
        this.rec_filter_objects_typ1_desc = value;
    }




	@Override
	public void initWithDefaults () {
	}

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(REC_FILTER_TYP1_DESC.class);
}

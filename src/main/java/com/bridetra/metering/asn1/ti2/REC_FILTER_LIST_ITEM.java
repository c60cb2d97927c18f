/*
 * Models one entry of a record-filter list as an ASN.1 SEQUENCE for the BinaryNotes coder. The
 * entry holds an index and a CHOICE of filter type whose only alternative is a REC_FILTER_TYP1.
 * Callers fill the choice with selectRec_filter_typ1, then set both the choice and the index on
 * the item. The coder reads the annotated fields through prepared metadata that each class caches
 * in a static field.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence (isSet = false , name = "REC_FILTER_LIST_ITEM")
public class REC_FILTER_LIST_ITEM implements IASN1PreparedElement {

	// A nested CHOICE wrapper. An alternative counts as chosen when its field is non-null, so a
	// fresh instance has nothing selected until selectRec_filter_typ1 is called with a non-null
	// value.
	@ASN1PreparedElement
	@ASN1Choice (name = "rec-filter-typ")
	public static class Rec_filter_typChoiceType implements IASN1PreparedElement {
	
		@ASN1Element ( name = "rec-filter-typ1" , isOptional =  false , hasTag = true, tag = 0)
		private REC_FILTER_TYP1 rec_filter_typ1 = null;
		
				
		public REC_FILTER_TYP1 getRec_filter_typ1 () {
			return this.rec_filter_typ1;
		}
		
				
		public boolean isRec_filter_typ1Selected () {
			return this.rec_filter_typ1 != null;
		}
		
		private void setRec_filter_typ1 ( REC_FILTER_TYP1 value ) {
		    this.rec_filter_typ1 = value;
		}
		    
		public void selectRec_filter_typ1 ( REC_FILTER_TYP1 value ) {
			this.rec_filter_typ1 = value;
		}
		

		public void initWithDefaults () {
		}			

	    @Override
	    public IASN1PreparedElementData getPreparedData() {
	        return preparedData_Rec_filter_typChoiceType;
	    }

	    // Built once from this class's annotations when it loads, and shared by every instance.
	    private static IASN1PreparedElementData preparedData_Rec_filter_typChoiceType = CoderFactory.getInstance().newPreparedElementData(Rec_filter_typChoiceType.class);


	}
	
	@ASN1Element ( name = "index" , isOptional =  false , hasTag = true, tag = 0)
    private INDEX index = null;
    // Tag 1 is explicit (isImplicitTag false) because a CHOICE has no tag of its own to replace.
    // The index uses tag 0, so the two required members stay distinct.
    @ASN1Element ( name = "rec-filter-typ" , isOptional =  false , hasTag = true, tag = 1, isImplicitTag = false)
    private Rec_filter_typChoiceType rec_filter_typ = null;



    public INDEX getIndex () {
        return this.index;
    }

    

    public void setIndex (INDEX value) {
        this.index = value;
    }



    public Rec_filter_typChoiceType getRec_filter_typ () {
        return this.rec_filter_typ;
    }

    

    public void setRec_filter_typ (Rec_filter_typChoiceType value) {
        this.rec_filter_typ = value;
    }




	@Override
	public void initWithDefaults () {
	}

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(REC_FILTER_LIST_ITEM.class);
}

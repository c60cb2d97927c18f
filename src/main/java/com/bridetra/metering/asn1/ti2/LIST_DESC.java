/*
 * Describes list capacity as an ASN.1 SEQUENCE of two INTEGERs, both declared within 0 through
 * 100000: a mandatory max-items at tag 0 and an optional current-items at tag 1. The setters
 * accept any Integer, and no code compares the two counts.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "LIST_DESC", isSet = false )
public class LIST_DESC implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LIST_DESC.class);
	
	@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false  , name = "max-items" ) @ASN1Integer(name = "") 
	@ASN1ValueRangeConstraint ( min = 0L, max = 100000L )
	private Integer max_items = null;
	
	// Optional, so null means absent. For example, a list with room for 50 items and 12 in use has
	// max_items 50 and current_items 12, while leaving current_items null omits the count.
	@ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  true  , name = "current-items" ) @ASN1Integer(name = "") 
	@ASN1ValueRangeConstraint ( min = 0L, max = 100000L )
	private Integer current_items = null;
	
	public Integer getMax_items() {
		return this.max_items;
	}

	public void setMax_items(Integer value) {
		this.max_items = value;
	}
	
	public Integer getCurrent_items() {
		return this.current_items;
	}

	public boolean isCurrent_itemsPresent() {
		return this.current_items != null;
	}

	public void setCurrent_items(Integer value) {
		this.current_items = value;
	}
	

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

/*
 * Represents the MEDIUM CHOICE between an UINT8 tagged 0 and an ASN.1 NULL marker tagged 1. Each
 * select method stores one alternative and clears the other, so at most one stays set. The
 * isM_bus_mediumSelected and isUnknownSelected checks just test for a non-null field, which is how
 * the selected branch is told apart. A fresh instance has neither alternative selected until a
 * select method is called.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;
import org.bn.types.NullObject;

@ASN1Choice ( name = "MEDIUM" )
@ASN1PreparedElement 
public class MEDIUM implements IASN1PreparedElement {
	
    @ASN1Element ( name = "m-bus-medium", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
    private UINT8 m_bus_medium;

    public UINT8 getM_bus_medium() {
        return this.m_bus_medium;
    }

    public boolean isM_bus_mediumSelected() {
        return this.m_bus_medium != null;
    }

    // This setter is private, so outside code must go through selectM_bus_medium, which also
    // clears the other branch.
    private void setM_bus_medium(UINT8 value) {
        this.m_bus_medium = value;
    }

    // Passing null here leaves neither alternative selected, because the other branch is cleared
    // as well.
    public void selectM_bus_medium(UINT8 value) {
        this.m_bus_medium = value;
        setUnknown(null);
    }
    
    // NullObject carries no data, and its presence alone marks this branch as chosen.
    @ASN1Null ( name = "unknown" )
    @ASN1Element ( name = "unknown", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
    private NullObject unknown;

    public NullObject getUnknown() {
        return this.unknown;
    }

    public boolean isUnknownSelected() {
        return this.unknown != null;
    }

    private void setUnknown(NullObject value) {
        this.unknown = value;
    }

    // Supplies a fresh NullObject, so isUnknownSelected returns true afterwards.
    public void selectUnknown() {
        selectUnknown(new NullObject());
    }

    public void selectUnknown(NullObject value) {
        this.unknown = value;
        setM_bus_medium(null);
    }
    

    public void initWithDefaults() {
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MEDIUM.class);
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}

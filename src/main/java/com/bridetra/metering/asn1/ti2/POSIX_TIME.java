/*
 * Boxes an UINT32 as the untagged POSIX_TIME type, which LOG_ENTRY uses for its timestamp. The
 * value stays null until setValue is called. The class adds no conversion to or from Java time
 * types.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "POSIX_TIME" )
@ASN1PreparedElement
public class POSIX_TIME implements IASN1PreparedElement {
	
    @ASN1Element ( name = "POSIX-TIME", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    private UINT32 value;
	
    public void setValue( UINT32 value) {
        this.value = value;
    }

    public UINT32 getValue() {
        return this.value;
    }
    

    public void initWithDefaults() {
    }

    // Created once at class initialisation and shared by all instances, so the coders never
    // rebuild it per object.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(POSIX_TIME.class);
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}

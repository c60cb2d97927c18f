/*
 * Empty ASN.1 SEQUENCE with no elements, so an instance carries no data and encodes as a sequence
 * with nothing inside; initWithDefaults has nothing to set.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "TELEGRAM_TAGS", isSet = false )
public class TELEGRAM_TAGS implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(TELEGRAM_TAGS.class);
	








        
    public  void initWithDefaults() {
        }
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}

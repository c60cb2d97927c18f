/*
 * Describes one record filter rule as an ASN.1 SEQUENCE of three required members: an object, a
 * UINT64 value and a pass flag. They are carried under context tags 0, 1 and 2, in that order.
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
@ASN1Sequence (isSet = false , name = "REC_FILTER_TYP1")
public class REC_FILTER_TYP1 implements IASN1PreparedElement {

	
	@ASN1Element ( name = "object" , isOptional =  false , hasTag = true, tag = 0)
    private REC_FILTER_OBJECTS_TYP1 object = null;
	
	@ASN1Element ( name = "value" , isOptional =  false , hasTag = true, tag = 1)
    private UINT64 value = null;
	
	// Held as a Boolean object rather than a primitive, so it stays null until set. The
	// ASN1Boolean annotation makes the coder write it as an ASN.1 BOOLEAN.
	@ASN1Element ( name = "pass" , isOptional =  false , hasTag = true, tag = 2)
	@ASN1Boolean (name = "")
    private Boolean pass = null;
	


    public REC_FILTER_OBJECTS_TYP1 getObject () {
        return this.object;
    }

    

    public void setObject (REC_FILTER_OBJECTS_TYP1 value) {
        this.object = value;
    }



    public UINT64 getValue () {
        return this.value;
    }

    

    public void setValue (UINT64 value) {
        this.value = value;
    }



    public Boolean getPass () {
        return this.pass;
    }

    

    public void setPass (Boolean value) {
        this.pass = value;
    }




	@Override
	public void initWithDefaults () {
	}

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    // Annotation metadata is computed once at class load and returned by getPreparedData for every
    // instance.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(REC_FILTER_TYP1.class);
}

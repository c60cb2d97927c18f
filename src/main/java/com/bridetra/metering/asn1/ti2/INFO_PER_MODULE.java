/*
 * Holds an ordered list of INFO_PER_RADIO_MODULE entries as the ASN.1 SEQUENCE OF type
 * INFO-PER-MODULE. Callers either pass a collection in or call initValue and then add items one by
 * one.
 */
package com.bridetra.metering.asn1.ti2;

import java.util.Collection;
import java.util.LinkedList;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "INFO_PER_MODULE" )
public class INFO_PER_MODULE  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(INFO_PER_MODULE.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}



    // isSetOf is false, so this is a SEQUENCE OF, where element order counts; it stays null until
    // initValue or setValue supplies a collection.
    @ASN1SequenceOf(
        name = "INFO-PER-MODULE", isSetOf = false
    )
    private Collection<INFO_PER_RADIO_MODULE> value = null;

    public INFO_PER_MODULE() {

    }

    public INFO_PER_MODULE(Collection<INFO_PER_RADIO_MODULE> value) {
        setValue(value);
    }

    // Stores the caller's collection itself, so later changes to it show up here.
    public void setValue(Collection<INFO_PER_RADIO_MODULE> value) {
        this.value = value;
    }

    public Collection<INFO_PER_RADIO_MODULE> getValue() {
        return value;
    }

    public void initValue() {
        setValue(new LinkedList<INFO_PER_RADIO_MODULE>());
    }

    // Needs value to be non-null first; on a fresh instance from the no-argument constructor this
    // throws NullPointerException.
    public void add(INFO_PER_RADIO_MODULE item) {
        value.add(item);
    }

	@Override
	public void initWithDefaults() {
	}

}

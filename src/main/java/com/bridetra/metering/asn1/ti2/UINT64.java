/*
 * Boxed ASN.1 SEQUENCE OF UINT32 entries, kept in a Collection rather than as a single integer.
 * The empty constructor leaves the collection null, so initValue or setValue must run before add,
 * otherwise add throws a NullPointerException.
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

@ASN1BoxedType ( name = "UINT64" )
@ASN1PreparedElement
public class UINT64 implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UINT64.class);
	


		@ASN1SequenceOf( name = "UINT64", isSetOf = false )
		private Collection<UINT32> value;

    
        
    public void setValue(Collection<UINT32> value) {
        this.value = value;
    }

    public Collection<UINT32> getValue() {
        return this.value;
    }


    public void initValue() {
        // Replaces any existing collection with a new empty LinkedList, which keeps entries in the
        // order add appends them.
        this.setValue(new LinkedList<UINT32>());
    }
	
    public void add(UINT32 _entry) {
        this.value.add(_entry);
    }


	/**
	 * Create a new UINT64 with given value
	 * 
	 * @param value of <code>Collection<UINT32></code> element.
	 */
	public UINT64(Collection<UINT32> value) {
		this.value = null;
		// The caller's collection reference is stored as is, so later changes to it show up here
		// and add appends to that same collection.
		this.setValue(value);
	}
	
	/**
	 * Create a empty new UINT64
	 */
	public UINT64() {
		this.value = null;
	}
	
	
	public  void initWithDefaults() {
		}
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}

/*
 * Holds a list of FEATURE elements as the ASN.1 SEQUENCE OF type RESP_FEATURE_SET for the
 * BinaryNotes coder. The list starts null. A caller supplies one through the constructor or
 * setValue, or calls initValue to get an empty LinkedList, and only then can add append to it.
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

/**
 * <p>
 * Java class for RESP_FEATURE_SET complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_FEATURE_SET::=   SEQUENCE OF FEATURE </pre> 
 * 
 * <pre><code>[SequenceOf Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_FEATURE_SET")
public class RESP_FEATURE_SET implements IASN1PreparedElement
{

    /**
     * isSetOf false makes this SEQUENCE OF rather than SET OF, so elements keep the order of the
     * collection.
     */
    @ASN1SequenceOf(name = "RESP-FEATURE-SET", isSetOf =  false )
    private Collection<FEATURE> value = null;

    public RESP_FEATURE_SET() {
    }

    public RESP_FEATURE_SET(Collection<FEATURE> value) {
        setValue(value);
    }

    /**
     * Keeps the caller's collection by reference, so later changes the caller makes to it show up
     * here.
     */
    public void setValue(Collection<FEATURE> value) {
        this.value = value;
    }

    public Collection<FEATURE> getValue() {
        return value;
    }
    
    /**
     * Replaces any list already held with a fresh empty one.
     */
    public void initValue(){
        setValue(new LinkedList<FEATURE>());
    }
    
    /**
     * Appends to the held collection, which is null on an instance built by the no-argument
     * constructor until initValue or setValue runs; add then throws NullPointerException.
     */
    public void add(FEATURE value){
        this.value.add(value);
    }
    
    @Override
    public void initWithDefaults() {
    }

    /**
     * Built once per class from the annotations and shared by all instances.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_FEATURE_SET.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}

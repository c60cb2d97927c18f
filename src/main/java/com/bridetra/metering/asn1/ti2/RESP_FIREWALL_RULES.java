/*
 * Holds an ordered list of FIREWALL_RULE_LIST_ITEM entries as the ASN.1 SEQUENCE OF type
 * RESP_FIREWALL_RULES for the BinaryNotes coder. The collection is null until it is given to the
 * constructor or setValue, or until initValue creates an empty LinkedList. add only works after
 * one of these, and each call appends one rule item at the end.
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
 * Java class for RESP_FIREWALL_RULES complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_FIREWALL_RULES::=    SEQUENCE OF FIREWALL_RULE_LIST_ITEM </pre> 
 * 
 * <pre><code>[SequenceOf Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_FIREWALL_RULES")
public class RESP_FIREWALL_RULES implements IASN1PreparedElement
{

    /**
     * isSetOf false marks SEQUENCE OF, so rule items are kept in collection order.
     */
    @ASN1SequenceOf(name = "RESP-FIREWALL-RULES", isSetOf =  false )
    private Collection<FIREWALL_RULE_LIST_ITEM> value = null;

    public RESP_FIREWALL_RULES() {
    }

    /**
     * Stores the given collection directly; a null argument leaves the list unset.
     */
    public RESP_FIREWALL_RULES(Collection<FIREWALL_RULE_LIST_ITEM> value) {
        setValue(value);
    }

    public void setValue(Collection<FIREWALL_RULE_LIST_ITEM> value) {
        this.value = value;
    }

    public Collection<FIREWALL_RULE_LIST_ITEM> getValue() {
        return value;
    }
    
    /**
     * Discards any current list and starts an empty LinkedList, the usual step before a run of add
     * calls.
     */
    public void initValue(){
        setValue(new LinkedList<FIREWALL_RULE_LIST_ITEM>());
    }
    
    /**
     * Delegates to the held collection. If it is still null, this throws NullPointerException; the
     * rule item itself is passed through unchecked.
     */
    public void add(FIREWALL_RULE_LIST_ITEM value){
        this.value.add(value);
    }
    
    /**
     * Nothing to set, since no element declares a default.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Static metadata built from this class's annotations when the class loads.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_FIREWALL_RULES.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}

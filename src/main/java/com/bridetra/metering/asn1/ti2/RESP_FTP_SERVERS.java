/*
 * Holds an ordered list of FTP_SERVER_LIST_ITEM entries as the ASN.1 SEQUENCE OF type
 * RESP_FTP_SERVERS for the BinaryNotes coder. The list starts null. A caller must provide one
 * through the constructor or setValue, or call initValue for an empty LinkedList, before add can
 * append server items one at a time.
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
 * Java class for RESP_FTP_SERVERS complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_FTP_SERVERS::=     SEQUENCE OF FTP_SERVER_LIST_ITEM </pre> 
 * 
 * <pre><code>[SequenceOf Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_FTP_SERVERS")
public class RESP_FTP_SERVERS implements IASN1PreparedElement
{

    /**
     * SEQUENCE OF, not SET OF, because isSetOf is false, so the insertion order of server items is
     * kept.
     */
    @ASN1SequenceOf(name = "RESP-FTP-SERVERS", isSetOf =  false )
    private Collection<FTP_SERVER_LIST_ITEM> value = null;

    public RESP_FTP_SERVERS() {
    }

    /**
     * Goes through setValue, so the given collection is held by reference.
     */
    public RESP_FTP_SERVERS(Collection<FTP_SERVER_LIST_ITEM> value) {
        setValue(value);
    }

    public void setValue(Collection<FTP_SERVER_LIST_ITEM> value) {
        this.value = value;
    }

    public Collection<FTP_SERVER_LIST_ITEM> getValue() {
        return value;
    }
    
    /**
     * Sets a new empty LinkedList, dropping any list held before.
     */
    public void initValue(){
        setValue(new LinkedList<FTP_SERVER_LIST_ITEM>());
    }
    
    /**
     * Appends to the held collection and throws NullPointerException when no list has been set
     * yet.
     */
    public void add(FTP_SERVER_LIST_ITEM value){
        this.value.add(value);
    }
    
    /**
     * No default values exist for this type, so nothing is initialised.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Static per-class metadata derived from the annotations when the class loads.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_FTP_SERVERS.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}

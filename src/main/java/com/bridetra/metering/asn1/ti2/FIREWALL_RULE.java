/*
 * Groups a MAIN_NETWORK_INTERFACE, a FIREWALL_RULE_POLICY and a Boolean status into one
 * BinaryNotes ASN.1 SEQUENCE. The fields are coded in declaration order under context tags [0],
 * [1] and [2]. The coder learns this layout from the shared preparedData, and callers fill the
 * fields through the setters before encoding. The class does no checking, and none of the three
 * fields is optional.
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
@ASN1Sequence ( name = "FIREWALL_RULE", isSet = false )
public class FIREWALL_RULE implements IASN1PreparedElement
{


    // Made once per class at load time from the annotations below and returned by getPreparedData
    // for every instance.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FIREWALL_RULE.class);
    

    // The trailing underscore avoids the Java keyword interface, while the annotation's name keeps
    // interface as the ASN.1 element name.
    @ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false, name = "interface" )
    private MAIN_NETWORK_INTERFACE  interface_ = null;


    @ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  false, name = "policy" )
    private FIREWALL_RULE_POLICY  policy = null;


    // Boolean rather than boolean, so a status never set stays null instead of reading as false.
    @ASN1Boolean( name = "" )
    @ASN1Element ( hasTag = true, tag = 2, hasDefaultValue = false, isOptional =  false, name = "status" )
    private Boolean  status = null;
    
    
    
    
    // Leaves all three fields null until set or decoded.
    public FIREWALL_RULE()
    {
        
    }
    
    
    
     
    /**
     * Getter Method for the anonymous element interface_
     */
    public MAIN_NETWORK_INTERFACE getInterface_()
    {
        return this.interface_;
    }


    /**
     * Setter Method for the anonymous element interface_
     */
    public void setInterface_(MAIN_NETWORK_INTERFACE interface_)
    {
        this.interface_ = interface_;
    }
    

     
    /**
     * Getter Method for the anonymous element policy
     */
    public FIREWALL_RULE_POLICY getPolicy()
    {
        return this.policy;
    }


    /**
     * Setter Method for the anonymous element policy
     */
    public void setPolicy(FIREWALL_RULE_POLICY policy)
    {
        this.policy = policy;
    }
    

     
    /**
     * Getter Method for the anonymous element status
     */
    public Boolean getStatus()
    {
        return this.status;
    }


    /**
     * Setter Method for the anonymous element status
     */
    public void setStatus(Boolean status)
    {
        this.status = status;
    }
    
    
     
    // Empty because no field declares a default value.
    @Override
    public void initWithDefaults()
    {
        
    }


    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }
    
    
    
}

package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * SEQUENCE of three mandatory components with tags 0 to 2, kept in declaration order. Each starts
 * null and must be set before encoding.
 */
@ASN1PreparedElement
@ASN1Sequence ( name = "FEATURE", isSet = false )
public class FEATURE implements IASN1PreparedElement
{


    // Built once per class and shared by all instances.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FEATURE.class);
    

    @ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false, name = "msg-id" )
    private MSG_ID  msg_id = null;


    // Boolean wrapper, so an unset value stays null instead of reading as false.
    @ASN1Boolean( name = "" )
    @ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  false, name = "apply" )
    private Boolean  apply = null;


    @ASN1Element ( hasTag = true, tag = 2, hasDefaultValue = false, isOptional =  false, name = "user-level" )
    private USER_LEVEL  user_level = null;
    
    
    
    
    public FEATURE()
    {
        
    }
    
    
    
     
    /**
     * Getter Method for the anonymous element msg_id
     */
    public MSG_ID getMsg_id()
    {
        return this.msg_id;
    }


    /**
     * Setter Method for the anonymous element msg_id
     */
    public void setMsg_id(MSG_ID msg_id)
    {
        this.msg_id = msg_id;
    }
    

     
    /**
     * Getter Method for the anonymous element apply
     */
    public Boolean getApply()
    {
        return this.apply;
    }


    /**
     * Setter Method for the anonymous element apply
     */
    public void setApply(Boolean apply)
    {
        this.apply = apply;
    }
    

     
    /**
     * Getter Method for the anonymous element user_level
     */
    public USER_LEVEL getUser_level()
    {
        return this.user_level;
    }


    /**
     * Setter Method for the anonymous element user_level
     */
    public void setUser_level(USER_LEVEL user_level)
    {
        this.user_level = user_level;
    }
    
    
     
    // No component declares a default, so nothing is filled in.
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

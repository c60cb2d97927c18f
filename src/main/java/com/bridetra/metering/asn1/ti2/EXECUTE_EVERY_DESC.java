/*
 * Holds four yes/no flags as a BinaryNotes ASN.1 SEQUENCE, tagged [0] to [3] and coded in
 * declaration order. By name and tag they line up one for one with the four alternatives min,
 * hour, day and month of the EXECUTE_EVERY choice in this package. The coder reads the layout
 * through the shared preparedData and moves values through the getters and setters. Nothing here
 * checks or links the flags to one another.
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
@ASN1Sequence ( name = "EXECUTE_EVERY_DESC", isSet = false )
public class EXECUTE_EVERY_DESC implements IASN1PreparedElement
{


    // Annotation metadata made once per class at load time and returned unchanged by
    // getPreparedData for every instance.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(EXECUTE_EVERY_DESC.class);
    

    // Boolean rather than boolean, so an unset flag stays null instead of reading as false; all
    // four fields behave alike and none is optional.
    @ASN1Boolean( name = "" )
    @ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false, name = "supports-min" )
    private Boolean  supports_min = null;


    @ASN1Boolean( name = "" )
    @ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  false, name = "supports-hour" )
    private Boolean  supports_hour = null;


    @ASN1Boolean( name = "" )
    @ASN1Element ( hasTag = true, tag = 2, hasDefaultValue = false, isOptional =  false, name = "supports-day" )
    private Boolean  supports_day = null;


    @ASN1Boolean( name = "" )
    @ASN1Element ( hasTag = true, tag = 3, hasDefaultValue = false, isOptional =  false, name = "supports-month" )
    private Boolean  supports_month = null;
    
    
    
    
    // Creates an instance with all four flags null.
    public EXECUTE_EVERY_DESC()
    {
        
    }
    
    
    
     
    /**
     * Getter Method for the anonymous element supports_min
     */
    public Boolean getSupports_min()
    {
        return this.supports_min;
    }


    /**
     * Setter Method for the anonymous element supports_min
     */
    public void setSupports_min(Boolean supports_min)
    {
        // Stores the reference as given, null included, with no check.
        this.supports_min = supports_min;
    }
    

     
    /**
     * Getter Method for the anonymous element supports_hour
     */
    public Boolean getSupports_hour()
    {
        return this.supports_hour;
    }


    /**
     * Setter Method for the anonymous element supports_hour
     */
    public void setSupports_hour(Boolean supports_hour)
    {
        this.supports_hour = supports_hour;
    }
    

     
    /**
     * Getter Method for the anonymous element supports_day
     */
    public Boolean getSupports_day()
    {
        return this.supports_day;
    }


    /**
     * Setter Method for the anonymous element supports_day
     */
    public void setSupports_day(Boolean supports_day)
    {
        this.supports_day = supports_day;
    }
    

     
    /**
     * Getter Method for the anonymous element supports_month
     */
    public Boolean getSupports_month()
    {
        return this.supports_month;
    }


    /**
     * Setter Method for the anonymous element supports_month
     */
    public void setSupports_month(Boolean supports_month)
    {
        this.supports_month = supports_month;
    }
    
    
     
    // No field has a default, so this does nothing and the flags keep whatever values they hold.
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

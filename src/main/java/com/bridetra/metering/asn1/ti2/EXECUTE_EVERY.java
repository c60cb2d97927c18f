package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * CHOICE among four alternatives tagged 0 to 3. The select methods keep at most one field
 * non-null, and that field is the chosen alternative.
 */
@ASN1Choice ( name = "EXECUTE_EVERY" )
@ASN1PreparedElement
public class EXECUTE_EVERY implements IASN1PreparedElement
{



    // Built once per class and shared by all instances.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(EXECUTE_EVERY.class);
    

    @ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false, name = "min" )
    private MIN_OF_HOUR  min = null;
    


    @ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  false, name = "hour" )
    private HOUR_OF_DAY  hour = null;
    


    @ASN1Element ( hasTag = true, tag = 2, hasDefaultValue = false, isOptional =  false, name = "day" )
    private DAY_OF_MONTH  day = null;
    


    @ASN1Element ( hasTag = true, tag = 3, hasDefaultValue = false, isOptional =  false, name = "month" )
    private MONTH_OF_YEAR  month = null;
    
    
    
    
    public EXECUTE_EVERY()
    {
        
    }
    
    
    
     
    /**
     * Getter Method for the choice anonymous element min
     */
    public MIN_OF_HOUR getMin()
    {
        return this.min;
    }
    
    /**
     * Checker Method for the choice anonymous element min
     */
    public boolean isMinSelected()
    {
        // Selection is read purely from nullness. There is no separate discriminator field.
        return min != null;
    }

    /**
     * Setter Method for the choice anonymous element min
     */
    private void setMin(MIN_OF_HOUR value)
    {
        // Assigns only this field and leaves the other alternatives as they are. Unlike selectMin,
        // it can leave two alternatives set at once.
        this.min = value;
    }

    /**
     * Selector Method for the choice anonymous element min
     */
    public void selectMin(MIN_OF_HOUR value)
    {
        // Clearing the other three keeps the one-alternative rule. Passing null leaves no
        // alternative selected.
        this.min = value;
        this.hour = null;
        this.day = null;
        this.month = null;
        

    }
    

     
    /**
     * Getter Method for the choice anonymous element hour
     */
    public HOUR_OF_DAY getHour()
    {
        return this.hour;
    }
    
    /**
     * Checker Method for the choice anonymous element hour
     */
    public boolean isHourSelected()
    {
        return hour != null;
    }

    /**
     * Setter Method for the choice anonymous element hour
     */
    private void setHour(HOUR_OF_DAY value)
    {
        this.hour = value;
    }

    /**
     * Selector Method for the choice anonymous element hour
     */
    public void selectHour(HOUR_OF_DAY value)
    {
        // Same clearing pattern as selectMin. A new alternative must be added to the null list in
        // every select method.
        this.hour = value;
        this.min = null;
        this.day = null;
        this.month = null;
        

    }
    

     
    /**
     * Getter Method for the choice anonymous element day
     */
    public DAY_OF_MONTH getDay()
    {
        return this.day;
    }
    
    /**
     * Checker Method for the choice anonymous element day
     */
    public boolean isDaySelected()
    {
        return day != null;
    }

    /**
     * Setter Method for the choice anonymous element day
     */
    private void setDay(DAY_OF_MONTH value)
    {
        this.day = value;
    }

    /**
     * Selector Method for the choice anonymous element day
     */
    public void selectDay(DAY_OF_MONTH value)
    {
        this.day = value;
        this.min = null;
        this.hour = null;
        this.month = null;
        

    }
    

     
    /**
     * Getter Method for the choice anonymous element month
     */
    public MONTH_OF_YEAR getMonth()
    {
        return this.month;
    }
    
    /**
     * Checker Method for the choice anonymous element month
     */
    public boolean isMonthSelected()
    {
        return month != null;
    }

    /**
     * Setter Method for the choice anonymous element month
     */
    private void setMonth(MONTH_OF_YEAR value)
    {
        this.month = value;
    }

    /**
     * Selector Method for the choice anonymous element month
     */
    public void selectMonth(MONTH_OF_YEAR value)
    {
        this.month = value;
        this.min = null;
        this.hour = null;
        this.day = null;
        

    }
    
    
     
    // Nothing to default: no alternative is selected until a select method is called.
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

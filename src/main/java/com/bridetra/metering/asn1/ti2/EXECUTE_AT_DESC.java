/*
 * Holds five yes/no capability flags as a BinaryNotes ASN.1 SEQUENCE: minute of hour, hour of day,
 * day of week, day of month and month of year. The coder finds the field layout through the
 * metadata in preparedData. It then writes or reads the fields in declaration order, with context
 * tags [0] to [4]. The class holds no logic, so values come only from the setters or from
 * decoding.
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
@ASN1Sequence ( name = "EXECUTE_AT_DESC", isSet = false )
public class EXECUTE_AT_DESC implements IASN1PreparedElement
{
	
	

	
	// Built once at class load from this class's annotations, shared by all instances and handed
	// to the coder through getPreparedData.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(EXECUTE_AT_DESC.class);
	
	
	// The wrapper Boolean lets null mean a flag that was never set; every flag here starts null
	// and none is marked optional or defaulted.
	@ASN1Boolean( name = "" )
	@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false, name = "supports-min-of-hour" )
	private Boolean  supports_min_of_hour = null;
	

	@ASN1Boolean( name = "" )
	@ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  false, name = "supports-hour-of-day" )
	private Boolean  supports_hour_of_day = null;
	

	@ASN1Boolean( name = "" )
	@ASN1Element ( hasTag = true, tag = 2, hasDefaultValue = false, isOptional =  false, name = "supports-day-of-week" )
	private Boolean  supports_day_of_week = null;
	

	@ASN1Boolean( name = "" )
	@ASN1Element ( hasTag = true, tag = 3, hasDefaultValue = false, isOptional =  false, name = "supports-day-of-month" )
	private Boolean  supports_day_of_month = null;
	

	@ASN1Boolean( name = "" )
	@ASN1Element ( hasTag = true, tag = 4, hasDefaultValue = false, isOptional =  false, name = "supports-month-of-year" )
	private Boolean  supports_month_of_year = null;
	 
	
	// Leaves all five flags null, since nothing in this class assigns them.
	public EXECUTE_AT_DESC()
	{
	    
	}
	
	
	public Boolean getSupports_min_of_hour()
	{
		return this.supports_min_of_hour;
	}

	public void setSupports_min_of_hour(Boolean supports_min_of_hour)
	{
		this.supports_min_of_hour = supports_min_of_hour;
	}
	
	public Boolean getSupports_hour_of_day()
	{
		return this.supports_hour_of_day;
	}

	public void setSupports_hour_of_day(Boolean supports_hour_of_day)
	{
		this.supports_hour_of_day = supports_hour_of_day;
	}
	
	public Boolean getSupports_day_of_week()
	{
		return this.supports_day_of_week;
	}

	public void setSupports_day_of_week(Boolean supports_day_of_week)
	{
		this.supports_day_of_week = supports_day_of_week;
	}
	
	public Boolean getSupports_day_of_month()
	{
		return this.supports_day_of_month;
	}

	public void setSupports_day_of_month(Boolean supports_day_of_month)
	{
		this.supports_day_of_month = supports_day_of_month;
	}
	
	public Boolean getSupports_month_of_year()
	{
		return this.supports_month_of_year;
	}

	public void setSupports_month_of_year(Boolean supports_month_of_year)
	{
		this.supports_month_of_year = supports_month_of_year;
	}
	
	 
	// Empty, so asking for defaults leaves every field as it was; no field declares a default to
	// fill in.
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

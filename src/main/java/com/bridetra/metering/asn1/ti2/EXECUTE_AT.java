/*
 * Groups four optional calendar fields as an ASN.1 SEQUENCE: minute of hour, hour of day, a day
 * given as either a week day or a month day, and month of year. Each field counts as present only
 * while non-null. The class does not check how the fields combine.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "EXECUTE_AT", isSet = false )
public class EXECUTE_AT implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(EXECUTE_AT.class);
	
	
	@ASN1Element ( name = "min-of-hour", isOptional =  true , hasTag =  true, tag = 0, hasDefaultValue =  false )
	private MIN_OF_HOUR
								min_of_hour = null;
	
	
	@ASN1Element ( name = "hour-of-day", isOptional =  true , hasTag =  true, tag = 1, hasDefaultValue =  false )
	private HOUR_OF_DAY
								hour_of_day = null;
	
	
	// Tagged explicitly because DAY_OF is a CHOICE, and ASN.1 does not allow an implicit tag on a
	// CHOICE. The explicit wrapper keeps the chosen alternative's own tag, 0 or 1, visible inside
	// tag 2.
	@ASN1Element ( name = "day-of", isOptional =  true , hasTag =  true, tag = 2, isImplicitTag = false, hasDefaultValue =  false )
	private DAY_OF
								day_of = null;
	
	
	@ASN1Element ( name = "month-of-year", isOptional =  true , hasTag =  true, tag = 3, hasDefaultValue =  false )
	private MONTH_OF_YEAR
								month_of_year = null;
	

	public EXECUTE_AT () {
	}
	
	
									// Getter and Setter methods
	
	public MIN_OF_HOUR getMin_of_hour () {
		return min_of_hour;
	}
	
	
	
	
	public boolean isMin_of_hourPresent () {
		return (min_of_hour != null)  ;
	}
	
	
	
	public void setMin_of_hour (MIN_OF_HOUR value) {
		this.min_of_hour = value;
	}
	
	
	public HOUR_OF_DAY getHour_of_day () {
		return hour_of_day;
	}
	
	
	
	
	public boolean isHour_of_dayPresent () {
		return (hour_of_day != null)  ;
	}
	
	
	
	public void setHour_of_day (HOUR_OF_DAY value) {
		this.hour_of_day = value;
	}
	
	
	public DAY_OF getDay_of () {
		return day_of;
	}
	
	
	
	
	public boolean isDay_ofPresent () {
		return (day_of != null)  ;
	}
	
	
	
	// Accepts any DAY_OF, including one with neither alternative selected; isDay_ofPresent tests
	// only the outer reference.
	public void setDay_of (DAY_OF value) {
		this.day_of = value;
	}
	
	
	public MONTH_OF_YEAR getMonth_of_year () {
		return month_of_year;
	}
	
	
	
	
	public boolean isMonth_of_yearPresent () {
		return (month_of_year != null)  ;
	}
	
	
	
	public void setMonth_of_year (MONTH_OF_YEAR value) {
		this.month_of_year = value;
	}
	
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}
	
	@Override
	public void initWithDefaults() {
	}
    
	
	
}

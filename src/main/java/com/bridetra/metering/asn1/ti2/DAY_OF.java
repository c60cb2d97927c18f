/*
 * Models an ASN.1 CHOICE between a day of the week and a day of the month; the selected
 * alternative is whichever field is non-null.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Choice ( name = "DAY_OF" )
@ASN1PreparedElement
public class DAY_OF implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DAY_OF.class);
	
	
	@ASN1Element ( name = "day-of-week", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
	private DAY_OF_WEEK
								day_of_week = null;
	
	
	@ASN1Element ( name = "day-of-month", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
	private DAY_OF_MONTH
								day_of_month = null;
	

	public DAY_OF () {
	}
	
	
									// Getter and Setter methods
	
	public DAY_OF_WEEK getDay_of_week () {
		return day_of_week;
	}
	
	
	
	public boolean isDay_of_weekSelected () {
        return (day_of_week != null) ;
	}
	
	
	// Kept private so callers go through the select methods, which keep at most one alternative
	// non-null.
	private void setDay_of_week (DAY_OF_WEEK value) {
		this.day_of_week = value;
	}
	
	
	// Clears the other alternative after storing this one: selectDay_of_week(w) after
	// selectDay_of_month(m) leaves only w set. Passing null clears both, and then neither
	// is...Selected method returns true.
	public void selectDay_of_week (DAY_OF_WEEK value) {
		this.setDay_of_week (value);
		this.setDay_of_month (null);
	}
	
	
	public DAY_OF_MONTH getDay_of_month () {
		return day_of_month;
	}
	
	
	
	public boolean isDay_of_monthSelected () {
        return (day_of_month != null) ;
	}
	
	
	private void setDay_of_month (DAY_OF_MONTH value) {
		this.day_of_month = value;
	}
	
	
	public void selectDay_of_month (DAY_OF_MONTH value) {
		this.setDay_of_month (value);
		this.setDay_of_week (null);
	}
	
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}
	
	@Override
	public void initWithDefaults() {
	}
    
	
	
}

/*
 * Clamps lifetimes to a range and rounds them to half-year steps, with 0 to 15 years as the
 * default range. Day counts are turned into years with a 365-day year, rounded to one decimal,
 * then to the nearest 0.5, and clamped last.
 */
package com.evnevan.device.module.util.internal;

public final class LifetimeCalculator
{
	public static final Double MAX_LIFETIME = 15.0;
	public static final Double MIN_LIFETIME = 0.0;

	private LifetimeCalculator() { }

    public static Double checkRange(final double lifetime)
    {
    	return checkRange( lifetime, MIN_LIFETIME, MAX_LIFETIME );
    }

    public static Double checkRange(final double lifetime, final double min, final double max)
    {
    	double templifetime = lifetime;
    	// A NaN fails both comparisons and is returned unchanged.
    	if(templifetime > max)
    		templifetime = max;
    	else if(templifetime<min)
    		templifetime = min;
    	return templifetime;
    }

    public static Double roundDaysToSemester(final double lifetimedays)
    {
    	return roundYearsToSemester( lifetimedays/365 );
    }

    public static Double roundDaysToSemester(final double lifetimedays, final double min, final double max)
    {
    	return roundYearsToSemester( lifetimedays/365, min, max );
    }

    public static double roundToOneNumberAfterKomma(double lifetimeyears)
    {
    	lifetimeyears*=10;
    	lifetimeyears = Math.round(lifetimeyears);
    	lifetimeyears/=10;
    	return lifetimeyears;
    }

    public static Double roundYearsToSemester(final double lifetimeyears){
    	return roundYearsToSemester( lifetimeyears, MIN_LIFETIME, MAX_LIFETIME );
    }

    public static Double roundYearsToSemester(final double lifetimeyears, final double min, final double max)
    {
    	double templifetime = lifetimeyears;
    	// Example: 2.74 years becomes 2.7, then 5.4 half-years round to 5, giving 2.5; 2.75
    	// becomes 2.8, then 5.6 rounds to 6, giving 3.0.
    	templifetime = roundToOneNumberAfterKomma(templifetime);
    	templifetime*=2;
    	templifetime = Math.round(templifetime);
    	templifetime/=2;
    	return checkRange(templifetime, min, max);
    }
}

/*
 * Supplies the decimal separator of the current I18nManager locale as a one-character string, e.g.
 * "," for German and "." for UK English; the singleton keeps no state.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.local;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.text.DecimalFormatSymbols;

/**
 * Manager with local information.
 */
public class UnitManager
{
	/** Singleton of the utility class. */
	public final static UnitManager INSTANCE = new UnitManager();
	
	
	private UnitManager()
	{
	}
	
	
	/**
	 * Retrieves the decimal separator matching the current locale.
	 * 
	 * @return current decimal separator
	 */
	public String getDecimalSeparator()
	{
		final DecimalFormatSymbols decimalSymbol = new DecimalFormatSymbols(I18nManager.INSTANCE.getLocale());
		return String.valueOf(decimalSymbol.getDecimalSeparator());
	}
}

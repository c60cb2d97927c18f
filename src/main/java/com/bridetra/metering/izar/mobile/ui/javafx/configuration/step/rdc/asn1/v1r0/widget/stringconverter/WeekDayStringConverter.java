/*
 * Renders a day-of-week number held in an IntegerWrapper as the weekday name of the locale set in
 * I18nManager, for display in a JavaFX control. A wrapper holding no number gives a localized "no
 * selection" label instead. Turning text back into a value is not supported.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.IntegerWrapper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.text.DateFormatSymbols;

import javafx.util.StringConverter;

public class WeekDayStringConverter extends StringConverter<IntegerWrapper>
{
	/**
	 * Get the symbols for the current locale.
	 */
	private final DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(I18nManager.INSTANCE.getLocale());

	@Override
	public String toString(final IntegerWrapper dayOfWeek)
	{
		// A null wrapper yields an empty string, not the "no selection" label.
		String result = "";
		if (dayOfWeek != null)
		{
			Integer dow = dayOfWeek.getIntegerValue();
			if (dow == null)
			{
				result = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumRdcLangData.DROP_DOWN_NON_SELECTION);
			}
			else
			{
				// getWeekdays() is indexed by Calendar constants, with Sunday at 1 and an empty
				// slot at 0, so dow 0 maps to index 1 (Sunday) and dow 6 to index 7 (Saturday);
				// dow must stay in 0..6, as 7 would read index 8 and throw.
				result = this.dateFormatSymbols.getWeekdays()[dow.intValue() + 1];
			}
		}
		return result;
	}

	@Override
	public IntegerWrapper fromString(final String string)
	{
		/*
		 * Conversion from text is not supported.
		 */
		return null;
	}
}

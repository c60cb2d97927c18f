/*
 * Turns raw hex values read from a device's RAM variables into typed values: temperatures, due
 * dates, fixed-point numbers and a set of hardware variants decoded from bit flags. The
 * fixed-point overloads chain down to the four-argument form, which does all the parsing and
 * scaling. The setXIfValid helpers then write a result into a parameter and switch it active, or
 * switch it inactive when the value is marked invalid or NaN. The class has no fields, so each
 * method works only on its arguments.
 */
package com.evnevan.device.module.util.internal;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumHardwareVariant;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Utility class for access to common parameter conversions.
 */
public final class CommonParameterUtil
{

	/**
	 * Converts °C to °F (offset 320)
	 */
	public double convertCelsiusToFahrenheit( final double celsius )
	{
		// Example: 10 °C gives 10 * 1.8 + 320 = 338, and the inverse below maps 338 back to (338 -
		// 320) / 1.8 = 10.
		final double fahrenheit = celsius * 1.8 + 320.0;
		return fahrenheit;
	}

	/**
	 * Converts °F to °C (offset 320)
	 */
	public double convertFahrenheitToCelsius(final double fahrenheit)
	{
		final double celsius = (fahrenheit - 320.0) / 1.8;
		return celsius;
	}

	public DatePoint getDueDateDateValue(HexString hsValue)
	{
		// A value whose text is all F digits is taken as unset and yields an invalid DatePoint
		// instead of being decoded; any other value goes through getTypeF.
		if ("FFFFFFFF".equals(hsValue.toString()))
		{
			return DatePoint.createInvalid();
		}
		else
		{
			return hsValue.getTypeF(false).getDate();
		}
	}

	/**
	 * Returns a number with the given number of decimals
	 * 
	 * @param enumDez
	 *            Decimal point index enum
	 */
	public <E extends IEnumParameters> DmNumber getFixedNumberValue(
			IGenericRamData<E> permanentRamData, E enumVariable, E enumDez)
	{
		// The number of decimal places is itself read from a second RAM variable, then the call
		// continues in the int overload.
		int decimalPlaces = permanentRamData.getRamVariableValue(enumDez).getTypeC(false).intValue();
		return getFixedNumberValue( permanentRamData, enumVariable, decimalPlaces );
	}

	/**
	 * Returns a number with the given number of decimals
	 * 
	 * @param decimalPlaces
	 *            Decimal point index
	 */
	public <E extends IEnumParameters> DmNumber getFixedNumberValue(
			IGenericRamData<E> permanentRamData, E enumVariable,
			int decimalPlaces)
	{
		// Uses the same count both for shifting the raw value and for the places handed on to
		// DmNumber.
		return getFixedNumberValue( permanentRamData, enumVariable, decimalPlaces, decimalPlaces);
	}

	/**
	 * Returns a number with the given number of decimals
	 * 
	 * @param decimalPlaces
	 *            Decimal point index
	 */
	public <E extends IEnumParameters> DmNumber getFixedNumberValue(
			IGenericRamData<E> permanentRamData, E enumVariable,
			int decimalPlaces, int decimalPlacesBeforePointAndAfterPoint )
	{
		final HexString hsValue = permanentRamData.getRamVariableValue(enumVariable);
		DmNumber result;
		// Only strings made wholly of decimal digits are parsed; an empty string or any other
		// character gives a NaN result with 0 places, which setNumberIfValid then treats as
		// inactive.
		if (!hsValue.getString().matches("[0-9]+")) {
			result = new DmNumber(Double.NaN, 0);
		} else {
			final BigInteger value = hsValue.getTypeABig(false);
			BigDecimal tmpValue = new BigDecimal(value);
	
			// Shift decimal
			if (decimalPlaces < 0) {
				tmpValue = tmpValue.multiply(BigDecimal.TEN.pow(-1
						* decimalPlaces));
			} else {
				tmpValue = tmpValue.divide(BigDecimal.TEN.pow(decimalPlaces));
			}

			// The fourth argument is passed twice to DmNumber, together with RoundingMode.DOWN,
			// which truncates toward zero.
			result = new DmNumber(tmpValue, decimalPlacesBeforePointAndAfterPoint, decimalPlacesBeforePointAndAfterPoint, false, RoundingMode.DOWN);
		}
		return result;
	}

	public IPrimitiveParameterValue setDateIfValid(IPrimitiveParameterValue parameter, DatePoint value)
	{
		// value must not be null; an invalid date only deactivates the parameter and leaves its
		// old value in place, and the same parameter object is returned for chaining.
		if ( value.isInvalid() )
			parameter.setActive(false);
		else
		{
			parameter.setActive(true);
			parameter.setValue(value);
		}
		return parameter;
	}

	public IPrimitiveParameterValue setNumberIfValid(IPrimitiveParameterValue parameter, DmNumber value)
	{
		// A null number, a null inner value or NaN all deactivate the parameter without touching
		// its value.
		if ( value == null || value.getValue() == null || value.getValue().isNaN() )
			parameter.setActive(false);
		else
		{
			parameter.setActive(true);
			parameter.setValue(value);
		}
		return parameter;
	}

	@Deprecated
	public <E extends IEnumParameters> List<EnumHardwareVariant> parseHardwareVariant(
			IGenericRamData<E> permanentRamData, E hardwareConfigParameter) {
		final byte[] metertypeHex = permanentRamData.getRamVariableValue(
				hardwareConfigParameter).getByteArray();
		// The first two bytes form a 16-bit big-endian word, so the array needs at least two
		// bytes; a set top bit makes the int negative through sign extension, but only low bits
		// are tested below.
		final int metertypeInt = (metertypeHex[0] << 8)
				| (metertypeHex[1] & 0xFF);

		final Set<EnumHardwareVariant> result = EnumSet
				.noneOf(EnumHardwareVariant.class);
		getMeterHardwareVariantCheck(result, metertypeInt, 0x0001,
				EnumHardwareVariant.MBUS);
		getMeterHardwareVariantCheck(result, metertypeInt, 0x0002,
				EnumHardwareVariant.US_ENCODER);
		getMeterHardwareVariantCheck(result, metertypeInt, 0x0004,
				EnumHardwareVariant.LBUS);
		// Example: 0x0209 yields MBUS and RADIO_434, while 0x0008 alone yields RADIO_868.
		if ((metertypeInt & 0x0008) == 0x0008) {
			// Differentiation of actual frequency range is done with 0x200
			if ((metertypeInt & 0x0200) == 0x0200) {
				result.add(EnumHardwareVariant.RADIO_434);
			} else {
				result.add(EnumHardwareVariant.RADIO_868);
			}
		}
		getMeterHardwareVariantCheck(result, metertypeInt, 0x0010,
				EnumHardwareVariant.PULSE_OUTPUT_1);
		getMeterHardwareVariantCheck(result, metertypeInt, 0x0020,
				EnumHardwareVariant.PULSE_OUTPUT_2);

		// The EnumSet keeps the declaration order of EnumHardwareVariant, so the list comes out in
		// that order and callers cannot modify it.
		return Collections.unmodifiableList(new ArrayList<>(result));
	}

	/**
	 * Adds the given variants to the result if all bits of the mask are set.
	 */
	private static void getMeterHardwareVariantCheck(
			Set<EnumHardwareVariant> result, int metertypeInt, int mask,
			EnumHardwareVariant... extensions)
	{
		// Every bit of mask must be set; a single missing bit adds nothing.
		if ((metertypeInt & mask) == mask)
		{
			result.addAll( Arrays.asList( extensions ) );
		}
	}

}

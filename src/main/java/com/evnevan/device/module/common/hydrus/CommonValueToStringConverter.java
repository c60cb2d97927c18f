package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.math.RoundingMode;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

import tec.uom.se.unit.Units;

/**
 * Holds static conversions only and is never instantiated.
 */
public final class CommonValueToStringConverter {
	/**
	 * Class constructor.
	 */
	private CommonValueToStringConverter() {
	}

	/**
	 * @param value
	 *            bactirial risck count value
	 * @param komma
	 *            number of decimal places
	 * @return bactirial risck as {@link DmNumber}
	 */
	public static DmNumber getBacterialRiscCountAsNumber(final double value, final int komma) {
		// The raw count is shifted by komma decimal places: 12345 with komma 2 gives 123.45.
		// HALF_UP at scale komma absorbs double noise such as 123.45000000000002.
		final double realValue = value * Math.pow(10, -1 * komma);
		return new DmNumber(realValue, komma, komma, false, RoundingMode.HALF_UP);
	}

	/**
	 * @param value
	 *            volume value
	 * @param komma
	 *            number of decimal places
	 * @return volume as {@link DmNumber}
	 */
	public static DmNumber getVolumeAsNumber(final double value, final int komma) {
		// Same scaling as the bacterial risk count: 987 with komma 1 gives 98.7.
		final double realValue = value * Math.pow(10, -1 * komma);
		return new DmNumber(realValue, komma, komma, false, RoundingMode.HALF_UP);
	}

	/**
	 * @param unit
	 *            unit value
	 * @return {@link Unit}
	 * @throws ParameterUnknownValueException
	 *             in case of unknown unit
	 */
	public static Unit<Volume> getVolumeUnitAsUnit(final int unit) throws ParameterUnknownValueException {
		Unit<Volume> returnValue = null;
		// Codes 0..4 are accepted and any other code throws, so null is never returned.
		switch (unit) {
		case 0:
			returnValue = Units.CUBIC_METRE;
			break;
		case 1:
			returnValue = AdvUnits.CUBIC_FEET;
			break;
		case 2:
			returnValue = AdvUnits.US_GALLON;
			break;
		case 3:
			returnValue = AdvUnits.IMP_GALLON;
			break;
		case 4:
			returnValue = Units.LITRE;
			break;
		default:
			throw new ParameterUnknownValueException(unit);
		}
		return returnValue;
	}

	/**
	 * @param rawValue
	 *            flow rate as {@link Long}
	 * @param komma
	 *            number of decimal places
	 * @return flow rate as {@link DmNumber}
	 */
	public static DmNumber getFlowRateAsNumber(final Long rawValue, final int komma) {
		final Long value = rawValue;
		// A null rawValue fails here with a NullPointerException when it is unboxed.
		final double realValue = value.doubleValue() * Math.pow(10, -1 * komma);
		return new DmNumber(realValue, komma, komma, false, RoundingMode.HALF_UP);
	}

	/**
	 * @param unit
	 *            flow rate value
	 * @return flow rate unit as {@link Unit}
	 * @throws ParameterUnknownValueException
	 *             in case of unknown flow rate unit
	 */
	public static Unit<?> getFlowRateUnitAsUnit(final int unit) throws ParameterUnknownValueException {
		Unit<?> returnValue = null;
		// The codes come in groups of three (per second, minute, hour) for m3, l, US gal, imp gal,
		// ft3. This order differs from getVolumeUnitAsUnit, where 1 is cubic feet and 4 is litre.
		switch (unit) {
		case 0:
			returnValue = Units.CUBIC_METRE.divide(Units.SECOND);
			break;
		case 1:
			returnValue = Units.CUBIC_METRE.divide(Units.MINUTE);
			break;
		case 2:
			returnValue = Units.CUBIC_METRE.divide(Units.HOUR);
			break;
		case 3:
			returnValue = Units.LITRE.divide(Units.SECOND);
			break;
		case 4:
			returnValue = Units.LITRE.divide(Units.MINUTE);
			break;
		case 5:
			returnValue = Units.LITRE.divide(Units.HOUR);
			break;
		case 6:
			returnValue = AdvUnits.US_GALLON.divide(Units.SECOND);
			break;
		case 7:
			returnValue = AdvUnits.US_GALLON.divide(Units.MINUTE);
			break;
		case 8:
			returnValue = AdvUnits.US_GALLON.divide(Units.HOUR);
			break;
		case 9:
			returnValue = AdvUnits.IMP_GALLON.divide(Units.SECOND);
			break;
		case 10:
			returnValue = AdvUnits.IMP_GALLON.divide(Units.MINUTE);
			break;
		case 11:
			returnValue = AdvUnits.IMP_GALLON.divide(Units.HOUR);
			break;
		case 12:
			returnValue = AdvUnits.CUBIC_FEET.divide(Units.SECOND);
			break;
		case 13:
			returnValue = AdvUnits.CUBIC_FEET.divide(Units.MINUTE);
			break;
		case 14:
			returnValue = AdvUnits.CUBIC_FEET.divide(Units.HOUR);
			break;
		default:
			throw new ParameterUnknownValueException(unit);
		}
		return returnValue;
	}

	/**
	 * @param value
	 *            temperature value
	 * @return temperature as {@link DmNumber}
	 */
	public static DmNumber getTemperatureAsNumber(final double value) {
		// Always one decimal place: raw 215 gives 21.5.
		final double realValue = value * Math.pow(10, -1);
		return new DmNumber(realValue, 1, 1, false, RoundingMode.HALF_UP);
	}
}

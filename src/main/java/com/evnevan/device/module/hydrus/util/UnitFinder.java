package com.evnevan.device.module.hydrus.util;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.UnitFinderHelper;
import com.evnevan.device.module.hydrus.IRamData;

import javax.measure.IncommensurableException;
import javax.measure.UnconvertibleException;
import javax.measure.Unit;
import javax.measure.UnitConverter;
import javax.measure.quantity.Volume;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.function.RationalConverter;
import tec.uom.se.unit.Units;

/**
 * This class is used to get the correct Unit from RAM.
 *
 */
public class UnitFinder {

	/**
	 * static logger instance
	 */
	private static final Logger LOG = LoggerFactory
			.getLogger(UnitFinder.class);

    /**
     * Utility classes should not have a public or default constructor.
     */
    private UnitFinder() {
        // nothing to do here
    }

	/**
	 * This method gets volume unit from RAM.
	 * 
	 * @param ramdata
	 * @return volume unit stored in VOLUNIT
	 */
	@SuppressWarnings("unchecked")
	public static Unit<Volume> getUnitVolume(final IRamData ramdata) {
		final Unit<Volume> volumeUnit;

        // The raw VOLUNIT code selects the unit. Only codes 0 to 4 are mapped, so this method
        // returns a unit or throws and never returns null.
        final int unit = ramdata.getVOLUNIT().getTypeC(false).intValue();

        switch (unit) {
            case 0:
                volumeUnit = Units.CUBIC_METRE;
                break;

            case 1:
                volumeUnit = AdvUnits.CUBIC_FEET;
                break;

            case 2:
                volumeUnit = AdvUnits.US_GALLON;
                break;

            case 3:
                volumeUnit = AdvUnits.IMP_GALLON;
                break;

            case 4:
                volumeUnit = Units.LITRE;
                break;

            // Any other code, such as a negative value or 5, ends here. There is no fallback unit.
            default:
                throw new ParameterUnknownValueException(
                        EnumParameterErrorMessage.VALUE_UNKNOWN);
        }
		return volumeUnit;
	}

	/**
	 * This method sets the volume unit to a {@link IParameterWithUnit}.
	 * 
	 * @param ramdata
	 * @param parameterValue
	 */
	public static void setUnitVolume(final IRamData ramdata,
	        final IParameterWithUnit parameterValue) {
		// If VOLUNIT holds an unknown code, the exception from getUnitVolume propagates and
		// setUnit is never called.
		parameterValue.setUnit(getUnitVolume(ramdata));
	}

    /**
     * This method sets the correct flow rate unit to a parameter.
     * 
     * 
     * @param ramdata
     * @param parameterValue
     * @throws ParameterUnknownValueException
     *             if RATEDEF holds an unknown value.
     */
    public static void setUnitFlowRate(final IRamData ramdata,
            final IPrimitiveParameterValue parameterValue)
            throws ParameterUnknownValueException {

        // Only the raw RATEDEF code is read here. UnitFinderHelper maps it to a unit.
        final int unit = ramdata.getRATEDEF().getTypeC(false).intValue();
        UnitFinderHelper.setUnitFlowRate(parameterValue, unit);
    }

	/**
	 * Get the unit factor to convert between units
	 * 
	 * @param destUnit
	 *            dest unit to get value in
	 * @param sourceUnit
	 *            unit which saves as reference to convert to dest unit
	 * @return unit factor between units
	 */
	public static double getUnitFactor(final Unit<?> destUnit,
			final Unit<?> sourceUnit) {

		// 1.0 is also returned when the units are incompatible, when conversion fails, or when the
		// converter is not a RationalConverter. In those cases callers cannot tell it from a real
		// identity factor.
		double factor = 1.0;

		if (destUnit.isCompatible(sourceUnit)) {

			try {
				// Note that the arguments come in as (dest, source). Multiplying a value in
				// sourceUnit by the factor gives the value in destUnit.
				final Unit<?> from = sourceUnit;
				final Unit<?> to = destUnit;

				final UnitConverter converter = from.getConverterToAny(to);

				// Only a pure ratio yields a factor. For example, a dividend of 1 and a divisor of
				// 1000 gives 0.001.
				if (converter instanceof RationalConverter) {
					final RationalConverter rationalConverter = (RationalConverter) converter;
					factor = rationalConverter.getDividend().doubleValue()
							/ rationalConverter.getDivisor().doubleValue();
				}
			} catch (UnconvertibleException | IncommensurableException ex) {
				/* Can never happen */
				LOG.error(ex.getMessage(), ex);
			}
		}

		return factor;
	}
}

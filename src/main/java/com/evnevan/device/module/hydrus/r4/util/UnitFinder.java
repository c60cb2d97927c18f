package com.evnevan.device.module.hydrus.r4.util;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.UnitFinderHelper;
import com.evnevan.device.module.hydrus.r4.IRamData;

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
 * Provides logic to get the units from the ram data and the factor between
 * two units.
 */
public class UnitFinder {

    /** Logger for this class */
    private static final Logger LOG = LoggerFactory.getLogger(UnitFinder.class);

    /**
     * Utility classes should have a private constructor.
     */
    private UnitFinder() {
        super();
    }

    /**
     * get the unit for the volume from the ram data.
     * Note: The return value is never null
     *
     * @param ramdata
     *            the ram data.
     * @return the unit for the volume.
     */
    public static Unit<Volume> getUnitVolume(IRamData ramdata) {

        final int unit = ramdata.getVOLUNIT().getTypeC(false).intValue();

        Unit<Volume> volumeUnit;
        // Codes 0 to 4 are mapped. Any other code throws ParameterUnknownValueException, which is
        // why this never returns null.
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
            default:
                throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
        }

        return volumeUnit;
    }

    /**
     * Sets the volume unit from the ram data on the given value.
     *
     * @param theRamData
     *            the ram data.
     * @param theValue
     *            the value to set the unit on.
     */
    public static void setUnitVolume(IRamData theRamData, IParameterWithUnit theValue) {
        // An unknown VOLUNIT code throws here and leaves the unit of theValue unchanged.
        Unit<Volume> volumeUnit = UnitFinder.getUnitVolume(theRamData);
        theValue.setUnit(volumeUnit);
    }

    /**
     * Sets the flow rate unit from the ram data on the given value.
     *
     * @param theRamData
     *            the ram data.
     * @param theValue
     *            the value to set the unit on.
     */
    public static void setUnitFlowRate(IRamData theRamData, IPrimitiveParameterValue theValue)
        throws ParameterUnknownValueException {
        int unit = theRamData.getRATEDEF().getTypeC(false).intValue();
        UnitFinderHelper.setUnitFlowRate(theValue, unit);
    }

    /**
     * @param theRamData
     *            the ram data.
     * @return the unit for the flow rate.
     * @throws ParameterUnknownValueException
     */
    public static Unit<?> getUnitFlowRate(IRamData theRamData) throws ParameterUnknownValueException {
        int unitRamValue = theRamData.getRATEDEF().getTypeC(false).intValue();
        return UnitFinderHelper.getUnitFlowRate(unitRamValue);
    }

    /**
     * Calculates the factor between the given units. If the units are not
     * compatible 1.0 is returned.
     *
     * @param basicUnit
     *            the basic unit, means the denominator
     * @param newUnit
     *            the new unit, means the numerator
     * @return the factor (double) between the two Units.
     */
    public static double getUnitFactor(Unit<?> basicUnit, Unit<?> newUnit) {
        // Stays 1.0 when the units are incompatible, the lookup throws, or the converter is not a
        // RationalConverter.
        double factor = 1.0;

        // Checked first, so unrelated dimensions, such as a volume against a flow rate, skip
        // conversion entirely.
        if (basicUnit.isCompatible(newUnit)) {
            try {
                // Converts from newUnit to basicUnit, so the factor is how many basic units one
                // new unit holds; e.g. basic litre and new cubic metre give 1000/1 = 1000.0.
                final UnitConverter unitConverter = newUnit.getConverterToAny(basicUnit);
                if (unitConverter instanceof RationalConverter) {
                    final RationalConverter rc = (RationalConverter) unitConverter;
                    // calculate factor
                    factor = rc.getDividend().doubleValue() / rc.getDivisor().doubleValue();
                }
            } catch (UnconvertibleException | IncommensurableException e) {
                // Failures are only logged, and the caller still gets 1.0.
                LOG.error(e.getMessage(), e);
            }
        }
        return factor;
    }
}

/*
 * Translates pulse-output settings between the device RAM image and selectable records. Pulse
 * modes map to and from small integer codes. Pulse weights are written as powers of ten scaled by
 * the high-resolution volume decimal places, and read back through a log10 lookup in
 * EnumPulseWeight. A minimum half period in clock ticks is derived from a flow rate. All state
 * lives in the IRamData passed to each call, and the class holds only constants behind INSTANCE.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.List;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Helper class to view / edit Pulse.
 */
public final class PulseHelper {

    /** Singleton instance. */
    public static final PulseHelper INSTANCE = new PulseHelper();

    /** Max value of unsigned integer. */
    public static final HexString MAX_UNSINGED_INTEGER = new HexString(0xFF, 0xFF, 0xFF, 0xFF);

    /** The maximum value of the Pulseweight. */
    public static final long MAX_PULSEWEIGHT = MAX_UNSINGED_INTEGER.getTypeC(false).longValue();

    /**
     * Constructor.
     */
    private PulseHelper() {
        // NOP
    }

    /**
     * @param ramData
     * @param ramvar
     * @return the pulse mode for the given pulse
     */
    public SelectableDataRecord getPulseMode(IRamData ramData, EnumRamVariables ramvar) {
        // The raw RAM value goes straight to getPulseModeFromInt, so a stored code outside 0 to 9
        // yields null here.
        final int value = ramData.getRamVariableValue(ramvar).getTypeC(false).intValue();
        return getPulseModeFromInt(value);
    }

    /**
     * @param value
     * @return pulse mode from integer value
     */
    public SelectableDataRecord getPulseModeFromInt(int value) {
        SelectableDataRecord result = null;
        // Codes 0 to 9 each map to one record, and getHexString holds the reverse mapping; a new
        // code needs an entry in both places to round-trip.
        switch (value) {
        case 0:
            result = SelectableDataRecordsList.OFF;
            break;
        case 1:
            result = HydrusDataRecordsList.VOLUME_FORWARD_TIMECORRECT;
            break;
        case 2:
            result = HydrusDataRecordsList.VOLUME_REVERSE_TIMECORRECT;
            break;
        case 3:
            result = HydrusDataRecordsList.VOLUME_TIMECORRECT;
            break;
        case 4:
            result = HydrusDataRecordsList.VOLUME_FORWARD_BURST;
            break;
        case 5:
            result = HydrusDataRecordsList.VOLUME_REVERSE_BURST;
            break;
        case 6:
            result = HydrusDataRecordsList.VOLUME_BURST;
            break;
        case 7:
            result = HydrusDataRecordsList.VOLUME_DIRECTION_BURST;
            break;
        case 8:
            result = HydrusDataRecordsList.DIRECTION;
            break;
        case 9:
            result = SelectableDataRecordsList.ERRORS;
            break;
        default:
            // Unknown codes give null rather than an exception, unlike getHexString, so callers
            // must handle a null mode.
            result = null;
            break;

        }
        return result;
    }

    /**
     * @param value
     * @return the hex string of pulse mode type
     */
    public HexString getHexString(SelectableDataRecord value) {
        final HexString result;
        // Records are compared with ==, so only the exact constants returned by
        // getPulseModeFromInt are recognised; any other instance, or null, reaches the exception.
        if (value == SelectableDataRecordsList.OFF) {
            result = new HexString(0x00);
        } else if (value == HydrusDataRecordsList.VOLUME_FORWARD_TIMECORRECT) {
            result = new HexString(0x01);
        } else if (value == HydrusDataRecordsList.VOLUME_REVERSE_TIMECORRECT) {
            result = new HexString(0x02);
        } else if (value == HydrusDataRecordsList.VOLUME_TIMECORRECT) {
            result = new HexString(0x03);
        } else if (value == HydrusDataRecordsList.VOLUME_FORWARD_BURST) {
            result = new HexString(0x04);
        } else if (value == HydrusDataRecordsList.VOLUME_REVERSE_BURST) {
            result = new HexString(0x05);
        } else if (value == HydrusDataRecordsList.VOLUME_BURST) {
            result = new HexString(0x06);
        } else if (value == HydrusDataRecordsList.VOLUME_DIRECTION_BURST) {
            result = new HexString(0x07);
        } else if (value == HydrusDataRecordsList.DIRECTION) {
            result = new HexString(0x08);
        } else if (value == SelectableDataRecordsList.ERRORS) {
            result = new HexString(0x09);
        } else {
            // Any record outside the ten known modes is rejected here instead of writing an
            // arbitrary code.
            throw new ParameterUnknownValueException(value);
        }
        return result;
    }

    /**
     * @param value
     * @return true if value is one of the BURST values.
     */
    public boolean isBurst(SelectableDataRecord value) {
        // True for the modes stored as codes 4 to 7; null gives false.
        return value == HydrusDataRecordsList.VOLUME_FORWARD_BURST
                || value == HydrusDataRecordsList.VOLUME_REVERSE_BURST || value == HydrusDataRecordsList.VOLUME_BURST
                || value == HydrusDataRecordsList.VOLUME_DIRECTION_BURST;
    }

    /**
     * @param value
     * @return true if value is one of the TIMECORRECT values.
     */
    public boolean isTimeCorrect(SelectableDataRecord value) {
        // True for the modes stored as codes 1 to 3; null gives false.
        return value == HydrusDataRecordsList.VOLUME_FORWARD_TIMECORRECT
                || value == HydrusDataRecordsList.VOLUME_REVERSE_TIMECORRECT
                || value == HydrusDataRecordsList.VOLUME_TIMECORRECT;
    }

    public boolean isDirection(SelectableDataRecord value) {
        return value == HydrusDataRecordsList.DIRECTION;
    }

    public boolean isOff(SelectableDataRecord value) {
        return value == SelectableDataRecordsList.OFF;
    }

    public boolean isFrequencyOff(SelectableDataRecord selection) {
        // True for the OFF, ERRORS and DIRECTION modes (codes 0, 9 and 8); every volume mode gives
        // false.
        return selection == SelectableDataRecordsList.OFF || selection == SelectableDataRecordsList.ERRORS
                || selection == HydrusDataRecordsList.DIRECTION;
    }

    public boolean isError(SelectableDataRecord value) {
        return value == SelectableDataRecordsList.ERRORS;
    }

    /**
     *
     * @param baseValue
     * @param ramData
     * @param minHalfPeriodRamvar
     * @param pulseWeight
     */
    public void setMinHalfPeriod(DmNumber baseValue, IRamData ramData, EnumRamVariables minHalfPeriodRamvar,
            SelectableDimensionUnit pulseWeight) {

        // If either argument is null, the method returns without touching RAM.
        if (baseValue != null && pulseWeight != null) {
            // add 25%
            final double baseValueMax = baseValue.doubleValue() + baseValue.doubleValue() * 0.25;

            // convert m3/h to l/s
            final double baseValueMaxInLiterPerSecond = baseValueMax / 3.6;

            // The upper bound for the result is read from RAM before the unit check, so the unit
            // exception can follow this read.
            final long maxPermissibleTime = ramData.getPulseOutputMaxValueOfMaxActiveTimeInTicksL().getTypeC(false)
                    .longValue();

            // Only cubic metres pass here, while isLessThan10Hz also accepts kilolitres.
            if (!pulseWeight.getUnit().equals(Units.CUBIC_METRE)) {
                throw new ParameterUnknownValueException(pulseWeight.getUnit());
            }

            // litres per pulse
            final double literPerPulse = Math.pow(10.0, pulseWeight.getVariableExponent()) * 1000.0;

            // pulses per second
            final double frequency = baseValueMaxInLiterPerSecond / literPerPulse;

            // half period in ticks of the 16384 Hz clock
            final long minHalfPeriodInTicks = (long) (16384.0 / frequency);
            // Example: base 4 m3/h becomes 5 after the 25% margin, then 1.389 l/s. Exponent -3
            // gives 1 l per pulse, so 1.389 Hz and 16384 / 1.389 = 11796 ticks, kept unless above
            // the RAM maximum. A zero base gives infinite ticks, and the cast saturates before
            // clamping.
            final long period = minHalfPeriodInTicks > maxPermissibleTime ? maxPermissibleTime : minHalfPeriodInTicks;

            // The tick count is stored in a two-byte HexString before being written to the given
            // RAM variable.
            final HexString hexString = new HexString("0000");
            hexString.setTypeC(period, false);
            ramData.setRamVariableValue(minHalfPeriodRamvar, hexString);
        }
    }

    /**
     *
     * @return true/false
     */
    public boolean isLessThan10Hz(DmNumber baseValue, SelectableDimensionUnit pulseWeight) {
        final boolean result;
        // A null pulse weight reports false without reading baseValue.
        if (pulseWeight == null) {
            result = false;
        } else {
            if (pulseWeight.getUnit().equals(Units.CUBIC_METRE)
                    || pulseWeight.getUnit().equals(MetricPrefix.KILO(Units.LITRE))) {

                // add 25%
                final double baseValueMax = baseValue.doubleValue() + baseValue.doubleValue() * 0.25;

                // convert m3/h to l/s
                final double baseValueMax_Dm3_s = baseValueMax / 3.6;

                // m3 to l
                final double dezExponent_dm3 = 1000.0;

                // litres per pulse
                final double dezExponent = Math.pow(10, pulseWeight.getVariableExponent()) * dezExponent_dm3;

                // pulses per second
                final double frequency = baseValueMax_Dm3_s / dezExponent;
                // Example: base 40 m3/h becomes 50, then 13.89 l/s. Exponent -3 (1 l per pulse)
                // gives 13.89 Hz and false. Exponent -2 (10 l) gives 1.389 Hz and true. Exactly 10
                // Hz counts as true.
                result = frequency <= 10;
            } else {
                throw new ParameterUnknownValueException(pulseWeight.getUnit());
            }
        }
        return result;
    }

    /**
     * Checks whether the pulseweight is possible
     *
     * @return true if possible
     */
    public boolean checkPulseWeight(IRamData ramData, SelectableDimensionUnit mRUnit) {
        // The same formula as setPulseWeight, so this predicts whether that write stays within
        // MAX_PULSEWEIGHT. Example: 3 decimal places and exponent -2 give 10^(3 + -2) = 10.
        final int additionalExponentForVolumeDisplayUnits_dm3 = mRUnit.getVariableExponent() * -1;
        final int unitDecimalPlacesHighRes = UnitFinderHelper.getVolumeDecimalPlacesHighRes(ramData);
        final long value = (long) Math.pow(10, (unitDecimalPlacesHighRes - additionalExponentForVolumeDisplayUnits_dm3));
        // The maximum itself passes, although isPulseWeightUnset treats that value as unset.
        return value <= MAX_PULSEWEIGHT;
    }

    /**
     * Sets the pulseweight
     *
     * @param ramVar
     * @param ramData
     * @param pulseWeight
     */
    public void setPulseWeight(IRamData ramData, EnumRamVariables ramVar, SelectableDimensionUnit pulseWeight) {
        final int additionalExponentForVolumeDisplayUnits_dm3 = pulseWeight.getVariableExponent() * -1;
        final int unitDecimalPlacesHighRes = UnitFinderHelper.getVolumeDecimalPlacesHighRes(ramData);
        final long value = (long) Math.pow(10, (unitDecimalPlacesHighRes - additionalExponentForVolumeDisplayUnits_dm3));
        // A four-byte buffer, matching the width of MAX_UNSINGED_INTEGER. The value is not checked
        // here, so checkPulseWeight should be consulted first.
        final HexString newValue = new HexString(0x00, 0x00, 0x00, 0x00);
        newValue.setTypeC(value, false);
        ramData.setRamVariableValue(ramVar, newValue);
    }

    public boolean isPulseWeightUnset(IRamData ramData, EnumRamVariables ramVar) {
        final HexString pulseWeightAsString = ramData.getRamVariableValue(ramVar);
        final long pulseWeight = pulseWeightAsString.getTypeC(false).longValue();
        // A stored value equal to the all-0xFF maximum is treated as no pulse weight.
        return pulseWeight == MAX_PULSEWEIGHT;
    }

    /**
     * @return the Pulseweight
     */
    public SelectableDimensionUnit getPulseWeight(IRamData ramData, EnumRamVariables ramVar) {
        final HexString pulseWeightAsString = ramData.getRamVariableValue(ramVar);
        final long pulseWeight = pulseWeightAsString.getTypeC(false).longValue();
        // Inverts setPulseWeight. Example: stored 1000 gives log10 3, and with 6 decimal places
        // the lookup uses 6 - 3 = 3 digits after the comma. Rounding tolerates stored values that
        // are not exact powers of ten.
        final int pulseWeightLog10 = (int) Math.round(Math.log10(pulseWeight));
        final Unit<Volume> unit = UnitFinderHelper.getVolumeUnit(ramData);
        final int meterDigits = UnitFinderHelper.getVolumeDecimalPlacesHighRes(ramData);
        final int pwM3DigitsAfterComma = meterDigits - pulseWeightLog10;
        final EnumPulseWeight pulseWeightEnumId = EnumPulseWeight.searchByUnitKomma(unit, pwM3DigitsAfterComma);
        // A combination of unit and digits unknown to EnumPulseWeight gives null.
        return pulseWeightEnumId == null ? null : pulseWeightEnumId.getDimensionUnit();
    }

    /**
     * @return the Pulseweight
     */
    public SelectableDimensionUnit getPulseWeightNew(IRamData ramData, EnumRamVariables ramVar) {
        final HexString pulseWeightAsString = ramData.getRamVariableValue(ramVar);
        final long stepsizeInNl = pulseWeightAsString.getTypeC(false).longValue();

        // Example: stored 10000 gives 4 - 4 = 0. With 6 decimal places, additionalKommaNecessary
        // is 4, pwDigitsAfterComma is 4, and the lookup uses -(4 - 6) = 2.
        final int exponent = (int) Math.round(Math.log10(stepsizeInNl)) - 4;
        final Unit<Volume> unit = UnitFinderHelper.getVolumeUnit(ramData);
        final int decimalPlaces = UnitFinderHelper.getVolumeDecimalPlacesHighRes(ramData);
        final int additionalKommaNecessary = 10 - decimalPlaces;

        final int pwDigitsAfterComma = exponent + additionalKommaNecessary;
        final int pwLiterDigitsAfterComma = -1 * (pwDigitsAfterComma - 6);

        final EnumPulseWeight pulseWeightEnumId = EnumPulseWeight.searchByUnitKomma(unit, pwLiterDigitsAfterComma);
        // As in getPulseWeight, an unmatched lookup gives null instead of an exception.
        return pulseWeightEnumId == null ? null : pulseWeightEnumId.getDimensionUnit();
    }

    /**
     * @return a list of all possible pulse weight values
     */
    public List<SelectableDimensionUnit> getPulseWeightPossibleValues(Unit<Volume> unit, DmNumber volumeFlow,
            IRamData ramData) {
        // Filtering by unit, flow and RAM content is left entirely to EnumPulseWeight.
        return EnumPulseWeight.searchAllValuesByUnit(unit, volumeFlow, ramData);
    }
}

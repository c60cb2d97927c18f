/*
 * Translates pulse input 1's mode between two device RAM fields, IMPIN1E and IMPIN1K, and a fixed
 * set of SelectableDimensionUnit constants covering energy units, volume units and a dimensionless
 * counter. The raw getter packs the two field values into one two-digit code and switches on it to
 * pick a constant. The raw setter goes the other way, comparing by reference and writing both
 * fields. The parameter getter offers every constant as a choice, selects the current one only
 * when LDHOFF equals 1, and makes the parameter read-only when PLEV and IMPIN1PL both equal 1. All
 * three methods work through the injected ramData.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.AbstractUnit;
import tec.uom.se.unit.Units;

public final class ContextPulseIn1Mode {

    /**
     * Watt-hour based energy unit selected by code 00 (IMPIN1E 0, IMPIN1K 0); it shares its base
     * unit with the MWH_* group but has a different third constructor argument, so the two are
     * never interchangeable.
     */
    private static final SelectableDimensionUnit KWH_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            Units.WATT.multiply(Units.HOUR), 3, 0);

    /**
     * The GJ_* constants share the joule base and third argument and differ only in the last
     * argument (0, -1, -2, -3), which matches IMPIN1K 0 to 3 under IMPIN1E 1 (codes 10 to 13).
     */
    private static final SelectableDimensionUnit GJ_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            Units.JOULE, 9, 0);

    private static final SelectableDimensionUnit GJ_1_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            Units.JOULE, 9, -1);

    private static final SelectableDimensionUnit GJ_2_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            Units.JOULE, 9, -2);

    private static final SelectableDimensionUnit GJ_3_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            Units.JOULE, 9, -3);

    /**
     * MBTU_* follow the same pattern on the BTU base: codes 20 to 23, with the last argument
     * running 0 down to -3 as IMPIN1K goes from 0 to 3.
     */
    private static final SelectableDimensionUnit MBTU_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            AdvUnits.BTU, 6, 0);

    private static final SelectableDimensionUnit MBTU_1_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            AdvUnits.BTU, 6, -1);

    private static final SelectableDimensionUnit MBTU_2_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            AdvUnits.BTU, 6, -2);

    private static final SelectableDimensionUnit MBTU_3_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            AdvUnits.BTU, 6, -3);

    /**
     * GCAL_* use the calorie base and map to codes 30 to 33 in the same way.
     */
    private static final SelectableDimensionUnit GCAL_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            AdvUnits.CALORIE, 9, 0);

    private static final SelectableDimensionUnit GCAL_1_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            AdvUnits.CALORIE, 9, -1);

    private static final SelectableDimensionUnit GCAL_2_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            AdvUnits.CALORIE, 9, -2);

    private static final SelectableDimensionUnit GCAL_3_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            AdvUnits.CALORIE, 9, -3);

    /**
     * MWH_* use the watt-hour base with a third argument of 6 and map to codes 40 to 43.
     */
    private static final SelectableDimensionUnit MWH_0_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            Units.WATT.multiply(Units.HOUR), 6, 0);

    private static final SelectableDimensionUnit MWH_1_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            Units.WATT.multiply(Units.HOUR), 6, -1);

    private static final SelectableDimensionUnit MWH_2_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            Units.WATT.multiply(Units.HOUR), 6, -2);

    private static final SelectableDimensionUnit MWH_3_NKS = new SelectableDimensionUnit(EnumDescription.ENERGY,
            Units.WATT.multiply(Units.HOUR), 6, -3);

    /**
     * M3_* are the volume group on cubic metres, codes 50 to 53, with the last argument again
     * running 0 down to -3.
     */
    private static final SelectableDimensionUnit M3_0_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME,
            Units.CUBIC_METRE, 0, 0);

    private static final SelectableDimensionUnit M3_1_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME,
            Units.CUBIC_METRE, 0, -1);

    private static final SelectableDimensionUnit M3_2_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME,
            Units.CUBIC_METRE, 0, -2);

    private static final SelectableDimensionUnit M3_3_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME,
            Units.CUBIC_METRE, 0, -3);

    /**
     * GAL_* use US gallons with the last argument running 2, 1, 0, -1 for IMPIN1K 0 to 3 (codes 70
     * to 73). Here a higher IMPIN1K lowers the last argument starting from 2 rather than from 0.
     */
    private static final SelectableDimensionUnit GAL_100 = new SelectableDimensionUnit(EnumDescription.VOLUME,
            AdvUnits.US_GALLON, 0, 2);

    private static final SelectableDimensionUnit GAL_10 = new SelectableDimensionUnit(EnumDescription.VOLUME,
            AdvUnits.US_GALLON, 0, 1);

    private static final SelectableDimensionUnit GAL_0_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME,
            AdvUnits.US_GALLON, 0, 0);

    private static final SelectableDimensionUnit GAL_1_NKS = new SelectableDimensionUnit(EnumDescription.VOLUME,
            AdvUnits.US_GALLON, 0, -1);

    /**
     * Dimensionless cumulation counter, reachable only as code 60, so IMPIN1K must read 0 whenever
     * IMPIN1E is 6.
     */
    private static final SelectableDimensionUnit COUNTS = new SelectableDimensionUnit(EnumDescription.CUMULATION_COUNTER,
            AbstractUnit.ONE, 0, 0);

    /**
     * Device RAM image that every method reads or writes without a null check, so it must be
     * injected before any annotated method is called.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Returns one of the shared constants above, never a new object, so the result can be handed
     * straight back to setRawValue, which matches by reference.
     */
    @Annotations.RawGetter(EnumParameters.PULSEIN_1_MODE)
    private SelectableDimensionUnit getRawValue() {
        final int unit = ramData.getIMPIN1E().getTypeC(false).intValue();
        final int nks = ramData.getIMPIN1K().getTypeC(false).intValue();
        // Unit goes in the tens digit and IMPIN1K in the ones: IMPIN1E 3 with IMPIN1K 2 gives
        // 3*10+2 = 32, which selects GCAL_2_NKS.
        final int temp = unit * 10 + nks;

        final SelectableDimensionUnit value;
        switch (temp) {
        // 00 is an octal literal equal to 0, reached when both fields read 0.
        case 00:
            value = KWH_0_NKS;
            break;
        case 10:
            value = GJ_0_NKS;
            break;
        case 11:
            value = GJ_1_NKS;
            break;
        case 12:
            value = GJ_2_NKS;
            break;
        case 13:
            value = GJ_3_NKS;
            break;
        case 20:
            value = MBTU_0_NKS;
            break;
        case 21:
            value = MBTU_1_NKS;
            break;
        case 22:
            value = MBTU_2_NKS;
            break;
        case 23:
            value = MBTU_3_NKS;
            break;
        case 30:
            value = GCAL_0_NKS;
            break;
        case 31:
            value = GCAL_1_NKS;
            break;
        case 32:
            value = GCAL_2_NKS;
            break;
        case 33:
            value = GCAL_3_NKS;
            break;
        case 40:
            value = MWH_0_NKS;
            break;
        case 41:
            value = MWH_1_NKS;
            break;
        case 42:
            value = MWH_2_NKS;
            break;
        case 43:
            value = MWH_3_NKS;
            break;
        case 50:
            value = M3_0_NKS;
            break;
        case 51:
            value = M3_1_NKS;
            break;
        case 52:
            value = M3_2_NKS;
            break;
        case 53:
            value = M3_3_NKS;
            break;
        case 60:
            value = COUNTS;
            break;
        case 70:
            value = GAL_100;
            break;
        case 71:
            value = GAL_10;
            break;
        case 72:
            value = GAL_0_NKS;
            break;
        case 73:
            value = GAL_1_NKS;
            break;
        // Any combination not listed ends here with the packed code in the exception, for example
        // 14 (IMPIN1K 4 under GJ), 61 (counter with a nonzero IMPIN1K) or 80.
        default:
            throw new ParameterUnknownValueException(temp);
        }
        return value;
    }

    /**
     * Inverse of getRawValue: finds the constant by reference and writes IMPIN1E first, then
     * IMPIN1K. For GCAL_2_NKS it writes 3 and 2, which getRawValue reads back as code 32. Only the
     * exact instances declared here match. A different object, even one with equal content, or a
     * null value reaches the final else.
     */
    @Annotations.RawSetter(EnumParameters.PULSEIN_1_MODE)
    private void setRawValue(SelectableDimensionUnit value) {
        if (value == KWH_0_NKS) {
            ramData.setIMPIN1E(new HexString(0));
            ramData.setIMPIN1K(new HexString(0));
        } else if (value == GJ_0_NKS) {
            ramData.setIMPIN1E(new HexString(1));
            ramData.setIMPIN1K(new HexString(0));
        } else if (value == GJ_1_NKS) {
            ramData.setIMPIN1E(new HexString(1));
            ramData.setIMPIN1K(new HexString(1));
        } else if (value == GJ_2_NKS) {
            ramData.setIMPIN1E(new HexString(1));
            ramData.setIMPIN1K(new HexString(2));
        } else if (value == GJ_3_NKS) {
            ramData.setIMPIN1E(new HexString(1));
            ramData.setIMPIN1K(new HexString(3));
        } else if (value == MBTU_0_NKS) {
            ramData.setIMPIN1E(new HexString(2));
            ramData.setIMPIN1K(new HexString(0));
        } else if (value == MBTU_1_NKS) {
            ramData.setIMPIN1E(new HexString(2));
            ramData.setIMPIN1K(new HexString(1));
        } else if (value == MBTU_2_NKS) {
            ramData.setIMPIN1E(new HexString(2));
            ramData.setIMPIN1K(new HexString(2));
        } else if (value == MBTU_3_NKS) {
            ramData.setIMPIN1E(new HexString(2));
            ramData.setIMPIN1K(new HexString(3));
        } else if (value == GCAL_0_NKS) {
            ramData.setIMPIN1E(new HexString(3));
            ramData.setIMPIN1K(new HexString(0));
        } else if (value == GCAL_1_NKS) {
            ramData.setIMPIN1E(new HexString(3));
            ramData.setIMPIN1K(new HexString(1));
        } else if (value == GCAL_2_NKS) {
            ramData.setIMPIN1E(new HexString(3));
            ramData.setIMPIN1K(new HexString(2));
        } else if (value == GCAL_3_NKS) {
            ramData.setIMPIN1E(new HexString(3));
            ramData.setIMPIN1K(new HexString(3));
        } else if (value == MWH_0_NKS) {
            ramData.setIMPIN1E(new HexString(4));
            ramData.setIMPIN1K(new HexString(0));
        } else if (value == MWH_1_NKS) {
            ramData.setIMPIN1E(new HexString(4));
            ramData.setIMPIN1K(new HexString(1));
        } else if (value == MWH_2_NKS) {
            ramData.setIMPIN1E(new HexString(4));
            ramData.setIMPIN1K(new HexString(2));
        } else if (value == MWH_3_NKS) {
            ramData.setIMPIN1E(new HexString(4));
            ramData.setIMPIN1K(new HexString(3));
        } else if (value == M3_0_NKS) {
            ramData.setIMPIN1E(new HexString(5));
            ramData.setIMPIN1K(new HexString(0));
        } else if (value == M3_1_NKS) {
            ramData.setIMPIN1E(new HexString(5));
            ramData.setIMPIN1K(new HexString(1));
        } else if (value == M3_2_NKS) {
            ramData.setIMPIN1E(new HexString(5));
            ramData.setIMPIN1K(new HexString(2));
        } else if (value == M3_3_NKS) {
            ramData.setIMPIN1E(new HexString(5));
            ramData.setIMPIN1K(new HexString(3));
        } else if (value == COUNTS) {
            ramData.setIMPIN1E(new HexString(6));
            ramData.setIMPIN1K(new HexString(0));
        } else if (value == GAL_100) {
            ramData.setIMPIN1E(new HexString(7));
            ramData.setIMPIN1K(new HexString(0));
        } else if (value == GAL_10) {
            ramData.setIMPIN1E(new HexString(7));
            ramData.setIMPIN1K(new HexString(1));
        } else if (value == GAL_0_NKS) {
            ramData.setIMPIN1E(new HexString(7));
            ramData.setIMPIN1K(new HexString(2));
        } else if (value == GAL_1_NKS) {
            ramData.setIMPIN1E(new HexString(7));
            ramData.setIMPIN1K(new HexString(3));
        } else {
            // No field is written on this path; every other branch writes both fields, so the two
            // fields are changed together or not at all.
            throw new ParameterUnknownValueException(value);
        }

    }

    /**
     * Fills in the caller's parameter object and returns that same instance rather than a new one.
     */
    @Annotations.ParameterGetter(EnumParameters.PULSEIN_1_MODE)
    public final ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
            final ISingleSelectionParameterValue<SelectableDimensionUnit> value) {

        // Clearing first stops repeated calls on the same object from appending the 26 choices
        // again.
        value.getPossibleValues().clear();
        value.getPossibleValues().add(KWH_0_NKS);
        value.getPossibleValues().add(GJ_0_NKS);
        value.getPossibleValues().add(GJ_1_NKS);
        value.getPossibleValues().add(GJ_2_NKS);
        value.getPossibleValues().add(GJ_3_NKS);
        value.getPossibleValues().add(MBTU_0_NKS);
        value.getPossibleValues().add(MBTU_1_NKS);
        value.getPossibleValues().add(MBTU_2_NKS);
        value.getPossibleValues().add(MBTU_3_NKS);
        value.getPossibleValues().add(GCAL_0_NKS);
        value.getPossibleValues().add(GCAL_1_NKS);
        value.getPossibleValues().add(GCAL_2_NKS);
        value.getPossibleValues().add(GCAL_3_NKS);
        value.getPossibleValues().add(MWH_0_NKS);
        value.getPossibleValues().add(MWH_1_NKS);
        value.getPossibleValues().add(MWH_2_NKS);
        value.getPossibleValues().add(MWH_3_NKS);
        value.getPossibleValues().add(M3_0_NKS);
        value.getPossibleValues().add(M3_1_NKS);
        value.getPossibleValues().add(M3_2_NKS);
        value.getPossibleValues().add(M3_3_NKS);
        value.getPossibleValues().add(GAL_100);
        value.getPossibleValues().add(GAL_10);
        value.getPossibleValues().add(GAL_0_NKS);
        value.getPossibleValues().add(GAL_1_NKS);
        // COUNTS is listed last although its code 60 lies between the cubic-metre and gallon
        // codes. List order has no effect on the stored encoding, which depends only on which
        // constant is chosen.
        value.getPossibleValues().add(COUNTS);

        // The current selection is read only when LDHOFF equals 1. Otherwise the parameter is
        // marked inactive and getRawValue is not called, so an unknown stored code cannot throw
        // from here in that state.
        if (ramData.getLDHOFF().equals(new HexString(1))) {
            value.setActive(true);
            value.setSelection(getRawValue());
        } else {
            value.setActive(false);
        }
        // Reset on every call so a read-only flag left on a reused object by an earlier call does
        // not persist.
        value.setReadOnly(false);
        // Both checks must hold; for example, PLEV 1 with IMPIN1PL 0 leaves the mode writable.
        if ((ramData.getPLEV().getTypeC(false).intValue() == 1)
                && ramData.getIMPIN1PL().getTypeC(false).intValue() == 1) {
            value.setReadOnly(true);
        }

        return value;
    }

}

/*
 * Translates between a meter's pulse settings held in RAM and a fixed set of unit constants:
 * pulses per liter and liters per pulse in decades from 0.001 to 1000, and gallons per pulse from
 * 0.1 down to 0.00000001. getPulseFromRam reads the unit flag, the volume exponent and the first
 * pulse text from RAM and returns the matching constant. recalculatePulses goes the other way for
 * a given constant. It writes the flag and exponent back, builds a ten-byte display text from the
 * numerator and denominator held in RAM, and stores a second exponent plus a numerator and
 * power-of-two exponent pair derived from the same ratio. Its two private helpers fill the digit
 * part of a shared byte buffer and return the decimal-point index, which recalculatePulses then
 * uses to align, encode and mark the digits. The class keeps no mutable fields, so each call works
 * only on the IGenericRamData passed in.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

import java.math.BigInteger;

import tec.uom.se.unit.Units;

/**
 * Calculate the Pulse Value for the Sharky Panel
 */
public final class SharkyPulseCalculator {

    /** Dimension 1000 Pulse / Liter */
    public static final SelectableDimensionUnit UNIT_1000_PULS_1_L = new SelectableDimensionUnit(
            null, AdvUnits.PULSE.divide(Units.LITRE), 0, 3);

    /** Dimension 100 Pulse / Liter */
    public static final SelectableDimensionUnit UNIT_100_PULS_1_L = new SelectableDimensionUnit(
            null, AdvUnits.PULSE.divide(Units.LITRE), 0, 2);

    /** Dimension 10 Pulse / Liter */
    public static final SelectableDimensionUnit UNIT_10_PULS_1_L = new SelectableDimensionUnit(
            null, AdvUnits.PULSE.divide(Units.LITRE), 0, 1);

    /** Dimension 1 Pulse / Liter */
    public static final SelectableDimensionUnit UNIT_1_PULS_1_L = new SelectableDimensionUnit(
            null, AdvUnits.PULSE.divide(Units.LITRE), 0, 0);

    /** Dimension 0.1 Pulse / Liter */
    public static final SelectableDimensionUnit UNIT_01_PULS_1_L = new SelectableDimensionUnit(
            null, AdvUnits.PULSE.divide(Units.LITRE), 0, -1);

    /** Dimension 0.01 Pulse / Liter */
    public static final SelectableDimensionUnit UNIT_001_PULS_1_L = new SelectableDimensionUnit(
            null, AdvUnits.PULSE.divide(Units.LITRE), 0, -2);

    /** Dimension 0.001 Pulse / Liter */
    public static final SelectableDimensionUnit UNIT_0001_PULS_1_L = new SelectableDimensionUnit(
            null, AdvUnits.PULSE.divide(Units.LITRE), 0, -3);

    /** Dimension 1000 Liter / Pulse */
    public static final SelectableDimensionUnit UNIT_1000_L_1_PULS = new SelectableDimensionUnit(
            null, Units.LITRE.divide(AdvUnits.PULSE), 0, 3);

    /** Dimension 100 Liter / Pulse */
    public static final SelectableDimensionUnit UNIT_100_L_1_PULS = new SelectableDimensionUnit(
            null, Units.LITRE.divide(AdvUnits.PULSE), 0, 2);

    /** Dimension 10 Liter / Pulse */
    public static final SelectableDimensionUnit UNIT_10_L_1_PULS = new SelectableDimensionUnit(
            null, Units.LITRE.divide(AdvUnits.PULSE), 0, 1);

    /** Dimension 1 Liter / Pulse */
    public static final SelectableDimensionUnit UNIT_1_L_1_PULS = new SelectableDimensionUnit(
            null, Units.LITRE.divide(AdvUnits.PULSE), 0, 0);

    /** Dimension 0.1 Liter / Pulse */
    public static final SelectableDimensionUnit UNIT_01_L_1_PULS = new SelectableDimensionUnit(
            null, Units.LITRE.divide(AdvUnits.PULSE), 0, -1);

    /** Dimension 0.01 Liter / Pulse */
    public static final SelectableDimensionUnit UNIT_001_L_1_PULS = new SelectableDimensionUnit(
            null, Units.LITRE.divide(AdvUnits.PULSE), 0, -2);

    /** Dimension 0.001 Liter / Pulse */
    public static final SelectableDimensionUnit UNIT_0001_L_1_PULS = new SelectableDimensionUnit(
            null, Units.LITRE.divide(AdvUnits.PULSE), 0, -3);

    /** Dimension 0.1 Gallon / Pulse */
    public static final SelectableDimensionUnit UNIT_01_GAL_1_PULS = new SelectableDimensionUnit(
            null, AdvUnits.US_GALLON.divide(AdvUnits.PULSE), 0, -1);

    /** Dimension 0.01 Gallon / Pulse */
    public static final SelectableDimensionUnit UNIT_001_GAL_1_PULS = new SelectableDimensionUnit(
            null, AdvUnits.US_GALLON.divide(AdvUnits.PULSE), 0, -2);

    /** Dimension 0.001 Gallon / Pulse */
    public static final SelectableDimensionUnit UNIT_0001_GAL_1_PULS = new SelectableDimensionUnit(
            null, AdvUnits.US_GALLON.divide(AdvUnits.PULSE), 0, -3);

    /** Dimension 0.0001 Gallon / Pulse */
    public static final SelectableDimensionUnit UNIT_00001_GAL_1_PULS = new SelectableDimensionUnit(
            null, AdvUnits.US_GALLON.divide(AdvUnits.PULSE), 0, -4);

    /** Dimension 0.00001 Gallon / Pulse */
    public static final SelectableDimensionUnit UNIT_000001_GAL_1_PULS = new SelectableDimensionUnit(
            null, AdvUnits.US_GALLON.divide(AdvUnits.PULSE), 0, -5);

    /** Dimension 0.000001 Gallon / Pulse */
    public static final SelectableDimensionUnit UNIT_0000001_GAL_1_PULS = new SelectableDimensionUnit(
            null, AdvUnits.US_GALLON.divide(AdvUnits.PULSE), 0, -6);

    /** Dimension 0.0000001 Gallon / Pulse */
    public static final SelectableDimensionUnit UNIT_00000001_GAL_1_PULS = new SelectableDimensionUnit(
            null, AdvUnits.US_GALLON.divide(AdvUnits.PULSE), 0, -7);

    /** Dimension 0.00000001 Gallon / Pulse */
    public static final SelectableDimensionUnit UNIT_000000001_GAL_1_PULS = new SelectableDimensionUnit(
            null, AdvUnits.US_GALLON.divide(AdvUnits.PULSE), 0, -8);

    /**
     * Reads the pulse unit from the RAM data.
     * 
     * @param data
     *            Ram data
     * @param param
     *            ram parameters
     * @return Unit with ten base
     */
    public <E extends IEnumParameters> SelectableDimensionUnit getPulseFromRam(
            final IGenericRamData<E> data, final SharkyPulseRamParam<E> param) {
        // Every branch below either assigns one of the constants or throws, so the method never
        // returns null.
        SelectableDimensionUnit ret = null;

        // Zero selects the liter branches, and any other value, not just 1, is treated as gallons.
        // recalculatePulses writes 0 for every liter unit and 1 for every gallon unit.
        final int gal = data.getRamVariableValue(param.getParamUNITVG())
                .getTypeC(false).intValue();
        // The volume exponent picks the decade inside each branch. The numbers match what
        // recalculatePulses writes into the same parameter, so reading right after a recalculation
        // gives back the constant that was passed in. For example, UNIT_100_L_1_PULS writes 7, and
        // case 7 of the liters-per-pulse switch yields UNIT_100_L_1_PULS.
        final int volumeExp = data
                .getRamVariableValue(param.getParamUNITVOLV()).getTypeC(false)
                .intValue();
        // The text is only consulted when gal is zero, so a gallon setting is always read as
        // volume per pulse.
        final HexString text = data.getRamVariableValue(param
                .getParamPULSTEXT1());

        if (gal == 0) { // liter
            // The prefix spells the same hex digits as the bytes 0xEC, 0xEC, 0xA1, 0x00 that
            // recalculatePulses puts at the start of PULSTEXT1 for pulse-per-liter units;
            // gen4digitsPpl sets indices 5 to 7 and clears index 8. Any other text falls to the
            // liters-per-pulse branch.
            if (text.getString().startsWith("ECECA100")) // Pulse per Liter
            {
                // For pulses per liter, a larger exponent means fewer pulses per liter. Exponent 2
                // gives the 1000 constant and each step up divides by ten, down to 8 for 0.001.
                switch (volumeExp) {
                case 2: // 1000
                    ret = UNIT_1000_PULS_1_L;
                    break;
                case 3: // 100
                    ret = UNIT_100_PULS_1_L;
                    break;
                case 4: // 10
                    ret = UNIT_10_PULS_1_L;
                    break;
                case 5: // 1
                    ret = UNIT_1_PULS_1_L;
                    break;
                case 6: // 0.1
                    ret = UNIT_01_PULS_1_L;
                    break;
                case 7: // 0.01
                    ret = UNIT_001_PULS_1_L;
                    break;
                case 8: // 0.001
                    ret = UNIT_0001_PULS_1_L;
                    break;
                default:
                    // Exponents outside 2 to 8 have no constant, so the method throws with both
                    // the flag and the exponent rather than falling back to a default unit. The
                    // liters-per-pulse switch below uses the same range.
                    throw new ParameterUnknownValueException(gal, volumeExp);
                }
            } else // Liter pro Pulse
            {
                // Here the direction is reversed: exponent 2 is 0.001 liters per pulse and each
                // step multiplies by ten, up to 8 for 1000 liters per pulse. Both liter switches
                // therefore map exponent 5 to a factor of one.
                switch (volumeExp) {
                case 2: // 0.001
                    ret = UNIT_0001_L_1_PULS;
                    break;
                case 3: // 0.01
                    ret = UNIT_001_L_1_PULS;
                    break;
                case 4: // 0.1
                    ret = UNIT_01_L_1_PULS;
                    break;
                case 5: // 1
                    ret = UNIT_1_L_1_PULS;
                    break;
                case 6: // 10
                    ret = UNIT_10_L_1_PULS;
                    break;
                case 7: // 100
                    ret = UNIT_100_L_1_PULS;
                    break;
                case 8: // 1000
                    ret = UNIT_1000_L_1_PULS;
                    break;
                default:
                    throw new ParameterUnknownValueException(gal, volumeExp);
                }
            }
        } else // gallon
        {
            // The gallon table runs from exponent 0, the 0.00000001 constant, up to 7 for 0.1
            // gallons per pulse; exponent 8 and above throw.
            switch (volumeExp) {
            case 0: // 0.00000001
                ret = UNIT_000000001_GAL_1_PULS;
                break;
            case 1: // 0.0000001
                ret = UNIT_00000001_GAL_1_PULS;
                break;
            case 2: // 0.000001
                ret = UNIT_0000001_GAL_1_PULS;
                break;
            case 3: // 0.00001
                ret = UNIT_000001_GAL_1_PULS;
                break;
            case 4: // 0.0001
                ret = UNIT_00001_GAL_1_PULS;
                break;
            case 5: // 0.001
                ret = UNIT_0001_GAL_1_PULS;
                break;
            case 6: // 0.01
                ret = UNIT_001_GAL_1_PULS;
                break;
            case 7: // 0.1
                ret = UNIT_01_GAL_1_PULS;
                break;
            default:
                throw new ParameterUnknownValueException(gal, volumeExp);
            }
        }

        return ret;
    }

    /**
     * Calculates the Pulse Data.
     * 
     * @param data
     *            Ram data
     * @param param
     *            ram parameters
     * @param unit
     *            selected pulse unit
     */
    public <E extends IEnumParameters> void recalculatePulses(
            final IGenericRamData<E> data, final SharkyPulseRamParam<E> param,
            final SelectableDimensionUnit unit) {

        /* Get Parameter Value */
        final BigInteger impulswertN = data.getRamVariableValue(
                param.getParamNUMERATORV()).getTypeC(false);
        // Both RAM values are read before any write. impulswertD keeps the unscaled denominator
        // for the final step, while the copy d below is rescaled per unit.
        final BigInteger impulswertD = data
                .getRamVariableValue(param.getParamIN0DENOMV()).getTypeC(false);
        // impulswert starts as n / d in floating point, and each branch rescales it. The text
        // built later then holds impulswert / 1000 for liter volume units, impulswert / 3.7854 for
        // gallon units, and 1 / impulswert for pulse-per-liter units. Example: UNIT_10_L_1_PULS
        // with n = d = 1 makes impulswert 10 and d 100, so the text holds 1 / 100 = 0.01 = 10 /
        // 1000.
        double impulswert;
        // start is the index of the first digit after the decimal point, as returned by the
        // helpers: 2 to 8 for eight digits, 2 to 4 for four. The alignment loops below move it
        // along with the digits.
        int start;
        // n and d are working copies that the branches scale; impulswertN itself is not used
        // again.
        BigInteger n = impulswertN;
        BigInteger d = impulswertD;
        // True for pulse-per-liter units, whose text has four digits at indices 0 to 3. False for
        // volume-per-pulse units, which use eight digits at indices 0 to 7.
        boolean erstes_pulstext;
        // Indices 0 to 4 end up in PULSTEXT2 and 5 to 9 in PULSTEXT1. The digit encoding never
        // touches indices 8 and 9, so whatever a branch or helper puts there is written out
        // unchanged.
        final byte[] tempstart = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        /***********************************************************************
         * impulswert ist der Wert der als Double zur korrekten Einstellung des
         * Jahresimpulses benötigt wird n und D sind die über Pulstext 1 u.2
         * einzustellenden Ganzzahlen
         **********************************************************************/

        impulswert = n.doubleValue() / d.doubleValue();

        // Units are matched by reference with ==, so only the constants declared above are
        // recognised. An equal but separately created SelectableDimensionUnit reaches the final
        // else and throws.
        if (unit == UNIT_0001_L_1_PULS) {
            erstes_pulstext = false;
            // Each branch writes the flag and exponent that getPulseFromRam maps back to the same
            // constant, so the two methods round-trip.
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(2)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            impulswert = impulswert / 1000.0;
            // For 0.001 liters per pulse, d grows by a million while impulswert shrinks by a
            // thousand. Example: n = d = 1 gives d = 1,000,000, and gen8digits returns data 1 with
            // start 2. That is digits 00000001 with six fractional places, 0.000001 = 0.001 /
            // 1000.
            d = d.multiply(BigInteger.valueOf(1000000));
            // Liter volume-per-pulse branches put 0x0C, 0x00 in the last two bytes and gallon
            // branches put 0x00, 0xC0; these pass into PULSTEXT1 as they are.
            tempstart[8] = 0x0C;
            tempstart[9] = 0x00;
            // gen8digits overwrites indices 0 to 7 with plain decimal digits 0 to 9 and returns
            // the decimal-point index.
            start = gen8digits(n, d, tempstart);

        } else if (unit == UNIT_001_L_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(3)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            impulswert = impulswert / 100.0;
            // Same pattern one decade up: d takes a factor a thousand times the one dividing
            // impulswert.
            d = d.multiply(BigInteger.valueOf(100000));
            tempstart[8] = 0x0C;
            tempstart[9] = 0x00;
            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_01_L_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(4)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            impulswert = impulswert / 10.0;
            d = d.multiply(BigInteger.valueOf(10000));
            tempstart[8] = 0x0C;
            tempstart[9] = 0x00;
            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_1_L_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(5)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            d = d.multiply(BigInteger.valueOf(1000));
            // For one liter per pulse, impulswert is left as read, and d was multiplied by 1000
            // just above.
            tempstart[8] = 0x0C;
            tempstart[9] = 0x00;
            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_10_L_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(6)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            impulswert = impulswert * 10.0;

            d = d.multiply(BigInteger.valueOf(100));
            tempstart[8] = 0x0C;
            tempstart[9] = 0x00;
            start = gen8digits(n, d, tempstart);

        } else if (unit == UNIT_100_L_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(7)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            impulswert = impulswert * 100.0;

            d = d.multiply(BigInteger.TEN);
            tempstart[8] = 0x0C;
            tempstart[9] = 0x00;

            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_1000_L_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(8)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            impulswert = impulswert * 1000.0;

            // This is the only liter branch that leaves d unchanged. impulswert is multiplied by
            // 1000, so n / d itself already equals impulswert / 1000.
            tempstart[8] = 0x0C;
            tempstart[9] = 0x00;
            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_000001_GAL_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(1)); // muss
                                                                                // auf
                                                                                // 1
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(3)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            impulswert = impulswert / 100000.0 * 3.7854;
            // Gallon branches multiply d by the same power of ten that divides impulswert, then
            // multiply impulswert by 3.7854. Example: n = d = 1 gives d = 100000 and text 0.00001,
            // while impulswert becomes about 0.000037854.
            d = d.multiply(BigInteger.valueOf(100000));

            // Gallon units use their own pair of tail bytes, distinct from the liter pair, which
            // is how the two families differ inside PULSTEXT1.
            tempstart[8] = (byte) 0x00;
            tempstart[9] = (byte) 0XC0;
            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_00001_GAL_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(1)); // muss
                                                                                // auf
                                                                                // 1
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(4)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            impulswert = impulswert / 10000.0 * 3.7854;
            d = d.multiply(BigInteger.valueOf(10000));

            tempstart[8] = (byte) 0x00;
            tempstart[9] = (byte) 0XC0;
            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_0001_GAL_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(1)); // muss
                                                                                // auf
                                                                                // 1
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(5)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            // Problem impulswert *3.7854 kann führende Null haben... =>
            // Pulstext 1
            impulswert = impulswert / 1000.0 * 3.7854;
            // As in the 0.00001 gallon branch, the factor on d equals the divisor of impulswert,
            // here 1000.
            d = d.multiply(BigInteger.valueOf(1000));
            tempstart[8] = 0x00;
            tempstart[9] = (byte) 0XC0;
            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_001_GAL_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(1)); // muss
                                                                                // auf
                                                                                // 1
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(6)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            // Problem impulswert *3.7854 kann führende Null haben... =>
            // Pulstext 1
            impulswert = impulswert / 100.0 * 3.7854;
            d = d.multiply(BigInteger.valueOf(100));
            tempstart[8] = 0x00;
            tempstart[9] = (byte) 0XC0;
            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_01_GAL_1_PULS) {
            erstes_pulstext = false;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(1)); // muss
                                                                                // auf
                                                                                // 1
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(7)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            impulswert = impulswert / 10.0 * 3.7854;
            d = d.multiply(BigInteger.valueOf(10));
            tempstart[8] = 0x00;
            tempstart[9] = (byte) 0XC0;
            start = gen8digits(n, d, tempstart);
        } else if (unit == UNIT_01_PULS_1_L) {
            // From here on the units are pulses per liter. No tail bytes are set, because
            // gen4digitsPpl writes indices 4 to 9 itself.
            erstes_pulstext = true;
            // Multiplying impulswert and n by ten together keeps the text at 1 / impulswert; the
            // other pulse-per-liter units scale d instead.
            impulswert = impulswert * 10.0;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(6)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            n = n.multiply(BigInteger.TEN);
            // Example: n = d = 1 becomes n = 10. gen4digitsPpl finds 1 not divisible by 10, scales
            // d to 10 with start 3, and returns data 1, giving digits 0,0,0,1 and the value 0.1.
            start = gen4digitsPpl(n, d, tempstart);
        } else if (unit == UNIT_1_PULS_1_L) {
            // One pulse per liter leaves n, d and impulswert as read.
            erstes_pulstext = true;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(5)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            start = gen4digitsPpl(n, d, tempstart);
        } else if (unit == UNIT_10_PULS_1_L) {
            erstes_pulstext = true;
            impulswert = impulswert / 10.0;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(4)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            d = d.multiply(BigInteger.TEN);
            // Example: n = d = 1 gives d = 10, which divides evenly by n at once, so data is 10
            // with start 4 and the text has no fractional place.
            start = gen4digitsPpl(n, d, tempstart);
        } else if (unit == UNIT_100_PULS_1_L) {
            erstes_pulstext = true;
            impulswert = impulswert / 100.0;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(3)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            d = d.multiply(BigInteger.valueOf(100));
            start = gen4digitsPpl(n, d, tempstart);
        } else if (unit == UNIT_1000_PULS_1_L) {
            erstes_pulstext = true;
            impulswert = impulswert / 1000.0;
            data.setRamVariableValue(param.getParamUNITVG(), new HexString(0)); // muss
                                                                                // auf
                                                                                // 0
                                                                                // sein
            data.setRamVariableValue(param.getParamUNITVOLV(), new HexString(2)); // ist
                                                                                  // der
                                                                                  // Volumenexponent
                                                                                  // für
                                                                                  // diese
                                                                                  // Messeinheit
            d = d.multiply(BigInteger.valueOf(1000));
            // Example: n = d = 1 gives d = 1000, data 1000, digits 1,0,0,0 and start 4, so the
            // value is whole.
            start = gen4digitsPpl(n, d, tempstart);

        } else {
            // The throw comes before any RAM write, so an unrecognised unit leaves the RAM data
            // unchanged.
            throw new ParameterUnknownValueException(unit);
        }
        // Anpassung der 10 Stellen ( Durch ganzzahliges Teilen muss mind. eine
        // Stelle
        // vor dem Komma sein (ausser bei 0.001) Evtl muss eine Null gelöscht
        // werden
        if (erstes_pulstext) {
            // Each pass moves the four digits one place right, puts a zero in front and increments
            // start so the point follows the digits. It runs only when gen4digitsPpl returned 2
            // and index 3 is zero, so there is at most one shift. Example: digits 0,1,2,0 with
            // start 2 become 0,0,1,2 with start 3, the same value with one trailing zero dropped.
            while (tempstart[3] == 0 && start < 3) {
                tempstart[3] = tempstart[2];
                tempstart[2] = tempstart[1];
                tempstart[1] = tempstart[0];
                tempstart[0] = 0;
                start++;
            }
        } else {
            // This is the same for eight digits: trailing zeros after the point are dropped until
            // start reaches 7, so at least one fractional digit stays. Example: 0,0,1,2,3,4,5,0
            // with start 2 becomes 0,0,0,1,2,3,4,5 with start 3.
            while (tempstart[7] == 0 && start < 7) {
                tempstart[7] = tempstart[6];
                tempstart[6] = tempstart[5];
                tempstart[5] = tempstart[4];
                tempstart[4] = tempstart[3];
                tempstart[3] = tempstart[2];
                tempstart[2] = tempstart[1];
                tempstart[1] = tempstart[0];
                tempstart[0] = 0;
                start++;
            }

        }

        // Ziffern in Segmentcodes umsetzen, 0xFF wird leer, Sonderzeichen
        // bleiben
        for (int i = 0; i < 8; i++) {
            // The switch works on signed bytes, so case -1 matches the 0xFF at index 4 of a
            // pulse-per-liter text. Values such as 0xEC or 0xA1, negative as bytes, fall to
            // default and stay. Only indices 0 to 7 are encoded.
            switch (tempstart[i]) {
            case -1:
                tempstart[i] = 0;
                break;
            case 0:
                tempstart[i] = (byte) 0xAF;
                break;
            case 1:
                tempstart[i] = (byte) 0x06;
                break;
            case 2:
                tempstart[i] = (byte) 0x6D;
                break;
            case 3:
                tempstart[i] = (byte) 0x4F;
                break;
            case 4:
                tempstart[i] = (byte) 0xC6;
                break;
            case 5:
                tempstart[i] = (byte) 0xCB;
                break;
            case 6:
                tempstart[i] = (byte) 0xEB;
                break;
            case 7:
                tempstart[i] = (byte) 0x0E;
                break;
            case 8:
                tempstart[i] = (byte) 0xEF;
                break;
            case 9:
                tempstart[i] = (byte) 0xCF;
                break;
            default:
                break;
            }
        }
        // Adds 0x10 to the entry at the first fractional digit. If start is 8 the quotient was
        // whole and nothing is marked. A zero entry is also skipped, which is the case for the
        // blank at index 4 when a pulse-per-liter text returns start 4.
        if ((start < 8) && (tempstart[start] != 0)) {
            tempstart[start] += 0x10;
        }

        // The loop blanks leading zero digits from index 0 and stops before the digit that
        // precedes the marked one, so a value below one keeps a single 0 before the point.
        // Example: UNIT_1_L_1_PULS with n = d = 1 gives d = 1000, digits 00000001 and start 5.
        // Index 5 is marked, and indices 0 to 3 are blanked.
        int i = 0;
        // 0xAF ist die Ziffer 0, 0x10 markiert das Komma: führende Nullen
        // löschen, solange die nächste Stelle kein Komma trägt
        while ((tempstart[i] == (byte) 0xaf) && ((tempstart[i + 1] & 0x10) != 0x10)) {
            // Comparisons use (byte) 0xaf because the buffer holds signed bytes. A marked zero
            // reads 0xBF and also stops the loop.
            tempstart[i++] = 0;
        }
        // PULSTEXT2 takes indices 0 to 4 and PULSTEXT1 indices 5 to 9. For pulse-per-liter units,
        // PULSTEXT1 therefore begins with the bytes that getPulseFromRam tests for.
        data.setRamVariableValue(param.getParamPULSTEXT2(), new HexString(
                tempstart[0], tempstart[1], tempstart[2], tempstart[3],
                tempstart[4])); // PULSTEXT2

        data.setRamVariableValue(param.getParamPULSTEXT1(), new HexString(
                tempstart[5], tempstart[6], tempstart[7], tempstart[8],
                tempstart[9])); // PULSTEXT1

        /********************************************************************
         * Berechnung hochpraezsie Impulsvorwahl(Zähler und Nenner Wert)
         *******************************************************************/
        if (impulswert <= 5.0) {
            // The thresholds choose the UNITVOLE exponent from the size of impulswert. impulswert
            // is then scaled by the raw denominator from RAM, divided by one more power of ten for
            // each decade above 5. Example: impulswert 20 with impulswertD 4 writes 2 and leaves
            // 20 × 4 / 10 = 8.
            data.setRamVariableValue(param.getParamUNITVOLE(), new HexString(3)); // ist
                                                                                  // der
            // Volumenexponent
            // für diese
            // Messeinheit
            impulswert = impulswert * impulswertD.doubleValue();
        } else if (impulswert <= 50.0) {
            data.setRamVariableValue(param.getParamUNITVOLE(), new HexString(2)); // ist
                                                                                  // der
            // Volumenexponent
            // für diese
            // Messeinheit
            impulswert = impulswert * impulswertD.doubleValue() / 10.0;
        } else if (impulswert <= 500.0) {
            data.setRamVariableValue(param.getParamUNITVOLE(), new HexString(1)); // ist
                                                                                  // der
            // Volumenexponent
            // für diese
            // Messeinheit
            impulswert = impulswert * impulswertD.doubleValue() / 100.0;
        } else {
            data.setRamVariableValue(param.getParamUNITVOLE(), new HexString(0)); // ist
                                                                                  // der
            // Volumenexponent
            // für diese
            // Messeinheit
            impulswert = impulswert * impulswertD.doubleValue() / 1000.0;
        }

        // bt2pow is the largest power of two for which impulswert × 2^bt2pow stays at or below
        // 65535, capped at 18.
        long bt2pow = (long) Math.floor(Math.log(65535.0 / impulswert)
                / Math.log(2.00));
        if (bt2pow > 18) {
            bt2pow = 18;
        }

        // The halving loop removes common factors of two, leaving an odd numerator and the
        // smallest exponent with the same ratio. Example: impulswert 1.5 gives floor(log2 43690) =
        // 15 and 1.5 × 32768 = 49152. Fourteen halvings then yield numerator 3 with exponent 1,
        // i.e. 3 / 2.
        long denominatorE = Math.round(impulswert * Math.pow(2, bt2pow));
        while ((denominatorE % 2) == 0x00 && bt2pow > 0) {
            denominatorE = denominatorE / 2;
            bt2pow -= 1;
        }
        final HexString denominatorEHex = new HexString(0);
        final HexString numeratorEHex = new HexString(0, 0);

        denominatorEHex.setTypeC(bt2pow, false);
        numeratorEHex.setTypeC(denominatorE, false);
        // The odd value goes to NUMERATORE and the power-of-two exponent to DENOMVE, so the stored
        // ratio is NUMERATORE / 2^DENOMVE.
        data.setRamVariableValue(param.getParamDENOMVE(), denominatorEHex);
        data.setRamVariableValue(param.getParamNUMERATORE(), numeratorEHex);

    }

    /**
     * Generates the four digits of a pulse per liter text.
     * 
     * @param n
     *            numerator
     * @param d
     *            denominator
     * @param digit
     *            target digits
     * @return position of the decimal point
     */
    private static int gen4digitsPpl(final BigInteger n, final BigInteger d,
            final byte[] digit) {
        // start counts down from 4, one step per factor of ten added to the dividend, and stops at
        // 2, so at most two fractional places are produced.
        int start = 4;
        BigInteger nennerp = d;

        // This divides d by n, the reverse of gen8digits, and stops as soon as the scaled d
        // divides evenly. A zero n makes remainder throw ArithmeticException. Example: n = 3, d =
        // 1 scales to 100 with start 2 and yields 33, i.e. 0.33.
        while (nennerp.remainder(n).longValue() != 0x00 && start > 2) {
            nennerp = nennerp.multiply(BigInteger.TEN);
            start--;
        }
        // Only the four lowest decimal digits of the quotient are kept, most significant at index
        // 0.
        final long data = nennerp.divide(n).longValue();
        digit[0] = (byte) ((data / 1000) % 10);
        digit[1] = (byte) ((data / 100) % 10);
        digit[2] = (byte) ((data / 10) % 10);
        digit[3] = (byte) (data % 10);
        // Index 4 gets 0xFF, which the later encoding turns into 0, and indices 5 to 7 get bytes
        // the encoding passes through. Indices 8 and 9 are cleared.
        digit[4] = (byte) 0xFF;
        digit[5] = (byte) 0xEC;
        digit[6] = (byte) 0xEC;
        digit[7] = (byte) 0xA1;
        digit[8] = 0;
        digit[9] = 0;

        // Indices start to 3 hold the fractional digits; a return of 4 means the quotient is
        // whole.
        return start;
    }

    /**
     * Generates the eight digits of a volume per pulse text.
     * 
     * @param n0
     *            numerator
     * @param d0
     *            denominator
     * @param digit
     *            target digits
     * @return position of the decimal point
     */
    private static int gen8digits(final BigInteger n0, final BigInteger d0,
            final byte[] digit) {
        // n is the working dividend scaled by tens, while d stays fixed.
        BigInteger n = n0;
        final BigInteger d = d0;
        // start counts down from 8, one step per factor of ten on n, and stops at 2, so at most
        // six fractional places result. A zero d makes remainder throw ArithmeticException.
        int start = 8;

        while (n.remainder(d).longValue() != 0x00 && start > 2) {
            n = n.multiply(BigInteger.TEN);
            start--;
        }
        // The quotient is truncated toward zero, and only its eight lowest digits are kept.
        // Example: n = 1, d = 3000 runs down to start 2 with n = 1,000,000, giving quotient 333,
        // digits 00000333 and the value 0.000333.
        final long data = n.divide(d).longValue();
        digit[0] = (byte) ((data / 10000000) % 10);
        digit[1] = (byte) ((data / 1000000) % 10);
        digit[2] = (byte) ((data / 100000) % 10);
        digit[3] = (byte) ((data / 10000) % 10);
        digit[4] = (byte) ((data / 1000) % 10);
        digit[5] = (byte) ((data / 100) % 10);
        digit[6] = (byte) ((data / 10) % 10);
        digit[7] = (byte) (data % 10);

        // Indices start to 7 are fractional; a return of 8 means the quotient is whole and no
        // digit gets the decimal mark.
        return start;
    }

}

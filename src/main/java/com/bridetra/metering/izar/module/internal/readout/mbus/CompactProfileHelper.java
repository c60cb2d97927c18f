/*
 * Turns one compact profile record into a series of value and date blocks appended to the
 * reading's block list. interpretCP decodes the spacing control and the elements, then finds the
 * base time among the existing date blocks. With registers it also finds the base value among the
 * register blocks. It then walks the elements, adding up the changes into absolute values, and
 * calls addPair for each element. shift places each element in time; elementSize and scale support
 * the decoding and the exponent alignment. The options supply the behaviour switches and the
 * virtual storage ids, so the result also depends on their state.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.bean.EnumDataFieldMeaning;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decodes the compact profiles of EN 13757-3 (VIFE "compact profile with registers", "compact
 * profile without registers", "inverse compact profile") into plain value and date blocks.
 * <p>
 * The data of a compact profile record (variable length) is: the spacing control byte (bits 7-6
 * increment mode: 00 absolute values, 01 increments, 10 decrements, 11 signed differences; bits
 * 5-4 spacing unit: seconds, minutes, hours, days; bits 3-0 the data field of the elements, coded
 * as the DIF data field), the spacing value (0..250 units; with the unit days, 0xFD means half a
 * month and 0xFE one month) and the profile elements.
 * <ul>
 * <li>With registers: the base value is the register of the same quantity (description, tariff,
 * subunit) with the storage number of the profile, the base time the date record of that storage
 * number; every element is the change over one spacing, going back in time from the base
 * time.</li>
 * <li>Without registers: the first element is the absolute value at the base time, the others the
 * changes going back in time.</li>
 * <li>Inverse: as without registers, but the elements go forward in time from the base time.</li>
 * </ul>
 * Each element becomes a value block and a date block that share a virtual (negative) storage id
 * from {@link LocalInterpretationOptions#getStorageId(Integer, Integer)} (the caller hands in fresh
 * options per profile), the value/date pairing the DMFB helper uses too.
 */
public final class CompactProfileHelper {

    private static final Logger LOG = LoggerFactory.getLogger(CompactProfileHelper.class);

    public static final CompactProfileHelper INSTANCE = new CompactProfileHelper();

    /** Description extensions that mark a compact profile record. */
    public static final Set<EnumDescriptionExt> COMPACT_PROFILE_DESC_EXTS = Collections.unmodifiableSet(EnumSet.of(
            EnumDescriptionExt.COMPACT_PROFILE_WITH_REGISTERS, EnumDescriptionExt.COMPACT_PROFILE_WITHOUT_REGISTERS,
            EnumDescriptionExt.INVERSE_COMPACT_PROFILE_WITHOUT_REGISTERS));

    private static final int MODE_ABSOLUTE = 0;
    private static final int MODE_INCREMENT = 1;
    private static final int MODE_DECREMENT = 2;
    private static final int MODE_SIGNED_DIFFERENCE = 3;

    private static final int UNIT_SECONDS = 0;
    private static final int UNIT_MINUTES = 1;
    private static final int UNIT_HOURS = 2;

    private static final int SPACING_HALF_MONTH = 0xFD;
    private static final int SPACING_MONTH = 0xFE;
    private static final int SPACING_MAX = 250;

    private CompactProfileHelper() {
    }

    /**
     * Replaces a compact profile by its values: adds a value block and a date block per element to
     * the result list. A profile that cannot be decoded (too short, unknown data field, spacing or
     * no base) adds nothing and is logged.
     *
     * @param options interpretation options of the reading
     * @param resultBlockList blocks of the reading (without the profile block); the new blocks are
     *            appended
     * @param dataBlock the compact profile block (description, unit, exponent, tariff, ...)
     * @param bytes the data of the profile record
     */
    public void interpretCP(final LocalInterpretationOptions options, final List<MBusDataBlock> resultBlockList,
            final MBusDataBlock dataBlock, final byte[] bytes) {
        // Two bytes are needed for the spacing control and the spacing value. A profile with no
        // elements passes this check but adds nothing later.
        if (bytes == null || bytes.length < 2) {
            LOG.warn("Compact profile without spacing control and spacing value");
            return;
        }
        // Example: spacing control 0x62 gives mode 1 (increments), unit 2 (hours) and data field
        // 2, so the elements are 2-byte binary values.
        final int spacingControl = bytes[0] & 0xFF;
        final int mode = (spacingControl >> 6) & 0x03;
        final int spacingUnit = (spacingControl >> 4) & 0x03;
        final int dataField = spacingControl & 0x0F;
        final int spacingValue = bytes[1] & 0xFF;

        // Data fields without a fixed element size, such as 0x0, 0x5 or 0xD, give 0 and reject the
        // profile.
        final int size = elementSize(dataField);
        if (size <= 0) {
            LOG.warn("Compact profile with unsupported data field 0x{}", Integer.toHexString(dataField));
            return;
        }
        // Values above 250 are allowed only as 0xFD or 0xFE with the days unit; any other value
        // above 250 is rejected.
        if (spacingValue > SPACING_MAX && !(spacingUnit == 3 && (spacingValue == SPACING_HALF_MONTH || spacingValue == SPACING_MONTH))) {
            LOG.warn("Compact profile with reserved spacing value {} (unit {})", spacingValue, spacingUnit);
            return;
        }
        // At this point every data field from 0x9 upward is one of the BCD codes 0x9 to 0xC or
        // 0xE.
        final boolean bcd = dataField >= 0x09;

        // profile elements
        final List<Long> elements = new ArrayList<>();
        final List<Boolean> valid = new ArrayList<>();
        // Trailing bytes too few for a whole element are ignored: 9 bytes with 2-byte elements
        // give 3 elements.
        for (int offset = 2; offset + size <= bytes.length; offset += size) {
            final HexString element = new HexString(Arrays.copyOfRange(bytes, offset, offset + size));
            Long value = null;
            // An element of only FF bytes, or one that fails to decode, is stored as 0 and marked
            // invalid. It still takes its place, so the elements after it keep their time steps.
            if (!element.containsOnly0xFF()) {
                if (bcd) {
                    try {
                        value = element.getTypeA();
                    } catch (final HexStringException e) {
                        LOG.warn("Compact profile element is no BCD: {}", element);
                    }
                } else if (element.isTypeBValid()) {
                    value = element.getTypeB();
                    // Example: a one-byte element read as -128 becomes -128 + 256 = 128 for
                    // increments or decrements. Absolute values and signed differences stay
                    // signed.
                    if (mode != MODE_SIGNED_DIFFERENCE && mode != MODE_ABSOLUTE && value < 0) {
                        // increments and decrements are unsigned
                        value += 1L << (8 * size);
                    }
                }
            }
            elements.add(value == null ? 0L : value);
            valid.add(value != null);
        }
        if (elements.isEmpty()) {
            return;
        }

        final List<EnumDescriptionExt> exts = dataBlock.getDescriptionExts();
        final boolean inverse = exts.contains(EnumDescriptionExt.INVERSE_COMPACT_PROFILE_WITHOUT_REGISTERS);
        // An inverse profile is never treated as with registers, and the option can force a
        // with-registers profile to be handled as one without registers.
        final boolean withRegisters = !inverse && exts.contains(EnumDescriptionExt.COMPACT_PROFILE_WITH_REGISTERS)
                && !Boolean.TRUE.equals(options.getHandleCPWithRegisterAsWithout());
        // Calculation is on unless the option is explicitly false; null counts as on.
        final boolean calculate = !Boolean.FALSE.equals(options.getCalculateCompactProfileValues());

        // base time: the date record of the profile's storage number
        final MBusDataBlock baseTimeBlock = findDate(resultBlockList, dataBlock);
        // Without a base time the element times cannot be placed, so the profile adds nothing.
        if (baseTimeBlock == null) {
            LOG.warn("Compact profile without base time (storage number {})", dataBlock.getStorageNumber());
            return;
        }
        // The value type of the base block decides whether every new date block carries a date or
        // a date-time.
        final boolean dateOnly = baseTimeBlock.getValue() instanceof DatePoint;
        final Calendar baseTime = dateOnly ? ((DatePoint) baseTimeBlock.getValue()).toCalendar()
                : ((DateTimePoint) baseTimeBlock.getValue()).toCalendar();

        // base value and the index of the first element that is a change
        long current;
        boolean currentValid;
        int firstChange;
        int step;
        if (withRegisters) {
            final MBusDataBlock register = findRegister(resultBlockList, dataBlock);
            if (register == null || !(register.getValue() instanceof Number)) {
                LOG.warn("Compact profile with registers but no register (storage number {})", dataBlock.getStorageNumber());
                return;
            }
            // the register is in the exponent of the profile's quantity
            current = scale(((Number) register.getValue()).longValue(), register.getMultiplierExponent(),
                    dataBlock.getMultiplierExponent());
            currentValid = register.isValidValue();
            // With registers every element is a change, and the first one steps from the register
            // at the base time to one spacing earlier.
            firstChange = 0;
            step = 1;
        } else {
            current = elements.get(0);
            currentValid = valid.get(0);
            firstChange = 1;
            // Without registers the first element is the absolute value at the base time, and it
            // is added at step 0.
            addPair(options, resultBlockList, dataBlock, current, currentValid, baseTime, 0, spacingUnit, spacingValue,
                    inverse, dateOnly);
            step = 1;
        }

        // Applies only to monthly spacing, and only when the option is explicitly true.
        final boolean resetAtYearBegin = Boolean.TRUE.equals(options.getCPMonthlyValuesMeterResetAtYearBegin())
                && spacingUnit == 3 && spacingValue == SPACING_MONTH;
        // step is the time offset of the element: i + 1 with registers, and i without.
        for (int i = firstChange; i < elements.size(); i++, step++) {
            final long element = elements.get(i);
            final boolean elementValid = valid.get(i);
            long value;
            // Absolute mode, or calculation switched off, takes each element as the value itself,
            // with its own validity.
            if (!calculate || mode == MODE_ABSOLUTE) {
                value = element;
                currentValid = elementValid;
            } else {
                final Calendar previousTime = shift(baseTime, step - 1, spacingUnit, spacingValue, inverse);
                long change = element;
                // A decrement is negated so that the subtraction below adds it when going back: a
                // base of 100 with a decrement of 5 gives 105 one spacing earlier.
                if (mode == MODE_DECREMENT) {
                    change = -element;
                }
                if (resetAtYearBegin && !inverse && previousTime.get(Calendar.MONTH) == Calendar.JANUARY) {
                    // the meter counts from zero since the year began: the value before January is
                    // not known from the profile
                    currentValid = false;
                }
                if (inverse) {
                    // An inverse profile moves forward in time, so each change is added: a base of
                    // 100 with an increment of 5 gives 105 one spacing later.
                    value = current + change;
                    if (resetAtYearBegin && shift(baseTime, step, spacingUnit, spacingValue, true).get(Calendar.MONTH) == Calendar.JANUARY) {
                        // Going forward into January, the value restarts from the change alone.
                        value = change;
                    }
                } else {
                    value = current - change;
                }
                // In the calculated modes validity carries forward. One invalid element, or the
                // January reset, makes every value computed after it invalid.
                currentValid = currentValid && elementValid;
            }
            current = value;
            addPair(options, resultBlockList, dataBlock, value, currentValid, baseTime, step, spacingUnit, spacingValue,
                    inverse, dateOnly);
        }
        LOG.debug("Compact profile: mode {}, unit {}, spacing {}, {} elements", mode, spacingUnit, spacingValue,
                elements.size());
    }

    /**
     * Appends the value block, which copies the quantity fields of the profile but drops the
     * compact profile extensions, and then a date block for the same step.
     */
    private void addPair(final LocalInterpretationOptions options, final List<MBusDataBlock> resultBlockList,
            final MBusDataBlock profile, final long value, final boolean valid, final Calendar baseTime, final int step,
            final int spacingUnit, final int spacingValue, final boolean inverse, final boolean dateOnly) {
        // the element's time offset is its virtual storage number: value and date share the id, and
        // profiles of one telegram with the same base time and spacing meet in the same measurements
        final int storageId = options.getStorageId(null, step);

        final MBusDataBlock valueBlock = new MBusDataBlock();
        final List<EnumDescriptionExt> exts = new ArrayList<>(profile.getDescriptionExts());
        exts.removeAll(COMPACT_PROFILE_DESC_EXTS);
        valueBlock.setDescription(profile.getDescription(), exts);
        valueBlock.setUnit(profile.getUnit());
        valueBlock.setMultiplierExponent(profile.getMultiplierExponent());
        valueBlock.setFunctionField(profile.getFunctionField());
        valueBlock.setTariff(profile.getTariff());
        valueBlock.setSubunit(profile.getSubunit());
        // Values are always stored as binary integers, even for a BCD profile, because they are
        // already decoded.
        valueBlock.setDataFieldMeaning(EnumDataFieldMeaning.INTEGER);
        valueBlock.setStorageNumber(storageId);
        valueBlock.setValue(value);
        valueBlock.setValidValue(valid);
        resultBlockList.add(valueBlock);

        final Calendar time = shift(baseTime, step, spacingUnit, spacingValue, inverse);
        final MBusDataBlock dateBlock = new MBusDataBlock();
        dateBlock.setSubunit(profile.getSubunit());
        dateBlock.setStorageNumber(storageId);
        if (dateOnly) {
            dateBlock.setDescription(EnumDescription.DATE);
            dateBlock.setValue(new DatePoint(time));
        } else {
            dateBlock.setDescription(EnumDescription.DATE_TIME);
            dateBlock.setValue(new DateTimePoint(time));
        }
        resultBlockList.add(dateBlock);
    }

    /**
     * The time of the element {@code step} spacings away from the base time (back in time, or
     * forward for an inverse profile).
     */
    static Calendar shift(final Calendar baseTime, final int step, final int spacingUnit, final int spacingValue,
            final boolean inverse) {
        // Works on a clone so the shared base time stays unchanged from one element to the next.
        final Calendar ret = (Calendar) baseTime.clone();
        final int sign = inverse ? 1 : -1;
        if (spacingUnit == 3 && spacingValue == SPACING_MONTH) {
            // Monthly spacing moves whole months; Calendar.add clamps the day, so 31 March one
            // step back gives the last day of February.
            ret.add(Calendar.MONTH, sign * step);
        } else if (spacingUnit == 3 && spacingValue == SPACING_HALF_MONTH) {
            // half months: the 1st and the 16th of each month
            int halfMonths = (ret.get(Calendar.DAY_OF_MONTH) >= 16 ? 1 : 0) + sign * step;
            final int months = Math.floorDiv(halfMonths, 2);
            halfMonths = Math.floorMod(halfMonths, 2);
            // The day is set to 1 first so the month add cannot clamp a late day before the new
            // day is set.
            ret.set(Calendar.DAY_OF_MONTH, 1);
            ret.add(Calendar.MONTH, months);
            ret.set(Calendar.DAY_OF_MONTH, halfMonths == 0 ? 1 : 16);
        } else {
            final int field;
            switch (spacingUnit) {
            case UNIT_SECONDS:
                field = Calendar.SECOND;
                break;
            case UNIT_MINUTES:
                field = Calendar.MINUTE;
                break;
            case UNIT_HOURS:
                field = Calendar.HOUR_OF_DAY;
                break;
            // Unit 3 with any other spacing value steps in days.
            default:
                field = Calendar.DAY_OF_MONTH;
                break;
            }
            // Example: hours unit, spacing 15 and step 2 going back move the time 30 hours
            // earlier.
            ret.add(field, sign * step * spacingValue);
        }
        return ret;
    }

    /** Bytes per element for the DIF data field code, 0 for codes a profile cannot carry. */
    static int elementSize(final int dataField) {
        // A binary code and the BCD code of the same size share a case. Codes such as 0x0, 0x5,
        // 0x8, 0xD and 0xF give 0.
        switch (dataField) {
        case 0x1:
        case 0x9:
            return 1;
        case 0x2:
        case 0xA:
            return 2;
        case 0x3:
        case 0xB:
            return 3;
        case 0x4:
        case 0xC:
            return 4;
        case 0x6:
        case 0xE:
            return 6;
        case 0x7:
            return 8;
        default:
            return 0;
        }
    }

    private static long scale(final long value, final int fromExponent, final int toExponent) {
        long ret = value;
        // Dividing loses the digits below the target exponent, and multiplying by 10 can overflow
        // a long.
        for (int e = fromExponent; e > toExponent; e--) {
            ret *= 10;
        }
        for (int e = fromExponent; e < toExponent; e++) {
            ret /= 10;
        }
        return ret;
    }

    private static MBusDataBlock findRegister(final List<MBusDataBlock> blocks, final MBusDataBlock profile) {
        for (final MBusDataBlock block : blocks) {
            // The register must share description, storage number, tariff, subunit and function
            // field with the profile, and must not be a compact profile itself.
            if (!block.isCompactProfile() && block.getDescription() == profile.getDescription()
                    && block.getStorageNumber() == profile.getStorageNumber() && block.getTariff() == profile.getTariff()
                    && block.getSubunit() == profile.getSubunit() && block.getFunctionField() == profile.getFunctionField()) {
                return block;
            }
        }
        return null;
    }

    private static MBusDataBlock findDate(final List<MBusDataBlock> blocks, final MBusDataBlock profile) {
        // When no date also matches the subunit, the first date with the same storage number is
        // used.
        MBusDataBlock ret = null;
        for (final MBusDataBlock block : blocks) {
            if ((block.getDescription() == EnumDescription.DATE_TIME && block.getValue() instanceof DateTimePoint)
                    || (block.getDescription() == EnumDescription.DATE && block.getValue() instanceof DatePoint)) {
                if (block.getStorageNumber() == profile.getStorageNumber() && block.getSubunit() == profile.getSubunit()) {
                    return block;
                }
                if (ret == null && block.getStorageNumber() == profile.getStorageNumber()) {
                    ret = block;
                }
            }
        }
        return ret;
    }
}

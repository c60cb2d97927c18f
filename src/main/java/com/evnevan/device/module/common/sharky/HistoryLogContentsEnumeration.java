/*
 * Looks up the entry of a history log layout code and gives its data record and the bytes it takes
 * in an entry, with one code column for R3 and one for R4 meters. searchByValue picks the column
 * from ISharkyVariant.isR4OrMore and hands the lookup to findByValue. getSizeFromValue sizes a
 * code through that lookup and settles the operating time through isFacelift2OrMore. The two list
 * methods share the private collect filter. Declaration order matters: every lookup returns the
 * first match, and isMaxValueTemperature tests a range of ordinals.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Contents of a Sharky history log entry: the definition code of each value in the log layout tables
 * (EEH1TAB, EEH2TAB), for R3 and for R4 mode (-1: not in that mode), the data record it stands for
 * and the number of bytes it takes in an entry. The codes are those the log readers decode (time 1,
 * date 2, energy 3, tariffs 4 to 7 with their definitions 8 to 11, ...); the sizes follow the data
 * types they are read with and the value lengths of the telegram contents (energy, volume, power,
 * counters 4, flow 3, temperatures, error time and info bits 2, operating time 2 or, from Facelift 2,
 * 3, time and date 2 each as halves of a type F date/time, a date/time 4, definitions 1). The sizes
 * of the overload times (23, 24) and of the installation code (51) are not in this code base: asking
 * for them throws a ParameterUnknownValueException that names them.
 */
public enum HistoryLogContentsEnumeration {

    /**
     * The arguments are the R3 code, the R4 code, the data record and the size in bytes. Both
     * columns agree up to 33; R4 then inserts the log maxima 34 to 39, so the temperature maxima
     * sit six higher (FLOW_TEMPERATURE_MAX is 34 in R3 and 40 in R4).
     */
    TIME(1, 1, SelectableDataRecordsList.TIME, 2),
    DATE(2, 2, SelectableDataRecordsList.DATE, 2),
    ENERGY(3, 3, SelectableDataRecordsList.ENERGY, 4),
    TARIFF1(4, 4, SelectableDataRecordsList.TARIFF_1, 4),
    TARIFF2(5, 5, SelectableDataRecordsList.TARIFF_2, 4),
    TARIFF3(6, 6, SelectableDataRecordsList.TARIFF_3, 4),
    TARIFF4(7, 7, SelectableDataRecordsList.TARIFF_4, 4),
    TARIFFDEFINITION1(8, 8, SelectableDataRecordsList.TARIFF_1_DEFINITION, 1),
    TARIFFDEFINITION2(9, 9, SelectableDataRecordsList.TARIFF_2_DEFINITION, 1),
    TARIFFDEFINITION3(10, 10, SelectableDataRecordsList.TARIFF_3_DEFINITION, 1),
    TARIFFDEFINITION4(11, 11, SelectableDataRecordsList.TARIFF_4_DEFINITION, 1),
    VOLUME(12, 12, SelectableDataRecordsList.VOLUME, 4),
    INFO(13, 13, SelectableDataRecordsList.ERRORS, 2),
    /**
     * Size -3 is never handed out as such: getSizeFromValue turns it into 3 bytes when
     * isFacelift2OrMore holds and into 2 otherwise.
     */
    OPERATING_TIME(14, 14, SelectableDataRecordsList.ONTIME, -3),
    ERROR_TIME(15, 15, SelectableDataRecordsList.ERRORTIME, 2),
    PULSIN1(16, 16, SelectableDataRecordsList.PULSEIN_1, 4),
    PULSIN2(17, 17, SelectableDataRecordsList.PULSEIN_2, 4),
    /**
     * Without a data record, the pulse input definitions are never found by searchByDataRecord and
     * never listed by collect, yet their codes 18 and 19 still size to 1 byte.
     */
    PULSINDEFINITION1(18, 18, null, 1),
    PULSINDEFINITION2(19, 19, null, 1),
    FLOW_TEMPERATURE(20, 20, SharkySelectableDataRecordsList.TEMPERATURE_HOT, 2),
    RETURN_TEMPERATURE(21, 21, SharkySelectableDataRecordsList.TEMPERATURE_COLD, 2),
    DIFFERENCE_TEMPERATURE(22, 22, SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE, 2),
    TEMPERATURE_OVERLOADTIME(23, 23, SharkySelectableDataRecordsList.TEMPERATURE_OVERLOADTIME, -2),
    FLOWRATE_OVERLOADTIME(24, 24, SharkySelectableDataRecordsList.FLOWRATE_OVERLOADTIME, -2),
    FLOW_TEMPERATURE_MEAN(25, 25, SharkySelectableDataRecordsList.TEMPERATURE_HOT_AVERAGE, 2),
    RETURN_TEMPERATURE_MEAN(26, 26, SharkySelectableDataRecordsList.TEMPERATURE_COLD_AVERAGE, 2),
    DIFFERENCE_TEMPERATURE_MEAN(27, 27, SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE_AVERAGE, 2),
    FLOWRATE_MAX(28, 28, SelectableDataRecordsList.FLOWRATE_MAX, 3),
    FLOWRATE_MAX_TIME(29, 29, SharkySelectableDataRecordsList.FLOWRATE_MAX_TIME, 2),
    FLOWRATE_MAX_DATE(30, 30, SharkySelectableDataRecordsList.FLOWRATE_MAX_DATE, 2),
    POWER_MAX(31, 31, SelectableDataRecordsList.POWER_MAX, 4),
    POWER_MAX_TIME(32, 32, SharkySelectableDataRecordsList.POWER_MAX_TIME, 2),
    POWER_MAX_DATE(33, 33, SharkySelectableDataRecordsList.POWER_MAX_DATE, 2),
    /**
     * The R3 code -1 of the entries from here to POWER_MAX_LOG_DATE, and of those from
     * FLOWRATE_INSTANT_MAX on, keeps them out of R3 lookups, because findByValue rejects negative
     * values, and out of collect for R3 variants.
     */
    FLOWRATE_MAX_LOG(-1, 34, SharkySelectableDataRecordsList.FLOWRATE_MAX_LOG_1_2, 3),
    FLOWRATE_MAX_LOG_TIME(-1, 35, SharkySelectableDataRecordsList.FLOWRATE_MAX_LOG_1_2_TIME, 2),
    FLOWRATE_MAX_LOG_DATE(-1, 36, SharkySelectableDataRecordsList.FLOWRATE_MAX_LOG_1_2_DATE, 2),
    POWER_MAX_LOG(-1, 37, SharkySelectableDataRecordsList.POWER_MAX_LOG_1_2, 4),
    POWER_MAX_LOG_TIME(-1, 38, SharkySelectableDataRecordsList.POWER_MAX_LOG_1_2_TIME, 2),
    POWER_MAX_LOG_DATE(-1, 39, SharkySelectableDataRecordsList.POWER_MAX_LOG_1_2_DATE, 2),
    FLOW_TEMPERATURE_MAX(34, 40, SharkySelectableDataRecordsList.TEMPERATURE_HOT_MAX, 2),
    FLOW_TEMPERATURE_MAX_TIME(35, 41, SharkySelectableDataRecordsList.TEMPERATURE_HOT_MAX_TIME, 2),
    FLOW_TEMPERATURE_MAX_DATE(36, 42, SharkySelectableDataRecordsList.TEMPERATURE_HOT_MAX_DATE, 2),
    RETURN_TEMPERATURE_MAX(37, 43, SharkySelectableDataRecordsList.TEMPERATURE_COLD_MAX, 2),
    RETURN_TEMPERATURE_MAX_TIME(38, 44, SharkySelectableDataRecordsList.TEMPERATURE_COLD_MAX_TIME, 2),
    RETURN_TEMPERATURE_MAX_DATE(39, 45, SharkySelectableDataRecordsList.TEMPERATURE_COLD_MAX_DATE, 2),
    DIFFERENCE_TEMPERATURE_MAX(40, 46, SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE_MAX, 2),
    DIFFERENCE_TEMPERATURE_MAX_TIME(41, 47, SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE_MAX_TIME, 2),
    DIFFERENCE_TEMPERATURE_MAX_DATE(42, 48, SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE_MAX_DATE, 2),
    /**
     * Maps to the current flow record, so searchByDataRecord with CURRENT_FLOW yields this entry,
     * and R4 lists offer it under that record.
     */
    FLOWRATE_INSTANT_MAX(-1, 49, SelectableDataRecordsList.CURRENT_FLOW, 3),
    POWER_INSTANT_MAX(-1, 50, SelectableDataRecordsList.CURRENT_POWER, 4),
    INSTALLATION_CODE(-1, 51, SelectableDataRecordsList.LEGAL_LOG_ENTRY_INSTALLATION, -2),
    LEGAL_DATE_TIME(-1, 52, SelectableDataRecordsList.LEGAL_LOG_ENTRY_DATE_TIME, 4),
    TARIFF5(-1, 53, SelectableDataRecordsList.TARIFF_5, 4),
    TARIFFDEFINITION5(-1, 54, SelectableDataRecordsList.TARIFF_5_DEFINITION, 1),
    /**
     * Returned by every failed lookup; its size 0 makes getSizeFromValue report 0 bytes for an
     * unknown code or for the end marker.
     */
    UNKNOWN(-1, -1, null, 0);

    /** Size -2 in the table above: not in this code base. */
    private static final int SIZE_UNKNOWN = -2;

    /** Size -3 in the table above: the operating time, whose size depends on the variant. */
    private static final int SIZE_OPERATING_TIME = -3;

    /**
     * Holds -1 where the entry has no R3 code; no other negative code occurs.
     */
    private final int valueR3;
    private final int valueR4;
    /**
     * Null only for the two pulse input definitions and UNKNOWN; searchByDataRecord and collect
     * test for that.
     */
    private final SelectableDataRecord datarecord;
    /**
     * Bytes per entry, or the markers -2 or -3, which getSizeFromValue treats apart; 0 only for
     * UNKNOWN.
     */
    private final int size;

    HistoryLogContentsEnumeration(final int valueR3, final int valueR4, final SelectableDataRecord datarecord,
            final int size) {
        this.valueR3 = valueR3;
        this.valueR4 = valueR4;
        this.datarecord = datarecord;
        this.size = size;
    }

    /**
     * @return the definition code in R3 mode, -1 if there is none
     */
    public int getValueR3() {
        return valueR3;
    }

    /**
     * @return the definition code in R4 mode, -1 if there is none
     */
    public int getValueR4() {
        return valueR4;
    }

    /**
     * @return the data record, null for the pulse input definitions and UNKNOWN
     */
    public SelectableDataRecord getDatarecord() {
        return datarecord;
    }

    /**
     * Picks the code column that both lookups and collect read, so the choice between R3 and R4
     * lives in one place.
     */
    private int getValue(final boolean r4) {
        return r4 ? valueR4 : valueR3;
    }

    /**
     * @param r4 whether the codes are R4 codes
     * @param value definition code
     * @return the entry with that code, UNKNOWN if there is none
     */
    public static HistoryLogContentsEnumeration findByValue(final boolean r4, final int value) {
        // The guard keeps -1, the 0xFF end marker, from matching an entry that has no code in this
        // column. In R3 mode it would otherwise find FLOWRATE_MAX_LOG and size the marker as 3
        // bytes instead of 0.
        if (value >= 0) {
            // values() gives the constants in declaration order, and each code occurs once per
            // column, so at most one entry matches.
            for (final HistoryLogContentsEnumeration next : values()) {
                if (next.getValue(r4) == value) {
                    return next;
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * @param variant variant of the meter: R4 codes from R4 on
     * @param value definition code
     * @return the entry with that code, UNKNOWN if there is none
     */
    public static HistoryLogContentsEnumeration searchByValue(final ISharkyVariant variant, final int value) {
        // A null variant throws NullPointerException here.
        return findByValue(variant.isR4OrMore(), value);
    }

    /**
     * @param dataRecord data record
     * @return the entry of that record, UNKNOWN (codes -1) if there is none
     */
    public static HistoryLogContentsEnumeration searchByDataRecord(final SelectableDataRecord dataRecord) {
        for (final HistoryLogContentsEnumeration next : values()) {
            // The null test skips entries without a record. A null argument is thus only ever
            // passed to equals, which by its contract matches nothing, so the result is UNKNOWN.
            if (next.datarecord != null && next.datarecord.equals(dataRecord)) {
                return next;
            }
        }
        return UNKNOWN;
    }

    /**
     * @param variant variant of the meter
     * @param value definition code (0xFF, read as -1, ends a layout)
     * @return the bytes the value takes in a log entry, 0 for the end marker and unknown codes
     * @throws ParameterUnknownValueException for a code whose size is not in this code base
     */
    public static int getSizeFromValue(final ISharkyVariant variant, final int value) {
        // Code 14 gives 3 when isFacelift2OrMore holds and 2 otherwise; code 23 throws; code 60 or
        // -1 finds UNKNOWN and gives 0.
        final HistoryLogContentsEnumeration entry = searchByValue(variant, value);
        // Both negative markers are handled before the plain return, which would otherwise pass -3
        // or -2 to a caller that adds up sizes.
        if (entry.size == SIZE_OPERATING_TIME) {
            return variant.isFacelift2OrMore() ? 3 : 2;
        }
        if (entry.size == SIZE_UNKNOWN) {
            throw new ParameterUnknownValueException("Sharky history log size of " + entry.name()
                    + " (code " + value + ", not in this code base)");
        }
        return entry.size;
    }

    /**
     * @return whether the value is a time of day (the time of an entry or of a maximum)
     */
    public boolean isTime() {
        // Only the time halves are listed; DATE, the maximum dates and the full LEGAL_DATE_TIME
        // return false.
        return this == TIME || this == FLOWRATE_MAX_TIME || this == POWER_MAX_TIME || this == FLOWRATE_MAX_LOG_TIME
                || this == POWER_MAX_LOG_TIME || this == FLOW_TEMPERATURE_MAX_TIME || this == RETURN_TEMPERATURE_MAX_TIME
                || this == DIFFERENCE_TEMPERATURE_MAX_TIME;
    }

    /**
     * Covers the five tariff definitions and the two pulse input definitions; dropping them in
     * collect matters only for the tariff ones, because the pulse ones carry no record anyway.
     */
    private boolean isDefinition() {
        return this == TARIFFDEFINITION1 || this == TARIFFDEFINITION2 || this == TARIFFDEFINITION3
                || this == TARIFFDEFINITION4 || this == TARIFFDEFINITION5 || this == PULSINDEFINITION1
                || this == PULSINDEFINITION2;
    }

    private boolean isMaxValueTemperature() {
        // compareTo follows declaration order, so the range covers the nine entries from
        // FLOW_TEMPERATURE_MAX to DIFFERENCE_TEMPERATURE_MAX_DATE; any constant inserted between
        // them would join the range.
        return this.compareTo(FLOW_TEMPERATURE_MAX) >= 0 && this.compareTo(DIFFERENCE_TEMPERATURE_MAX_DATE) <= 0;
    }

    /**
     * @param variant variant of the meter
     * @return the records of the variant's codes that are no tariff or pulse input definition
     */
    public static List<SelectableDataRecord> getAllValuesWithoutDefinition(final ISharkyVariant variant) {
        return collect(variant, false);
    }

    /**
     * @param variant variant of the meter
     * @return as getAllValuesWithoutDefinition, without the maximum temperatures and their times and
     *         dates
     */
    public static List<SelectableDataRecord> getAllElementsWithoutDefinitionsAndMaxValuesTemperature(
            final ISharkyVariant variant) {
        return collect(variant, true);
    }

    private static List<SelectableDataRecord> collect(final ISharkyVariant variant, final boolean withoutMaxTemperature) {
        final boolean r4 = variant.isR4OrMore();
        final List<SelectableDataRecord> result = new ArrayList<>();
        for (final HistoryLogContentsEnumeration next : values()) {
            // An entry is kept when it has a code in the variant's column, has a data record and
            // is no definition, and, when asked, is no temperature maximum. For an R3 meter this
            // drops FLOWRATE_MAX_LOG to POWER_MAX_LOG_DATE and everything from
            // FLOWRATE_INSTANT_MAX on.
            if (next.getValue(r4) >= 0 && next.datarecord != null && !next.isDefinition()
                    && !(withoutMaxTemperature && next.isMaxValueTemperature())) {
                result.add(next.datarecord);
            }
        }
        // A new list in declaration order on every call, so callers may change it.
        return result;
    }
}

package com.bridetra.metering.izar.module.common.api.v1r0.spde;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class holds a table of possible meter SPDE number format strings. The strings defined here consist of the
 * following:
 * <ul>
 * <li>L or C: a letter is expected</li>
 * <li>D: a digit is expected [0-9]</li>
 * <li>d: a digit is expected. This field is optional in the number as given in the SPDE meter address.</li>
 * <li>#: a digit might be here. This field is optional in the number as given in the SPDE meter address. If there's
 * a digit, it will be omitted.</li>
 * </ul>
 */
@Keep
public final class MeterNumberEncodingFormatTable {
    /**
     * Sixteen entries because the structure table reference is read from a 4-bit field, giving 0
     * to 15.
     */
    private static final int TABLE_SIZE = 16;

    /**
     * Built during class initialisation, before the static fields declared below are set. So the
     * constructor and reset() must not use mode or SPDE_MANU.
     */
    private static final MeterNumberEncodingFormatTable GLOBAL_TABLE = new MeterNumberEncodingFormatTable();

    /**
     * Global and shared by every caller. set(EnumAddressEncodingMode) changes the decoding of all
     * later addresses.
     */
    private static EnumAddressEncodingMode mode = EnumAddressEncodingMode.AUTO;

    private static final Set<String> SPDE_MANU = new HashSet<>();

    static {
        initializeSpdeManufacturers();
    }

    private static void initializeSpdeManufacturers() {
        SPDE_MANU.add("SAP");
    }

    private final MeterNumberEncodingFormat[] table = new MeterNumberEncodingFormat[TABLE_SIZE];

    /**
     * Constructor for Meter Number Encoding Format Table.
     */
    public MeterNumberEncodingFormatTable() {
        reset();
    }

    /**
     * Checks if after selection of the manufacturer id an address field can be interpreted as an SPDE meter id.
     *
     * @param manufacturer The manufacturer id.
     * @return <code>true</code>, if ambiguity between SPDE and MBUS number exists
     */
    public static boolean checkManufacturer(final String manufacturer) {
        boolean ret = false;

        // ALWAYS_MBUS and ALWAYS_MNE ignore the manufacturer. AUTO trims and upper-cases it with a
        // fixed locale, so matching does not depend on the default locale. Null becomes empty,
        // which never matches because registerManufacturer refuses empty ids.
        switch (mode) {
            case ALWAYS_MBUS:
                ret = false;
                break;
            case ALWAYS_MNE:
                ret = true;
                break;
            case AUTO:
            default: {
                final String manu = StringUtils.trimToEmpty(manufacturer).toUpperCase(Locale.ENGLISH);
                ret = SPDE_MANU.contains(manu);
                break;
            }
        }
        return ret;
    }

    /**
     * @return The global meter number encoding format table.
     */
    public static MeterNumberEncodingFormatTable get() {
        return GLOBAL_TABLE;
    }

    /**
     * Select the encoding mode to be used.
     *
     * @param newMode The new selected mode.
     */
    public static void set(final EnumAddressEncodingMode newMode) {
        mode = newMode;
    }

    /**
     * Check if the structure table reference number is inside the valid range of the table.
     *
     * @param structureTableReference The table reference.
     * @return <code>true</code>, if the number is in allowed range
     */
    public boolean checkIndex(final int structureTableReference) {
        if (structureTableReference < 0 || structureTableReference >= TABLE_SIZE) {
            return false;
        } else {
            // After reset() every slot is valid, so this turns false only for entries set with a
            // null format.
            return table[structureTableReference].isValid();
        }
    }

    /**
     * @param index The table reference.
     * @return The format record behind the table reference.
     */
    public MeterNumberEncodingFormat get(final int index) {
        // No range check; an index outside 0 to 15 throws ArrayIndexOutOfBoundsException.
        return table[index];
    }

    /**
     * Initialize the fixed values for the format table.
     */
    public void reset() {
        // One instance fills all slots. It has no setters, so sharing it cannot carry changes
        // between slots.
        final MeterNumberEncodingFormat defaultFormat = new MeterNumberEncodingFormat("LDDLLDDDDDDd", "MYYTDSSSSSSS");
        Arrays.fill(table, defaultFormat);
    }

    /**
     * Sets a new entry in the table consisting of the format string only.
     *
     * @param index  The table position.
     * @param format The new format string.
     */
    public void set(final int index, final String format) {
        // Without fields, supplier, meter type and diameter come back blank, the year 0 and the
        // serial number empty.
        table[index] = new MeterNumberEncodingFormat(format);
    }

    /**
     * Sets a new entry in the table consisting of the format string and the fields allocation string.
     *
     * @param index  The table position.
     * @param format The new format string.
     * @param fields The new manufacturer specific fields definition.
     */
    public void set(final int index, final String format, final String fields) {
        table[index] = new MeterNumberEncodingFormat(format, fields);
    }

    /**
     * Register a new manufacturer as having SPDE manufacturer ids. The id needs to be given in the 3-letter
     * manufacturer code, upper case.
     *
     * @param manu The manufacturer id to be added.
     */
    public static void registerManufacturer(final String manu) {
        if (StringUtils.isNoneEmpty(manu)) {
            // Stored as given. checkManufacturer upper-cases its input, so an id registered in
            // lower case never matches.
            SPDE_MANU.add(manu);
        }
    }

    /**
     * Reset the list of SPDE manufacturers to it's initial content.
     */
    public static void resetManufacturers() {
        SPDE_MANU.clear();
        initializeSpdeManufacturers();
    }

    /**
     * Returns list of all registered SPDE manufacturers.
     *
     * @return Unmodifiable set of registered manufacturers.
     */
    public static Set<String> getSpdeManufacturers() {
        // A read-only view, so it reflects later registrations and resets.
        return Collections.unmodifiableSet(SPDE_MANU);
    }
}

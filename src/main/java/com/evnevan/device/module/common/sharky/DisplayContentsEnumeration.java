/*
 * Defines a fixed set of Sharky display contents as constants of a final class with a private
 * constructor. Each constant pairs a name, a default display loop from 1 to 6, and the data record
 * it shows. Each constant registers itself with DisplayContentsEnumerationHelper.INSTANCE while it
 * is built. The filed flag tells getId whether that registration is still running. Id lookups in
 * both directions end in a ParameterUnknownValueException: searchByID does so for every id, and
 * getId for every registered element.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

/**
 * Display contents of the Sharky display loops: each element names the data record it shows and the
 * loop (1 to 6) whose contexts offer it first. The display table (DISPTAB) of the meter holds one
 * display id byte per element; that id table is not in this code base, so asking for an element's id
 * or for the element of an id throws a ParameterUnknownValueException that names it, and the
 * display loop contents cannot be read or written.
 */
public final class DisplayContentsEnumeration {

    /**
     * Loop 1 holds the main readings. Records come from SelectableDataRecordsList or, for the
     * temperature, pulse weight, average temperature and leakage entries, from
     * SharkySelectableDataRecordsList.
     */
    public static final DisplayContentsEnumeration CURRENT_ENERGY =
            new DisplayContentsEnumeration("CURRENT_ENERGY", 1, SelectableDataRecordsList.ENERGY);

    public static final DisplayContentsEnumeration VOLUME =
            new DisplayContentsEnumeration("VOLUME", 1, SelectableDataRecordsList.VOLUME);

    public static final DisplayContentsEnumeration FLOW_RATE =
            new DisplayContentsEnumeration("FLOW_RATE", 1, SelectableDataRecordsList.FLOWRATE);

    public static final DisplayContentsEnumeration POWER =
            new DisplayContentsEnumeration("POWER", 1, SelectableDataRecordsList.POWER);

    /**
     * The four temperature contents each map to their own Sharky record, so both temperatures
     * shown together is a record of its own, not a pair of the hot and cold records.
     */
    public static final DisplayContentsEnumeration BOTH_TEMPERATURES =
            new DisplayContentsEnumeration("BOTH_TEMPERATURES", 1, SharkySelectableDataRecordsList.TEMPERATURE_BOTH);

    public static final DisplayContentsEnumeration HOT_TEMPERATURE =
            new DisplayContentsEnumeration("HOT_TEMPERATURE", 1, SharkySelectableDataRecordsList.TEMPERATURE_HOT);

    public static final DisplayContentsEnumeration COLD_TEMPERATURE =
            new DisplayContentsEnumeration("COLD_TEMPERATURE", 1, SharkySelectableDataRecordsList.TEMPERATURE_COLD);

    public static final DisplayContentsEnumeration DIFFERENCE_TEMPERATURE =
            new DisplayContentsEnumeration("DIFFERENCE_TEMPERATURE", 1, SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE);

    public static final DisplayContentsEnumeration ON_OPERATING_DAYS =
            new DisplayContentsEnumeration("ON_OPERATING_DAYS", 1, SelectableDataRecordsList.ONTIME);

    public static final DisplayContentsEnumeration ERRORS =
            new DisplayContentsEnumeration("ERRORS", 1, SelectableDataRecordsList.ERRORS);

    public static final DisplayContentsEnumeration DISPLAY_TEST =
            new DisplayContentsEnumeration("DISPLAY_TEST", 1, SelectableDataRecordsList.DISPLAYTEST);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_1 =
            new DisplayContentsEnumeration("TARIFF_COUNTER_1", 1, SelectableDataRecordsList.TARIFF_1);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_2 =
            new DisplayContentsEnumeration("TARIFF_COUNTER_2", 1, SelectableDataRecordsList.TARIFF_2);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_3 =
            new DisplayContentsEnumeration("TARIFF_COUNTER_3", 1, SelectableDataRecordsList.TARIFF_3);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_4 =
            new DisplayContentsEnumeration("TARIFF_COUNTER_4", 1, SelectableDataRecordsList.TARIFF_4);

    public static final DisplayContentsEnumeration IN0_PULSEWEIGHT =
            new DisplayContentsEnumeration("IN0_PULSEWEIGHT", 1, SharkySelectableDataRecordsList.PULSEIN_0_PULSEWEIGHT);

    public static final DisplayContentsEnumeration PULSE_COUNTER_1 =
            new DisplayContentsEnumeration("PULSE_COUNTER_1", 1, SelectableDataRecordsList.PULSEIN_1);

    public static final DisplayContentsEnumeration PULSE_COUNTER_2 =
            new DisplayContentsEnumeration("PULSE_COUNTER_2", 1, SelectableDataRecordsList.PULSEIN_2);

    public static final DisplayContentsEnumeration ACC_DATE_1 =
            new DisplayContentsEnumeration("ACC_DATE_1", 1, SelectableDataRecordsList.DUEDATE_1);

    public static final DisplayContentsEnumeration ACC_DATE_2 =
            new DisplayContentsEnumeration("ACC_DATE_2", 1, SelectableDataRecordsList.DUEDATE_2);

    public static final DisplayContentsEnumeration UHF_STATUS =
            new DisplayContentsEnumeration("UHF_STATUS", 1, SelectableDataRecordsList.RADIO_STATUS);

    public static final DisplayContentsEnumeration LOCATION =
            new DisplayContentsEnumeration("LOCATION", 1, SelectableDataRecordsList.LOCATION);

    public static final DisplayContentsEnumeration TFA_TRAV =
            new DisplayContentsEnumeration("TFA_TRAV", 1, SharkySelectableDataRecordsList.TEMPERATURE_HOT_AVERAGE);

    public static final DisplayContentsEnumeration TRA_TRAV =
            new DisplayContentsEnumeration("TRA_TRAV", 1, SharkySelectableDataRecordsList.TEMPERATURE_COLD_AVERAGE);

    public static final DisplayContentsEnumeration MONTH_MAX_FLOW =
            new DisplayContentsEnumeration("MONTH_MAX_FLOW", 1, SelectableDataRecordsList.FLOWRATE_MAX);

    public static final DisplayContentsEnumeration MONTH_MAX_POWER =
            new DisplayContentsEnumeration("MONTH_MAX_POWER", 1, SelectableDataRecordsList.POWER_MAX);

    public static final DisplayContentsEnumeration LD_ERR =
            new DisplayContentsEnumeration("LD_ERR", 1, SharkySelectableDataRecordsList.LEAKAGE);

    /**
     * Loop 2 starts here. The constants run in ascending loop order. This is also the order in
     * which they reach addElement, because static fields are initialized in the order written.
     */
    public static final DisplayContentsEnumeration ACC_DATE_1_NEXT =
            new DisplayContentsEnumeration("ACC_DATE_1_NEXT", 2, SelectableDataRecordsList.DUEDATE_1_NEXT);

    public static final DisplayContentsEnumeration ACC_DATE_1_PREV =
            new DisplayContentsEnumeration("ACC_DATE_1_PREV", 2, SelectableDataRecordsList.DUEDATE_1_PREVIOUS);

    public static final DisplayContentsEnumeration ACC_DATE_2_NEXT =
            new DisplayContentsEnumeration("ACC_DATE_2_NEXT", 2, SelectableDataRecordsList.DUEDATE_2_NEXT);

    public static final DisplayContentsEnumeration ACC_DATE_2_PREV =
            new DisplayContentsEnumeration("ACC_DATE_2_PREV", 2, SelectableDataRecordsList.DUEDATE_2_PREVIOUS);

    /**
     * Due-date values of the pulse inputs are Sharky records, one for each input, due date, and
     * current or previous period.
     */
    public static final DisplayContentsEnumeration IN_1_ACC_DATE_1 =
            new DisplayContentsEnumeration("IN_1_ACC_DATE_1", 2, SharkySelectableDataRecordsList.DUEDATE_1_PULSEIN_1);

    public static final DisplayContentsEnumeration IN_1_ACC_DATE_1_PREV =
            new DisplayContentsEnumeration("IN_1_ACC_DATE_1_PREV", 2, SharkySelectableDataRecordsList.DUEDATE_1_PREVIOUS_PULSEIN_1);

    public static final DisplayContentsEnumeration IN_1_ACC_DATE_2 =
            new DisplayContentsEnumeration("IN_1_ACC_DATE_2", 2, SharkySelectableDataRecordsList.DUEDATE_2_PULSEIN_1);

    public static final DisplayContentsEnumeration IN_1_ACC_DATE_2_PREV =
            new DisplayContentsEnumeration("IN_1_ACC_DATE_2_PREV", 2, SharkySelectableDataRecordsList.DUEDATE_2_PREVIOUS_PULSEIN_1);

    public static final DisplayContentsEnumeration IN_2_ACC_DATE_1 =
            new DisplayContentsEnumeration("IN_2_ACC_DATE_1", 2, SharkySelectableDataRecordsList.DUEDATE_1_PULSEIN_2);

    public static final DisplayContentsEnumeration IN_2_ACC_DATE_1_PREV =
            new DisplayContentsEnumeration("IN_2_ACC_DATE_1_PREV", 2, SharkySelectableDataRecordsList.DUEDATE_1_PREVIOUS_PULSEIN_2);

    public static final DisplayContentsEnumeration IN_2_ACC_DATE_2 =
            new DisplayContentsEnumeration("IN_2_ACC_DATE_2", 2, SharkySelectableDataRecordsList.DUEDATE_2_PULSEIN_2);

    public static final DisplayContentsEnumeration IN_2_ACC_DATE_2_PREV =
            new DisplayContentsEnumeration("IN_2_ACC_DATE_2_PREV", 2, SharkySelectableDataRecordsList.DUEDATE_2_PREVIOUS_PULSEIN_2);

    /**
     * Loop 3 starts here: dates, high resolution counters, glycol code, module ports, M-Bus
     * addresses and firmware version.
     */
    public static final DisplayContentsEnumeration BATTERY_CHANGE_DATE =
            new DisplayContentsEnumeration("BATTERY_CHANGE_DATE", 3, SelectableDataRecordsList.LIFETIME_CHANGEDATE);

    public static final DisplayContentsEnumeration CURRENT_DATE =
            new DisplayContentsEnumeration("CURRENT_DATE", 3, SelectableDataRecordsList.DATE);

    public static final DisplayContentsEnumeration ENERGY_HIGH_RESOLUTION =
            new DisplayContentsEnumeration("ENERGY_HIGH_RESOLUTION", 3, SelectableDataRecordsList.ENERGY_HIGHRES);

    public static final DisplayContentsEnumeration VOLUME_HIGH_RESOLUTION =
            new DisplayContentsEnumeration("VOLUME_HIGH_RESOLUTION", 3, SelectableDataRecordsList.VOLUME_HIGHRES);

    public static final DisplayContentsEnumeration GLYCOL_CODE =
            new DisplayContentsEnumeration("GLYCOL_CODE", 3, SharkySelectableDataRecordsList.GLYCOL_CODE);

    public static final DisplayContentsEnumeration MODUL_PORT_1 =
            new DisplayContentsEnumeration("MODUL_PORT_1", 3, SharkySelectableDataRecordsList.ATTACHED_MODULE_1);

    public static final DisplayContentsEnumeration MODUL_PORT_2 =
            new DisplayContentsEnumeration("MODUL_PORT_2", 3, SharkySelectableDataRecordsList.ATTACHED_MODULE_2);

    public static final DisplayContentsEnumeration MONTH_VALUES_INTEGRATION_TIME =
            new DisplayContentsEnumeration("MONTH_VALUES_INTEGRATION_TIME", 3, SelectableDataRecordsList.INTEGRATION_TIME);

    public static final DisplayContentsEnumeration PRIMARY_ADDRESS_1 =
            new DisplayContentsEnumeration("PRIMARY_ADDRESS_1", 3, SharkySelectableDataRecordsList.ADDRESS_MBUS_PRIMARY_1);

    public static final DisplayContentsEnumeration PRIMARY_ADDRESS_2 =
            new DisplayContentsEnumeration("PRIMARY_ADDRESS_2", 3, SharkySelectableDataRecordsList.ADDRESS_MBUS_PRIMARY_2);

    public static final DisplayContentsEnumeration SECONDARY_ADDRESS =
            new DisplayContentsEnumeration("SECONDARY_ADDRESS", 3, SelectableDataRecordsList.ADDRESS_MBUS_SECONDARY);

    public static final DisplayContentsEnumeration SOFTWARE_VERSION =
            new DisplayContentsEnumeration("SOFTWARE_VERSION", 3, SelectableDataRecordsList.FIRMWARE_VERSION);

    /**
     * Loop 4 holds the configuration of the four pulse outputs and the PPI records of the two
     * pulse inputs.
     */
    public static final DisplayContentsEnumeration OUT1_CONFIGURATION =
            new DisplayContentsEnumeration("OUT1_CONFIGURATION", 4, SharkySelectableDataRecordsList.PULSEOUT_1_CONFIGURATION);

    public static final DisplayContentsEnumeration OUT2_CONFIGURATION =
            new DisplayContentsEnumeration("OUT2_CONFIGURATION", 4, SharkySelectableDataRecordsList.PULSEOUT_2_CONFIGURATION);

    public static final DisplayContentsEnumeration OUT3_CONFIGURATION =
            new DisplayContentsEnumeration("OUT3_CONFIGURATION", 4, SharkySelectableDataRecordsList.PULSEOUT_3_CONFIGURATION);

    public static final DisplayContentsEnumeration OUT4_CONFIGURATION =
            new DisplayContentsEnumeration("OUT4_CONFIGURATION", 4, SharkySelectableDataRecordsList.PULSEOUT_4_CONFIGURATION);

    public static final DisplayContentsEnumeration PULSE_COUNTER_1_PPI =
            new DisplayContentsEnumeration("PULSE_COUNTER_1_PPI", 4, SharkySelectableDataRecordsList.PULSEIN_1_PPI);

    public static final DisplayContentsEnumeration PULSE_COUNTER_2_PPI =
            new DisplayContentsEnumeration("PULSE_COUNTER_2_PPI", 4, SharkySelectableDataRecordsList.PULSEIN_2_PPI);

    /**
     * Loop 5 holds the tariff values at each due date, the tariff definitions and the high
     * resolution tariff counters.
     */
    public static final DisplayContentsEnumeration TARIFF_COUNTER_1_ACC_DATE_1 =
            new DisplayContentsEnumeration("TARIFF_COUNTER_1_ACC_DATE_1", 5, SharkySelectableDataRecordsList.DUEDATE_1_ENERGY_TARIFF_1);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_1_ACC_DATE_2 =
            new DisplayContentsEnumeration("TARIFF_COUNTER_1_ACC_DATE_2", 5, SharkySelectableDataRecordsList.DUEDATE_2_ENERGY_TARIFF_1);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_2_ACC_DATE_1 =
            new DisplayContentsEnumeration("TARIFF_COUNTER_2_ACC_DATE_1", 5, SharkySelectableDataRecordsList.DUEDATE_1_ENERGY_TARIFF_2);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_2_ACC_DATE_2 =
            new DisplayContentsEnumeration("TARIFF_COUNTER_2_ACC_DATE_2", 5, SharkySelectableDataRecordsList.DUEDATE_2_ENERGY_TARIFF_2);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_1_CONFIG =
            new DisplayContentsEnumeration("TARIFF_COUNTER_1_CONFIG", 5, SelectableDataRecordsList.TARIFF_1_DEFINITION);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_2_CONFIG =
            new DisplayContentsEnumeration("TARIFF_COUNTER_2_CONFIG", 5, SelectableDataRecordsList.TARIFF_2_DEFINITION);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_3_CONFIG =
            new DisplayContentsEnumeration("TARIFF_COUNTER_3_CONFIG", 5, SelectableDataRecordsList.TARIFF_3_DEFINITION);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_4_CONFIG =
            new DisplayContentsEnumeration("TARIFF_COUNTER_4_CONFIG", 5, SelectableDataRecordsList.TARIFF_4_DEFINITION);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_1_HIGH_RESOLUTION =
            new DisplayContentsEnumeration("TARIFF_COUNTER_1_HIGH_RESOLUTION", 5, SelectableDataRecordsList.TARIFF_1_HIGHRES);

    public static final DisplayContentsEnumeration TARIFF_COUNTER_2_HIGH_RESOLUTION =
            new DisplayContentsEnumeration("TARIFF_COUNTER_2_HIGH_RESOLUTION", 5, SelectableDataRecordsList.TARIFF_2_HIGHRES);

    /**
     * The loop 6 records are built here rather than taken from a list. Each is a HISTORYLOG record
     * with 1 added for the last entry and 2 for the previous one, so the two constants differ only
     * in that number.
     */
    public static final DisplayContentsEnumeration MONTHLOG_ENTRY_LAST =
            new DisplayContentsEnumeration("MONTHLOG_ENTRY_LAST", 6, SelectableDataRecord.create(SelectableDataRecordsList.HISTORYLOG).add(1).create());

    public static final DisplayContentsEnumeration MONTHLOG_ENTRY_PREVIOUS =
            new DisplayContentsEnumeration("MONTHLOG_ENTRY_PREVIOUS", 6, SelectableDataRecord.create(SelectableDataRecordsList.HISTORYLOG).add(2).create());

    /**
     * Used only by toString and by the exception text of getId. No lookup by name exists.
     */
    private final String name;
    /**
     * The constructor does not check this value. The constants here use only 1 to 6.
     */
    private final int defaultLoop;
    /**
     * Must not be null, because toString calls getKey on it.
     */
    private final SelectableDataRecord dataRecord;
    /** Set once the helper has filed this element; while it files it, getId() gives -1. */
    private boolean filed;

    /**
     * Private, so the constants above are the only instances and can be compared by identity.
     */
    private DisplayContentsEnumeration(final String name, final int defaultLoop, final SelectableDataRecord dataRecord) {
        this.name = name;
        this.defaultLoop = defaultLoop;
        this.dataRecord = dataRecord;
        // addElement receives this before filed is set. Any getId call made during filing
        // therefore returns -1 instead of throwing. Moving the assignment above the call would
        // make such calls throw. name, defaultLoop and dataRecord are already set at this point,
        // so they can be read during filing.
        DisplayContentsEnumerationHelper.INSTANCE.addElement(this);
        this.filed = true;
    }

    /**
     * @param id display id byte of the display table
     * @return never: the id table is not in this code base
     * @throws ParameterUnknownValueException naming the id
     */
    public static DisplayContentsEnumeration searchByID(final int id) {
        // The id is used only in the message. Zero, a negative number or any other value all end
        // in the same exception.
        throw new ParameterUnknownValueException("Sharky display id " + id + " (the display id table is not in this code base)");
    }

    /**
     * @return -1 while the helper files this element; the display id byte itself is not known
     * @throws ParameterUnknownValueException naming the element, once it is filed
     */
    public int getId() {
        // False only during the addElement call in the constructor, so only code running inside
        // that call sees -1.
        if (!filed) {
            return -1;
        }
        // Every filed element reaches this throw, so code that calls getId after construction must
        // be ready for the exception.
        throw new ParameterUnknownValueException("Sharky display id of " + name + " (the display id table is not in this code base)");
    }

    public int getDefaultLoop() {
        return defaultLoop;
    }

    public SelectableDataRecord getDataRecord() {
        return dataRecord;
    }

    @Override
    public String toString() {
        // Joins the name, the loop and the record key with single spaces. For example, VOLUME
        // gives "VOLUME 1 " followed by the key of the VOLUME record.
        return new StringBuilder().append(name).append(" ").append(defaultLoop).append(" ")
                .append(dataRecord.getKey()).toString();
    }
}

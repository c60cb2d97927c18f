/*
 * Defines a fixed catalogue of SelectableDataRecord constants: single-word roots, plus child
 * records built by chaining create(parent), one or more add calls and a final create. A child's
 * segment can be a string, a number or another record, so TARIFF_1_HIGHRES is built in two steps
 * from TARIFF. Static initializers run top to bottom, so each parent must be declared above every
 * child that reads it; otherwise create would receive null. The class holds no state beyond these
 * constants and its suffix strings.
 */
package com.evnevan.device.module.common.types;

public class SelectableDataRecordsList {
    /**
     * Shared suffix strings; HIGHRES and DEFINITION are appended to several parent records below,
     * so each suffix is spelled once.
     */
    private static final String STRING_DEFINITION = "DEFINITION";
    private static final String STRING_HIGHRES = "HIGHRES";
    private static final String STRING_MBUS = "MBUS";
    
    /**
     * Protected, so outside the package the class is reached only through its static constants or
     * through a subclass.
     */
    protected SelectableDataRecordsList() {}
    
    /**
     * Roots made with the two-argument create pass a boolean flag, here false; roots made with the
     * one-argument create leave that flag to SelectableDataRecord.
     */
    public final static SelectableDataRecord ADDRESS = SelectableDataRecord.create("ADDRESS", false);
    
    public final static SelectableDataRecord DUEDATE = SelectableDataRecord.create("DUEDATE", false);

    public final static SelectableDataRecord DATE = SelectableDataRecord.create("DATE");

    public final static SelectableDataRecord TIME = SelectableDataRecord.create("TIME");

    public final static SelectableDataRecord VOLUME = SelectableDataRecord.create("VOLUME");

    /**
     * First derived record: VOLUME must already be initialised above, because this initializer
     * reads it when the class loads.
     */
    public final static SelectableDataRecord VOLUME_INCREMENT = SelectableDataRecord.create(VOLUME).add("INCREMENT").create();

    public final static SelectableDataRecord POWER = SelectableDataRecord.create("POWER");

    public final static SelectableDataRecord CURRENT_POWER = SelectableDataRecord.create(POWER).add("CURRENT").create();

    public final static SelectableDataRecord DISPLAYTEST = SelectableDataRecord.create("DISPLAYTEST");

    public final static SelectableDataRecord ENERGY = SelectableDataRecord.create("ENERGY");

    public final static SelectableDataRecord ERRORS = SelectableDataRecord.create("ERRORS");

    public final static SelectableDataRecord ERRORTIME = SelectableDataRecord.create("ERRORTIME");

    public final static SelectableDataRecord FIRMWARE_VERSION = SelectableDataRecord.create("FIRMWARE_VERSION");

    public final static SelectableDataRecord FLOWRATE = SelectableDataRecord.create("FLOWRATE");

    public final static SelectableDataRecord HISTORYLOG = SelectableDataRecord.create("HISTORYLOG");

    public final static SelectableDataRecord ONTIME = SelectableDataRecord.create("ONTIME");

    public final static SelectableDataRecord PULSEOUT = SelectableDataRecord.create("PULSEOUT", false);

    public final static SelectableDataRecord PULSEIN = SelectableDataRecord.create("PULSEIN", false);

    public final static SelectableDataRecord RADIO = SelectableDataRecord.create("RADIO");

    public final static SelectableDataRecord LIFETIME = SelectableDataRecord.create("LIFETIME", false);

    public final static SelectableDataRecord TARIFF = SelectableDataRecord.create("TARIFF", false);

    /**
     * TEMPERATURE is the only root that passes true explicitly; its child TEMPERATURE_AVERAGE
     * below ends with the no-argument create.
     */
    public final static SelectableDataRecord TEMPERATURE = SelectableDataRecord.create("TEMPERATURE", true);

    public final static SelectableDataRecord TEMPERATURE_AVERAGE = SelectableDataRecord.create(TEMPERATURE).add("AVERAGE")
            .create();

    public final static SelectableDataRecord LOCATION = SelectableDataRecord.create("LOCATION");
    
    public final static SelectableDataRecord INTEGRATION_TIME = SelectableDataRecord.create("INTEGRATION_TIME");

    /**
     * add can be chained more than once; this record stacks two segments, MBUS then PRIMARY, on
     * top of ADDRESS.
     */
    public final static SelectableDataRecord ADDRESS_MBUS_PRIMARY = SelectableDataRecord.create(ADDRESS).add("MBUS").add("PRIMARY")
            .create();

    public final static SelectableDataRecord ADDRESS_MBUS_SECONDARY = SelectableDataRecord.create(ADDRESS).add("MBUS")
            .add("SECONDARY").create();

    public final static SelectableDataRecord ADDRESS_OWNERSHIPNUMBER = SelectableDataRecord.create(ADDRESS).add("OWNERSHIPNUMBER")
            .create();

    public final static SelectableDataRecord ADDRESS_FABRICATION = SelectableDataRecord.create(ADDRESS).add("FABRICATION")
            .create();

    /**
     * add also accepts another record, here TIME, so DATE_TIME is composed from two roots rather
     * than from a string segment; LEGAL_LOG_ENTRY_DATE_TIME reuses it further down.
     */
    public final static SelectableDataRecord DATE_TIME = SelectableDataRecord.create(DATE).add(TIME).create();

    public final static SelectableDataRecord ENERGY_HIGHRES = SelectableDataRecord.create(ENERGY).add(STRING_HIGHRES).create();

    /**
     * Numeric segments go through add with an int; TARIFF_1 to TARIFF_5 differ only in that
     * number.
     */
    public final static SelectableDataRecord TARIFF_1 = SelectableDataRecord.create(TARIFF).add(1).create();

    public final static SelectableDataRecord TARIFF_2 = SelectableDataRecord.create(TARIFF).add(2).create();

    public final static SelectableDataRecord TARIFF_3 = SelectableDataRecord.create(TARIFF).add(3).create();

    public final static SelectableDataRecord TARIFF_4 = SelectableDataRecord.create(TARIFF).add(4).create();

    public final static SelectableDataRecord TARIFF_5 = SelectableDataRecord.create(TARIFF).add(5).create();

    /**
     * Built from TARIFF_1 rather than TARIFF, so the chain is TARIFF, then 1, then HIGHRES; moving
     * this declaration above TARIFF_1 would give create a null parent. HIGHRES variants are
     * declared for tariffs 1 to 4.
     */
    public final static SelectableDataRecord TARIFF_1_HIGHRES = SelectableDataRecord.create(TARIFF_1).add(STRING_HIGHRES).create();

    public final static SelectableDataRecord TARIFF_2_HIGHRES = SelectableDataRecord.create(TARIFF_2).add(STRING_HIGHRES).create();

    public final static SelectableDataRecord TARIFF_3_HIGHRES = SelectableDataRecord.create(TARIFF_3).add(STRING_HIGHRES).create();

    public final static SelectableDataRecord TARIFF_4_HIGHRES = SelectableDataRecord.create(TARIFF_4).add(STRING_HIGHRES).create();

    /**
     * DEFINITION variants are declared for all five tariffs.
     */
    public final static SelectableDataRecord TARIFF_1_DEFINITION = SelectableDataRecord.create(TARIFF_1).add(STRING_DEFINITION)
            .create();

    public final static SelectableDataRecord TARIFF_2_DEFINITION = SelectableDataRecord.create(TARIFF_2).add(STRING_DEFINITION)
            .create();

    public final static SelectableDataRecord TARIFF_3_DEFINITION = SelectableDataRecord.create(TARIFF_3).add(STRING_DEFINITION)
            .create();

    public final static SelectableDataRecord TARIFF_4_DEFINITION = SelectableDataRecord.create(TARIFF_4).add(STRING_DEFINITION)
            .create();

    public final static SelectableDataRecord TARIFF_5_DEFINITION = SelectableDataRecord.create(TARIFF_5).add(STRING_DEFINITION)
            .create();

    public final static SelectableDataRecord FLOWRATE_MAX = SelectableDataRecord.create(FLOWRATE).add("MAX").create();

    public final static SelectableDataRecord FLOWRATE_MIN = SelectableDataRecord.create(FLOWRATE).add("MIN").create();

    public final static SelectableDataRecord CURRENT_FLOW = SelectableDataRecord.create(FLOWRATE).add("CURRENT").create();

    /**
     * History log children reuse the DATE, ENERGY and VOLUME records as their segment instead of
     * repeating the words as strings.
     */
    public final static SelectableDataRecord HISTORYLOG_DATE = SelectableDataRecord.create(HISTORYLOG).add(DATE).create();

    public final static SelectableDataRecord HISTORYLOG_ENERGY = SelectableDataRecord.create(HISTORYLOG).add(ENERGY).create();

    public final static SelectableDataRecord HISTORYLOG_VOLUME = SelectableDataRecord.create(HISTORYLOG).add(VOLUME).create();

    public final static SelectableDataRecord LIFETIME_REMAINING = SelectableDataRecord.create(LIFETIME).add("REMAINING").create();

    public final static SelectableDataRecord LIFETIME_CHANGEDATE = SelectableDataRecord.create(LIFETIME).add("CHANGEDATE").create();

    public final static SelectableDataRecord VOLUME_FORWARD = SelectableDataRecord.create(VOLUME).add("FORWARD").create();

    /**
     * Three levels deep: VOLUME, then FORWARD, then HIGHRES, which needs VOLUME_FORWARD declared
     * just above.
     */
    public final static SelectableDataRecord VOLUME_FORWARD_HIGHRES = SelectableDataRecord.create(VOLUME_FORWARD).add(STRING_HIGHRES).create();

    public final static SelectableDataRecord VOLUME_HIGHRES = SelectableDataRecord.create(VOLUME).add(STRING_HIGHRES).create();

    public final static SelectableDataRecord VOLUME_REVERSE = SelectableDataRecord.create(VOLUME).add("REVERSE").create();

    public final static SelectableDataRecord RADIO_STATUS = SelectableDataRecord.create(RADIO).add("STATUS").create();

    public final static SelectableDataRecord RADIO_INTERVAL = SelectableDataRecord.create(RADIO).add("INTERVAL").create();

    public final static SelectableDataRecord FIRMWARE_VERSION_METROLOGICAL = SelectableDataRecord.create(FIRMWARE_VERSION)
            .add("METROLOGICAL").create();

    public final static SelectableDataRecord FIRMWARE_VERSION_OTHER = SelectableDataRecord.create(FIRMWARE_VERSION).add("OTHER").create();

    public final static SelectableDataRecord ERRORS_AT_ERROR = SelectableDataRecord.create(ERRORS).add("AT_ERROR").create();

    public final static SelectableDataRecord POWER_MAX = SelectableDataRecord.create(POWER).add("MAX").create();

    public final static SelectableDataRecord PULSEOUT_1 = SelectableDataRecord.create(PULSEOUT).add(1).create();

    public final static SelectableDataRecord PULSEOUT_2 = SelectableDataRecord.create(PULSEOUT).add(2).create();

    public final static SelectableDataRecord PULSEIN_1 = SelectableDataRecord.create(PULSEIN).add(1).create();

    public final static SelectableDataRecord PULSEIN_2 = SelectableDataRecord.create(PULSEIN).add(2).create();

    public final static SelectableDataRecord OFF = SelectableDataRecord.create("OFF");

    /**
     * DUEDATE_1 and DUEDATE_2 end with create(false), passing the flag explicitly; their NEXT,
     * DATE and PREVIOUS children below use the plain create().
     */
    public final static SelectableDataRecord DUEDATE_1 = SelectableDataRecord.create(DUEDATE).add(1).create(false);

    public final static SelectableDataRecord DUEDATE_2 = SelectableDataRecord.create(DUEDATE).add(2).create(false);

    public final static SelectableDataRecord DUEDATE_1_NEXT = SelectableDataRecord.create(DUEDATE_1).add("NEXT").create();

    public final static SelectableDataRecord DUEDATE_2_NEXT = SelectableDataRecord.create(DUEDATE_2).add("NEXT").create();

    public final static SelectableDataRecord DUEDATE_1_DATE = SelectableDataRecord.create(DUEDATE_1).add("DATE").create();

    public final static SelectableDataRecord DUEDATE_2_DATE = SelectableDataRecord.create(DUEDATE_2).add("DATE").create();

    public final static SelectableDataRecord DUEDATE_1_PREVIOUS = SelectableDataRecord.create(DUEDATE_1).add("PREVIOUS").create();

    public final static SelectableDataRecord DUEDATE_2_PREVIOUS = SelectableDataRecord.create(DUEDATE_2).add("PREVIOUS").create();

    /**
     * Root for the legal log entries; the children below combine it with string segments and, for
     * the date-time entry, with the DATE_TIME record.
     */
    public final static SelectableDataRecord LEGAL_LOG_ENTRY = SelectableDataRecord.create("LEGAL_LOG_ENTRY", false);

    public final static SelectableDataRecord LEGAL_LOG_ENTRY_INSTALLATION = SelectableDataRecord.create(LEGAL_LOG_ENTRY)
            .add("INSTALLATION").create();

    public final static SelectableDataRecord LEGAL_LOG_ENTRY_DATE_TIME = SelectableDataRecord.create(LEGAL_LOG_ENTRY)
            .add(DATE_TIME).create();

    public final static SelectableDataRecord LEGAL_LOG_ENTRY_ACTIVITY = SelectableDataRecord.create(LEGAL_LOG_ENTRY).add("ACTIVITY")
            .create();

    public final static SelectableDataRecord LEGAL_LOG_ENTRY_USER_ROLE = SelectableDataRecord.create(LEGAL_LOG_ENTRY).add("USER_ROLE")
            .create();

    /**
     * Callers reach the OLD_VALUE and NEW_VALUE records through these LETAL_LOG_ENTRY constant
     * names; both derive from LEGAL_LOG_ENTRY like the entries above.
     */
    public final static SelectableDataRecord LETAL_LOG_ENTRY_OLD_VALUE = SelectableDataRecord.create(LEGAL_LOG_ENTRY)
            .add("OLD_VALUE").create();

    public final static SelectableDataRecord LETAL_LOG_ENTRY_NEW_VALUE = SelectableDataRecord.create(LEGAL_LOG_ENTRY)
            .add("NEW_VALUE").create();
}

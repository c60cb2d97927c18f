/*
 * Declares named data-record selectors, each built by starting a chain from a parent record or
 * from a plain name, appending integer, string or record segments with add, and finishing with
 * create. Parents such as VOLUME, HISTORYLOG or DUEDATE are used unqualified, so they come from
 * the parent list type. Several constants here are parents of later ones, so declaration order
 * matters: a static initializer may not use a constant declared below it.
 */
package com.evnevan.device.module.common.hydrus;

import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

/**
 * The class body adds only static constants on top of SelectableDataRecordsList.
 */
public class HydrusDataRecordsList extends SelectableDataRecordsList {
    /**
     * Three history log records differing only by their integer segment 0, 1 and 2; unlike most
     * chains here they finish with create(false) instead of the no-argument create.
     */
    public static final SelectableDataRecord HISTORYLOG_0 = SelectableDataRecord
    		.create(HISTORYLOG).add(0).create(false);
    public static final SelectableDataRecord HISTORYLOG_1 = SelectableDataRecord
    		.create(HISTORYLOG).add(1).create(false);
    public static final SelectableDataRecord HISTORYLOG_2 = SelectableDataRecord
    		.create(HISTORYLOG).add(2).create(false);

    /**
     * Radio, address, due-date and temperature records each append one string segment to an
     * inherited parent.
     */
    public static final SelectableDataRecord RADIO_TELEGRAMCOUNTER = SelectableDataRecord
    		.create(RADIO).add("TELEGRAMCOUNTER").create();

    public static final SelectableDataRecord ADDRESS_OWNER = SelectableDataRecord
    		.create(ADDRESS).add("OWNER").create();

    public static final SelectableDataRecord DUEDATE_NEXT = SelectableDataRecord
    		.create(DUEDATE).add("NEXT").create();
    public static final SelectableDataRecord DUEDATE_PREVIOUS = SelectableDataRecord
    		.create(DUEDATE).add("PREVIOUS").create();

    public static final SelectableDataRecord TEMPERATURE_ENVIRONMENT = SelectableDataRecord
    		.create(TEMPERATURE).add("ENVIRONMENT").create();

    /**
     * Records made from a single name with create(String) have no parent and no add segments.
     */
    public static final SelectableDataRecord PRIOS_DATA = SelectableDataRecord
    		.create("PRIOS_DATA");
    public static final SelectableDataRecord TEMPERATURE_FAHRENHEIT = SelectableDataRecord
    		.create(TEMPERATURE).add("FAHRENHEIT").create();
    public static final SelectableDataRecord TEMPERATURE_CELSIUS = SelectableDataRecord
    		.create(TEMPERATURE).add("CELSIUS").create();
    public static final SelectableDataRecord DIRECTION = SelectableDataRecord
    		.create("DIRECTION");
    /**
     * Must stay above VOLUME_DIRECTION_BURST, which starts its chain from this record.
     */
    public static final SelectableDataRecord VOLUME_DIRECTION = SelectableDataRecord
    		.create(VOLUME).add("DIRECTION").create();
    public static final SelectableDataRecord PRODUCTION_NUMBER = SelectableDataRecord
    		.create("PRODUCTION_NUMBER");
    public static final SelectableDataRecord ADE_CONFIG_BYTE = SelectableDataRecord
    		.create("ADE_CONFIG_BYTE");
    public static final SelectableDataRecord MORE_DATA = SelectableDataRecord
    		.create("MORE_DATA");
    public static final SelectableDataRecord COMMAND_REPLY_BUFFER = SelectableDataRecord
    		.create("COMMAND_REPLY_BUFFER");
    public static final SelectableDataRecord CURRENT_APP_RESET = SelectableDataRecord
    		.create("CURRENT_APP_RESET");
    public static final SelectableDataRecord MANU_RESOURCES = SelectableDataRecord
    		.create("MANU_RESOURCES");

    /**
     * Uses the same parent and index 1 as HISTORYLOG_1, then appends a further string segment.
     */
    public static final SelectableDataRecord LOGGING_INTERVAL = SelectableDataRecord
    		.create(HISTORYLOG).add(1).add("INTERVAL").create();

    // VOLUME
    public static final SelectableDataRecord VOLUME_FORWARD_BURST = SelectableDataRecord
    		.create(VOLUME_FORWARD).add("BURST").create();
    /**
     * BURST is appended to forward, reverse, plain and direction volume; TIMECORRECT and
     * METROLOGICAL only to forward, reverse and plain volume.
     */
    public static final SelectableDataRecord VOLUME_REVERSE_BURST = SelectableDataRecord
    		.create(VOLUME_REVERSE).add("BURST").create();
    public static final SelectableDataRecord VOLUME_BURST = SelectableDataRecord
    		.create(VOLUME).add("BURST").create();
    public static final SelectableDataRecord VOLUME_DIRECTION_BURST = SelectableDataRecord
    		.create(VOLUME_DIRECTION).add("BURST").create();
    public static final SelectableDataRecord VOLUME_FORWARD_TIMECORRECT = SelectableDataRecord
    		.create(VOLUME_FORWARD).add("TIMECORRECT").create();
    public static final SelectableDataRecord VOLUME_REVERSE_TIMECORRECT = SelectableDataRecord
    		.create(VOLUME_REVERSE).add("TIMECORRECT").create();
    public static final SelectableDataRecord VOLUME_TIMECORRECT = SelectableDataRecord
    		.create(VOLUME).add("TIMECORRECT").create();
    public static final SelectableDataRecord VOLUME_METROLOGICAL = SelectableDataRecord
    		.create(VOLUME).add("METROLOGICAL").create();
    public static final SelectableDataRecord VOLUME_FORWARD_METROLOGICAL = SelectableDataRecord
    		.create(VOLUME_FORWARD).add("METROLOGICAL").create();
    public static final SelectableDataRecord VOLUME_REVERSE_METROLOGICAL = SelectableDataRecord
    		.create(VOLUME_REVERSE).add("METROLOGICAL").create();

    // DUE_DATE
    public static final SelectableDataRecord DUE_DATE_VOLUME = SelectableDataRecord
    		.create(DUEDATE).add(VOLUME).create();
    /**
     * Here add takes a whole record instead of a string, appending a volume record as the segment
     * after DUEDATE.
     */
    public static final SelectableDataRecord DUE_DATE_VOLUME_FORWARD = SelectableDataRecord
    		.create(DUEDATE).add(VOLUME_FORWARD).create();
    public static final SelectableDataRecord DUE_DATE_VOLUME_REVERSE = SelectableDataRecord
    		.create(DUEDATE).add(VOLUME_REVERSE).create();

    public static final SelectableDataRecord DUMMY = SelectableDataRecord
            .create("DUMMY");

    /**
     * Built with the two-argument create and used as parent of SEPARATOR_LAB and SEPARATOR_UTL, so
     * it has to be declared before them.
     */
    public static final SelectableDataRecord SEPARATOR = SelectableDataRecord.create("SEPARATOR", false);
    public static final SelectableDataRecord SEPARATOR_LAB = SelectableDataRecord
            .create(SEPARATOR).add("LAB").create();
    public static final SelectableDataRecord SEPARATOR_UTL = SelectableDataRecord
            .create(SEPARATOR).add("UTL").create();

}

/*
 * Defines the fixed set of display elements for loop views, each pairing a numeric id and a
 * default loop with a primary data record and an optional alternative record. Each element
 * registers itself during construction in three static lookup maps: by id, by primary record, and
 * by alternative record (falling back to the primary). Callers resolve an element from a device id
 * through findById, or from a data record through the read-only map views. The constructor is
 * private, so the constants declared here are the only elements.
 */
package com.evnevan.device.module.common.hydrus;

import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Display datarecords which are available in loop views.
 */
public final class DisplayContentsEnumeration {
    public static final String UNKNOWN_NAME = "unknown";

    /** Maps each data record to its element. */
    private static final Map<SelectableDataRecord, DisplayContentsEnumeration> DATARECORD_MAP = new HashMap<>();

    /**
     * Keyed by the alternative record, or by the primary record when an element has none, so every
     * element can be found in this map.
     */
    private static final Map<SelectableDataRecord, DisplayContentsEnumeration> ALTERNATE_DATARECORD_MAP =
            new HashMap<>();

    private static final Map<Integer, DisplayContentsEnumeration> ID_MAP = new HashMap<>();

    /**
     * The constants must stay below the three maps: static initializers run in text order, and if
     * the constants came first the constructor would put into null maps and class loading would
     * fail. Ids are distinct across all constants; a repeated id would silently replace the
     * earlier element in ID_MAP.
     */
    public static final DisplayContentsEnumeration BATTERY_CHANGE_DATE =
            new DisplayContentsEnumeration(23, 1, SelectableDataRecordsList.LIFETIME_CHANGEDATE);

    public static final DisplayContentsEnumeration CURRENT_DATE =
            new DisplayContentsEnumeration(13, 1, SelectableDataRecordsList.DATE);

    public static final DisplayContentsEnumeration DISPLAY_TEST =
            new DisplayContentsEnumeration(11, 1, SelectableDataRecordsList.DISPLAYTEST);

    public static final DisplayContentsEnumeration ERRORS =
            new DisplayContentsEnumeration(8, 1, SelectableDataRecordsList.ERRORS);

    public static final DisplayContentsEnumeration ERRORTIME =
            new DisplayContentsEnumeration(33, 1, SelectableDataRecordsList.ERRORTIME);

    public static final DisplayContentsEnumeration FLOW_RATE =
            new DisplayContentsEnumeration(4, 1, SelectableDataRecordsList.FLOWRATE);

    public static final DisplayContentsEnumeration ONTIME =
            new DisplayContentsEnumeration(7, 1, SelectableDataRecordsList.ONTIME);

    public static final DisplayContentsEnumeration PRIMARY_ADDRESS =
            new DisplayContentsEnumeration(16, 1, SelectableDataRecordsList.ADDRESS_MBUS_PRIMARY);

    public static final DisplayContentsEnumeration SECONDARY_ADDRESS =
            new DisplayContentsEnumeration(14, 1, SelectableDataRecordsList.ADDRESS_MBUS_SECONDARY);

    public static final DisplayContentsEnumeration SOFTWARE_VERSION =
            new DisplayContentsEnumeration(18, 1, SelectableDataRecordsList.FIRMWARE_VERSION);

    /**
     * The builder joins DUEDATE and VOLUME_REVERSE into one composite record, so this element is
     * keyed by that pair and not by the plain VOLUME_REVERSE used at id 2.
     */
    public static final DisplayContentsEnumeration ACCD_DATE_VOLUME_REVERSE = new DisplayContentsEnumeration(27, 1,
            SelectableDataRecord.create(SelectableDataRecordsList.DUEDATE).add(SelectableDataRecordsList.VOLUME_REVERSE)
                    .create());

    /**
     * Both keys are composites: due date with VOLUME as primary and due date with VOLUME_FORWARD
     * as alternative, so either form resolves to this element.
     */
    public static final DisplayContentsEnumeration ACCD_DATE_VOLUME_TOTAL = new DisplayContentsEnumeration(25, 1,
            SelectableDataRecord.create(SelectableDataRecordsList.DUEDATE).add(SelectableDataRecordsList.VOLUME)
                    .create(),
            SelectableDataRecord.create(SelectableDataRecordsList.DUEDATE)
                    .add(SelectableDataRecordsList.VOLUME_FORWARD).create());

    public static final DisplayContentsEnumeration ERRORS_AT_ERROR =
            new DisplayContentsEnumeration(9, 1, SelectableDataRecordsList.ERRORS_AT_ERROR);

    public static final DisplayContentsEnumeration OUT1 =
            new DisplayContentsEnumeration(36, 1, SelectableDataRecordsList.PULSEOUT_1);

    public static final DisplayContentsEnumeration OUT2 =
            new DisplayContentsEnumeration(38, 1, SelectableDataRecordsList.PULSEOUT_2);

    public static final DisplayContentsEnumeration TEMPERATURE_CELCIUS =
            new DisplayContentsEnumeration(5, 1, HydrusDataRecordsList.TEMPERATURE_CELSIUS);

    public static final DisplayContentsEnumeration TEMPERATURE_FAHRENHEIT =
            new DisplayContentsEnumeration(6, 1, HydrusDataRecordsList.TEMPERATURE_FAHRENHEIT);

    public static final DisplayContentsEnumeration UHF_STATUS =
            new DisplayContentsEnumeration(22, 1, SelectableDataRecordsList.RADIO_STATUS);

    /**
     * Primary VOLUME_FORWARD, alternative VOLUME. Looking up VOLUME in the alternate map returns
     * this element, while DATARECORD_MAP holds only VOLUME_FORWARD for it.
     */
    public static final DisplayContentsEnumeration VOLUME_FORWARD =
            new DisplayContentsEnumeration(3, 1, SelectableDataRecordsList.VOLUME_FORWARD, SelectableDataRecordsList.VOLUME);

    public static final DisplayContentsEnumeration VOLUME_REVERSE =
            new DisplayContentsEnumeration(2, 1, SelectableDataRecordsList.VOLUME_REVERSE);

    /**
     * Id 0 uses the metrological volume records; the high-resolution variant is the separate id 32
     * element below.
     */
    public static final DisplayContentsEnumeration VOLUME_TOTAL = new DisplayContentsEnumeration(0, 1,
            HydrusDataRecordsList.VOLUME_METROLOGICAL, HydrusDataRecordsList.VOLUME_FORWARD_METROLOGICAL);

    public static final DisplayContentsEnumeration VOLUME_TOTAL_HIGHRES = new DisplayContentsEnumeration(32, 1,
            SelectableDataRecordsList.VOLUME_HIGHRES, SelectableDataRecordsList.VOLUME_FORWARD_HIGHRES);

    private final int id;
    private final int defaultLoop;
    private final SelectableDataRecord dataRecord;
    /**
     * Null for elements built with the three-argument constructor.
     */
    private final SelectableDataRecord alternativeDataRecord;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DisplayContentsEnumeration)) {
            return false;
        }
        final DisplayContentsEnumeration other = (DisplayContentsEnumeration) o;
        // Compares loop and id first, then both records, where null equals only null; these are
        // exactly the fields hashCode folds, which keeps the two methods consistent.
        if (getDefaultLoop() != other.getDefaultLoop()) {
            return false;
        }
        if (getId() != other.getId()) {
            return false;
        }
        final SelectableDataRecord thisDataRecord = getDataRecord();
        final SelectableDataRecord otherDataRecord = other.getDataRecord();
        if (thisDataRecord == null ? otherDataRecord != null : !thisDataRecord.equals(otherDataRecord)) {
            return false;
        }
        final SelectableDataRecord thisAlternative = getAlternativeDataRecord();
        final SelectableDataRecord otherAlternative = other.getAlternativeDataRecord();
        return thisAlternative == null ? otherAlternative == null : thisAlternative.equals(otherAlternative);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Folds each field with factor 59, and a null record contributes 43. For ERRORS (loop 1,
        // id 8) the first steps give 1*59+1 = 60, then 60*59+8 = 3548, before the record hashes
        // are added.
        int result = 1;
        result = result * 59 + getDefaultLoop();
        result = result * 59 + getId();
        final SelectableDataRecord record = getDataRecord();
        result = result * 59 + (record == null ? 43 : record.hashCode());
        final SelectableDataRecord alternative = getAlternativeDataRecord();
        result = result * 59 + (alternative == null ? 43 : alternative.hashCode());
        return result;
    }

    /**
     * Finds an element by id.
     *
     * @param id Id of the element
     * @return Found element or <code>null</code>
     */
    public static DisplayContentsEnumeration findById(final Integer id) {
        // Returns null for an id no constant registered, and also for a null argument, since no
        // null key is ever stored.
        return ID_MAP.get(id);
    }

    /**
     * @return the datarecordMap
     */
    public static Map<SelectableDataRecord, DisplayContentsEnumeration> getDatarecordMap() {
        // Returns a read-only view of the live map; attempts to modify it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(DATARECORD_MAP);
    }

    /**
     * @return the alternate datarecordMap
     */
    public static Map<SelectableDataRecord, DisplayContentsEnumeration> getDatarecordAlternateMap() {
        return Collections.unmodifiableMap(ALTERNATE_DATARECORD_MAP);
    }

    /**
     * @return the dataRecord
     */
    public SelectableDataRecord getDataRecord() {
        return dataRecord;
    }

    /**
     * @return the alternativeDataRecord
     */
    public SelectableDataRecord getAlternativeDataRecord() {
        return alternativeDataRecord;
    }

    /**
     * @return the defaultLoop
     */
    public int getDefaultLoop() {
        return defaultLoop;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Class constructor.
     *
     * @param id
     * @param defaultLoop
     * @param dataRecord
     */
    private DisplayContentsEnumeration(final int id, final int defaultLoop, final SelectableDataRecord dataRecord) {
        // Delegates with a null alternative, so the alternate map keys this element by its primary
        // record.
        this(id, defaultLoop, dataRecord, null);
    }

    /**
     * Class constructor.
     *
     * @param id
     * @param defaultLoop
     * @param primaryRecord
     * @param alternateRecord
     */
    private DisplayContentsEnumeration(final int id, final int defaultLoop, final SelectableDataRecord primaryRecord,
            SelectableDataRecord alternateRecord) {
        this.id = id;
        this.defaultLoop = defaultLoop;
        this.dataRecord = primaryRecord;
        this.alternativeDataRecord = alternateRecord;
        // Map puts overwrite, so a later element sharing a record or id with an earlier one would
        // replace the earlier entry. Registering here makes every constant reachable as soon as
        // the class is initialized.
        DATARECORD_MAP.put(primaryRecord, this);
        ALTERNATE_DATARECORD_MAP.put(alternateRecord == null ? primaryRecord : alternateRecord, this);
        ID_MAP.put(id, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Yields id, loop and the primary record key, e.g. "25 1 " followed by the key for
        // ACCD_DATE_VOLUME_TOTAL; the alternative record is not included.
        return new StringBuilder().append(this.id).append(" ").append(this.defaultLoop).append(" ")
                .append(this.dataRecord.getKey()).toString();
    }
}

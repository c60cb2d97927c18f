/*
 * Holds the display settings of a metering client and moves them to and from a flat
 * java.util.Properties map. The constructor sets the in-memory defaults, load overwrites only the
 * keys found in a Properties object, and save writes the current state back under the same keys.
 * Unit settings are kept as text and only turned into javax.measure units when one of the
 * get...Object getters runs parseUnitWithDefault. Any property key that no named case matches is
 * treated as a table column whose value has the form visible,order,width. These column entries
 * live in the shared tableSettings map, which load, save and the column accessors all read and
 * change.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumMeteringPointTableAddModus;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumRowDisplayParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.measure.Unit;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Lombok makes a public getter and setter for every instance field, except tableSettings, which is
 * final and so gets only a getter.
 */
@Getter(AccessLevel.PUBLIC)
@Setter(AccessLevel.PUBLIC)
public final class DisplaySettingsParameter extends AbstractConfigParameter {
    
    /** Constant <code>BATTERY_LIFETIME="BATTERY_LIFETIME"</code> */
    public static final String BATTERY_LIFETIME = "BATTERY_LIFETIME";

    /** Constant <code>CURRENT_GLOBAL_UNIT="CURRENT_GLOBAL_UNIT"</code> */
    public static final String CURRENT_GLOBAL_UNIT = "CURRENT_GLOBAL_UNIT";

    /** Constant <code>ENERGY_GLOBAL_UNIT="ENERGY_GLOBAL_UNIT"</code> */
    public static final String ENERGY_GLOBAL_UNIT = "ENERGY_GLOBAL_UNIT";

    /** Constant <code>FLOW_GLOBAL_UNIT="FLOW_GLOBAL_UNIT"</code> */
    public static final String FLOW_GLOBAL_UNIT = "FLOW_GLOBAL_UNIT";

    /** Constant <code>MASS_GLOBAL_UNIT="MASS_GLOBAL_UNIT"</code> */
    public static final String MASS_GLOBAL_UNIT = "MASS_GLOBAL_UNIT";

    /** Constant <code>POWER_GLOBAL_UNIT="POWER_GLOBAL_UNIT"</code> */
    public static final String POWER_GLOBAL_UNIT = "POWER_GLOBAL_UNIT";

    /** Constant <code>HOUR_GLOBAL_UNIT="HOUR_GLOBAL_UNIT"</code> */
    public static final String HOUR_GLOBAL_UNIT = "HOUR_GLOBAL_UNIT";

    /** Constant <code>TEMPERATURE_GLOBAL_UNIT="TEMPERATURE_GLOBAL_UNIT"</code> */
    public static final String TEMPERATURE_GLOBAL_UNIT = "TEMPERATURE_GLOBAL_UNIT";

    /** Constant <code>VOLTAGE_GLOBAL_UNIT="VOLTAGE_GLOBAL_UNIT"</code> */
    public static final String VOLTAGE_GLOBAL_UNIT = "VOLTAGE_GLOBAL_UNIT";
        
    /** Constant <code>VOLUME_GLOBAL_UNIT="VOLUME_GLOBAL_UNIT"</code> */
    public static final String VOLUME_GLOBAL_UNIT = "VOLUME_GLOBAL_UNIT";        

    /** Constant <code>PRESSURE_GLOBAL_UNIT="PRESSURE_GLOBAL_UNIT"</code> */
    public static final String PRESSURE_GLOBAL_UNIT = "PRESSURE_GLOBAL_UNIT";

    /** Constant <code>HUMITY_GLOBAL_UNIT="HUMITY_GLOBAL_UNIT"</code> */
    public static final String HUMITY_GLOBAL_UNIT = "HUMITY_GLOBAL_UNIT";
    
    /** Constant <code>KEY_MODUS="MODUS"</code> */
    public static final String KEY_MODUS = "MODUS";

    /** Constant <code>FIRST_ROW_CONFIG="FIRST_ROW_CONFIG"</code> */
    public static final String FIRST_ROW_CONFIG = "FIRST_ROW_CONFIG";

    /** Constant <code>SECOND_ROW_CONFIG="SECOND_ROW_CONFIG"</code> */
    public static final String SECOND_ROW_CONFIG = "SECOND_ROW_CONFIG";

    /** Constant <code>THIRD_ROW_CONFIG="THIRD_ROW_CONFIG"</code> */
    public static final String THIRD_ROW_CONFIG = "THIRD_ROW_CONFIG";

    /** Constant <code>GO_TOUR_REVERSE="GO_TOUR_REVERSE"</code> */
    public static final String GO_TOUR_REVERSE = "GO_TOUR_REVERSE";

    /** Constant <code>SKIP_DETAIL_LIST="SKIP_DETAIL_LIST"</code> */
    public static final String SKIP_DETAIL_LIST = "SKIP_DETAIL_LIST";

    /** Constant <code>LOG_VIEW="LOG_VIEW"</code> */
    public static final String LOG_VIEW = "LOG_VIEW";

    /** Constant <code>SHOW_INVALID_VALUE="SHOW_INVALID_VALUE"</code> */
    public static final String SHOW_INVALID_VALUE = "SHOW_INVALID_VALUE";

    /** Constant <code>MAX_COLUMN_SIZE="MAX_COLUMN_SIZE"</code> */
    public static final String MAX_COLUMN_SIZE = "MAX_COLUMN_SIZE";

    /** Constant <code>MAX_TOUR_SELECTION="MAX_TOUR_SELECTION"</code> */
    public static final String MAX_TOUR_SELECTION = "MAX_TOUR_SELECTION";

    /** Constant <code>FAULURE_TEMPLATES="FAULURE_TEMPLATES"</code> */
    public static final String FAULURE_TEMPLATES = "FAULURE_TEMPLATES";

    /** Constant <code>ADD_NOTES_TEMPLATES="ADD_NOTES_TEMPLATES"</code> */
    private static final String ADD_NOTES_TEMPLATES = "ADD_NOTES_TEMPLATES";
    
    /** Constant <code>SHOW_HISTORY_TAB="SHOW_HISTORY_TAB"</code> */
    private static final String SHOW_HISTORY_TAB = "SHOW_HISTORY_TAB";
    
    /**
     * Device configured unit
     */
    public static final String DEVICE_CONFIGURED_UNIT = "---";    
    
    /**
     * Width given to a column entry that getTableSettingsToEnum creates on demand; it is stored as
     * the double 100.0 in TableColumnData.
     */
    public static final int DEFAULT_TABLE_COLUMN_WIDTH = 100 ;

    private static final Logger LOG = LoggerFactory.getLogger(DisplaySettingsParameter.class);
    /**
     * The separator "$$," is quoted because String.split takes a regular expression, where an
     * unquoted $ is an end anchor and would not match the literal text.
     */
    private static final String QUOTED_DOLAR = Pattern.quote("$$,");
   
    /**
     * Maps a column key to its visibility, order and width; filled by load, setTableSettingsToEnum
     * and the lazy creation in getTableSettingsToEnum.
     */
    private final Map<String, TableColumnData> tableSettings;
    private EnumMeteringPointTableAddModus enumMeteringPointTableAddModus;
    
    /**
     * Each of these flags is stored under its own property key as "true" or "false" text and read
     * back with loadBoolean.
     */
    private boolean reverse;
    private boolean enableDetailMode;
    private boolean skipDeviceList;
    private boolean enableLogView;
    /**
     * The first row is typed as a contact type, while the second and third rows use the row
     * display enum; any of the three stays null until a non-empty value is loaded or set.
     */
    private EnumContactType firstRowDisplayParameter;
    private EnumRowDisplayParameter secondRowDisplayParameter;
    private EnumRowDisplayParameter thirdRowDisplayParameter;
    /**
     * Unit fields hold the unit as text, as typed in the properties; empty text, or text
     * containing DEVICE_CONFIGURED_UNIT, makes the matching getter fall back to its built-in unit.
     */
    private String volumeGlobalUnit;
    private String tempGlobalUnit;
    private String energyGlobalUnit;
    private String powerGlobalUnit;
    private String hourGlobalUnit;
    private String flowGlobalUnit;
    private String massGlobalUnit;
    private String pressureGlobalUnit;
    private String voltageGlobalUnit;
    private String currentGlobalUnit;
    private String humityGlobalUnit;
    private String batteryLifetime;
    /**
     * Both lists are stored as one string joined with "$$," and split back apart on load.
     */
    private List<String> failureTemplates;
    private List<String> additionalNotes;
    /**
     * Upper bound for tour selection; the constructor sets 3, and load replaces it only when the
     * key is present.
     */
    private int maxTourSelection;
    private int maxColumnSize;
    private boolean showInvalidValue;
    
    private boolean historyTab;

    /**
     * <p>Constructor for DisplaySettingsParameter.</p>
     */
    public DisplaySettingsParameter() {
        // The config part passed up marks this object as the DISPLAY section for the base class.
        super(EnumConfigPart.DISPLAY);
        this.tableSettings = new HashMap<>();
        this.enumMeteringPointTableAddModus = EnumMeteringPointTableAddModus.BOTTOM;
        this.volumeGlobalUnit = StringUtils.EMPTY;
        this.tempGlobalUnit = StringUtils.EMPTY;
        this.energyGlobalUnit = StringUtils.EMPTY;
        this.powerGlobalUnit = StringUtils.EMPTY;
        this.hourGlobalUnit = StringUtils.EMPTY;
        this.flowGlobalUnit = StringUtils.EMPTY;
        this.massGlobalUnit = StringUtils.EMPTY;
        this.pressureGlobalUnit = StringUtils.EMPTY;
        this.voltageGlobalUnit = StringUtils.EMPTY;
        this.currentGlobalUnit = StringUtils.EMPTY;
        this.humityGlobalUnit = StringUtils.EMPTY;
        this.batteryLifetime = StringUtils.EMPTY;
        this.failureTemplates = new ArrayList<>();
        this.additionalNotes = new ArrayList<>();
        // With no MAX_TOUR_SELECTION key, this 3 stays in effect and is what save writes.
        this.maxTourSelection = 3;
        this.maxColumnSize = 0;
        // The history tab is on by default; load applies the same fallback when SHOW_HISTORY_TAB
        // is missing.
        this.setHistoryTab(true);
    }

    /**
     * <p>Constructor for DisplaySettingsParameter.</p>
     *
     * @param props a {@link java.util.Properties} object.
     */
    public DisplaySettingsParameter(Properties props) {
        // Runs the no-argument constructor first, so every key absent from props keeps the default
        // set there.
        this();
        load(props);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Properties getDefaultProperties() {
        // The boolean entries copy the current field values instead of fixed literals, so a fresh
        // instance yields "false" for all four, while a loaded one yields whatever was loaded. No
        // hour, mass, pressure, voltage, current or humidity unit entries are written here.
        final Properties properties = new Properties();
        properties.put(KEY_MODUS, EnumMeteringPointTableAddModus.BOTTOM.name());
        properties.put(FIRST_ROW_CONFIG, EnumContactType.CONSUMER.name());
        properties.put(SECOND_ROW_CONFIG, EnumRowDisplayParameter.STREENUMBER.name());
        // An empty third row value is skipped by load, so the third row parameter stays null.
        properties.put(THIRD_ROW_CONFIG, "");
        properties.put(GO_TOUR_REVERSE, Boolean.toString(reverse));
        properties.put(SKIP_DETAIL_LIST, Boolean.toString(skipDeviceList));
        properties.put(LOG_VIEW, Boolean.toString(enableLogView));
        properties.put(SHOW_INVALID_VALUE, Boolean.toString(showInvalidValue));
        properties.put(VOLUME_GLOBAL_UNIT, AdvUnits.FORMATTER.format(Units.CUBIC_METRE));
        properties.put(ENERGY_GLOBAL_UNIT, AdvUnits.FORMATTER.format(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR)));
        properties.put(TEMPERATURE_GLOBAL_UNIT, AdvUnits.FORMATTER.format(Units.CELSIUS));
        properties.put(POWER_GLOBAL_UNIT, AdvUnits.FORMATTER.format(MetricPrefix.KILO(Units.WATT)));
        properties.put(FLOW_GLOBAL_UNIT, AdvUnits.FORMATTER.format(Units.LITRE.divide(Units.HOUR)));
        properties.put(BATTERY_LIFETIME, AdvUnits.FORMATTER.format(Units.YEAR));
        return properties;
    }

    /**
     * Returns defaultUnit when the trimmed text is empty, contains DEVICE_CONFIGURED_UNIT, or cannot be
     * parsed. Parse failures are only logged at debug level, so a misspelled unit silently shows
     * the default.
     */
    private static Unit<?> parseUnitWithDefault(final String unitText, final Unit<?> defaultUnit) {
        final String valStr = StringUtils.trimToEmpty(unitText);
        Unit<?> ret = defaultUnit;
        if (!StringUtils.isEmpty(valStr) && !StringUtils.contains(valStr, DEVICE_CONFIGURED_UNIT)) {
            try {
                // The formatter comes from the current I18nManager locale, so the same text can
                // parse differently depending on the active locale.
                ret = AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).parse(unitText);
            } catch (Exception e) {
                LOG.debug("Cannot parse "+unitText, e);
            }
        }
        return ret ;
    }

    /**
     * <p>getBatteryLifetimeObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getBatteryLifetimeObject() {
        // Example: batteryLifetime "year", as set by setDefaultMeasUnitIfNeeded, is parsed by the
        // locale formatter; if that throws, Units.YEAR is returned instead.
        return parseUnitWithDefault(this.batteryLifetime, Units.YEAR);
    }

    /**
     * <p>getEnergyGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getEnergyGlobalUnitObject() {
        // The fallback is kilowatt multiplied by hour, the same unit that getDefaultProperties
        // formats for ENERGY_GLOBAL_UNIT.
        return parseUnitWithDefault(this.energyGlobalUnit, MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR));
    }

    /**
     * <p>getFlowGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getFlowGlobalUnitObject() {
        return parseUnitWithDefault(this.flowGlobalUnit, Units.LITRE.divide(Units.HOUR));
    }

    /**
     * <p>getHourGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getHourGlobalUnitObject() {
        // After setDefaultMeasUnitIfNeeded the hour field holds "---", so this returns Units.HOUR
        // without parsing.
        return parseUnitWithDefault(this.hourGlobalUnit, Units.HOUR);
    }

    /**
     * <p>getHumityGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getHumityGlobalUnitObject() {
        // Same path as the other getters; with "---" or empty text the result is AdvUnits._RH.
        return parseUnitWithDefault(this.humityGlobalUnit, AdvUnits._RH);
    }

    /**
     * <p>getMassGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getMassGlobalUnitObject() {
        // Example: massGlobalUnit "" becomes "---" through setDefaultMeasUnitIfNeeded, and both
        // values lead here to Units.KILOGRAM.
        return parseUnitWithDefault(this.massGlobalUnit, Units.KILOGRAM);
    }

    /**
     * <p>getPowerGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getPowerGlobalUnitObject() {
        return parseUnitWithDefault(this.powerGlobalUnit, MetricPrefix.KILO(Units.WATT));
    }

    /**
     * <p>getPressureGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getPressureGlobalUnitObject() {
        return parseUnitWithDefault(this.pressureGlobalUnit, Units.PASCAL);
    }

    /**
     * <p>getCurrentGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getCurrentGlobalUnitObject() {
        return parseUnitWithDefault(this.currentGlobalUnit, Units.AMPERE);
    }

    /**
     * <p>getTempGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getTempGlobalUnitObject() {
        return parseUnitWithDefault(this.tempGlobalUnit, Units.CELSIUS);
    }

    /**
     * <p>getVoltageGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getVoltageGlobalUnitObject() {
        return parseUnitWithDefault(this.voltageGlobalUnit, Units.VOLT);
    }

    /**
     * <p>getVolumeGlobalUnitObject.</p>
     *
     * @return a {@link javax.measure.Unit} object.
     */
    public Unit<?> getVolumeGlobalUnitObject() {
        return parseUnitWithDefault(this.volumeGlobalUnit, Units.CUBIC_METRE);
    }

    /**
     * <p>Getter for the field <code>tableSettings</code>.</p>
     *
     * @return an immutable collection of table settings keys
     */
    public Collection<String> getTableSettingsKeys() {
        // The returned set is a read-only view of the live key set, so keys added later by load or
        // getTableSettingsToEnum appear in it; removing through it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableSet(tableSettings.keySet());
    }

    /**
     * <p>getTableSettingsToEnum.</p>
     *
     * @param column the table column key.
     * @return the column settings, created with defaults if missing.
     */
    public TableColumnData getTableSettingsToEnum(String column) {
        // A lookup with an unknown key also stores a new entry, so this getter changes the map.
        TableColumnData result = tableSettings.get(column);
        if (result == null) {
            // The created entry is hidden, order 0, width 100.0; because it is hidden, save does
            // not write it, and after a reload the key is absent again until it is asked for.
            result = new TableColumnData(false, 0, DEFAULT_TABLE_COLUMN_WIDTH);

            // Storing the entry means later calls return the same object, so setters called on it
            // change what save writes.
            tableSettings.put(column, result);
        }
        return result;
    }

    /**
     * <p>isTableSettingsEmpty.</p>
     *
     * @return a boolean.
     */
    public boolean isTableSettingsEmpty() {
        // Returns true when no column is visible, which includes an empty map and a map holding
        // only hidden entries. Each stored value must be non-null, because isVisible is called on
        // every entry before the first visible one.
        boolean result = true;
        for (Entry<String, TableColumnData> elt:this.tableSettings.entrySet()){
            if (elt.getValue().isVisible()) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void load(Properties props) {
        // A null argument leaves all fields unchanged.
        if (props != null) {
            // SHOW_HISTORY_TAB is read before the loop, passing true as the fallback, because the
            // switch has no case for it. Inside the loop that key goes to the default branch; a
            // value like "true" splits into one part, not three, so it is not taken as a column.
            setHistoryTab(loadBoolean(props, SHOW_HISTORY_TAB, true));
            // Only keys present in props are visited, so any field whose key is missing keeps its
            // current value.
            for (String property : props.stringPropertyNames()) {
                switch (property) {
                    case KEY_MODUS:
                        String addModus = loadString(props, KEY_MODUS);
                        // An empty mode value leaves the BOTTOM default from the constructor in
                        // place.
                        if (StringUtils.isNotEmpty(addModus)) {
                            this.enumMeteringPointTableAddModus = EnumMeteringPointTableAddModus.getFromCode(addModus);
                        }
                        break;
                    case GO_TOUR_REVERSE:
                        this.reverse = loadBoolean(props, GO_TOUR_REVERSE);
                        break;
                    case SHOW_INVALID_VALUE:
                        this.showInvalidValue = loadBoolean(props, SHOW_INVALID_VALUE);
                        break;
                    case SKIP_DETAIL_LIST:
                        this.skipDeviceList = loadBoolean(props, SKIP_DETAIL_LIST);
                        break;
                    case LOG_VIEW:
                        this.enableLogView = loadBoolean(props, LOG_VIEW);
                        break;
                    case FIRST_ROW_CONFIG:
                        String firstRowConfig = loadString(props, FIRST_ROW_CONFIG);
                        // Empty text keeps the previous value; save writes "" for a null row, so a
                        // null row loads back as null.
                        if (StringUtils.isNotEmpty(firstRowConfig)) {
                            this.firstRowDisplayParameter = EnumContactType.getFromCode(firstRowConfig);
                        }
                        break;
                    case SECOND_ROW_CONFIG:
                        String secondRowConfig = loadString(props, SECOND_ROW_CONFIG);
                        if (StringUtils.isNotEmpty(secondRowConfig)) {
                            this.secondRowDisplayParameter = EnumRowDisplayParameter.getFromCode(secondRowConfig);
                        }
                        break;
                    case THIRD_ROW_CONFIG:
                        String thirdRowConfig = loadString(props, THIRD_ROW_CONFIG);
                        if (StringUtils.isNotEmpty(thirdRowConfig)) {
                            this.thirdRowDisplayParameter = EnumRowDisplayParameter.getFromCode(thirdRowConfig);
                        }
                        break;
                    case FAULURE_TEMPLATES:
                        String tempList = loadString(props, FAULURE_TEMPLATES);
                        if (StringUtils.isNotEmpty(tempList)) {
                            // Split parts are appended to the current list, not put in its place,
                            // so loading into an object that already has templates adds to them.
                            // Example: "Leak$$,Broken" adds "Leak" and "Broken". String.split
                            // drops trailing empty parts, so "Leak$$," adds only "Leak".
                            failureTemplates.addAll(Arrays.asList(tempList.split(QUOTED_DOLAR)));
                        }
                        break;
                    case ADD_NOTES_TEMPLATES:
                        String tempListAddNotes = loadString(props, ADD_NOTES_TEMPLATES);
                        if (StringUtils.isNotEmpty(tempListAddNotes)) {
                            // Same split and append rule as the failure templates, using the same
                            // "$$," separator.
                            additionalNotes.addAll(Arrays.asList(tempListAddNotes.split(QUOTED_DOLAR)));
                        }
                        break;
                    case MAX_COLUMN_SIZE:
                        // Text that convertToInt cannot turn into a number is replaced by the
                        // fallback 0 passed here.
                        this.maxColumnSize = convertToInt(loadString(props, MAX_COLUMN_SIZE), 0);
                        break;
                    case VOLUME_GLOBAL_UNIT:
                        // Unit text is stored as read; it is only checked later, when a
                        // get...Object getter parses it.
                        this.volumeGlobalUnit = loadString(props, VOLUME_GLOBAL_UNIT);
                        break;
                    case TEMPERATURE_GLOBAL_UNIT:
                        this.tempGlobalUnit = loadString(props, TEMPERATURE_GLOBAL_UNIT);
                        break;
                    case ENERGY_GLOBAL_UNIT:
                        this.energyGlobalUnit = loadString(props, ENERGY_GLOBAL_UNIT);
                        break;
                    case POWER_GLOBAL_UNIT:
                        this.powerGlobalUnit = loadString(props, POWER_GLOBAL_UNIT);
                        break;
                    case FLOW_GLOBAL_UNIT:
                        this.flowGlobalUnit = loadString(props, FLOW_GLOBAL_UNIT);
                        break;
                    case HOUR_GLOBAL_UNIT:
                        this.hourGlobalUnit = loadString(props, HOUR_GLOBAL_UNIT);
                        break;
                    case MASS_GLOBAL_UNIT:
                        this.massGlobalUnit = loadString(props, MASS_GLOBAL_UNIT);
                        break;
                    case PRESSURE_GLOBAL_UNIT:
                        this.pressureGlobalUnit = loadString(props, PRESSURE_GLOBAL_UNIT);
                        break;
                    case VOLTAGE_GLOBAL_UNIT:
                        this.voltageGlobalUnit = loadString(props, VOLTAGE_GLOBAL_UNIT);
                        break;
                    case CURRENT_GLOBAL_UNIT:
                        this.currentGlobalUnit = loadString(props, CURRENT_GLOBAL_UNIT);
                        break;
                    case HUMITY_GLOBAL_UNIT:
                        this.humityGlobalUnit = loadString(props, HUMITY_GLOBAL_UNIT);
                        break;
                    case BATTERY_LIFETIME:
                        this.batteryLifetime = loadString(props, BATTERY_LIFETIME);
                        break;
                    case MAX_TOUR_SELECTION:
                        // No fallback is passed here: Integer.parseInt throws
                        // NumberFormatException for text that is not a plain decimal integer, and
                        // that exception leaves load.
                        this.maxTourSelection = Integer.parseInt(loadString(props, MAX_TOUR_SELECTION));
                        break;
                    // Every key not matched above is taken as a table column key, including keys
                    // that belong to other features.
                    default: //table settings
                        String isVisibleOrderWidthString = loadString(props, property);                        
                        if (StringUtils.isNotEmpty(isVisibleOrderWidthString)) {
                            String[] isVisibleOrderWidthStringArray = isVisibleOrderWidthString.split(",");
                            // Only values with exactly three comma-separated parts are read; other
                            // values are skipped without a log entry.
                            if (isVisibleOrderWidthStringArray.length == 3) {
                                try {
                                    TableColumnData tableColumnData = new TableColumnData();
                                    // BooleanUtils.toBoolean accepts "yes" as well as "true",
                                    // which matches the "yes" that save writes. Example:
                                    // "yes,2,150.0" gives visible true, order 2 and width 150.0.
                                    tableColumnData.setVisible(BooleanUtils.toBoolean(isVisibleOrderWidthStringArray[0]));
                                    tableColumnData.setOrder(Integer.parseInt(isVisibleOrderWidthStringArray[1]));
                                    tableColumnData.setColumnWidth(Double.parseDouble(isVisibleOrderWidthStringArray[2]));
                                    // A failed number parse in the try block means nothing is
                                    // stored for this key, and the text is logged at warn level.
                                    tableSettings.put(property, tableColumnData);
                                } catch (Exception e) {
                                    LOG.warn("Unknown property! {}", isVisibleOrderWidthString);
                                }
                            }
                            
                        }                        
                }
            }
        }
    }

    @Override
    public void save(Properties props) {
        // A null argument writes nothing.
        if (props != null) {
            for (Entry<String, TableColumnData> entry : tableSettings.entrySet()) {                
                TableColumnData tableColumnData = entry.getValue();
                // Hidden columns are not written, so their order and width are lost on a save and
                // reload, and such a key reads back as a new hidden default entry.
                if (tableColumnData.isVisible()) {
                    String key = entry.getKey();
                    // Example: visible, order 2, width 150 gives "yes,2,150.0". The first part is
                    // always "yes" here, because only visible entries reach this line.
                    String propertyValue = BooleanUtils.toStringYesNo(tableColumnData.isVisible()) + ',' + Integer.toString(tableColumnData.getOrder()) + ',' + Double.toString(tableColumnData.getColumnWidth());
                    saveString(props, key, propertyValue);
                }

            }
            
            // Written through saveBoolean, the same base class helper pair that load uses to read
            // it back.
            saveBoolean(props, SHOW_HISTORY_TAB, historyTab);
            saveString(props, KEY_MODUS, enumMeteringPointTableAddModus.name());
            saveString(props, GO_TOUR_REVERSE, Boolean.toString(reverse));
            saveString(props, SKIP_DETAIL_LIST, Boolean.toString(skipDeviceList));
            saveString(props, LOG_VIEW, Boolean.toString(enableLogView));
            saveString(props, SHOW_INVALID_VALUE, Boolean.toString(showInvalidValue));
            saveString(props, VOLUME_GLOBAL_UNIT, volumeGlobalUnit);
            saveString(props, TEMPERATURE_GLOBAL_UNIT, tempGlobalUnit);
            saveString(props, ENERGY_GLOBAL_UNIT, energyGlobalUnit);
            saveString(props, POWER_GLOBAL_UNIT, powerGlobalUnit);
            saveString(props, FLOW_GLOBAL_UNIT, flowGlobalUnit);
            saveString(props, MASS_GLOBAL_UNIT, massGlobalUnit);
            saveString(props, VOLTAGE_GLOBAL_UNIT, voltageGlobalUnit);
            saveString(props, PRESSURE_GLOBAL_UNIT, pressureGlobalUnit);
            saveString(props, CURRENT_GLOBAL_UNIT, currentGlobalUnit);
            saveString(props, HUMITY_GLOBAL_UNIT, humityGlobalUnit);
            saveString(props, HOUR_GLOBAL_UNIT, hourGlobalUnit);
            saveString(props, BATTERY_LIFETIME, batteryLifetime);
            // Saved as a number, while load reads this key back as text through convertToInt.
            saveNumber(props, MAX_COLUMN_SIZE, maxColumnSize);
            // Written as decimal text, the only form that the Integer.parseInt call in load
            // accepts.
            saveString(props, MAX_TOUR_SELECTION, Integer.toString(maxTourSelection));
            // A null row is written as "" so the key is always present; load skips the empty value
            // and keeps the row null.
            if (firstRowDisplayParameter != null) {
                saveString(props, FIRST_ROW_CONFIG, firstRowDisplayParameter.name());
            } else {
                saveString(props, FIRST_ROW_CONFIG, "");
            }
            if (secondRowDisplayParameter != null) {
                saveString(props, SECOND_ROW_CONFIG, secondRowDisplayParameter.name());
            } else {
                saveString(props, SECOND_ROW_CONFIG, "");
            }
            if (thirdRowDisplayParameter != null) {
                saveString(props, THIRD_ROW_CONFIG, thirdRowDisplayParameter.name());
            } else {
                saveString(props, THIRD_ROW_CONFIG, "");
            }
            // An empty list is not written, so an old value left in props by an earlier save stays
            // there.
            if (!failureTemplates.isEmpty()) {
                // The separator must be the same text that QUOTED_DOLAR matches in load; a
                // template that itself contains "$$," would be split into several entries when
                // loaded.
                saveString(props, FAULURE_TEMPLATES, StringUtils.join(failureTemplates, "$$,"));
            }
            if (!additionalNotes.isEmpty()) {
                saveString(props, ADD_NOTES_TEMPLATES, StringUtils.join(additionalNotes, "$$,"));
            }
        }
    }

    /**
     * <p>setDefaultMeasUnitIfNeeded.</p>
     */
    public void setDefaultMeasUnitIfNeeded() {
        // Fills only empty unit fields, so values already loaded or set are kept. Volume,
        // temperature, power, energy, flow and battery lifetime get concrete unit text, which the
        // getters parse with the locale formatter.
        if (StringUtils.isEmpty(this.volumeGlobalUnit)) {
            this.volumeGlobalUnit = "m³";
        }
        if (StringUtils.isEmpty(this.tempGlobalUnit)) {
            this.tempGlobalUnit = "°C";
        }
        if (StringUtils.isEmpty(this.powerGlobalUnit)) {
            this.powerGlobalUnit = "kW";
        }
        if (StringUtils.isEmpty(this.energyGlobalUnit)) {
            this.energyGlobalUnit = "kWh";
        }
        if (StringUtils.isEmpty(this.hourGlobalUnit)) {
            // The hour, mass, pressure, current, humidity and voltage fields get
            // DEVICE_CONFIGURED_UNIT instead; the matching getters see that marker and return
            // their built-in unit without parsing.
            this.hourGlobalUnit = DEVICE_CONFIGURED_UNIT;
        }
        if (StringUtils.isEmpty(this.flowGlobalUnit)) {
            this.flowGlobalUnit = "l/h";
        }
        if (StringUtils.isEmpty(this.massGlobalUnit)) {
            this.massGlobalUnit = DEVICE_CONFIGURED_UNIT;
        }
        if (StringUtils.isEmpty(this.pressureGlobalUnit)) {
            this.pressureGlobalUnit = DEVICE_CONFIGURED_UNIT;
        }
        if (StringUtils.isEmpty(this.currentGlobalUnit)) {
            this.currentGlobalUnit = DEVICE_CONFIGURED_UNIT;
        }
        if (StringUtils.isEmpty(this.humityGlobalUnit)) {
            this.humityGlobalUnit = DEVICE_CONFIGURED_UNIT;
        }
        if (StringUtils.isEmpty(this.voltageGlobalUnit)) {
            this.voltageGlobalUnit = DEVICE_CONFIGURED_UNIT;
        }
        if (StringUtils.isEmpty(this.batteryLifetime)) {
            this.batteryLifetime = "year";
        }
    }

    /**
     * <p>setTableSettingsToEnum.</p>
     *
     * @param column the table column key.
     * @param data the column settings.
     */
    public void setTableSettingsToEnum(String column, TableColumnData data) {        
        // Replaces any earlier entry for the column. The data passed in must not be null, since
        // isTableSettingsEmpty and save call isVisible on every stored value.
        tableSettings.put(column, data);
    }

    /**
     * Mutable value holder for one column; the Lombok equals and hashCode compare all three
     * fields, so two entries with the same visibility, order and width are equal.
     */
    @lombok.Getter(AccessLevel.PUBLIC)
    @lombok.Setter(AccessLevel.PUBLIC)
    @AllArgsConstructor(access = AccessLevel.PUBLIC)
    @NoArgsConstructor(access = AccessLevel.PUBLIC)
    @EqualsAndHashCode
    @ToString
    public static final class TableColumnData {
        /**
         * Only visible entries are written by save, and only they make isTableSettingsEmpty return
         * false.
         */
        private boolean visible;
        /**
         * Column position written as the second part of the saved value and read back with
         * Integer.parseInt.
         */
        private int order;
        /**
         * Written with Double.toString, so 100 is saved as "100.0", which Double.parseDouble reads
         * back unchanged.
         */
        private double columnWidth;
    }
}

/*
 * Builds the columns of a JavaFX tree table of metering point beans, with the stored display
 * settings choosing which columns appear, their width and order. initColumnBuilders maps each
 * dictionary key to a builder that creates a filterable column and extracts an observable cell
 * value from a bean: a property, a getter called by reflection, a location or contact field, or a
 * value found by semantic id. getTableColumnsFromGivenConfig loads the settings, fills that map
 * and collects the visible columns. Semantic lookups reload the shared showInvalidValues flag
 * before hiding invalid readings, and a static helper indents first-column cells by tree depth.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.icon.MediumUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter.TableColumnData;
import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt.FieldEltValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo.Field;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.StreetNumberComparable;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.property.HexStringProperty;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javafx.beans.binding.When;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableMap;
import javafx.geometry.Insets;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.util.Callback;

import javax.measure.Quantity;

import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableDateTableColumn;
import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableNumberTableColumn;
import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableQuantityTableColumn;
import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableStringStreetNumberTableColumn;
import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableStringTableColumn;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Used through the INSTANCE singleton. The private constructor keeps that the only instance, so
 * the showInvalidValues flag and the date cell factory are shared by every column it builds.
 */
public final class MPointTreeListHelper {

    /**
     * Debug text logged whenever a value lookup hides a reading. Its three placeholders receive,
     * in order, the bean's frame-format-error flag, the meter device number and the semantic id
     * that was looked up.
     */
    private static final String LOG_DEBUG_MESSAGE = "This value will never be updated. Because it is invalid or hasFrameFormatError ({}). Meternumber: {} and dictionarykey: {}";
    private static final Logger LOG = LoggerFactory.getLogger(MPointTreeListHelper.class);
    static final MediumUtils MEDIUM_UTILS = new MediumUtils();
    /**
     * The single shared instance. Every builder registered by initColumnBuilders is an anonymous
     * inner class that calls back into the instance that registered it, and through it reads the
     * shared showInvalidValues flag.
     */
    public static final MPointTreeListHelper INSTANCE = new MPointTreeListHelper();
    /** True on a Java 1.8 runtime or on Android. */
    private final static boolean ISJAVAFX8 = System.getProperty("java.runtime.version").startsWith("1.8") //
        || PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid();
    /** Show also invalid values. */
    private boolean showInvalidValues;

    /** Renders all date/time columns. */
    private final Callback<TreeTableColumn<MeteringPointBean, DateTimePoint>, TreeTableCell<MeteringPointBean, DateTimePoint>> dateCellFactory = //
        new Callback<TreeTableColumn<MeteringPointBean, DateTimePoint>, TreeTableCell<MeteringPointBean, DateTimePoint>>() {
            // Called for each cell the column needs, so every cell gets its own anonymous
            // TreeTableCell. The factory itself holds no state, which lets registerColumnDate,
            // both history date builders and the VALUES_TIMESTAMP column share this one instance.
            @Override
            public TreeTableCell<MeteringPointBean, DateTimePoint> call(
                final TreeTableColumn<MeteringPointBean, DateTimePoint> column) {

                return new TreeTableCell<MeteringPointBean, DateTimePoint>() {
                    @Override
                    protected void updateItem(final DateTimePoint point,
                        final boolean empty) {
                        final DateTimePoint item = point;
                        // JavaFX requires updateItem overrides to call the superclass first, so
                        // the cell's item and empty state are recorded before the text is set.
                        super.updateItem(item, empty);
                        // Cells are reused as the table scrolls and can go from filled to empty.
                        // Both the graphic and the text are cleared here, otherwise a reused cell
                        // would keep showing the previous row's date.
                        if (empty || item == null) {
                            // no data
                            setGraphic(null);
                            setText("");
                        } else {
                            // Points whose isAllInvalid() is true print as empty text.
                            // registerColumnDate hands in a point built from an invalid date and
                            // an invalid time when a bean has no value, so that case is non-null
                            // and never reaches the null branch above.
                            if (item.isAllInvalid()) {
                                // empty
                                setText("");
                            } else {
                                // Every other point goes through the shared DateTimePointFormat
                                // with its one-argument format. The task columns instead format
                                // with a style argument of 3 and do not use this cell.
                                setText(DateTimePointFormat.INSTANCE.format(item));
                            }
                        }
                    }
                };
            }
        };

    /**
     * Private so that INSTANCE stays the only object. It does no work; the display settings are
     * read only when a method needs them.
     */
    private MPointTreeListHelper() {
    }

    /**
     * Refreshes showInvalidValues from the stored DisplaySettingsParameter. Each semantic value
     * lookup calls it just before testing the flag, so a changed setting takes effect the next
     * time a cell value is fetched, at the cost of one settings read per lookup.
     */
    private void loadInvalidValueSettings() {
        DisplaySettingsParameter config;
        try {
            config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
            showInvalidValues = config.isShowInvalidValue();
        } catch (final IOException e) {
            // On an IOException the flag keeps its current value: false if no load has ever
            // succeeded, otherwise the last loaded setting. Nothing is thrown, so the calling
            // lookup carries on with that value.
            LOG.error("Cannot load display settings parameter. Invalid values will not be shown!!!", e);
        }
    }

    /**
     * Gets a field value of the first contact of the given type.
     * 
     * @param contacts
     *            the contacts
     * @param fieldEltValue
     *            the field to read
     * @param contactType
     *            the contact type
     * @return the value or an empty string
     */
    public static String getLocValue(final Contacts contacts,
        final FieldEltValue fieldEltValue,
        final EnumContactType contactType) {
        // Stays empty when no contact has the requested type. For example, a bean holding only a
        // BILLING contact yields an empty cell for every CONSUMER column rather than a missing
        // value.
        String value = "";
        // Only the first contact of the given type counts. The break ends the scan, so a second
        // CONSUMER contact is never read even if the first one lacks the field. A null Contacts
        // makes the enhanced for loop throw a NullPointerException.
        for (final ContactElt contactElt : contacts) {
            if (contactType == contactElt.getType()) {
                value = contactElt.get(fieldEltValue);
                break;
            }
        }
        return value;
    }

    /**
     * Creates a standard string table.
     * 
     * @param key
     *            the key
     * @param isFilter
     *            whether the column is filterable
     * @return the fully initialized object
     */
    private FilterableStringTableColumn<MeteringPointBean> createFilterStringTable(final EnumDictionaryKey key,
        final boolean isFilter) {
        // The header is the translation of the key. key.name() is passed as the third argument,
        // the same string getTableColumnsFromGivenConfig later sets as the column id. Builders
        // that use this helper filter according to the isFilter they pass in, unlike those that
        // call the two-argument column constructors directly.
        return new FilterableStringTableColumn<MeteringPointBean>(
            DictionaryKeyTranslator.INSTANCE.translate(key), isFilter, key.name());
    }

    /**
     * Looks up the current reading for a dictionary key as a quantity property. The result is
     * either the ValueBean's own property or a fresh SimpleObjectProperty whose value is null, so
     * one empty cell covers both a missing reading and a hidden invalid one.
     */
    private ObservableValue<Quantity<?>> getStringPropForValues(final MeteringPointBean bean,
        final EnumDictionaryKey key) {
        final String semanticId;
        // A key that carries a SemanticStrImpl uses its uid directly. Otherwise the semantic id is
        // resolved from the key's I18N key through the system definition provider. Every semantic
        // lookup in this class follows the same rule, so a key resolves to the same id whichever
        // lookup uses it.
        if (key.getSemanticStrImpl() == null) {
            // look up the semantic id by name
            semanticId = IzarSystemDefinitionProvider.INSTANCE.getSemanticIdFromName(key.getI18NKey());
        } else {
            semanticId = key.getSemanticStrImpl().getUid();
        }
        // Current values are read with the one-argument lookup. The history helpers below differ
        // only here, calling getValuePerSemanticIdHist1 or getValuePerSemanticIdHist2 instead.
        final ValueBean value = bean.getValuePerSemanticId(semanticId);
        // The settings are reloaded before the flag is tested below. Moving this call after the
        // test would make the decision use the setting loaded by the previous lookup.
        loadInvalidValueSettings();

        final ObservableValue<Quantity<?>> result;
        // When there is no reading for this semantic id, the method returns an empty property with
        // a null value instead of null itself. The column therefore always gets an observable to
        // bind to.
        if (value == null) {
            result = new SimpleObjectProperty<Quantity<?>>();
        } else {
            if (!showInvalidValues) {
                // invalid values should not be used => do not show them
                if (!value.isValid() || bean.hasFrameFormatError()) {
                    // This is the hidden case: either the reading is flagged invalid, or the
                    // bean's frame had a format error, which hides every value of that bean. For
                    // example, with the setting off, a valid volume reading from a bean whose
                    // frame has a format error still yields an empty cell.
                    LOG.debug(LOG_DEBUG_MESSAGE, bean.hasFrameFormatError(), bean.getMeterDeviceNumber().get(),
                        semanticId);
                    result = new SimpleObjectProperty<Quantity<?>>();
                } else {
                    result = value.getValueAsQauntity();
                }
            } else {
                // With showInvalidValues on, neither the validity flag nor the frame-format-error
                // flag is consulted, and the quantity property is returned as it is.
                result = value.getValueAsQauntity();
            }
        }
        return result;
    }

    /**
     * String form of getStringPropForValues, with the same resolve, reload and hide sequence,
     * returning getValueAsString(). It backs BUS_ADDRESS, the software version columns and
     * VALUES_MANUAL_SOURCE.
     */
    private ObservableValue<String> getStringPropForStrings(final MeteringPointBean bean, final EnumDictionaryKey key) {
        final String semanticId;
        if (key.getSemanticStrImpl() == null) {
            // look up the semantic id by name
            semanticId = IzarSystemDefinitionProvider.INSTANCE.getSemanticIdFromName(key.getI18NKey());
        } else {
            semanticId = key.getSemanticStrImpl().getUid();
        }
        final ValueBean value = bean.getValuePerSemanticId(semanticId);
        final ObservableValue<String> result;
        // The reload comes after the value lookup but still before the flag is read, which is the
        // only order that matters here.
        loadInvalidValueSettings();

        if (value == null) {
            result = new SimpleObjectProperty<String>();
        } else {
            if (!showInvalidValues) {
                // invalid values should not be used => do not show them
                if (!value.isValid() || bean.hasFrameFormatError()) {
                    LOG.debug(LOG_DEBUG_MESSAGE, bean.hasFrameFormatError(), bean.getMeterDeviceNumber().get(),
                        semanticId);
                    result = new SimpleObjectProperty<String>();
                } else {
                    result = value.getValueAsString();
                }
            } else {
                result = value.getValueAsString();
            }
        }
        return result;
    }

    /**
     * Number variant that returns getValueAsNumber(). It backs the columns registered through
     * registerColumnNumberValueOnly, such as VALUES_DIGITAL_INPUT and UNIQUE_TELEGRAM_ID, whose
     * cells hold a plain Number rather than a Quantity.
     */
    private ObservableValue<Number> getStringPropForValuesNumberOnly(final MeteringPointBean bean,
        final EnumDictionaryKey key) {
        final String semanticId;
        if (key.getSemanticStrImpl() == null) {
            // look up the semantic id by name
            semanticId = IzarSystemDefinitionProvider.INSTANCE.getSemanticIdFromName(key.getI18NKey());
        } else {
            semanticId = key.getSemanticStrImpl().getUid();
        }
        final ValueBean value = bean.getValuePerSemanticId(semanticId);
        final ObservableValue<Number> result;
        loadInvalidValueSettings();

        if (value == null) {
            result = new SimpleObjectProperty<Number>();
        } else {
            if (!showInvalidValues) {
                // invalid values should not be used => do not show them
                if (!value.isValid() || bean.hasFrameFormatError()) {
                    LOG.debug(LOG_DEBUG_MESSAGE, bean.hasFrameFormatError(), bean.getMeterDeviceNumber().get(),
                        semanticId);
                    result = new SimpleObjectProperty<Number>();
                } else {
                    result = value.getValueAsNumber();
                }
            } else {
                result = value.getValueAsNumber();
            }
        }
        return result;
    }

    /**
     * Applies the same filtering as getStringPropForValues, but takes the ValueBean from
     * getValuePerSemanticIdHist1. Used by the H1_ keys registered through
     * registerColumnNumberHist1.
     */
    private ObservableValue<Quantity<?>> getStringPropForValuesHist1(final MeteringPointBean bean,
        final EnumDictionaryKey key) {
        final String semanticId;
        if (key.getSemanticStrImpl() == null) {
            // look up the semantic id by name
            semanticId = IzarSystemDefinitionProvider.INSTANCE.getSemanticIdFromName(key.getI18NKey());
        } else {
            semanticId = key.getSemanticStrImpl().getUid();
        }
        // Only this lookup differs from the current-value helper. The validity test and the
        // frame-format-error test below apply to the history value in the same way.
        final ValueBean value = bean.getValuePerSemanticIdHist1(semanticId);
        loadInvalidValueSettings();

        final ObservableValue<Quantity<?>> result;
        if (value == null) {
            result = new SimpleObjectProperty<Quantity<?>>();
        } else {
            if (!showInvalidValues) {
                // invalid values should not be used => do not show them
                if (!value.isValid() || bean.hasFrameFormatError()) {
                    LOG.debug(LOG_DEBUG_MESSAGE, bean.hasFrameFormatError(), bean.getMeterDeviceNumber().get(),
                        semanticId);
                    result = new SimpleObjectProperty<Quantity<?>>();
                } else {
                    result = value.getValueAsQauntity();
                }
            } else {
                result = value.getValueAsQauntity();
            }
        }
        return result;
    }

    /**
     * History 2 counterpart of getStringPropForValuesHist1. It reads through
     * getValuePerSemanticIdHist2 for the H2_ keys registered with registerColumnNumberHist2.
     */
    private ObservableValue<Quantity<?>> getStringPropForValuesHist2(final MeteringPointBean bean,
        final EnumDictionaryKey key) {
        final String semanticId;
        if (key.getSemanticStrImpl() == null) {
            // look up the semantic id by name
            semanticId = IzarSystemDefinitionProvider.INSTANCE.getSemanticIdFromName(key.getI18NKey());
        } else {
            semanticId = key.getSemanticStrImpl().getUid();
        }
        // A missing history 2 entry gives an empty cell, just like a missing current reading.
        final ValueBean value = bean.getValuePerSemanticIdHist2(semanticId);
        loadInvalidValueSettings();

        final ObservableValue<Quantity<?>> result;
        if (value == null) {
            result = new SimpleObjectProperty<Quantity<?>>();
        } else {
            if (!showInvalidValues) {
                // invalid values should not be used => do not show them
                if (!value.isValid() || bean.hasFrameFormatError()) {
                    LOG.debug(LOG_DEBUG_MESSAGE, bean.hasFrameFormatError(), bean.getMeterDeviceNumber().get(),
                        semanticId);
                    result = new SimpleObjectProperty<Quantity<?>>();
                } else {
                    result = value.getValueAsQauntity();
                }
            } else {
                result = value.getValueAsQauntity();
            }
        }
        return result;
    }

    /** Get a list of all mobile relevant columns. */
    @SuppressWarnings("unchecked")
    public Collection<TreeTableColumn<MeteringPointBean, ?>> getTableColumnsFromGivenConfig() {

        // Keyed by the configured column order, so values() comes back sorted in ascending order:
        // settings with orders 5, 1 and 3 produce the columns in the order 1, 3, 5. If two visible
        // columns share an order, the one put last replaces the other.
        final Map<Integer, TreeTableColumn<MeteringPointBean, ?>> columnsDef = //
        new TreeMap<Integer, TreeTableColumn<MeteringPointBean, ?>>();

        // Rebuilt on every call, so each column set gets fresh builders. ConcurrentHashMap rejects
        // null keys and values, so every registration must supply a non-null builder.
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders = //
        new ConcurrentHashMap<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>>();

        // Stays null if loading fails, and then the method returns an empty column collection.
        DisplaySettingsParameter displaySettingsParameter = null;

        // load the display settings
        try {
            displaySettingsParameter = ServicesImpl.INSTANCE.getSettingsService()
                .getConfig(new DisplaySettingsParameter());
        } catch (final Exception ex) {
            // Any exception is caught here, which is broader than the IOException caught in
            // loadInvalidValueSettings. A settings failure therefore never aborts table creation;
            // it only leaves the table without columns.
            LOG.error("Cannot load display settings.", ex);
        }

        // create builder
        initColumnBuilders(columnBuilders);

        if (displaySettingsParameter != null) {
            // cycle through the template and create columns
            for (final EnumDictionaryKey enumDictionaryKey : EnumDictionaryKey.getMobileRelevantValues()) {

                // Only keys from getMobileRelevantValues are considered, in their enum order.
                // Settings entries are matched by the constant's name, so a renamed constant no
                // longer finds its stored width, order and visibility.
                final TableColumnData tableColumnData = displaySettingsParameter
                    .getTableSettingsToEnum(enumDictionaryKey.name());

                // A key without a settings entry is skipped silently. A visible key that lacks a
                // builder, by contrast, is logged below.
                if (tableColumnData == null) {
                    // nothing to do
                } else if (tableColumnData.isVisible()) {
                    // create this column
                    final AbstractTreeColumnBuilder<MeteringPointBean, ?, ?> builder = //
                    columnBuilders.get(enumDictionaryKey);
                    if (builder != null) {
                        // create, set id and width and save
                        final TreeTableColumn<MeteringPointBean, ?> tableColumn = builder.createColumn(true);
                        // The id is the enum name, the same string every builder passes as the
                        // last column constructor argument, which ties the column back to its
                        // dictionary key.
                        tableColumn.setId(enumDictionaryKey.name());
                        // The width comes straight from the settings and is set as the column's
                        // preferred width.
                        tableColumn.setPrefWidth(tableColumnData.getColumnWidth());
                        columnsDef.put(tableColumnData.getOrder(), tableColumn);
                    } else {
                        // A visible key with no registered builder produces no column, only this
                        // error naming the key. Adding a new mobile-relevant key therefore needs a
                        // matching registration in initColumnBuilders.
                        LOG.error("IZAR@MOBILE does not have a column for it. " + "Needs ({}) to add.",
                            enumDictionaryKey.name());
                    }
                }
            }
        }

        // Returns the values view of the local TreeMap, in ascending order of the configured order
        // numbers.
        return columnsDef.values();
    }

    /**
     * Registers the column builders of all supported dictionary keys.
     * 
     * @param columnBuilders
     *            the map to fill
     */
    @SuppressWarnings("unchecked")
    public void initColumnBuilders(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders) {

        // A null map is ignored rather than rejected, and nothing is registered.
        if (columnBuilders != null) {
            // These four read StringProperty getters of the bean by name through reflection, as
            // implemented in registerColumnString. A misspelled getter name only shows up at
            // runtime, as a logged error and a null cell value.
            registerColumnString(columnBuilders, EnumDictionaryKey.METERDEVICE_ID, "getMeterDeviceId");
            registerColumnString(columnBuilders, EnumDictionaryKey.METERDEVICE_METERNUMBER, "getMeterDeviceNumber");
            registerColumnString(columnBuilders, EnumDictionaryKey.DEVICE_SERIALNO, "getMeterSerialNumberOrOsnSub");
            registerColumnString(columnBuilders, EnumDictionaryKey.METERDEVICE_DINADDRESS, "getDinNumber");
            // The device key cell shows the bean's language-dependent device key property.
            // getRawValue supplies a second, English-only form of the same key.
            columnBuilders.put(//
                EnumDictionaryKey.DEVICE_DEVICEKEY, //
                new AbstractTreeColumnBuilder<MeteringPointBean, String, String>() {
                    @Override
                    public TreeTableColumn<MeteringPointBean, String> createColumn(//
                        final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        createFilterStringTable(//
                            EnumDictionaryKey.DEVICE_DEVICEKEY, //
                            isFilter);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        return bean.getMeterDeviceKeyLanguageDependend();
                    }

                    @Override
                    public String getRawValue(//
                        final MeteringPointBean bean) {
                        // Looks up the raw device key in the device definitions bundle with
                        // Locale.ENGLISH. trimToEmpty turns a null message into an empty string
                        // and strips surrounding whitespace.
                        return StringUtils.trimToEmpty(//
                            I18nManager.INSTANCE.getMessage(//
                                Locale.ENGLISH, //
                                "/i18n/deviceDefinitions/deviceDefinitions", //
                                bean.getMeterDeviceKey().get()));
                    }
                });
            // DEVICE_TYPE and METERDEVICE_MEDIUM are built the same way. Both show the localized
            // medium, with the raw medium as getRawValue, so the two keys give the same content
            // under different headers.
            columnBuilders.put(EnumDictionaryKey.DEVICE_TYPE, //
                new AbstractTreeColumnBuilder<MeteringPointBean, String, String>() {
                    @Override
                    public TreeTableColumn<MeteringPointBean, String> createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        createFilterStringTable(//
                            EnumDictionaryKey.DEVICE_TYPE, //
                            isFilter);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(final MeteringPointBean bean) {
                        return bean.getMeterMediumLanguageDependend();
                    }

                    @Override
                    public String getRawValue(final MeteringPointBean bean) {
                        return bean.getMeterMedium().get();
                    }
                });
            columnBuilders.put(EnumDictionaryKey.METERDEVICE_MEDIUM, //
                new AbstractTreeColumnBuilder<MeteringPointBean, String, String>() {
                    @Override
                    public TreeTableColumn<MeteringPointBean, String> createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        createFilterStringTable(//
                            EnumDictionaryKey.METERDEVICE_MEDIUM, //
                            isFilter);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(final MeteringPointBean bean) {
                        return bean.getMeterMediumLanguageDependend();
                    }

                    @Override
                    public String getRawValue(final MeteringPointBean bean) {
                        return bean.getMeterMedium().get();
                    }
                });
            // The version column is built on a live binding rather than a snapshot, so the cell
            // follows later changes of the bean's version property.
            columnBuilders.put(EnumDictionaryKey.DEVICE_VERSION, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public FilterableStringTableColumn<MeteringPointBean> //
                    createColumn(final boolean isFilter) {
                        // The two-argument constructor takes no isFilter, so the argument of
                        // createColumn has no effect on this column.
                        final FilterableStringTableColumn<MeteringPointBean> //
                        col = new FilterableStringTableColumn<MeteringPointBean> //
                        (DictionaryKeyTranslator.INSTANCE.translate( //
                            EnumDictionaryKey.DEVICE_VERSION), EnumDictionaryKey.DEVICE_VERSION.name());
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        final IntegerProperty val = bean.getMeterDeviceVersion();
                        // Versions of 0 or below produce an empty string. Other values are printed
                        // as upper-case hex padded to at least two digits: 10 becomes "0A" and 255
                        // becomes "FF".
                        final When cond = new When(val.greaterThan(0));
                        // two digit hex version, empty if not set
                        return cond.then(val.asString("%02X")).otherwise("");
                    }
                });
            registerColumnString(columnBuilders,
                EnumDictionaryKey.METERDEVICE_SPDE, "getMeterSPDENumber");
            // The tour position is read straight from the bean as a Number property and shown in a
            // number column.
            columnBuilders.put(EnumDictionaryKey.TOURDEVICEENTRY_POSITION, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, Number>() {
                    @Override
                    public FilterableNumberTableColumn<MeteringPointBean> //
                    createColumn(final boolean isFilter) {
                        final FilterableNumberTableColumn<MeteringPointBean> col = //
                        new FilterableNumberTableColumn<MeteringPointBean> //
                        (DictionaryKeyTranslator.INSTANCE.translate( //
                            EnumDictionaryKey.TOURDEVICEENTRY_POSITION), isFilter, //
                            EnumDictionaryKey.TOURDEVICEENTRY_POSITION.name());
                        createFilterStringTable(EnumDictionaryKey.TOURDEVICEENTRY_POSITION, //
                            isFilter);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<Number> getValue(final MeteringPointBean bean) {
                        return bean.getTourPosition();
                    }
                });
            registerColumnString(columnBuilders, //
                EnumDictionaryKey.DEVICE_MANUFACTURER, "getFullManufacturer");
            registerColumnString(columnBuilders, EnumDictionaryKey.TOUR_NAME, "getTourName");
            // The done state comes from the bean's done property, and filtering follows the
            // isFilter argument.
            columnBuilders.put(EnumDictionaryKey.IS_DONE, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public TreeTableColumn<MeteringPointBean, String> //
                    createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> //
                        col = createFilterStringTable(EnumDictionaryKey.IS_DONE, //
                            isFilter);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        return bean.getDoneProperty();
                    }
                });
            // VALUES_ALARM and ALARM_SEVERITIES read the same severities property. Only
            // ALARM_SEVERITIES hard-codes its column as non-filterable.
            columnBuilders.put(EnumDictionaryKey.VALUES_ALARM, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public TreeTableColumn<MeteringPointBean, String> //
                    createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> //
                        col = createFilterStringTable(EnumDictionaryKey.VALUES_ALARM, //
                            isFilter);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        return bean.getSeverities().getProperty();
                    }
                });
            columnBuilders.put(EnumDictionaryKey.ALARM_SEVERITIES, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public TreeTableColumn<MeteringPointBean, String> createColumn(//
                        final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        createFilterStringTable(EnumDictionaryKey.ALARM_SEVERITIES, //
                            false);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        return bean.getSeverities().getProperty();
                    }
                });
            // Joins the translated texts of all the bean's error descriptors into one line. The
            // value is a new SimpleStringProperty, so it is a snapshot that does not follow later
            // changes of the severities.
            columnBuilders.put(EnumDictionaryKey.VALUES_SPEC_ALARM, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public TreeTableColumn<MeteringPointBean, String> createColumn(//
                        final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        createFilterStringTable(EnumDictionaryKey.VALUES_SPEC_ALARM, //
                            false);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        final List<DeviceErrorDesc> allErrorDescs = bean.getSeverities().getAllErrorDescs();
                        final StringBuilder buffer = new StringBuilder();
                        for (final DeviceErrorDesc alarm : allErrorDescs) {
                            final String spec = I18nManager.INSTANCE.getMessage(//
                                "/i18n/alarmDefinitions/alarmDefinitions", //
                                alarm.getErrorCode());
                            // Codes whose translation is empty are skipped, and the separator goes
                            // only between kept entries. Three codes translating to "A", "", and
                            // "B" produce "A, B"; no descriptors at all produce an empty cell.
                            if (StringUtils.isNotEmpty(spec)) {
                                if (buffer.length() > 0) {
                                    buffer.append(", ");
                                }
                                buffer.append(spec);
                            }
                        }
                        return new SimpleStringProperty(buffer.toString());
                    }
                });

            // The additional-info and cancel-info columns use the two-argument constructor, so
            // isFilter is ignored for them.
            columnBuilders.put(EnumDictionaryKey.DEVICE_ADDITIONALINFO, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public FilterableStringTableColumn<MeteringPointBean> createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        new FilterableStringTableColumn<MeteringPointBean> //
                        (DictionaryKeyTranslator.INSTANCE.translate(//
                            EnumDictionaryKey.DEVICE_ADDITIONALINFO), EnumDictionaryKey.DEVICE_ADDITIONALINFO.name());
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(final MeteringPointBean bean) {
                        return bean.getMeterAdditionalInfo();
                    }

                });

            columnBuilders.put(EnumDictionaryKey.DEVICE_CANCELINFO, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public FilterableStringTableColumn<MeteringPointBean> createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        new FilterableStringTableColumn<MeteringPointBean> //
                        (DictionaryKeyTranslator.INSTANCE.translate(//
                            EnumDictionaryKey.DEVICE_CANCELINFO), EnumDictionaryKey.DEVICE_CANCELINFO.name());
                        return super.createCallBack(col);
                    }

                    // Entries follow the iteration order of the action map. Each non-empty text is
                    // followed by a newline, including the last one, so a single action with info
                    // "x" and reason "y" yields "x\ny\n".
                    @Override
                    public ObservableValue<String> getValue(final MeteringPointBean bean) {

                        // further info and failure reasons of all actions, one per line
                        final StringBuilder cancelinfo = new StringBuilder();

                        // A null bean gives an empty cell instead of an exception.
                        if (bean != null) {
                            for (final MeteringPointAction meteringPointAction : bean.getDeviceAction().values()) {
                                final String info = meteringPointAction.getFurtherInfo();
                                if (StringUtils.isNotEmpty(info)) {
                                    cancelinfo.append(info.concat("\n"));
                                }
                                final String failureReason = meteringPointAction.getFailureReason();
                                if (StringUtils.isNotEmpty(failureReason)) {
                                    cancelinfo.append(failureReason.concat("\n"));
                                }
                            }
                        }
                        return new SimpleStringProperty(cancelinfo.toString());
                    }

                });

            // Shows the earliest planned start among all device actions. Actions without a planned
            // start are ignored, and if there are none the cell stays empty. For starts at 2000 ms
            // and 1000 ms, the list sorts to [1000, 2000] and 1000 is shown.
            columnBuilders.put(EnumDictionaryKey.TASK_FROM, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public FilterableStringTableColumn<MeteringPointBean> createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        new FilterableStringTableColumn<MeteringPointBean> //
                        (DictionaryKeyTranslator.INSTANCE.translate(//
                            EnumDictionaryKey.TASK_FROM), EnumDictionaryKey.TASK_FROM.name());
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(final MeteringPointBean bean) {
                        final ObservableMap<EnumMeteringPointAction, MeteringPointAction> deviceActions = bean
                            .getDeviceAction().get();

                        String startDate = "";
                        final List<Long> from = new ArrayList<Long>();

                        // A null action map gives an empty cell.
                        if (deviceActions != null) {

                            for (final MeteringPointAction meteringPointAction : deviceActions.values()) {
                                final Calendar plannedTaskFrom = meteringPointAction.getPlannedTaskFrom();
                                if (plannedTaskFrom != null) {
                                    // This per-action string is replaced by the sorted minimum
                                    // below whenever at least one start was collected.
                                    startDate = DateTimePointFormat.INSTANCE.format(plannedTaskFrom.getTimeInMillis(),
                                        3);
                                    from.add(plannedTaskFrom.getTimeInMillis());
                                }
                            }
                            Collections.sort(from);
                            // The earliest time is wrapped in a DateTimePoint in the GMT time
                            // zone, then formatted with the same style argument 3 that the loop
                            // uses.
                            if (!from.isEmpty()) {
                                // earliest planned start
                                final DateTimePoint point = new DateTimePoint(from.get(0), TimeZone.getTimeZone("GMT"));
                                startDate = DateTimePointFormat.INSTANCE.format(point,
                                    3);
                            }
                        }
                        return new SimpleStringProperty(startDate);
                    }

                });
            // Shows the latest planned end. Sorting ascending and then reversing puts the largest
            // time first: ends at 1000 ms and 2000 ms give [2000, 1000], and 2000 is shown. As
            // with TASK_FROM, a null map or actions without planned ends leave the cell empty.
            columnBuilders.put(EnumDictionaryKey.TASK_TO, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public FilterableStringTableColumn<MeteringPointBean> createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        new FilterableStringTableColumn<MeteringPointBean> //
                        (DictionaryKeyTranslator.INSTANCE.translate(//
                            EnumDictionaryKey.TASK_TO), EnumDictionaryKey.TASK_TO.name());
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(final MeteringPointBean bean) {

                        final ObservableMap<EnumMeteringPointAction, MeteringPointAction> deviceActions = bean
                            .getDeviceAction().get();

                        String endDate = "";
                        final List<Long> to = new ArrayList<Long>();

                        if (deviceActions != null) {

                            for (final MeteringPointAction meteringPointAction : deviceActions.values()) {
                                final Calendar plannedTaskTo = meteringPointAction.getPlannedTaskTo();
                                if (plannedTaskTo != null) {
                                    endDate = DateTimePointFormat.INSTANCE.format(plannedTaskTo.getTimeInMillis(),
                                        3);
                                    to.add(plannedTaskTo.getTimeInMillis());
                                }
                            }

                            Collections.sort(to);
                            Collections.reverse(to);

                            if (!to.isEmpty()) {
                                // latest planned end
                                final DateTimePoint point = new DateTimePoint(to.get(0), TimeZone.getTimeZone("GMT"));
                                endDate = DateTimePointFormat.INSTANCE.format(point,
                                    3);
                            }
                        }
                        return new SimpleStringProperty(endDate);
                    }

                });

            // Each location column reads one PoiInfo field of the bean's location. The street
            // number column is registered separately so that number and add-on are combined into
            // one StreetNumberComparable.
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_STREET, PoiInfo.Field.STREET);
            // Location street number, built by the two-argument registerStreetNumbers from the
            // location's number and add-on.
            registerStreetNumbers(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_STREETNUMBER);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_ROOM, //
                PoiInfo.Field.STREET_NUMBER_ADD_ON_ROOM);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_FLOOR, //
                PoiInfo.Field.STREET_NUMBER_ADD_ON_FLOOR);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_DIGICODE, //
                PoiInfo.Field.DIGICODE);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_POSTCODE, //
                PoiInfo.Field.ZIPCODE);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CITY, PoiInfo.Field.CITY);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_COUNTRY, PoiInfo.Field.COUNRTY);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_PITNAME, PoiInfo.Field.PIT_NAME);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_PITNUMBER, PoiInfo.Field.PIT_NUMBER);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_AREA, PoiInfo.Field.AREA_NUMBER);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BUILDING,
                PoiInfo.Field.BUILDING_NUMBER);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LNG, PoiInfo.Field.GPS_LON);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LAT, PoiInfo.Field.GPS_LAT);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_ALT, PoiInfo.Field.GPS_ALT);
            registerColumnPois(columnBuilders, EnumDictionaryKey.EVENT_RECEPTION_LNG,  PoiInfo.Field.GPS_LON_BR);
            registerColumnPois(columnBuilders, EnumDictionaryKey.EVENT_RECEPTION_LAT,  PoiInfo.Field.GPS_LAT_BR);
            registerColumnPois(columnBuilders, EnumDictionaryKey.EVENT_RECEPTION_ALT,  PoiInfo.Field.GPS_ALT_BR);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_INFO, //
                PoiInfo.Field.ADD_INFO);
            registerColumnPois(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LABEL, //
                PoiInfo.Field.LABEL);
            // contacts / consumer
            registerColumnContacts(columnBuilders,
                EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_CONTACTID, //
                FieldEltValue.CUSTOMER_NUMBER, EnumContactType.CONSUMER);
            // Consumer contact fields are read from the first CONSUMER contact of the bean through
            // getLocValue. The billing and location blocks below repeat the same fields for their
            // contact types.
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_TITLE, //
                FieldEltValue.TITLE, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_FIRSTNAME, //
                FieldEltValue.FIRSTNAME, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_MIDDLENAME, //
                FieldEltValue.MIDDLENAME, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_LASTNAME, //
                FieldEltValue.LASTNAME, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_STREET, //
                FieldEltValue.STREET, EnumContactType.CONSUMER);
            // Street number of the consumer contact, which joins number and add-on through the
            // three-argument registerStreetNumbers.
            registerStreetNumbers(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_STREETNUMBER, //
                EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_ROOM, //
                FieldEltValue.STREET_NUMBER_ADD_ON_ROOM, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_FLOOR, //
                FieldEltValue.STREET_NUMBER_ADD_ON_FLOOR, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_POSTCODE, //
                FieldEltValue.ZIPCODE, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_CITY, //
                FieldEltValue.CITY, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_COUNTRY, //
                FieldEltValue.COUNTRY, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_PHONE, //
                FieldEltValue.PHONE, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_MOBILEPHONE, //
                FieldEltValue.MOBILE_PHONE, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_FAX, //
                FieldEltValue.FAX, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_EMAIL, //
                FieldEltValue.EMAIL, EnumContactType.CONSUMER);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_INFO, //
                FieldEltValue.ADD_INFO, EnumContactType.CONSUMER);
            // contacts / BILLING
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_CONTACTID, //
                FieldEltValue.CUSTOMER_NUMBER, EnumContactType.BILLING);
            // Billing contact fields, read from the first BILLING contact in the same way as the
            // consumer block.
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_TITLE, //
                FieldEltValue.TITLE, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_FIRSTNAME, //
                FieldEltValue.FIRSTNAME, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_MIDDLENAME, //
                FieldEltValue.MIDDLENAME, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_LASTNAME, //
                FieldEltValue.LASTNAME, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_STREET, //
                FieldEltValue.STREET, EnumContactType.BILLING);
            registerStreetNumbers(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_STREETNUMBER, //
                EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_ROOM, //
                FieldEltValue.STREET_NUMBER_ADD_ON_ROOM, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_FLOOR, //
                FieldEltValue.STREET_NUMBER_ADD_ON_FLOOR, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_POSTCODE, //
                FieldEltValue.ZIPCODE, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_CITY, //
                FieldEltValue.CITY, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_COUNTRY, //
                FieldEltValue.COUNTRY, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_PHONE, //
                FieldEltValue.PHONE, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_MOBILEPHONE, //
                FieldEltValue.MOBILE_PHONE, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_FAX, //
                FieldEltValue.FAX, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_EMAIL, //
                FieldEltValue.EMAIL, EnumContactType.BILLING);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_INFO, //
                FieldEltValue.ADD_INFO, EnumContactType.BILLING);
            // contacts / Location
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_CONTACTID, //
                FieldEltValue.CUSTOMER_NUMBER, EnumContactType.LOCATION);
            // Location contact fields, read from the first LOCATION contact in the same way as the
            // consumer block.
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_TITLE, //
                FieldEltValue.TITLE, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_FIRSTNAME, //
                FieldEltValue.FIRSTNAME, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_MIDDLENAME, //
                FieldEltValue.MIDDLENAME, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_LASTNAME, //
                FieldEltValue.LASTNAME, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_STREET, //
                FieldEltValue.STREET, EnumContactType.LOCATION);
            registerStreetNumbers(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_STREETNUMBER, //
                EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_ROOM, //
                FieldEltValue.STREET_NUMBER_ADD_ON_ROOM, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_FLOOR, //
                FieldEltValue.STREET_NUMBER_ADD_ON_FLOOR, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_POSTCODE, //
                FieldEltValue.ZIPCODE, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_CITY, //
                FieldEltValue.CITY, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_COUNTRY, //
                FieldEltValue.COUNTRY, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_PHONE, //
                FieldEltValue.PHONE, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_MOBILEPHONE, //
                FieldEltValue.MOBILE_PHONE, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_FAX, //
                FieldEltValue.FAX, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_EMAIL, //
                FieldEltValue.EMAIL, EnumContactType.LOCATION);
            registerColumnContacts(columnBuilders, EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_INFO, //
                FieldEltValue.ADD_INFO, EnumContactType.LOCATION);
            // RSSI, the reference value and SNR come straight from the bean's getLastRssi,
            // getLastDqr and getLastSnr properties rather than from semantic lookups, so the
            // invalid-value setting does not apply to them.
            columnBuilders.put(EnumDictionaryKey.VALUES_RSSI, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public FilterableStringTableColumn<MeteringPointBean> //
                    createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        new FilterableStringTableColumn<MeteringPointBean>(//
                            DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_RSSI), //
                            isFilter,
                            EnumDictionaryKey.VALUES_RSSI.name());
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        return bean.getLastRssi();
                    }

                });
            columnBuilders.put(EnumDictionaryKey.VALUES_REFERENCE_VALUE, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public FilterableStringTableColumn<MeteringPointBean> //
                    createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> //
                        col = new FilterableStringTableColumn<MeteringPointBean> //
                        (DictionaryKeyTranslator.INSTANCE.translate(//
                            EnumDictionaryKey.VALUES_REFERENCE_VALUE), isFilter,
                            EnumDictionaryKey.VALUES_REFERENCE_VALUE.name());
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        return bean.getLastDqr();
                    }

                });
            columnBuilders.put(EnumDictionaryKey.VALUES_SNR, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public FilterableStringTableColumn<MeteringPointBean> //
                    createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        new FilterableStringTableColumn<MeteringPointBean> //
                        (DictionaryKeyTranslator.INSTANCE.translate(//
                            EnumDictionaryKey.VALUES_SNR), isFilter,
                            EnumDictionaryKey.VALUES_SNR.name());
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        return bean.getLastSnr();
                    }
                });
            // Quantity columns for current readings go through registerColumnNumber. It applies
            // the invalid-value setting and handles the "miu-1-wire" device key separately.
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_CURRENT);
            // Value-only keys show a plain Number from getValueAsNumber instead of a Quantity.
            registerColumnNumberValueOnly(columnBuilders, EnumDictionaryKey.VALUES_DIGITAL_INPUT);
            registerColumnNumberValueOnly(columnBuilders, EnumDictionaryKey.VALUES_DIGITAL_OUTPUT);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_ACCNEG);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_ACCPOS);
            registerColumnNumberValueOnly(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_HCA);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_MAIN);
            // History columns: H1_ keys read through getValuePerSemanticIdHist1 and H2_ keys
            // through getValuePerSemanticIdHist2, with the same hiding rules as current values.
            registerColumnNumberHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_ENERGY_MAIN);
            registerColumnNumberHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_ENERGY_MAIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_MAX);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_MIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_TARIF_1);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_TARIF_2);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_TARIF_3);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ENERGY_TARIF_4);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.ENHANCED_IDENTIFICATION);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_ERROR_DAY);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_FLOW);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_FLOW_LEAKAGE);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_FLOW_MAX);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_FLOW_MIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_FLOW_VB);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_FLOW_VM);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.HARDWARE_VERSION);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_HOUR_RUN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_UP_TIME);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_BATTERY_LIFETIME);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_HUMIDITY);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_HUMIDITY_MAX);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_HUMIDITY_MIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_MASS);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.MODEL_VERSION);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_NO_VALUE);
            // Software versions are shown as semantic strings, and their columns are never
            // filterable, whatever isFilter says.
            registerSoftwareVersion(columnBuilders, EnumDictionaryKey.OTHER_SOFTWARE_VERSION);
            registerSoftwareVersion(columnBuilders, EnumDictionaryKey.SOFTWARE_VERSION);
            // Info code column, shown as a hex string. See registerColumnHexString for where its
            // value comes from.
            registerColumnHexString(columnBuilders, EnumDictionaryKey.VALUES_INFO_CODE);
            // The ownership number comes from the bean's own property, and the column is always
            // created non-filterable.
            columnBuilders.put(EnumDictionaryKey.OWNERSHIP_NUMBER, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public TreeTableColumn<MeteringPointBean, String> createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        createFilterStringTable(EnumDictionaryKey.OWNERSHIP_NUMBER, //
                            false);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(//
                        final MeteringPointBean bean) {
                        return bean.getMeterOsnNumber();
                    }
                });
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_POWER);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_POWER_TARIFF_1);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_POWER_TARIFF_2);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_POWER_TARIFF_3);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_POWER_MAX);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_POWER_MIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_PRESSURE);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.OVERFLOW_EVENT_COUNTER);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.OVERFLOW_SECONDS_COUNTER);
            registerColumnNumberValueOnly(columnBuilders, EnumDictionaryKey.UNIQUE_TELEGRAM_ID);
            // The battery change date is looked up by semantic id like a reading, but rendered
            // with the shared date cell factory.
            registerColumnDate(columnBuilders, EnumDictionaryKey.BATTERY_CHANGE);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TAG_WITHOUT_UNIT);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_DIFF);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_FLOW);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_FLOW_MAX);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_FLOW_MEAN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_FLOW_MIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_MAX);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_MIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_RETURN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_RETURN_MAX);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_RETURN_MEAN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_RETURN_MIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_TEMP_TARIF_1);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_PRESSURE_MIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_PRESSURE_MAX);
            // The timestamp of the current reading is taken from the bean's getLastReading
            // property rather than a semantic lookup. It is rendered by dateCellFactory, so
            // all-invalid points show as empty.
            columnBuilders.put(EnumDictionaryKey.VALUES_TIMESTAMP, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, DateTimePoint>() {
                    @Override
                    public FilterableDateTableColumn<MeteringPointBean> //
                    createColumn(final boolean isFilter) {
                        final FilterableDateTableColumn<MeteringPointBean> col = //
                        new FilterableDateTableColumn<MeteringPointBean> //
                        (DictionaryKeyTranslator.INSTANCE.translate(//
                            EnumDictionaryKey.VALUES_TIMESTAMP), EnumDictionaryKey.VALUES_TIMESTAMP.name());
                        col.setCellFactory(dateCellFactory);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<DateTimePoint> getValue(final MeteringPointBean bean) {
                        return bean.getLastReading();
                    }
                });
            // History timestamps use the bean's getHist1Date and getHist2Date.
            // VALUES_TIMESTAMP_FUTURE goes through the semantic date lookup of registerColumnDate.
            registerColumnDateHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_TIMESTAMP);
            registerColumnDateHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_TIMESTAMP);
            registerColumnDate(columnBuilders, EnumDictionaryKey.VALUES_TIMESTAMP_FUTURE);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLTAGE);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_ACCNEG);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_ACCPOS);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_MAIN);
            registerColumnNumberHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_VOLUME_MAIN);
            registerColumnNumberHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_VOLUME_MAIN);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_MAIN_VB);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_MAIN_VM);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_TARIF_1);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_TARIF_2);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_TARIF_3);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_TARIF_4);

            // Each registration is a plain Map.put, so registering a key again replaces its
            // earlier builder. The last registration of a key is the one
            // getTableColumnsFromGivenConfig uses.
            registerColumnNumber(columnBuilders, EnumDictionaryKey.NOMINALDATATRANSMISSIONPERIOD);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_STORAGEINTERVAL);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_STORAGEINTERVAL);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.NOMINALDATATRANSMISSIONPERIOD);
            // Uses the registerColumnString overload without a getter name, so the value comes
            // from the semantic string lookup rather than a reflective getter.
            registerColumnString(columnBuilders, EnumDictionaryKey.BUS_ADDRESS);

            registerColumnNumberHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_FLOW_MIN);
            registerColumnNumberHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_FLOW_MAX);
            registerColumnNumberHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_POWER_MAX);
            registerColumnNumberHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_FLOW_MIN);
            registerColumnNumberHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_FLOW_MAX);
            registerColumnNumberHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_POWER_MAX);
            registerColumnNumberHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_VOLUME_MAIN_VM);
            registerColumnNumberHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_VOLUME_MAIN_VB);
            registerColumnNumberHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_VOLUME_MAIN_VM);
            registerColumnNumberHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_VOLUME_MAIN_VB);
            registerColumnNumberHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_ENERGY_TARIF_1);
            registerColumnNumberHist2(columnBuilders, EnumDictionaryKey.H2_VALUES_ENERGY_TARIF_2);
            registerColumnNumberHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_ENERGY_TARIF_1);
            registerColumnNumberHist1(columnBuilders, EnumDictionaryKey.H1_VALUES_ENERGY_TARIF_2);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_FLOW_AVG);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_LEAKAGE);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_OVERFLOW);
            registerColumnNumber(columnBuilders, EnumDictionaryKey.VALUES_VOLUME_LOWERLIMIT);
            // Manual source is a semantic string value, hidden like the other readings when it is
            // invalid and the setting is off.
            columnBuilders.put(EnumDictionaryKey.VALUES_MANUAL_SOURCE, //
                new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                    @Override
                    public TreeTableColumn<MeteringPointBean, String> createColumn(final boolean isFilter) {
                        final FilterableStringTableColumn<MeteringPointBean> col = //
                        createFilterStringTable(EnumDictionaryKey.VALUES_MANUAL_SOURCE, isFilter);
                        return super.createCallBack(col);
                    }

                    @Override
                    public ObservableValue<String> getValue(final MeteringPointBean bean) {
                        return getStringPropForStrings(bean, EnumDictionaryKey.VALUES_MANUAL_SOURCE);
                    }
                });
        }
    }

    /**
     * Registers a column for one contact field of one contact type. Its header translation passes
     * true as the second argument, as do the location, street number, date and history quantity
     * columns; the other columns use the one-argument translate.
     */
    private void registerColumnContacts(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key, //
        final FieldEltValue fieldElt, //
        final EnumContactType type) {
        columnBuilders.put(key, //
            new AbstractStringTreeColumnBuilder<MeteringPointBean>() {
                @Override
                public FilterableStringTableColumn<MeteringPointBean> createColumn(final boolean isFilter) {
                    final FilterableStringTableColumn<MeteringPointBean> //
                    col = new FilterableStringTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate(//
                        key, true), isFilter, key.name());
                    // The string builders pass the column twice to createCallBack, unlike the
                    // one-argument form used by the default builders.
                    return super.createCallBack(col, col);
                }

                @Override
                public ObservableValue<String> getValue(final MeteringPointBean bean) {
                    // The cell value is a new SimpleStringProperty built from the contacts present
                    // at this moment, so later edits of the contacts do not change it.
                    final Contacts value = bean.getContacts().getValue();
                    return new SimpleStringProperty(getLocValue(value, fieldElt, type));
                }
            });
    }

    /**
     * Date column whose value is looked up by semantic id, using the same id rule as the value
     * helpers but without the invalid-value check.
     */
    private void registerColumnDate(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key, //
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, DateTimePoint>() {
                @Override
                public TreeTableColumn<MeteringPointBean, DateTimePoint> createColumn(final boolean isFilter) {
                    // no set filtering => may be strings too!
                    final FilterableDateTableColumn<MeteringPointBean> //
                    col = new FilterableDateTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate(//
                        key, true), key.name());
                    col.setCellFactory(dateCellFactory);
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<DateTimePoint> getValue(final MeteringPointBean bean) {
                    final String semanticId;
                    final SemanticStrImpl semanticStrImpl = key.getSemanticStrImpl();
                    if (semanticStrImpl == null) {
                        // look up the semantic id by name
                        semanticId = IzarSystemDefinitionProvider.INSTANCE.getSemanticIdFromName(key.getI18NKey());
                    } else {
                        semanticId = semanticStrImpl.getUid();
                    }
                    final ValueBean value = bean.getValuePerSemanticId(semanticId);
                    final ObservableValue<DateTimePoint> result;
                    // A missing value becomes a DateTimePoint made from an invalid date and an
                    // invalid time, rather than an empty property. The cell thus receives a
                    // non-null item, and dateCellFactory decides what to show through
                    // isAllInvalid().
                    if (value == null) {
                        final DatePoint point = DatePoint.createInvalid();
                        final TimePoint time = TimePoint.createInvalid();
                        final DateTimePoint dateTimePoint = new DateTimePoint(point, time);
                        result = new SimpleObjectProperty<DateTimePoint>(dateTimePoint);
                    } else {
                        result = value.getValueAsDate();
                    }
                    return result;
                }

            });
    }

    /**
     * History 1 date column. Unlike registerColumnDate, it takes the bean's getHist1Date property
     * directly, so the key only supplies the header and the id.
     */
    private void registerColumnDateHist1(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key, //
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, DateTimePoint>() {
                @Override
                public TreeTableColumn<MeteringPointBean, DateTimePoint> createColumn(final boolean isFilter) {
                    // no set filtering => may be strings too!
                    final FilterableDateTableColumn<MeteringPointBean> //
                    col = new FilterableDateTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate(//
                        key, true), key.name());
                    col.setCellFactory(dateCellFactory);
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<DateTimePoint> getValue(final MeteringPointBean bean) {
                    // get date from history 1
                    return bean.getHist1Date();
                }

            });
    }

    /**
     * History 2 counterpart of registerColumnDateHist1, reading getHist2Date.
     */
    private void registerColumnDateHist2(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key, //
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, DateTimePoint>() {
                @Override
                public TreeTableColumn<MeteringPointBean, DateTimePoint> createColumn(final boolean isFilter) {
                    // no set filtering => may be strings too!
                    final FilterableDateTableColumn<MeteringPointBean> //
                    col = new FilterableDateTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate(//
                        key, true), key.name());
                    col.setCellFactory(dateCellFactory);
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<DateTimePoint> getValue(final MeteringPointBean bean) {
                    // get date from history 2
                    return bean.getHist2Date();
                }

            });
    }

    /**
     * Number column backed by getStringPropForValuesNumberOnly. isFilter is not passed to the
     * column constructor.
     */
    private void registerColumnNumberValueOnly(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key, //
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, Number>() {
                @Override
                public TreeTableColumn<MeteringPointBean, Number> createColumn(final boolean isFilter) {
                    // no set filtering => may be strings too!
                    final FilterableNumberTableColumn<MeteringPointBean> col = //
                    new FilterableNumberTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE //
                        .translate(key), key.name());
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<Number> getValue(final MeteringPointBean bean) {
                    return getStringPropForValuesNumberOnly(bean, key);
                }

            });
    }

    /**
     * String column that shows a value through a HexStringProperty. The key supplies only the
     * header and the id.
     */
    private void registerColumnHexString(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key, //
            new AbstractStringTreeColumnBuilder<MeteringPointBean>() {
                @Override
                public FilterableStringTableColumn<MeteringPointBean> createColumn(
                    final boolean isFilter) {
                    final FilterableStringTableColumn<MeteringPointBean> //
                    col = new FilterableStringTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate(//
                        key),
                        key.name());
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<String> getValue(final MeteringPointBean bean) {
                    // The value is always looked up under the fixed semantic id "errorflags", with
                    // no validity or frame-format check. A missing value shows as an empty string;
                    // otherwise its string property is wrapped in a HexStringProperty.
                    final ValueBean valueBean = bean.getValuePerSemanticId("errorflags");
                    final ObservableValue<String> value;
                    if (valueBean != null) {
                        value = new HexStringProperty(valueBean.getValueAsString());
                    } else {
                        value = new SimpleStringProperty("");
                    }
                    return value;
                }
            });
    }

    /**
     * Quantity column for a current reading, with one device key handled separately.
     */
    private void registerColumnNumber(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key,
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, Quantity<?>>() {

                @Override
                public TreeTableColumn<MeteringPointBean, Quantity<?>> createColumn(final boolean isFilter) {
                    // no set filtering => may be strings too!
                    final FilterableQuantityTableColumn<MeteringPointBean> //
                    col = new FilterableQuantityTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE //
                        .translate(key), key.name());
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<Quantity<?>> getValue(final MeteringPointBean bean) {
                    final ObservableValue<Quantity<?>> value;
                    // Beans whose metering point reports the device key "miu-1-wire" are read with
                    // the two-argument lookup that also names a value box. All other beans take
                    // the one-argument path in getStringPropForValues. Calling equals on the
                    // literal keeps a null device key on the ordinary path.
                    if ("miu-1-wire".equals(bean.getMeteringPoint().getMeterDeviceKey())) {
                        // the 1-wire MIU keeps its values in value box 001
                        final String semanticId;
                        if (key.getSemanticStrImpl() == null) {
                            // look up the semantic id by name
                            semanticId = IzarSystemDefinitionProvider.INSTANCE.getSemanticIdFromName(key.getI18NKey());
                        } else {
                            semanticId = key.getSemanticStrImpl().getUid();
                        }

                        // The hiding rules below repeat those of getStringPropForValues exactly;
                        // only this lookup differs.
                        final ValueBean valueBean = bean.getValuePerSemanticId("001", semanticId);
                        loadInvalidValueSettings();

                        if (valueBean == null) {
                            value = new SimpleObjectProperty<Quantity<?>>();
                        } else {
                            if (!showInvalidValues) {
                                // invalid values should not be used => do not show them
                                if (!valueBean.isValid() || bean.hasFrameFormatError()) {
                                    LOG.debug(LOG_DEBUG_MESSAGE, bean.hasFrameFormatError(), bean
                                        .getMeterDeviceNumber().get(), semanticId);
                                    value = new SimpleObjectProperty<Quantity<?>>();
                                } else {
                                    value = valueBean.getValueAsQauntity();
                                }
                            } else {
                                value = valueBean.getValueAsQauntity();
                            }
                        }
                    } else {
                        value = getStringPropForValues(bean, key);
                    }
                    return value;
                }
            });
    }

    /**
     * Registers a string column whose value comes from a public no-argument getter of the bean,
     * named by getterName. The getter is resolved again on every value fetch.
     */
    private void registerColumnString(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key, final String getterName) {
        columnBuilders.put(key,
            new AbstractStringTreeColumnBuilder<MeteringPointBean>() {
                @Override
                public FilterableStringTableColumn<MeteringPointBean> createColumn(final boolean isFilter) {
                    final FilterableStringTableColumn<MeteringPointBean> col = //
                    createFilterStringTable(//
                        key, //
                        isFilter);
                    return super.createCallBack(col, col);
                }

                @Override
                public ObservableValue<String> getValue(final MeteringPointBean bean) {
                    // calls the named string property getter of the bean
                    StringProperty result = null;
                    try {
                        final Method method;
                        // getMethod finds only public methods, inherited ones included, on the
                        // bean's runtime class. A getter that takes parameters or is not public is
                        // not found.
                        method = bean.getClass().getMethod(getterName);
                        result = (StringProperty) method.invoke(bean);
                    } catch (final Exception ex) {
                        // Any failure is logged, and the returned cell value is null. This covers
                        // a missing method, an exception thrown inside the getter, and a result
                        // that is not a StringProperty.
                        LOG.error("Cannot get method (reflection).", ex);
                    }
                    return result;
                }
            });
    }

    /**
     * Quantity column for a history 1 reading; see getStringPropForValuesHist1.
     */
    private void registerColumnNumberHist1(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key,
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, Quantity<?>>() {

                @Override
                public TreeTableColumn<MeteringPointBean, Quantity<?>> createColumn(final boolean isFilter) {
                    // no set filtering => may be strings too!
                    final FilterableQuantityTableColumn<MeteringPointBean> //
                    col = new FilterableQuantityTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate( //
                        key, true), key.name());
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<Quantity<?>> getValue(final MeteringPointBean bean) {
                    return getStringPropForValuesHist1(bean, key);
                }
            });
    }

    /**
     * Quantity column for a history 2 reading; see getStringPropForValuesHist2.
     */
    private void registerColumnNumberHist2(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key,
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, Quantity<?>>() {

                @Override
                public TreeTableColumn<MeteringPointBean, Quantity<?>> createColumn(final boolean isFilter) {
                    // no set filtering => may be strings too!
                    final FilterableQuantityTableColumn<MeteringPointBean> //
                    col = new FilterableQuantityTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate( //
                        key, true), key.name());
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<Quantity<?>> getValue(final MeteringPointBean bean) {
                    return getStringPropForValuesHist2(bean, key);
                }
            });
    }

    /**
     * String column for one PoiInfo field of the bean's location, wrapped in a fresh property on
     * each fetch.
     */
    private void registerColumnPois(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key,
        final Field field) {
        columnBuilders.put(key,
            new AbstractStringTreeColumnBuilder<MeteringPointBean>() {
                @Override
                public FilterableStringTableColumn<MeteringPointBean> createColumn(final boolean isFilter) {
                    final FilterableStringTableColumn<MeteringPointBean> //
                    col = new FilterableStringTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate(//
                        key, true), isFilter, key.name());
                    return super.createCallBack(col, col);
                }

                @Override
                public ObservableValue<String> getValue(final MeteringPointBean bean) {
                    final PoiInfo poi = bean.getLocation().get();
                    // defaultIfBlank maps null, empty and whitespace-only fields to an empty
                    // string. Any other text is kept untrimmed, so " 5 " stays " 5 ".
                    final String poiString = StringUtils.defaultIfBlank(poi.get(field), "");
                    return new SimpleStringProperty(poiString);
                }
            });
    }

    /**
     * Overload without a getter name. The value is the semantic string from
     * getStringPropForStrings, and the column ignores isFilter.
     */
    private void registerColumnString(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key,
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
                @Override
                public FilterableStringTableColumn<MeteringPointBean> createColumn(final boolean isFilter) {
                    final FilterableStringTableColumn<MeteringPointBean> //
                    col = new FilterableStringTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate(//
                        key),
                        key.name());
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<String> getValue(final MeteringPointBean bean) {
                    return getStringPropForStrings(bean, key);
                }

            });
    }

    /**
     * Software version string column, whose filter flag is always false.
     */
    private void registerSoftwareVersion(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key, new AbstractDefaultTreeColumnBuilder<MeteringPointBean, String>() {
            @Override
            public TreeTableColumn<MeteringPointBean, String> createColumn(final boolean isFilter) {
                final FilterableStringTableColumn<MeteringPointBean> col = //
                createFilterStringTable(key, false);
                return super.createCallBack(col);
            }

            @Override
            public ObservableValue<String> getValue(final MeteringPointBean bean) {
                return getStringPropForStrings(bean, key);
            }
        });
    }

    /**
     * Location street number, built as a StreetNumberComparable from the location's number and
     * add-on.
     */
    private void registerStreetNumbers(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key) {
        columnBuilders.put(key,
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, StreetNumberComparable>() {
                @Override
                public TreeTableColumn<MeteringPointBean, StreetNumberComparable> createColumn(
                    final boolean isFilter) {
                    final FilterableStringStreetNumberTableColumn<MeteringPointBean> //
                    col = new FilterableStringStreetNumberTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate(//
                        key, true), isFilter, key.name());
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<StreetNumberComparable> getValue(final MeteringPointBean bean) {
                    final PoiInfo poiInfo = bean.getLocation().get();
                    final String num = StringUtils.trimToEmpty(poiInfo.get(Field.STREET_NUMBER));
                    final String add = StringUtils.trimToEmpty(poiInfo.get(Field.STREET_NUMBER_ADD_ON));
                    // Joins number and add-on with one space, then trims. "12" and "b" give "12
                    // b"; "12" with no add-on gives "12" because the trailing space is trimmed;
                    // both missing give an empty string.
                    final String s = StringUtils.trimToEmpty(num + ' ' + add);
                    final StreetNumberComparable comparable = new StreetNumberComparable(s);
                    return new SimpleObjectProperty<StreetNumberComparable>(comparable);
                }
            });
    }

    /**
     * Contact street number for the given contact type, taken from the first contact of that type
     * through getLocValue.
     */
    private void registerStreetNumbers(
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders,
        final EnumDictionaryKey key,
        final EnumContactType type) {
        columnBuilders.put(key,
            new AbstractDefaultTreeColumnBuilder<MeteringPointBean, StreetNumberComparable>() {
                @Override
                public TreeTableColumn<MeteringPointBean, StreetNumberComparable> createColumn(
                    final boolean isFilter) {
                    final FilterableStringStreetNumberTableColumn<MeteringPointBean> //
                    col = new FilterableStringStreetNumberTableColumn<MeteringPointBean> //
                    (DictionaryKeyTranslator.INSTANCE.translate(//
                        key, true), isFilter, key.name());
                    return super.createCallBack(col);
                }

                @Override
                public ObservableValue<StreetNumberComparable> getValue(final MeteringPointBean bean) {
                    final Contacts value = bean.getContacts().getValue();
                    // getLocValue returns empty strings when no contact of the type exists, and
                    // the comparable then wraps an empty string. Joining and trimming work as in
                    // the location variant above.
                    final String num = getLocValue(value, FieldEltValue.STREET_NUMBER, type);
                    final String add = getLocValue(value, FieldEltValue.STREET_NUMBER_ADD_ON, type);
                    final String s = StringUtils.trimToEmpty(num + ' ' + add);
                    final StreetNumberComparable comparable = new StreetNumberComparable(s);
                    return new SimpleObjectProperty<StreetNumberComparable>(comparable);
                }
            });
    }

    /**
     * Indents the first column by the tree depth of the metering point, unless running on JavaFX 8 or Android.
     * 
     * @param cell
     *            the specific table cell
     */
    static void indendFixForJavafx11(final TreeTableCell<MeteringPointBean, ?> cell) {
        // ISJAVAFX8 is fixed when the class loads, so on a Java 1.8 runtime or on Android this
        // method never touches the padding.
        if (!ISJAVAFX8) {
            // Only the column at index 0 of the table is padded, so the indentation stays with the
            // first position when columns are reordered.
            final int indexOf = cell.getTreeTableView().getColumns().indexOf(cell.getTableColumn());
            if (indexOf == 0) {
                // Cells of a row that has no tree item are left unchanged.
                final TreeItem<MeteringPointBean> treeItem = cell.getTreeTableRow().getTreeItem();
                if (treeItem != null) {
                    final MeteringPoint mPoint = treeItem.getValue().getMeteringPoint();
                    if (mPoint != null) {
                        // Padding grows with depth and stops at three levels. A point without a
                        // parent gets 20 pixels on the left, one whose parent has no parent gets
                        // 40, and any deeper point, for example a great-grandchild, gets 60.
                        if (mPoint.getParentMeteringPoint() == null) {

                            cell.setPadding(new Insets(0.0, 0.0, 0.0, 20.0));

                        } else if (mPoint.getParentMeteringPoint().getParentMeteringPoint() == null) {

                            cell.setPadding(new Insets(0.0, 0.0, 0.0, 40.0));

                        } else {

                            cell.setPadding(new Insets(0.0, 0.0, 0.0, 60.0));

                        }

                    }
                }
            }
        }

    }
}

/*
 * Exports a tour's metering points as an Excel 2007 table that is written to an output stream.
 * exportMeterData reads the settings and builds the ordered column keys with getFieldsForExport
 * and addHeadlines. It then walks the tour's metering points, and their child devices when the
 * settings ask for them, calling exportRow for each one. exportRow turns a point into a bean and
 * fills one row through addRowValues. Headlines and row cells are produced in the same key order
 * so they line up, and the finished table is handed to MicrosoftExcelV2007ExportProvider. The
 * remaining interface methods return fixed values or null, or throw.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumExportType;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter.TableColumnData;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export.MicrosoftExcelV2007ExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointExportHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointExportHelper.ExportField;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import javax.measure.Quantity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Stateless provider; the private constructor leaves INSTANCE as the only object, and every call
 * reads its settings afresh.
 */
public final class MsXlsx2007ExportProvider implements IDataExportProvider {

    /**
     * Logger for this class MsXlsx2007ExportProvider.
     */
    private static final Logger LOG = LoggerFactory.getLogger(MsXlsx2007ExportProvider.class.getName());

    public static final MsXlsx2007ExportProvider INSTANCE = new MsXlsx2007ExportProvider();

    /**
     * Dictionary keys whose timestamps get a 23:59 time filled in by addRowValues when only the
     * date is valid.
     */
    private static final java.util.Set<EnumDictionaryKey> KEY_FOR_FAKE_TS = Collections.unmodifiableSet(java.util.EnumSet.of(EnumDictionaryKey.H1_VALUES_TIMESTAMP,
            EnumDictionaryKey.H2_VALUES_TIMESTAMP));

    /**
     * Constructs an instance of MsXlsx2007ExportProvider.
     */
    private MsXlsx2007ExportProvider() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int exportMeterData(final OutputStream os, final Tour tour, final Map<Long, List<MeteringPointAction>> pStatisticData, final String userId, final String tourMapRef,
            final boolean cloudExport, final byte[] xmlDSigPrivateKeyData, final long exportTimestamp, final Map<String, Object> data, final EnumTi2Schema ti2Schema) throws IOException {
        // Of the interface parameters, only the stream and the tour are used; the unit-separation
        // flag comes from the import/export settings.
        final ImpExpParameter impExpParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
        return exportMeterData(os, tour, impExpParameter.isSeparateValueAndUnitTours());
    }

    /**
     * Exports Meter Data to an OutputStream
     *
     * @param os the opened Outputstream
     * @param tour the tour to export. <b>Must not</b> be <b>null</b>
     * @param separatedUnit whether values and units are exported in separate columns
     * @return Returns the count of export Meteringpoints
     * @throws IOException
     */
    public int exportMeterData(final OutputStream os, final Tour tour, final boolean separatedUnit) throws IOException {

        // The tour must not be null because its name is read straight away; the name serves for
        // logging, for building beans and as the table name.
        final String tourName = tour.getTourName();
        final GeneralParameter generalParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new GeneralParameter());
        final ImpExpParameter ie = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
        // When set, extra due-date columns are added both to the headlines and to every row, so
        // both steps depend on this one flag.
        final boolean hasDueDateExport = ie.isExportAllDueDates();

        final DisplaySettingsParameter dsp = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
        final boolean showInvalidValue = dsp.isShowInvalidValue();

        LOG.info("Export meter data for tour name '{}'.", tourName);
        int exportedRowCount = 0;
        final List<MeteringPoint> list;

        // Rows are built from the list returned by truncateTourMps rather than from the tour's
        // points directly.
        list = MeteringPointExportHelper.INSTANCE.truncateTourMps(tour);

        final Map<EnumDictionaryKey, ExportField> fieldMap = getFieldsForExport();

        // Column builders are keyed by dictionary key; a key without a builder later yields an
        // empty cell and no unit column.
        final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders = new HashMap<>();
        LOG.info("Export meter data ... start init column builders.");
        MPointTreeListHelper.INSTANCE.initColumnBuilders(columnBuilders);
        LOG.info("Export meter data ... finish init column builders.");
        // Create all headline items from dictionary
        final List<Pair<String, String>> headlineData = new ArrayList<>();

        final List<EnumDictionaryKey> keyArray = new ArrayList<>();
        // addHeadlines fills headlineData and keyArray together; keyArray's order then fixes the
        // cell order of every row, so the two must stay in step.
        addHeadlines(separatedUnit, fieldMap, columnBuilders, headlineData, keyArray);

        // A TreeMap keeps the due-date column ids ordered by their integer key; the same map
        // drives the due-date headlines and each row's due-date cells, which keeps them aligned.
        final Map<Integer, Set<String>> dueDateIds = new TreeMap<>();

        if (hasDueDateExport) {
            MeteringPointExportHelper.INSTANCE.calculateColumIds(list, dueDateIds);
            MeteringPointExportHelper.INSTANCE.addHeadlinesForDueDate(headlineData, separatedUnit, dueDateIds);
        }
        final List<List<Object>> linesData = new LinkedList<>();
        try {
            for (final MeteringPoint mp : list) {

                // A point that is done, has no values of its own, has children and has device type
                // "00" is not exported itself; its children are, and their children too when
                // sub-meter export is on. For example, such a point with two children that each
                // have one child gives 4 rows with sub-meter export and 2 rows without.
                if (!mp.getChildDevices().isEmpty() && mp.isDone() && mp.getValues().isEmpty() && StringUtils.equals(mp.getMeterDeviceType(), "00")) {
                    for (final MeteringPoint meteringPoint : mp.getChildDevices()) {
                        exportedRowCount = exportRow(separatedUnit, tourName, generalParameter, hasDueDateExport, showInvalidValue, exportedRowCount, columnBuilders, keyArray, dueDateIds, linesData,
                                meteringPoint);
                        if (ie.isSubMeterValueExport()) {
                            for (final MeteringPoint mp1 : meteringPoint.getChildDevices()) {
                                exportedRowCount = exportRow(separatedUnit, tourName, generalParameter, hasDueDateExport, showInvalidValue, exportedRowCount, columnBuilders, keyArray, dueDateIds, linesData,
                                        mp1);
                            }
                        }
                    }
                } else {
                    // Any other point is exported itself, and with sub-meter export on, its
                    // children and grandchildren follow it. A point with two children that each
                    // have one child gives 5 rows with sub-meter export and 1 row without.
                    exportedRowCount = exportRow(separatedUnit, tourName, generalParameter, hasDueDateExport, showInvalidValue, exportedRowCount, columnBuilders, keyArray, dueDateIds, linesData, mp);
                    if (ie.isSubMeterValueExport()) {
                        for (final MeteringPoint mp1 : mp.getChildDevices()) {
                            exportedRowCount = exportRow(separatedUnit, tourName, generalParameter, hasDueDateExport, showInvalidValue, exportedRowCount, columnBuilders, keyArray, dueDateIds, linesData, mp1);
                            for (final MeteringPoint meteringPoint : mp1.getChildDevices()) {
                                exportedRowCount = exportRow(separatedUnit, tourName, generalParameter, hasDueDateExport, showInvalidValue, exportedRowCount, columnBuilders, keyArray, dueDateIds, linesData,
                                        meteringPoint);
                            }
                        }
                    }
                }
            }
        } catch (final BeanFactoryCachingException cause) {
            // Bean creation failures are wrapped so callers only have to handle IOException.
            throw new IOException(cause);
        }

        // Slashes and colons in the tour name become hyphens before it is used as the table name,
        // so "A/B:1" becomes "A-B-1".
        exportTable(os, StringUtils.replaceChars(tourName, "/:", "--"), headlineData, linesData);
        LOG.info("Export meter data ... finish export table.");

        // The count includes every row written, child and grandchild rows among them.
        return exportedRowCount;
    }

    /**
     * Builds one row for a point and appends it to linesData; the counter is passed in and
     * returned incremented because a Java int parameter cannot be updated for the caller.
     */
    private int exportRow(final boolean separatedUnit, final String tourName, final GeneralParameter generalParameter, final boolean hasDueDateExport, final boolean showInvalidValue,
            int exportedRowCount, final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders, final List<EnumDictionaryKey> keyArray,
            final Map<Integer, Set<String>> dueDateIds, final List<List<Object>> linesData, final MeteringPoint mp) throws BeanFactoryCachingException {
        final MeteringPointBean mpBean = BeanFactory.INSTANCE.createMeteringPointBean(mp, tourName);

        // The initial capacity is only a hint, since unit columns and due-date columns can make
        // the row longer than keyArray.
        final List<Object> rowValues = new ArrayList<>(keyArray.size());

        addRowValues(separatedUnit, columnBuilders, keyArray, generalParameter, mpBean, rowValues);

        if (hasDueDateExport) {
            // Due-date cells are appended after the fixed columns, matching addHeadlines placing
            // the due-date headlines after the fixed ones.
            MeteringPointExportHelper.INSTANCE.addDueDateValues(dueDateIds, mp, rowValues, separatedUnit, showInvalidValue);
        }
        linesData.add(rowValues);
        exportedRowCount++;
        return exportedRowCount;
    }

    /**
     * Writes the given headlines and rows as an Excel 2007 table.
     */
    public void exportTable(final OutputStream os, final String tableName, final List<Pair<String, String>> headlineData, final List<List<Object>> linesData) throws IOException {
        // Writing is delegated entirely to the shared Excel 2007 writer.
        MicrosoftExcelV2007ExportProvider.INSTANCE.exportTable(os, tableName, headlineData, linesData);
    }

    /**
     * Appends the cells for each key in keyArray to rowArray, one cell per key plus an extra unit
     * cell where the separate-unit layout needs one.
     */
    private void addRowValues(final boolean separatedUnit, final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> pColumnBuilders, final List<EnumDictionaryKey> keyArray,
            final GeneralParameter generalParameter, final MeteringPointBean m, final List<Object> rowArray) {

        for (final EnumDictionaryKey key : keyArray) {

            final AbstractTreeColumnBuilder<MeteringPointBean, ?, ?> tcb = pColumnBuilders.get(key);
            // A key without a builder gives a single empty cell; addHeadlines adds no unit
            // headline for such a key either, so the columns stay aligned.
            if (tcb == null) {
                // Nothing to display
                rowArray.add("");
            } else {
                final String osn = m.getMeterSerialNumberOrOsn().get();
                if (key == EnumDictionaryKey.DEVICE_SERIALNO) {
                    // In WinCE compatibility mode the serial number is reformatted by the WinCE
                    // handler before it is written.
                    if (generalParameter.isImportWinCECompatibilityMode()) {
                        rowArray.add(ServicesImpl.INSTANCE.getWinceHandler().prepareMeterNumberForExport(osn));
                    } else {
                        rowArray.add(osn);
                    }
                } else {
                    final Object owner = tcb.getRawValue(m);

                    // Quantities go through the helper, which is given separatedUnit to match the
                    // extra unit headline that addHeadlines created for quantity keys.
                    if (owner instanceof Quantity) {
                        @SuppressWarnings({ "unchecked", "rawtypes" })
                        final Quantity<?> v = (Quantity<?>) owner;
                        MeteringPointExportHelper.INSTANCE.addQuantityValue(rowArray, separatedUnit, v);
                    } else if (owner instanceof DateTimePoint) {
                        DateTimePoint data = (DateTimePoint) owner;

                        final DatePoint d = data.getDate();
                        // Only for the H1/H2 timestamp keys: an invalid time with a valid date is
                        // replaced by 23:59 of that date. Any other combination is written
                        // unchanged, invalid parts included.
                        if (data.getTime().isInvalid() && !d.isInvalid() && KEY_FOR_FAKE_TS.contains(key)) {

                            final TimePoint time = new TimePoint(23, 59);
                            data = new DateTimePoint(d, time);
                        }
                        rowArray.add(data);
                    } else if (owner == null) {
                        rowArray.add("");
                        if (separatedUnit) {
                            final SemanticValueMBus valueMBus = key.getSemanticValueMBus();
                            if ((valueMBus != null) && (valueMBus.getMainDesc().getDataType() == EnumDataType.QUANTITY)) {
                                rowArray.add("");
                            }
                        }

                    } else {
                        // Other values are passed through as objects, and the Excel writer decides
                        // how to render them.
                        rowArray.add(owner);
                    }
                }
            }
        }
    }

    /**
     * Produces one headline per export field, sorted by the fields' order comparator, and records
     * each key in keyArray in that same order. In separate-unit mode, a unit headline directly
     * follows a field when it has a column builder and a quantity semantic type and is not the
     * reference value.
     */
    private void addHeadlines(final boolean separatedUnit, final Map<EnumDictionaryKey, ExportField> fieldMap,
            final Map<EnumDictionaryKey, AbstractTreeColumnBuilder<MeteringPointBean, ?, ?>> columnBuilders, final List<Pair<String, String>> headlineData,
            final List<EnumDictionaryKey> keyArray) {
        final List<ExportField> headList = new ArrayList<>(fieldMap.values());
        Collections.sort(headList, ExportField.getOrderComparator());

        for (final ExportField exportField : headList) {
            final EnumDictionaryKey key = exportField.getKey();
            headlineData.add(new Pair<>(exportField.getDisplayName(), exportField.getComment()));
            keyArray.add(key);
            if (separatedUnit) {
                final AbstractTreeColumnBuilder<MeteringPointBean, ?, ?> cb = columnBuilders.get(key);
                if (cb != null) {
                    final SemanticValueMBus valueMBus = key.getSemanticValueMBus();
                    if ((valueMBus != null) && (key != EnumDictionaryKey.VALUES_REFERENCE_VALUE) && (valueMBus.getMainDesc().getDataType() == EnumDataType.QUANTITY)) {

                        // The unit headline text is taken in English, while the comment uses the
                        // message overload without an explicit locale.
                        final String headline = exportField.getDisplayName() + " (" + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DISPLAY_MEASUREMENT_UNITS,
                                Locale.ENGLISH) + ")";

                        final String comment = exportField.getComment() + " (" + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DISPLAY_MEASUREMENT_UNITS)
                                + ")";

                        final Pair<String, String> pair = new Pair<>(headline, comment);
                        headlineData.add(pair);

                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPreferedFileExtension(final boolean isZipPackaging, final boolean useEncryptionForZip) {
        // The extension is ".xlsx" whatever the zip and encryption flags are.
        return ".xlsx";
    }

    /**
     * Builds the set of fields to export, keyed by dictionary key, with an order value each. It
     * either takes the configured special XLSX field list or the visible table columns of the
     * display settings plus a fixed set of extra fields.
     */
    private Map<EnumDictionaryKey, ExportField> getFieldsForExport() {
        final Map<EnumDictionaryKey, ExportField> myFieldMap = new HashMap<>();
        try {
            final ImpExpParameter impExpParam = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());

            // Special mode: the configured map gives each key name a position. If the serial
            // number is not configured, it is placed at position 0 and every configured position
            // is shifted by one; for example, {X:0, Y:1} becomes serial 0, X 1, Y 2.
            if (impExpParam.isUseSpecXlsxExport()) {
                final Map<String, Integer> valuesToExportMap = impExpParam.getValuesToExportMap();
                int addOrder = 0;
                if (!valuesToExportMap.containsKey(EnumDictionaryKey.DEVICE_SERIALNO.name())) {
                    // The device serial number is inserted at the very beginning of the export.
                    MeteringPointExportHelper.INSTANCE.addExportFieldToMap(0, EnumDictionaryKey.DEVICE_SERIALNO, myFieldMap);
                    addOrder = 1;
                }
                for (final Entry<String, Integer> entry : valuesToExportMap.entrySet()) {
                    // Key names are resolved through EnumDictionaryKey.getFromCode; the stored
                    // position, plus any shift, becomes the field's order.
                    MeteringPointExportHelper.INSTANCE.addExportFieldToMap(addOrder + entry.getValue(), EnumDictionaryKey.getFromCode(entry.getKey()), myFieldMap);
                }
            } else {
                // Default mode: each mobile-relevant key is included only if its table column
                // settings exist and are visible.
                final DisplaySettingsParameter dsp = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());

                for (final EnumDictionaryKey key : EnumDictionaryKey.getMobileRelevantValues()) {
                    final TableColumnData tcd = dsp.getTableSettingsToEnum(key.name());
                    addExportFieldToMap(tcd, key, myFieldMap);
                }
                // additional values
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_SERIALNO, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.EVENT_TIMESTAMP, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.TOURDEVICEENTRY_POSITION, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_LAT, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_LNG, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.EVENT_RECEPTION_LAT, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.EVENT_RECEPTION_LNG, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_STREET, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_STREETNUMBER, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_FLOOR, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_ROOM, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_POSTCODE, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_CITY, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_COUNTRY, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_FIRSTNAME, myFieldMap);
                addExportFieldToMap(new TableColumnData(true, myFieldMap.size() + 1, 1.0d), EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_LASTNAME, myFieldMap);
            }
        } catch (final IOException e) {
            // If the settings cannot be loaded, the error is logged and the fields gathered so far
            // are returned, which can leave the table without fixed columns.
            LOG.error("Cannot load settings parameter.", e);
        }

        return myFieldMap;
    }

    /**
     * Skips null or invisible column data, and keeps the first entry for a key. The headline name
     * is translated with a null locale, and the comment with the current I18n locale.
     */
    private void addExportFieldToMap(final TableColumnData tcda, final EnumDictionaryKey key, final Map<EnumDictionaryKey, ExportField> fieldMap) {
        if (tcda != null && tcda.isVisible()) {
            if (!fieldMap.containsKey(key)) {
                final String name = MeteringPointExportHelper.INSTANCE.translate(key, null);
                final String comment = MeteringPointExportHelper.INSTANCE.translate(key, I18nManager.INSTANCE.getLocale());

                fieldMap.put(key, new ExportField(key, name, comment, tcda.getOrder()));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMeterDataFileName(final String pserial, final String basename, final long pTimestamp, final String extension, final EnumExportType pExportType) {
        // The timestamp is in seconds and is converted to milliseconds for Date; it is formatted
        // as yyyyMMdd in the default time zone, giving names such as basename_yyyyMMdd_TPP.xlsx.
        final String dateFormat = new SimpleDateFormat("yyyyMMdd").format(new Date(pTimestamp * 1000L));
        return basename + '_' + dateFormat + '_' + getMeterDataFileTypePrefix(pExportType) + extension;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMeterDataFileTypePrefix(final EnumExportType pExportType) {
        // The same prefix is used for every export type.
        return "TPP";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCipherKeyMandatory() {
        // This format takes no cipher key.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isXmlDSigSupported() {
        // XML signatures are not supported, which matches exportMeterData4XmlDSig always throwing.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pair<Object, Integer> exportMeterData4XmlDSig(final Tour tour, final Map<Long, List<MeteringPointAction>> pStatisticData, final String userId, final String tourMapRef,
            final long exportTimestamp, final EnumTi2Schema ti2Schema) throws IOException {
        LOG.warn("Unknown export format...");
        // Always fails, with the UnsupportedOperationException carried inside an IOException.
        throw new IOException(new UnsupportedOperationException());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int exportMultipleMeterData(final OutputStream os, final List<Tour> tourList, final Map<Long, List<MeteringPointAction>> pStatisticData, final String userId,
            final String tourMapRef, final boolean cloudExport, final byte[] xmlDSigPrivateKeyData, final long exportTimestamp, final Map<String, Object> data, final EnumTi2Schema ti2Schema) {
        // Multi-tour export writes nothing to the stream and reports zero exported points.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EnumExpProviderFormat getExpProviderFormat() {
        return EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pair<Object, Integer> exportMeterAttachments(final Tour tour, final String userId, final String tourMapRef, final long exportTimestamp, final EnumTi2Schema ti2Schema) {
        // Attachment export is not provided by this format and yields null, so callers must check
        // for null.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pair<Object, Integer> exportMeterAttachments(final OutputStream pOutputStream, final List<Tour> tourList, final String userId, final String tourMapRef, final boolean cloudExport,
            final byte[] xmlDSigPrivateKeyData, final long exportTimestamp, final EnumTi2Schema ti2Schema) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pair<Object, Integer> exportMeterMetadataAttachments(final List<MetaDataAttachment> tour, final String userId, final String tourMapRef, final long exportTimestamp,
            final EnumTi2Schema ti2Schema) {
        // Metadata attachments are likewise not exported, and both overloads return null.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pair<Object, Integer> exportMeterMetadataAttachments(final OutputStream pOutputStream, final List<MetaDataAttachment> tour, final String userId, final String tourMapRef,
            final boolean cloudExport, final byte[] xmlDSigPrivateKeyData, final long exportTimestamp, final EnumTi2Schema ti2Schema) {
        return null;
    }
}

/*
 * Turns meter readout results into JavaFX tables, into string matrices for spreadsheet and CSV
 * export, and into per-value chart series. Readout lists are first flattened into RowValueData or
 * RowValueError rows, and the first row decides which columns and headers exist. Table cell
 * factories then look each value up per row by its semantic uid. Error-flag values are decoded
 * into alarm ids through getAlarmIds and filtered by the error mask. The class keeps no per-call
 * state: the semantic uid constants and chart whitelists are shared, read-only lookups used by
 * every method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterDynamicUnit;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.SelectionKeyStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export.MicrosoftExcelV2007ExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchTableView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IMeasurementEntry;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.mbus.utils.locale.MBusTranslationManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNoValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.util.Callback;
import javafx.util.StringConverter;

import javax.measure.Quantity;
import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Holds no per-instance state, so the single INSTANCE serves every caller; the private constructor
 * leaves no other way to get one.
 */
public final class DataToTableConverter {
    /**
     * Placeholder written wherever a value, a date or one half of a date-time is invalid or
     * unparseable, both in table cells and in exported matrices.
     */
    private static final String INVALID_VALUE = "-----";
    /**
     * Separator placed between translated alarm names in convertErrorFlags; its length is cut off
     * the end of the joined text again.
     */
    private static final String SEPARATOR_STRING = ", ";
    private static final Logger LOG = LoggerFactory.getLogger(DataToTableConverter.class);
    public static final DataToTableConverter INSTANCE = new DataToTableConverter();


    /**
     * Semantic values whose MBus translations supply the "date" and "date and time" header texts
     * used by every table and matrix in this class.
     */
    public static final SemanticValueMBus SEMANTIC_VALUE_MBUS_DATE= new SemanticValueMBus(EnumDescription.DATE);
    public static final SemanticValueMBus SEMANTIC_VALUE_MBUS_DATE_TIME= new SemanticValueMBus(EnumDescription.DATE_TIME);

    /**
     * Uid compared with AbstractMeasurementData.getId() to find the standard error-flags value;
     * such a value is decoded against the error mask instead of being shown raw.
     */
    private static final String SEMANTIC_VALUE_MBUS_ERRORFLAGS = new SemanticValueMBus(EnumDescription.ERRORFLAGS).getUid();
    /**
     * Uid of the error-flags value with the MAX function field; values carrying it are decoded
     * with the manufacturer-specific alarm tables instead of the info-code table.
     */
    private static final String SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF = new SemanticValueMBus(EnumDescription.ERRORFLAGS, SemanticValueMBus.EnumFunctionField.MAX).getUid();
    /**
     * Uid of the error-mask value; it never gets a column of its own and only decides which alarms
     * from the flags are reported.
     */
    private static final String SEMANTIC_VALUE_MBUS_ERROR_MASK = new SemanticValueMBus(EnumDescription.ERROR_MASK).getUid();
    /**
     * Main descriptions accepted by checkChartAbility; a value qualifies only when its main
     * description is listed here and every extension it has is listed in CHART_WHITELIST_EXT.
     */
    private static final EnumDescription[] CHART_WHITELIST_DESC = new EnumDescription[]{EnumDescription.CURRENT, EnumDescription.CUMULATION_COUNTER,
            EnumDescription.ENERGY, EnumDescription.EXTERNAL_TEMPERATURE, EnumDescription.FLOW_TEMPERATURE,
            EnumDescription.FREQUENCY, EnumDescription.MASS, EnumDescription.MASS_FLOW, EnumDescription.MAX_POWER,
            EnumDescription.OPERATING_TIME, EnumDescription.POWER, EnumDescription.PRESSURE,
            EnumDescription.RETURN_TEMPERATURE, EnumDescription.TEMPERATURE_DIFFERENCE,
            EnumDescription.TEMPERATURE_LIMIT, EnumDescription.VOLTAGE, EnumDescription.VOLUME,
            EnumDescription.VOLUME_FLOW, EnumDescription.VOLUME_FLOW_EXT};
    /**
     * Extensions allowed on a chartable value; matched with equals in checkListMatch, so the order
     * of entries does not matter.
     */
    private static final EnumDescriptionExt[] CHART_WHITELIST_EXT = new EnumDescriptionExt[] {
            EnumDescriptionExt.ACCUMULATION_NEGATIV, EnumDescriptionExt.ACCUMULATION_POSITIV,
            EnumDescriptionExt.AT_QUADRANT_Q1,
            EnumDescriptionExt.AT_QUADRANT_Q1, EnumDescriptionExt.AT_QUADRANT_Q2, EnumDescriptionExt.AT_QUADRANT_Q3,
            EnumDescriptionExt.AT_QUADRANT_Q4, EnumDescriptionExt.AVR,
            EnumDescriptionExt.BASE_CONDITIONS, EnumDescriptionExt.PER_PULSE_IN_0,
            EnumDescriptionExt.PER_PULSE_IN_1, EnumDescriptionExt.PER_PULSE_OUT_0,
            EnumDescriptionExt.PER_PULSE_OUT_1, EnumDescriptionExt.PER_TIME, EnumDescriptionExt.LAST};

    private DataToTableConverter() {

    }

    /**
     * Builds the error-log table from rows made by getRowsErrorLog: a date column, then one string
     * column per key of the first row's map. Headers are translated through the alarm definitions
     * bundle, with the raw key as fallback when the translation is empty. With no rows the table
     * has no columns and no items.
     */
    public TableView<RowValueError> convertErrorDataToTableView(List<IMeasurementEntry> readingListData, IDeviceIdentification deviceIdentification) {
        TableView<RowValueError> tableView = new TouchTableView<>();
        tableView.setId("convertErrorDataToTableView");
        setRowFactory(tableView);
        ObservableList<TableColumn<RowValueError, ?>> columns = tableView.getColumns();
        List<RowValueError> errorLogData = getRowsErrorLog(readingListData, deviceIdentification);
        if (!errorLogData.isEmpty()) {
            // The header shows the date-time text only when the first row has date-time precision.
            final TableColumn<RowValueError, DateTimePoint> dateTableColumn = new TableColumn<>(getDateTimeHeader(errorLogData));
            dateTableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDateTimePoint()));

            columns.add(dateTableColumn);
            dateTableColumn.setCellFactory(callBackDateErrorData);

            RowValueError firstRowValueError = errorLogData.get(0);
            // Columns come from the first row only; a later row that lacks one of these keys
            // reaches the upper-case fallback below and logs an error.
            for (final String uid : firstRowValueError.getErrorIdToValue().keySet()) {
                String i18nUid = I18nManager.INSTANCE.getMessage("/i18n/alarmDefinitions/alarmDefinitions", uid);
                String tableHeader = StringUtils.isEmpty(i18nUid) ? uid : i18nUid;
                final TableColumn<RowValueError, String> tableColumn = new TableColumn<>(tableHeader);
                tableColumn.setCellValueFactory(cellData -> {
                    Map<String, Object> alarmMap = cellData.getValue().getErrorIdToValue();
                    SimpleStringProperty property;
                    // A missing map or missing key shows the key itself in upper case instead of
                    // leaving the cell empty.
                    if (alarmMap == null || alarmMap.get(uid) == null) {
                        LOG.error("No table entry available for UID {}", uid);
                        property = new SimpleStringProperty(uid.toUpperCase());
                    } else {
                        property = new SimpleStringProperty(alarmMap.get(uid).toString());
                    }
                    return property;
                });
                columns.add(tableColumn);
            }
            tableView.getItems().addAll(errorLogData);
        }
        tableView.refresh();
        return tableView;
    }

    /**
     * Decodes an error-flags value into a comma-separated list of translated alarm names, keeping
     * only alarms that the error mask also reports. Both integers are cut to the same big-endian
     * byte width, both byte arrays go through getAlarmIds with the same manufacturerSpecific
     * choice, and an alarm from the flags is written only if it also appears among the mask's
     * alarms.
     */
    private String convertErrorFlags(IDeviceIdentification deviceIdentification, MeasurementNumber<ISemanticValue> errorFlags, MeasurementNumber<ISemanticValue> errorMask, boolean manufacturerSpecific) {
        int maskLength = 0;
        // A null mask becomes -1, which has all 32 bits set, so all four bytes count and the width
        // becomes 4.
        int errorMaskInt = errorMask == null ? -1 : errorMask.getValue().intValue();
        // Width is one plus the index of the highest non-zero mask byte: mask 0x00FF00 hits only
        // at i = 1, giving maskLength 2; mask 0 leaves it 0, so both arrays are empty.
        for (int i = 0; i < 4; i++) {
            int localmask = 0xff << (i * 8);
            if ((errorMaskInt & localmask) != 0) {
                maskLength = i + 1;
            }
        }

        int errorFlagsInt = errorFlags.getValue().intValue();
        byte[] infoCodeBytes = new byte[maskLength];
        byte[] errorMaskBytes = new byte[maskLength];
        // Byte i takes the (maskLength - 1 - i)-th byte counted from the low end, so the most
        // significant byte comes first: flags 0x0102 with width 2 give {0x01, 0x02}, and mask
        // 0x00FF00 gives {0xFF, 0x00}.
        for (int i = 0; i < maskLength; i++) {
            infoCodeBytes[i] = (byte) ((errorFlagsInt >> ((maskLength - 1 - i) * 8)) & 0xff);
            errorMaskBytes[i] = (byte) ((errorMaskInt >> ((maskLength - 1 - i) * 8)) & 0xff);

        }
        // Flags and mask use the same table choice, so ids from both lists are comparable with
        // contains below.
        List<String> alarmsErrorFlags = getAlarmIds(deviceIdentification, infoCodeBytes, manufacturerSpecific);
        StringBuilder res = new StringBuilder();
        List<String> alarmsErrorMask = getAlarmIds(deviceIdentification, errorMaskBytes, manufacturerSpecific);
        // Output order follows the alarm list from the flags; that list is built from a HashSet in
        // getAlarmIds, so its order is not fixed.
        for (String alarm : alarmsErrorFlags) {
            if (alarmsErrorMask.contains(alarm)) {
                res.append(I18nManager.INSTANCE.getMessage("/i18n/alarmDefinitions/alarmDefinitions", alarm)).append(SEPARATOR_STRING);
            }
        }
        // Removes the trailing separator left after the last name; when nothing was appended the
        // empty builder is returned as it is.
        int length = res.length();
        String resString;
        if (length > 0) {
            resString = res.subSequence(0, length - SEPARATOR_STRING.length()).toString();
        } else {
            resString = res.toString();
        }

        return resString;
    }

    /**
     * Rewrites ';'-separated CSV lines so that a separate Date column is merged with the following
     * cell by a space. Example: titles "Date;Date time;Value" with line "01/02/23;10:15;5" give
     * header "Date time;Value" and line "01/02/23 10:15;5;". Index 0 must hold the title line;
     * later lines are data.
     */
    private String[] logDataJoined(String[] logData) {
        String titleRow = logData[0];
        final String[] columnTitles = titleRow.split(";");

        ArrayList<String> columnTitlesAsList = new ArrayList<>(Arrays.asList(columnTitles));
        int dateColumnIndex = columnTitlesAsList.indexOf("Date");
        int timeColumnIndex = columnTitlesAsList.indexOf("Date time");
        boolean isTimeAvailable = (timeColumnIndex > -1);
        boolean isDateAvailable = (dateColumnIndex > -1);

        // Indexes of cells followed by a space instead of ';', which merges them with the next
        // cell; the Date column joins this list only when a "Date time" column also exists.
        ArrayList<Integer> joinIndexesAr = new ArrayList<>();
        if (isTimeAvailable) {
            joinIndexesAr.add(dateColumnIndex);
        }

        ArrayList<String> columnTitlesAsListJoined = new ArrayList<>();
        // A title that occurs again is kept only once in the header, and the index of its first
        // occurrence (indexOf) is added to the join list, so that cell is merged with its
        // neighbour in every data line.
        for (String columnTitle : columnTitlesAsList) {
            int o = columnTitlesAsList.indexOf(columnTitle);
            int p = columnTitlesAsList.lastIndexOf(columnTitle);
            if (o != p && columnTitlesAsListJoined.contains(columnTitlesAsList.get(o))) {
                joinIndexesAr.add(o);
            } else {
                columnTitlesAsListJoined.add(columnTitlesAsList.get(o));
            }
        }

        // Drops the Date title so the header loses one entry, matching the one cell lost by
        // merging in each data line; the removal is by position in the deduplicated title list.
        if (isDateAvailable && isTimeAvailable) {
            columnTitlesAsListJoined.remove(dateColumnIndex);
        }

        ArrayList<String> columnDataAsListJoined = new ArrayList<>();
        columnDataAsListJoined.add(String.join(";", columnTitlesAsListJoined));

        // Each data cell gets ';' or ' ' after it, which leaves a trailing ';' that a later
        // String.split drops.
        for (int i = 1; i < logData.length; i++) {
            String[] columnData = logData[i].split(";");
            StringBuilder result = new StringBuilder();
            for (int j = 0; j < columnData.length; j++) {
                result.append(columnData[j]);

                if (!joinIndexesAr.contains(j))
                    result.append(";");
                else {
                    result.append(" ");
                }
            }
            columnDataAsListJoined.add(result.toString());
        }

        return columnDataAsListJoined.toArray(new String[columnDataAsListJoined.size()]);
    }

    /**
     * Parses one CSV cell into a DatePoint or DateTimePoint for a table cell. Only the exact
     * pattern dd/MM/yy yields a DatePoint; any other pattern is treated as date-time. A parse
     * failure yields the matching invalid point instead of an exception, and a null cell becomes
     * the text "null" through String.format, which cannot be parsed and so yields an invalid point
     * too.
     */
    private ObservableValue<Object> cellDateTime(SimpleDateFormat format, String cellValue) {
        SimpleObjectProperty<Object> property;
        String sdfPattern = format.toPattern();
        boolean isDateTime = !sdfPattern.equals("dd/MM/yy");

        try {
            Date dateTime = format.parse(String.format("%s", cellValue));
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateTime);
            if (isDateTime) {
                DateTimePoint dp = new DateTimePoint(cal);
                property = new SimpleObjectProperty<>(dp);
            } else {
                DatePoint dp = new DatePoint(cal);
                property = new SimpleObjectProperty<>(dp);
            }
        } catch (ParseException e) {
            if (isDateTime) {
                property = new SimpleObjectProperty<>(DateTimePoint.createInvalid());
            } else {
                property = new SimpleObjectProperty<>(DatePoint.createInvalid());
            }
        }
        return property;
    }

    /**
     * Builds a table from raw ';'-separated lines whose first line holds the titles. Each row item
     * is a whole line, and every cell value factory splits it again and takes its own column
     * index. Titles recognised as dates get a date renderer; the first data line decides whether
     * such a column holds date-time or date-only values.
     */
    public TableView<String> convertCSVDataToTableView(String[] logData) {
        // Patterns for date cells such as "01/02/23" and for date-time cells such as "01/02/23
        // 10:15"; both are captured by the cell lambdas below.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        final SimpleDateFormat sdft = new SimpleDateFormat("dd/MM/yy HH:mm");
        final TableView<String> tableView;

        tableView = new TouchTableView<>();
        tableView.setId("convertCSVDataToTableView");

        // No lines, or a title line alone, gives a table with null items and no columns.
        if (logData.length <= 1) {
            tableView.setItems(null);
            return tableView;
        }

        // Works on the merged lines, so a split date and time have already become one "dd/MM/yy
        // HH:mm" cell before the columns are set up.
        String[] workLog = logDataJoined(logData);
        final String[] columnTitles = workLog[0].split(";");
        // The first data line serves as the sample that decides each date column's type.
        String testValues = workLog[1];
        String[] testCells = testValues.split(";");

        for (int colIdx = 0; colIdx < columnTitles.length; colIdx++) {
            final String columnTitle = columnTitles[colIdx];

            final int columnIndex = colIdx;
            // "Date" must match exactly; other titles match case-insensitively on "date " with a
            // trailing space, e.g. "Date time".
            if (columnTitle.contentEquals("Date") || columnTitle.toLowerCase().contains("date ")) {

                // Example: sample "01/02/23 10:15" matches, so the column parses with dd/MM/yy
                // HH:mm into DateTimePoint values; "01/02/23" does not match, so the column parses
                // with dd/MM/yy into DatePoint values.
                boolean isDateTimeValue = isDateTimeValue(testCells[columnIndex]);
                if (isDateTimeValue) {
                    final TableColumn<String, Object> dateTimeTableColumn = new TableColumn<>(columnTitle);
                    dateTimeTableColumn.setCellValueFactory(cellData -> {
                        final String values = cellData.getValue();
                        final String[] cells = values.split(";");
                        return cellDateTime(sdft, cells[columnIndex]);
                    });
                    // Renders parsed points with the shared formatter; empty rows and null items
                    // show empty text, and invalid points are passed to the formatter as they are.
                    dateTimeTableColumn.setCellFactory(column -> {
                        return new TableCell<String, Object>() {
                            @Override
                            protected void updateItem(Object item, boolean empty) {
                                super.updateItem(item, empty);
                                if (empty || item == null) {
                                    setGraphic(null);
                                    setText("");
                                } else {
                                    if (item instanceof DateTimePoint) {
                                        final DateTimePoint dateTimePoint = (DateTimePoint) item;
                                        setText(DateTimePointFormat.INSTANCE.format(dateTimePoint));
                                    } else if(item instanceof DatePoint) {
                                        final DatePoint datePoint = (DatePoint) item;
                                        setText(DateTimePointFormat.INSTANCE.format(datePoint));
                                    }
                                }
                            }
                        };
                    });
                    tableView.getColumns().add(dateTimeTableColumn);
                } else {
                    final TableColumn<String, Object> dateTableColumn = new TableColumn<>(columnTitle);
                    dateTableColumn.setCellValueFactory(cellData -> {
                        final String values = cellData.getValue();
                        final String[] cells = values.split(";");
                        return cellDateTime(sdf, cells[columnIndex]);
                    });
                    dateTableColumn.setCellFactory(column -> {
                        return new TableCell<String, Object>() {
                            @Override
                            protected void updateItem(Object item, boolean empty) {
                                super.updateItem(item, empty);
                                if (empty || item == null) {
                                    setGraphic(null);
                                    setText("");
                                } else {
                                    if (item instanceof DateTimePoint) {
                                        final DateTimePoint dateTimePoint = (DateTimePoint) item;
                                        setText(DateTimePointFormat.INSTANCE.format(dateTimePoint));
                                    } else if(item instanceof DatePoint) {
                                        final DatePoint datePoint = (DatePoint) item;
                                        setText(DateTimePointFormat.INSTANCE.format(datePoint));
                                    }
                                }
                            }
                        };
                    });
                    tableView.getColumns().add(dateTableColumn);
                }
            } else {
                final TableColumn<String, String> tableColumn = new TableColumn<>(columnTitle);
                tableView.getColumns().add(tableColumn);
                tableColumn.setCellValueFactory(cellData -> {
                    String values = cellData.getValue();
                    String[] cells = values.split(";");

                    final SimpleStringProperty property;
                    // A line shorter than the header, e.g. after String.split dropped trailing
                    // empty cells, shows an empty cell instead of failing on the index.
                    if (columnIndex >= cells.length) {
                        property = new SimpleStringProperty("");
                    } else {
                        property = new SimpleStringProperty(cells[columnIndex]);
                    }
                    return property;
                });
            }
        }

        // The items get every merged line and then lose index 0, the title line, so each remaining
        // item is a data line.
        tableView.setItems(FXCollections.observableArrayList(workLog));
        tableView.getItems().remove(0);

        return tableView;
    }

    /**
     * Checks the trimmed sample against two digits per field, "dd/dd/dd dd:dd"; a value with a
     * four-digit year, with seconds or with single-digit fields does not match.
     */
    private boolean isDateTimeValue(String testedValue) {
        final String dateTimePattern = "\\d{2}/\\d{2}/\\d{2} \\d{2}:\\d{2}";
        final String dateTimeValue = testedValue.trim();
        boolean isDateTimeValue = dateTimeValue.matches(dateTimePattern);

        return isDateTimeValue;
    }

    /**
     * Builds a table for an OperationResultSimple: an optional date column, then one string column
     * per column id, in the order from parseOperationResultSimpleColumns. Each cell is converted
     * per row with a converter chosen by header text: the info-code converters for error-flag
     * columns, otherwise the provider's converter for the cell's type and unit. Rows are added
     * only when at least one column exists.
     */
    public TableView<OperationResultSimple.SimpleLogRow> convertOperationResultSimpleToTableView(OperationResultSimple result, IDeviceIdentification deviceIdentification) {
        TableView<OperationResultSimple.SimpleLogRow> tableView;

        tableView = new TouchTableView<>();
        tableView.setId("convertOperationResultSimpleToTableView");
        setRowFactory(tableView);
        // The date column appears when either part is available; each cell builds a DateTimePoint
        // from the row's date and time.
        if (result.isDateAvailable() || result.isTimeAvailable()) {
            final TableColumn<OperationResultSimple.SimpleLogRow, DateTimePoint> dateTableColumn = new TableColumn<>(getDateTimeHeader(result));
            dateTableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(new DateTimePoint(cellData.getValue().getDate(), cellData.getValue().getTime())));
            tableView.getColumns().add(dateTableColumn);

            dateTableColumn.setCellFactory(simpleData);
        }

        // The standard and manufacturer info-code converters are created once and shared by every
        // cell of the table.
        StringConverter<HexString> stringConverterInfoCode = new InfoCodeStringConverter(deviceIdentification, false);
        StringConverter<HexString> stringCovnerterInfoCodeManuf = new InfoCodeStringConverter(deviceIdentification, true);
        // Filled by parseOperationResultSimpleColumns with the header text of the error-flags
        // column; the manufacturer property is set only for the MAX-function flags, and both then
        // hold the same text, so equality with both selects manufacturer decoding.
        StringProperty errorInterpretationEnabled = new SimpleStringProperty();
        StringProperty errorInterpreationManufacturer = new SimpleStringProperty();
        List<Pair<Object, String>> columnNamesTranslated = parseOperationResultSimpleColumns(result, errorInterpretationEnabled, errorInterpreationManufacturer);
        for (final Pair<Object, String> columPair : columnNamesTranslated) {
            final Object columnKey = columPair.getElt1();
            final String translation = columPair.getElt2();
            final TableColumn<OperationResultSimple.SimpleLogRow, String> tableColum = new TableColumn<>(translation);
            tableColum.setCellValueFactory(cellData -> {
                StringBuilder stringResult = new StringBuilder();
                // The converter is chosen by comparing this column's header text with the two
                // properties, not by the column key.
                String columnTranslation = tableColum.getText();
                OperationResultSimple.SimpleLogCell cell = cellData.getValue().getEntries().get(columnKey);
                StringConverter converter;
                if (StringUtils.equals(errorInterpretationEnabled.get(), columnTranslation) && StringUtils.equals(errorInterpreationManufacturer.get(), columnTranslation)) {
                    converter = stringCovnerterInfoCodeManuf;
                } else if (StringUtils.equals(errorInterpretationEnabled.get(), columnTranslation)) {
                    converter = stringConverterInfoCode;
                } else {
                    if (cell.hasUnit()) {
                        converter = StringConverterProvider.INSTANCE.getStringConverter(cell.getType(), cell.getUnit());
                    } else {
                        converter = StringConverterProvider.INSTANCE.getStringConverter(cell.getType());
                    }
                }
                try {
                    // A collection shows each element converted and joined with ", "; the last two
                    // characters are removed only when something was appended, so an empty
                    // collection gives an empty cell.
                    if (cell.getValue() instanceof Collection<?>) {
                        Collection<?> collection = (Collection<?>) cell.getValue();
                        for (final Object next : collection) {
                            stringResult.append(converter.toString(next));
                            stringResult.append(", ");
                        }
                        if (stringResult.length() > 2) {
                            stringResult.delete(stringResult.length() - 2, stringResult.length());
                        }
                    } else {
                        stringResult.append(converter.toString(cell.getValue()));
                    }
                } catch (ClassCastException e) {
                    // A value that does not fit the chosen converter's type is logged, and the
                    // cell keeps whatever text was built before the failure.
                    LOG.error("Cast error", e);
                }


                return new SimpleStringProperty(stringResult.toString());
            });
            tableView.getColumns().add(tableColum);
        }
        // Rows are only useful with columns, so a result without date and without column ids stays
        // empty.
        if (!tableView.getColumns().isEmpty()) {
            tableView.getItems().addAll(result.getContents());
        }

        tableView.refresh();
        return tableView;
    }


    /**
     * Maps each IMeasurementEntry in the list to a RowValueData holding its date, a precision flag
     * and its values; other element types are skipped, and a null list gives an empty list.
     */
    public static List<RowValueData> convertReadingDataInternal(List<?> readingData) {

        List<RowValueData> result = new ArrayList<RowValueData>();
        if (readingData != null) {
            for (Object elt : readingData) {
                if (elt instanceof IMeasurementEntry) {
                    IMeasurementEntry measurementEntry = (IMeasurementEntry) elt;
                    MeasurementDate<ISemanticValue> measurementDate = measurementEntry.getDate();
                    DateTimePoint dateTimePoint = measurementDate.getValue();
                    // Only DATE_TIME precision marks the row as date-time; every other precision
                    // renders as date only.
                    boolean dateTime = measurementDate.getValuePrecision() == EnumTsPrecision.DATE_TIME;
                    RowValueData rowDataStruct = new RowValueData(dateTimePoint, dateTime, measurementEntry.getValues());
                    result.add(rowDataStruct);
                }
            }
        }
        return result;

    }

    /**
     * Pairs each column id of the result with a header text, in the same order. Selection keys use
     * the SELECTION converter, enums use the mbus bundle with an MBus semantic fallback for
     * EnumDescription keys, IParameter keys use their own message, and strings pass through a
     * chain of lookups. Any other key type keeps an empty header. As a side effect the two
     * properties record the header text of the error-flag columns, which the callers use to choose
     * converters.
     */
    protected static List<Pair<Object, String>> parseOperationResultSimpleColumns(OperationResultSimple result,
                                                                                  StringProperty errorInterpretationEnabled,
                                                                                  StringProperty errorInterpreationManufacturer) {
        List<Pair<Object, String>> columnNamesTranslated = new ArrayList<>(10);
        for (Object columnKey : result.getColumnIds()) {
            String translation = "";
            if (columnKey instanceof ISelectionKey) {
                @SuppressWarnings("unchecked")
                StringConverter<ISelectionKey> converter = (StringConverter<ISelectionKey>) StringConverterProvider.INSTANCE.getStringConverter(EnumParameterType.SELECTION);
                translation = converter.toString((ISelectionKey) columnKey);
            } else if (columnKey.getClass().isEnum()) {
                translation = I18nManager.INSTANCE.getMessage("/i18n/mbus/mbus", (Enum<?>) columnKey);
                // A blank result, or one equal to the enum's name, counts as untranslated.
                if (StringUtils.isBlank(translation) || StringUtils.equals(translation, ((Enum<?>) columnKey).name())) {
                    if (columnKey instanceof SemanticValueMBus.EnumDescription) {
                        translation = MBusTranslationManager.INSTANCE.getMessage(new SemanticValueMBus((SemanticValueMBus.EnumDescription) columnKey));
                    }
                }
                if (StringUtils.isBlank(translation)) {
                    LOG.error("Blank translation for column with key {}", columnKey);
                }
            } else if (columnKey instanceof IParameter) {
                translation = I18nManager.INSTANCE.getMessage((IParameter) columnKey);
            } else if (columnKey instanceof String) {
                String sValue = (String) columnKey;
                // Both flag variants use the standard error-flags translation as header text; only
                // the MAX-function variant also sets the manufacturer property.
                if (StringUtils.equals(sValue, SEMANTIC_VALUE_MBUS_ERRORFLAGS)) {
                    translation = getTranslationForSemanticId(SEMANTIC_VALUE_MBUS_ERRORFLAGS);
                    errorInterpretationEnabled.set(translation);
                } else if (StringUtils.equals(sValue, SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF)) {
                    translation = getTranslationForSemanticId(SEMANTIC_VALUE_MBUS_ERRORFLAGS);
                    errorInterpretationEnabled.set(translation);
                    errorInterpreationManufacturer.set(translation);
                }
                // A key that is still untranslated and contains exactly one dot, e.g.
                // "group.name", is looked up in the iparameter bundle; keys with two or more dots
                // skip this step.
                if ((StringUtils.isBlank(translation) || StringUtils.equals(sValue, translation)) && sValue.contains(".")) {
                    if (sValue.indexOf('.') == sValue.lastIndexOf('.')) {
                        translation = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/iparameter/iparameter", sValue);
                    }
                }

                // Keys still untranslated are tried in the mbus bundle, and the raw key is the
                // final fallback when every lookup stays blank.
                if (StringUtils.isBlank(translation) || StringUtils.equals(sValue, translation)) {
                    translation = I18nManager.INSTANCE.getMessage("/i18n/mbus/mbus", sValue);
                }

                if (StringUtils.isBlank(translation) || StringUtils.equals(sValue, translation)) {
                    translation = I18nManager.INSTANCE.getMessage("/i18n/mbus/mbus", sValue);
                }

                if (StringUtils.isBlank(translation)) {
                    translation = sValue;
                }
            }
            columnNamesTranslated.add(new Pair<>(columnKey, translation));
        }
        return columnNamesTranslated;
    }


    /**
     * Produces a header row and one row per reading for export, using the rows flattened by
     * convertReadingDataToTableViewInternal. The first row decides whether date and time columns
     * exist and which value headers appear; later rows are written in their own value order. The
     * error mask gets no column, and error flags become one decoded cell.
     */
    public List<List<String>> convertAbstractReadingDataToMatrix(List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> readingListData, boolean isUnitseparated, IDeviceIdentification deviceIdentification) {
        List<List<String>> result = new ArrayList<>();
        List<RowValueData> data = convertReadingDataToTableViewInternal(readingListData);
        if (!data.isEmpty()) {
            List<String> header = new ArrayList<>();
            RowValueData rowValueData = data.get(0);
            // Date columns exist only if the first row has a time point; the time column
            // additionally needs date-time precision.
            boolean date = rowValueData.getDateTimePoint() != null;
            boolean time = date && rowValueData.isDateTime();
            if (date) {
                header.add(MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE));
                if (time) {
                    header.add(MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE_TIME));
                }
            }

            List<AbstractMeasurementData<ISemanticValue>> valueList = rowValueData.getValueList();
            for (AbstractMeasurementData<ISemanticValue> measData : valueList) {
                String currentUid = measData.getId();
                if (!SEMANTIC_VALUE_MBUS_ERROR_MASK.equals(currentUid)) {
                    String i18nString = getTranslationForSemanticId(currentUid);
                    header.add(i18nString);
                    // With separated units a quantity takes two header cells, matching the value
                    // cell and unit cell written by measurementDataToString.
                    if (isUnitseparated && (measData instanceof MeasurementQuantity)) {
                        header.add(i18nString);
                    }
                }
            }
            result.add(header);
            for (RowValueData rowValue : data) {
                List<String> row = new ArrayList<>();
                if (date) {
                    // Every row's date is formatted whenever the first row had a time point; time
                    // is added under the same first-row rule.
                    row.add(DateTimePointFormat.INSTANCE.format(rowValue.getDateTimePoint().getDate()));
                    if (time) {
                        row.add(DateTimePointFormat.INSTANCE.format(rowValue.getDateTimePoint().getTime()));
                    }
                }

                for (AbstractMeasurementData<ISemanticValue> measData : rowValue.getValueList()) {
                    String semanticValueMBusErrorMask = SEMANTIC_VALUE_MBUS_ERROR_MASK;
                    String uid = measData.getId();
                    if (!semanticValueMBusErrorMask.equals(uid)) {
                        if (!SEMANTIC_VALUE_MBUS_ERRORFLAGS.equals(uid) && !SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(uid)) {
                            // splitDateTime is false here, so a date value fills a single cell as
                            // "date time".
                            measurementDataToString(measData, row, isUnitseparated, false, false);
                        } else {
                            MeasurementNumber<ISemanticValue> errorFlagsCasted = (MeasurementNumber<ISemanticValue>) measData;
                            // The flags cell is written only when the same row holds an error
                            // mask, found by scanning the row's values; the MAX-function uid
                            // selects manufacturer decoding.
                            for (AbstractMeasurementData<ISemanticValue> currData : rowValue.getValueList()) {
                                if (semanticValueMBusErrorMask.equals(currData.getId())) {
                                    row.add(convertErrorFlags(deviceIdentification, errorFlagsCasted, (MeasurementNumber<ISemanticValue>) currData, SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(uid)));
                                    break;
                                }
                            }
                        }
                    }
                }
                result.add(row);
            }
        }
        return result;
    }

    /**
     * Builds export rows from IMeasurementEntry lists, for both spreadsheet and CSV output. The
     * first entry fixes the header, the date precision and the position of the error-flags cell.
     * Dates are split into date and time cells, quantities optionally into value and unit, and the
     * decoded flags are inserted at their header position after the other values. Only a non-empty
     * list whose first element is an IMeasurementEntry produces any output.
     */
    public List<List<String>> convertReadingDataToMatrix(List<?> readingData, boolean isUnitAndValueSeparated,
                                                         IDeviceIdentification deviceIdentification, boolean isCsvExport) {
        List<List<String>> result = new ArrayList<>();
        if (readingData != null && !readingData.isEmpty()) {
            if (readingData.get(0) instanceof IMeasurementEntry) {
                IMeasurementEntry firstMeasurementEntry = (IMeasurementEntry) readingData.get(0);
                boolean isDateTime = (firstMeasurementEntry.getDate().getValuePrecision() == EnumTsPrecision.DATE_TIME);

                List<String> headLines = new ArrayList<>();
                headLines.add(MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE));
                if (isDateTime) {
                    headLines.add(MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE_TIME));
                }
                for (final AbstractMeasurementData<ISemanticValue> value : firstMeasurementEntry.getValues()) {
                    String rawUid = value.getId();
                    String uid = getTranslationForSemanticId(rawUid);
                    // Header cells per value mirror the cells measurementDataToString writes: two
                    // for a separated quantity, and two for a date-time value because
                    // splitDateTime is true below.
                    if (value.getType() == EnumDataType.QUANTITY) {
                        headLines.add(uid);

                        if (isUnitAndValueSeparated) {
                            headLines.add(uid);
                        }
                    } else if (value.getType() == EnumDataType.DATE) {
                        headLines.add(uid);
                        if (((MeasurementDate) value).getValuePrecision() == EnumTsPrecision.DATE_TIME) {
                            headLines.add(uid);
                        }
                    } else if (!rawUid.equals(SEMANTIC_VALUE_MBUS_ERROR_MASK)) {
                        if(isCsvExport) {
                            if (value.isValidValue()) {
                                if (value.getType() == EnumDataType.QUANTITY) {
                                    Quantity<?> quantity = ((MeasurementQuantity) value).getValue();
                                    StringBuilder quantityHeadline = new StringBuilder();
                                    quantityHeadline.append(uid).append(" (").append(quantity.getUnit()).append(')');
                                    headLines.add(quantityHeadline.toString());
                                } else {
                                    headLines.add(uid);
                                }
                            }
                        } else {
                            headLines.add(uid);
                        }
                    }
                }
                result.add(headLines);

                // Position for the decoded flags cell, looked up by the translated standard
                // error-flags header; -1 when no such header exists.
                final int indexOfErrorFlags = headLines.indexOf(getTranslationForSemanticId(SEMANTIC_VALUE_MBUS_ERRORFLAGS));

                for (final Object elt : readingData) {
                    if (elt instanceof IMeasurementEntry) {
                        IMeasurementEntry measurementEntry = (IMeasurementEntry) elt;
                        DateTimePoint dateTimePoint = measurementEntry.getDate().getValue();
                        List<String> values = new ArrayList<>();
                        // Each row follows the first entry's precision: two cells for date-time,
                        // one for date only. A missing point gives empty cells, and an invalid
                        // date gives "-----" in each of them.
                        if(isDateTime) {
                            if(dateTimePoint != null && dateTimePoint.getDate() != null && dateTimePoint.getTime() != null) {
                                if (dateTimePoint.getDate().isInvalid()) {
                                    values.add(INVALID_VALUE);
                                    values.add(INVALID_VALUE);
                                } else {
                                    if (isCsvExport) {
                                        // CSV writes the date as dd/MM/yyyy from the point's
                                        // milliseconds, e.g. "01/02/2023", while other exports use
                                        // the shared formatter.
                                        final SimpleDateFormat csvDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                        values.add(csvDateFormat.format(new Date(dateTimePoint.getTimeInMillis())));
                                    } else {
                                        values.add(DateTimePointFormat.INSTANCE.format(dateTimePoint.getDate()));
                                    }

                                    if (dateTimePoint.getTime().isInvalid()) {
                                        values.add(INVALID_VALUE);
                                    } else {
                                        values.add(DateTimePointFormat.INSTANCE.format(dateTimePoint.getTime()));
                                    }
                                }
                            } else {
                                values.add("");
                                values.add("");
                            }
                        } else {
                            if(dateTimePoint != null && dateTimePoint.getDate() != null) {
                                if (dateTimePoint.getDate().isInvalid()) {
                                    values.add(INVALID_VALUE);
                                } else {
                                    values.add(DateTimePointFormat.INSTANCE.format(dateTimePoint));
                                }

                            } else {
                                values.add("");
                            }
                        }

                        // Flags and mask are collected during the loop and converted afterwards,
                        // because the mask may come after the flags in the value list.
                        MeasurementNumber<ISemanticValue> errorFlag = null;
                        MeasurementNumber<ISemanticValue> errorFlagManuf = null;
                        MeasurementNumber<ISemanticValue> errorMask = null;
                        for (final AbstractMeasurementData<ISemanticValue> value : measurementEntry.getValues()) {
                            String uid = value.getId();
                            if (uid.equals(SEMANTIC_VALUE_MBUS_ERRORFLAGS)) {
                                errorFlag = (MeasurementNumber<ISemanticValue>) value;
                            } else if (uid.equals(SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF)) {
                                errorFlagManuf = (MeasurementNumber<ISemanticValue>) value;
                            } else if (uid.equals(SEMANTIC_VALUE_MBUS_ERROR_MASK)) {
                                errorMask = (MeasurementNumber<ISemanticValue>) value;
                            } else {
                                measurementDataToString(value, values, isUnitAndValueSeparated, true, isCsvExport);
                            }
                        }
                        // Insertion by index puts the flags cell under its header: header [Date,
                        // Time, Flags, Volume, Volume] gives index 2, and row [d, t, 12.3, m³]
                        // becomes [d, t, flags, 12.3, m³]. Standard flags take precedence over
                        // manufacturer flags when both exist, and without a mask no flags cell is
                        // added.
                        if (errorFlag != null && errorMask != null) {
                            values.add(indexOfErrorFlags, convertErrorFlags(deviceIdentification, errorFlag, errorMask, false));
                        } else if (errorFlagManuf != null && errorMask != null) {
                            values.add(indexOfErrorFlags, convertErrorFlags(deviceIdentification, errorFlagManuf, errorMask, true));
                        }
                        result.add(values);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds export rows for an OperationResultSimple: date and time cells when available, then
     * one cell per column id. A converter is chosen once per column from the first row's cell and
     * reused for all rows; dynamic-unit converters receive each cell's unit before converting.
     */
    public List<List<String>> convertOperationResultSimpleToMatrix(OperationResultSimple operationResultSimple, IDeviceIdentification deviceIdentification) {
        List<List<String>> result = new ArrayList<>(30);
        List<String> headLines = new ArrayList<>(30);
        Map<Object, StringConverter<?>> columnKeyToStringConverterMap = new HashMap<>();
        StringConverter<HexString> stringConverterInfoCode = new InfoCodeStringConverter(deviceIdentification, false);
        StringConverter<HexString> stringCovnerterInfoCodeManuf = new InfoCodeStringConverter(deviceIdentification, true);
        StringProperty errorInterpretationEnabled = new SimpleStringProperty();
        StringProperty errorInterpreationManufacturer = new SimpleStringProperty();
        List<Pair<Object, String>> columnPairs = parseOperationResultSimpleColumns(operationResultSimple, errorInterpretationEnabled, errorInterpreationManufacturer);
        // The time header appears only together with the date header, matching the row cells
        // below.
        if (operationResultSimple.isDateAvailable()) {
            headLines.add(MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE));
            if (operationResultSimple.isTimeAvailable()) {
                headLines.add(MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE_TIME));
            }
        }

        for (final Pair<Object, String> columnPair : columnPairs) {
            final Object columnKey = columnPair.getElt1();
            final String translation = columnPair.getElt2();
            headLines.add(translation);
            // With no rows, or no cell for this key in the first row, the converter stays null;
            // the map still receives the key.
            OperationResultSimple.SimpleLogCell cell = operationResultSimple.getContents().isEmpty() ? null : operationResultSimple.getContents().get(0).getEntries().get(columnKey);
            StringConverter<?> converter;
            if (StringUtils.equals(errorInterpretationEnabled.get(), translation) && StringUtils.equals(errorInterpreationManufacturer.get(), translation)) {
                converter = stringCovnerterInfoCodeManuf;
            } else if (StringUtils.equals(errorInterpretationEnabled.get(), translation)) {
                converter = stringConverterInfoCode;
            } else if (cell == null) {
                converter = null;
            } else {
                if (cell.hasUnit()) {
                    converter = StringConverterProvider.INSTANCE.getStringConverter(cell.getType(), cell.getUnit());
                } else {
                    converter = StringConverterProvider.INSTANCE.getStringConverter(cell.getType());
                }
            }
            columnKeyToStringConverterMap.put(columnKey, converter);
        }
        result.add(headLines);

        for (final OperationResultSimple.SimpleLogRow logRow : operationResultSimple.getContents()) {
            List<String> rowContents = new ArrayList<>(10);
            if (operationResultSimple.isDateAvailable()) {
                rowContents.add(DateTimePointFormat.INSTANCE.format(logRow.getDate()));
                if (operationResultSimple.isTimeAvailable()) {
                    rowContents.add(DateTimePointFormat.INSTANCE.format(logRow.getTime()));
                }
            }
            for (final Object columnKey : operationResultSimple.getColumnIds()) {
                OperationResultSimple.SimpleLogCell logCell = logRow.getEntries().get(columnKey);
                StringConverter converter = columnKeyToStringConverterMap.get(columnKey);
                StringBuilder cellText = new StringBuilder();
                try {
                    if (logCell.getValue() instanceof Collection<?>) {
                        Collection<?> collection = (Collection<?>) logCell.getValue();
                        for (final Object next : collection) {
                            cellText.append(converter.toString(next));
                            cellText.append(", ");
                        }
                        if (cellText.length() > 2) {
                            cellText.delete(cellText.length() - 2, cellText.length());
                        }
                    } else {
                        // The same converter instance serves every row of the column, so its unit
                        // is set right before each conversion to follow the row's own unit.
                        if (converter instanceof StringConverterDynamicUnit) {
                            ((StringConverterDynamicUnit) converter).setUnit(logCell.getUnit());
                        }
                        cellText.append(converter.toString(logCell.getValue()));
                    }
                } catch (ClassCastException e) {
                    // A value that does not fit the converter's type is logged, and the cell keeps
                    // the text built so far.
                    LOG.error("Cast error", e);
                }
                rowContents.add(cellText.toString());
            }
            result.add(rowContents);
        }
        return result;
    }

    /**
     * Export form of the error-log table: a header from the first row's keys translated through
     * the alarm definitions bundle, then per row the date, an optional time and each map value as
     * text.
     */
    public List<List<String>> convertReadingDataToMatrix(List<IMeasurementEntry> readingListData, IDeviceIdentification deviceIdentification) {
        List<List<String>> result = new ArrayList<>();
        List<RowValueError> errorRows = getRowsErrorLog(readingListData, deviceIdentification);
        if (!errorRows.isEmpty()) {
            RowValueError firstRowValueError = errorRows.get(0);
            List<String> headLines = new ArrayList<>();
            headLines.add(MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE));
            if (firstRowValueError.isDateTime()) {
                headLines.add(MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE_TIME));
            }
            for (final String uid : firstRowValueError.getErrorIdToValue().keySet()) {
                String i18nValue = I18nManager.INSTANCE.getMessage("/i18n/alarmDefinitions/alarmDefinitions", uid);
                if (StringUtils.isEmpty(i18nValue)) {
                    headLines.add(uid);
                } else {
                    headLines.add(i18nValue);
                }
            }
            result.add(headLines);
            for (RowValueError errorRow : errorRows) {
                DateTimePoint dateTimePoint = errorRow.getDateTimePoint();
                List<String> values = new ArrayList<>();
                // Every row gets a date cell; rows with date-time precision add a time cell.
                values.add(DateTimePointFormat.INSTANCE.format(dateTimePoint.getDate()));
                if (errorRow.isDateTime()) {
                    values.add(DateTimePointFormat.INSTANCE.format(dateTimePoint.getTime()));
                }
                Map<String, Object> alarmIdToValue = errorRow.getErrorIdToValue();
                // Cells follow each row's own map iteration order, not the header order.
                for (Map.Entry<String, Object> entry : alarmIdToValue.entrySet()) {
                    values.add(entry.getValue().toString());
                }
                result.add(values);
            }
        }

        return result;
    }

    /**
     * Builds a reading table from AbstractReadingData: a date column, then columns for the values
     * of the first row. Each column keeps only the uid and finds the value in every row with
     * getByUid. The error mask gets no column, error flags get a decoded string column only when
     * the first row also holds a mask, and date values get their own date renderer.
     */
    public TableView<RowValueData> convertReadingDataToTableView(List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> readingListData, IDeviceIdentification deviceIdentification) {
        TableView<RowValueData> tableView = new TouchTableView<>();
        tableView.setId("convertReadingDataToTableView");
        setRowFactory(tableView);
        ObservableList<TableColumn<RowValueData, ?>> columns = tableView.getColumns();
        List<RowValueData> data = convertReadingDataToTableViewInternal(readingListData);
        if (!data.isEmpty()) {
            final TableColumn<RowValueData, DateTimePoint> dateTableColumn = new TableColumn<>(getDateTimeHeaderValue(data));
            dateTableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDateTimePoint()));
            columns.add(dateTableColumn);
            // Date or date-time rendering of the point column follows the first row.
            final boolean dateTime = !data.isEmpty() && data.get(0).isDateTime();
            dateTableColumn.setCellFactory(new DateColumFactory(dateTime));

            RowValueData rowValueData = data.get(0);
            List<AbstractMeasurementData<ISemanticValue>> valueList = rowValueData.getValueList();
            for (AbstractMeasurementData<ISemanticValue> measData : valueList) {
                final String id = measData.getId();
                final EnumDataType dataType = measData.getType();
                String semanticValueMbusErrorMask = SEMANTIC_VALUE_MBUS_ERROR_MASK;
                if (!semanticValueMbusErrorMask.equals(id)) {
                    final String i18nString = getTranslationForSemanticId(id);
                    if (!SEMANTIC_VALUE_MBUS_ERRORFLAGS.equals(id) && !SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(id)) {
                        if (EnumDataType.DATE == dataType) {
                            final TableColumn<RowValueData, DateTimePoint> tableColumn = new TableColumn<RowValueData, DateTimePoint>(i18nString);
                            tableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().<MeasurementDate<ISemanticValue>>getByUid(id).getValue()));
                            // The precision of a date value column is taken from the first row's
                            // value with that uid.
                            boolean valueDateTime = !data.isEmpty() && (EnumTsPrecision.DATE_TIME == data.get(0).<MeasurementDate>getByUid(id).getValuePrecision());
                            tableColumn.setCellFactory(new DateColumFactory(valueDateTime));
                            columns.add(tableColumn);
                        } else {
                            final TableColumn<RowValueData, Object> tableColumn = new TableColumn<>(i18nString);
                            // Non-date values are shown as objects from measurementDataToObject: a
                            // number, a Quantity, translated text or "-----".
                            tableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(measurementDataToObject(cellData.getValue().getByUid(id))));
                            columns.add(tableColumn);
                        }
                    } else {
                        // The flags column is created only if the first row also holds an error
                        // mask; each cell then decodes that row's flags against that row's mask.
                        for (AbstractMeasurementData<ISemanticValue> currData : valueList) {
                            if (semanticValueMbusErrorMask.equals(currData.getId())) {
                                final TableColumn<RowValueData, String> errorTableColumn = new TableColumn<>(i18nString);
                                errorTableColumn.setCellValueFactory(cellData -> {
                                    RowValueData value = cellData.getValue();
                                    return new SimpleStringProperty(convertErrorFlags(deviceIdentification, value.<MeasurementNumber<ISemanticValue>>getByUid(id), value.<MeasurementNumber<ISemanticValue>>getByUid(SEMANTIC_VALUE_MBUS_ERROR_MASK), SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(id)));
                                });
                                columns.add(errorTableColumn);
                                break;
                            }
                        }
                    }
                }
            }
            tableView.getItems().addAll(data);

            tableView.refresh();
        }
        return tableView;
    }

    /**
     * Same column building as convertReadingDataToTableView, with rows made from IMeasurementEntry
     * values by convertReadingDataInternal, so each row's date-time flag comes from its entry's
     * date precision.
     */
    public TableView<RowValueData> convertReadingDataToTableViewIMeasurementEntries(List<IMeasurementEntry> readingData, IDeviceIdentification deviceIdentification) {
        TableView<RowValueData> tableView = new TouchTableView<>();
        tableView.setId("convertReadingDataToTableViewIMeasurementEntries");

        setRowFactory(tableView);
        List<RowValueData> rowValueData = convertReadingDataInternal(readingData);
        if (!rowValueData.isEmpty()) {
            ObservableList<TableColumn<RowValueData, ?>> columns = tableView.getColumns();
            final TableColumn<RowValueData, DateTimePoint> dateTableColumn = new TableColumn<>(getDateTimeHeaderValue(rowValueData));
            dateTableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getDateTimePoint()));
            columns.add(dateTableColumn);
            final boolean dateTime = !rowValueData.isEmpty() && rowValueData.get(0).isDateTime();
            dateTableColumn.setCellFactory(new DateColumFactory(dateTime));

            RowValueData rowValueDate = rowValueData.get(0);
            List<AbstractMeasurementData<ISemanticValue>> valueList = rowValueDate.getValueList();
            for (AbstractMeasurementData<ISemanticValue> measData : valueList) {
                final String id = measData.getId();
                final EnumDataType dataType = measData.getType();
                String semanticValueMbusErrorMask = SEMANTIC_VALUE_MBUS_ERROR_MASK;
                if (!semanticValueMbusErrorMask.equals(id)) {
                    final String i18nString = getTranslationForSemanticId(id);
                    if (!SEMANTIC_VALUE_MBUS_ERRORFLAGS.equals(id) && !SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(id)) {
                        if (EnumDataType.DATE == dataType) {
                            final TableColumn<RowValueData, DateTimePoint> tableColumn = new TableColumn<>(i18nString);
                            tableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().<MeasurementDate<ISemanticValue>>getByUid(id).getValue()));
                            Boolean valueDateTime = !rowValueData.isEmpty() && (EnumTsPrecision.DATE_TIME == rowValueData.get(0).<MeasurementDate>getByUid(id).getValuePrecision());
                            tableColumn.setCellFactory(new DateColumFactory(valueDateTime));
                            columns.add(tableColumn);
                        } else {
                            final TableColumn<RowValueData, Object> tableColumn = new TableColumn<>(i18nString);
                            tableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(measurementDataToObject(cellData.getValue().getByUid(id))));
                            columns.add(tableColumn);
                        }
                    } else {
                        for (AbstractMeasurementData<ISemanticValue> currData : valueList) {
                            if (semanticValueMbusErrorMask.equals(currData.getId())) {
                                final TableColumn<RowValueData, String> errorTableColumn = new TableColumn<>(i18nString);
                                errorTableColumn.setCellValueFactory(cellData -> {
                                    RowValueData value = cellData.getValue();
                                    return new SimpleStringProperty(convertErrorFlags(deviceIdentification, value.<MeasurementNumber<ISemanticValue>>getByUid(id), value.<MeasurementNumber<ISemanticValue>>getByUid(SEMANTIC_VALUE_MBUS_ERROR_MASK), SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(id)));
                                });
                                columns.add(errorTableColumn);
                                break;
                            }
                        }
                    }
                }

            }
            tableView.getItems().addAll(rowValueData);

            tableView.refresh();
        }
        return tableView;
    }


    /**
     * Table for history log data: one row per history measurement from
     * convertReadingDataToLogTableViewInternal, no point column, and value columns at least 200
     * wide. Columns come from the first row, as in the other reading tables.
     */
    public TableView<RowValueData> convertReadingDataToLogTableView(List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> readingListData, IDeviceIdentification deviceIdentification) {
        TableView<RowValueData> tableView = new TouchTableView<>();
        setRowFactory(tableView);
        ObservableList<TableColumn<RowValueData, ?>> columns = tableView.getColumns();
        List<RowValueData> data = convertReadingDataToLogTableViewInternal(readingListData);
        if (!data.isEmpty()) {
            RowValueData rowValueData = data.get(0);
            List<AbstractMeasurementData<ISemanticValue>> valueList = rowValueData.getValueList();
            for (final AbstractMeasurementData<ISemanticValue> measData : valueList) {
                final String id = measData.getId();
                final EnumDataType dataType = measData.getType();
                String semanticValueMbusErrorMask = SEMANTIC_VALUE_MBUS_ERROR_MASK;
                if (!semanticValueMbusErrorMask.equals(id)) {
                    final String i18nString = getTranslationForSemanticId(id);
                    if (!SEMANTIC_VALUE_MBUS_ERRORFLAGS.equals(id) && !SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(id)) {
                        if (EnumDataType.DATE == dataType) {
                            final TableColumn<RowValueData, DateTimePoint> tableColumn = new TableColumn<>(i18nString);
                            tableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().<MeasurementDate<ISemanticValue>>getByUid(id).getValue()));
                            Boolean valueDateTime = !data.isEmpty() && (EnumTsPrecision.DATE_TIME == data.get(0).<MeasurementDate>getByUid(id).getValuePrecision());
                            tableColumn.setCellFactory(new DateColumFactory(valueDateTime));
                            tableColumn.setMinWidth(200);
                            columns.add(tableColumn);
                        } else {
                            final TableColumn<RowValueData, Object> tableColumn = new TableColumn<>(i18nString);
                            tableColumn.setCellValueFactory(cellData -> new SimpleObjectProperty<>(measurementDataToObject(cellData.getValue().getByUid(id))));
                            tableColumn.setMinWidth(200);
                            columns.add(tableColumn);
                        }
                    } else {
                        for (AbstractMeasurementData<ISemanticValue> currData : valueList) {
                            if (semanticValueMbusErrorMask.equals(currData.getId())) {
                                final TableColumn<RowValueData, String> errorTableColumn = new TableColumn<>(i18nString);
                                errorTableColumn.setCellValueFactory(cellData -> {
                                    RowValueData value = cellData.getValue();
                                    return new SimpleStringProperty(convertErrorFlags(deviceIdentification,
                                            value.<MeasurementNumber<ISemanticValue>>getByUid(id),
                                            value.<MeasurementNumber<ISemanticValue>>getByUid(SEMANTIC_VALUE_MBUS_ERROR_MASK),
                                            SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(id)));
                                });
                                columns.add(errorTableColumn);
                                break;
                            }
                        }
                    }
                }
            }

            tableView.getItems().addAll(data);

            tableView.refresh();
        }
        return tableView;
    }

    /**
     * Flattens each reading into one RowValueData holding the current and history values of all
     * its sources, in source order. The row's time point is that of the first current measurement
     * found. A null list gives an empty list.
     */
    public static List<RowValueData> convertReadingDataToTableViewInternal(List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> readingListData) {
        List<RowValueData> result = new ArrayList<>();
        if (readingListData != null) {
            for (AbstractReadingData<AbstractFrameDesc, ISemanticValue> readingData : readingListData) {
                List<MeasurementSource> measurementSources = readingData.getMeasurementSources();
                DateTimePoint dateTimePoint = null;
                List<AbstractMeasurementData<ISemanticValue>> valueList = new ArrayList<>(20);
                for (MeasurementSource src : measurementSources) {
                    Measurement<ISemanticValue> measurementCurrent = readingData.getMeasurementsCurrent(src);
                    if (measurementCurrent != null) {
                        if (dateTimePoint == null) {
                            dateTimePoint = measurementCurrent.getTimePoint();
                        }
                        for (String measurementId : measurementCurrent.getMeasurementIds()) {
                            valueList.addAll(measurementCurrent.getMeasurements(measurementId));
                        }
                    }
                    // History measurements of a source are appended after its current values in
                    // the same row.
                    List<Measurement<ISemanticValue>> measurementsHistory = readingData.getMeasurementsHistory(src);
                    for (Measurement<ISemanticValue> measurement : measurementsHistory) {
                        for (String measurementId : measurement.getMeasurementIds()) {
                            valueList.addAll(measurement.getMeasurements(measurementId));
                        }
                    }
                }
                // A point with a missing or invalid time marks the row as date-only, which selects
                // the date header and date-only rendering.
                boolean withTime = dateTimePoint != null && dateTimePoint.getTime() != null && !dateTimePoint.getTime().isInvalid();
                result.add(new RowValueData(dateTimePoint, withTime, valueList));
            }
        }
        return result;
    }

    /**
     * Makes one row per history measurement, covering only sources that also have a current
     * measurement. The time point is never set, so every row has a null point and the date-time
     * flag true.
     */
    private List<RowValueData> convertReadingDataToLogTableViewInternal(List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> readingListData) {
        List<RowValueData> result = new ArrayList<>();
        if (readingListData != null) {
            for (AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> readingData : readingListData) {
                List<MeasurementSource> measurementSources = readingData.getMeasurementSources();
                DateTimePoint dateTimePoint = null;
                for (MeasurementSource src : measurementSources) {
                    Measurement<ISemanticValue> measurementCurrent = readingData.getMeasurementsCurrent(src);
                    if (measurementCurrent != null) {
                        List<Measurement<ISemanticValue>> measurementsHistory = readingData.getMeasurementsHistory(src);
                        for (Measurement<ISemanticValue> measurement : measurementsHistory) {
                            List<AbstractMeasurementData<ISemanticValue>> valueList = new ArrayList<>();
                            for (String measurementId : measurement.getMeasurementIds()) {
                                valueList.addAll(measurement.getMeasurements(measurementId));
                            }
                            result.add(new RowValueData(dateTimePoint, true, valueList));
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Exports AbstractReadingData to a spreadsheet sheet named after the operation. Unit
     * separation comes from the import/export settings; if reading them fails, the error is logged
     * and value and unit stay in separate cells.
     */
    public void exportToExcelReadingdata(List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> readingData, File file,
                                         EnumDeviceOperation operation,
                                         IDeviceIdentification deviceIdentification) {
        boolean isUnitAndValueSeparated = true;

        try {
            ImpExpParameter importExParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
            isUnitAndValueSeparated = importExParameter.isSeparateValueAndUnitLogs();

        } catch (IOException e) {
            LOG.error("Could not read config", e);
        }

        List<List<String>> values = convertAbstractReadingDataToMatrix(readingData, isUnitAndValueSeparated, deviceIdentification);
        MicrosoftExcelV2007ExportProvider.INSTANCE.exportLogToExcel(values, file, operation.name());
    }

    /**
     * Same for IMeasurementEntry lists, through the non-CSV matrix, so CSV-only date and quantity
     * formatting is not applied.
     */
    public void exportToExcel(List<IMeasurementEntry> readingData, File file, EnumDeviceOperation operation, IDeviceIdentification deviceIdentification) {
        boolean isUnitAndValueSeparated = true;

        try {
            ImpExpParameter importExParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
            isUnitAndValueSeparated = importExParameter.isSeparateValueAndUnitLogs();

        } catch (IOException e) {
            LOG.error("Could not read config", e);
        }
        List<List<String>> values = convertReadingDataToMatrix(readingData, isUnitAndValueSeparated, deviceIdentification, false);
        MicrosoftExcelV2007ExportProvider.INSTANCE.exportLogToExcel(values, file, operation.name());
    }

    /**
     * Exports the error-log matrix built from getRowsErrorLog; no settings are read.
     */
    public void exportToExcelErrors(List<IMeasurementEntry> readingListData, File file, EnumDeviceOperation operation, IDeviceIdentification deviceIdentification) {
        List<List<String>> values = convertReadingDataToMatrix(readingListData, deviceIdentification);
        MicrosoftExcelV2007ExportProvider.INSTANCE.exportLogToExcel(values, file, operation.name());
    }

    /**
     * Decodes raw flag bytes into alarm error codes using the device's manufacturer letter code
     * and generation, with either the manufacturer-specific or the info-code table. Duplicates are
     * removed through a HashSet, so the returned list has no fixed order.
     */
    public static List<String> getAlarmIds(IDeviceIdentification deviceIdentification, byte[] error, boolean manufacturerSpecific) {
        Set<String> uidToVal = new HashSet<>();
        List<DeviceErrorDesc> errorDescs;
        if (manufacturerSpecific) {
            errorDescs = ErrorHelper.INSTANCE.determineManufacturerSpecific(error, deviceIdentification.get(EnumDeviceDataKey.MANUFACTURER_LETTERCODE), deviceIdentification.get(EnumDeviceDataKey.GENERATION_HEX));
        } else {
            errorDescs = ErrorHelper.INSTANCE.determineInfoCode(error, deviceIdentification.get(EnumDeviceDataKey.MANUFACTURER_LETTERCODE), deviceIdentification.get(EnumDeviceDataKey.GENERATION_HEX));
        }
        for (DeviceErrorDesc statusDefinition : errorDescs) {
            uidToVal.add(statusDefinition.getErrorCode());
        }
        return new ArrayList<>(uidToVal);

    }

    /**
     * Maps each EnumErrorFlag to the error code of the first decoded alarm carrying it, scanning
     * the standard and manufacturer flag values of all entries in order. Flags are cut to their
     * low 16 bits by integerToByteArray before decoding, and the error mask is not consulted.
     */
    public static EnumMap<EnumErrorFlag, String> getAlarmErrorFlag(List<?> readingListData, IDeviceIdentification deviceIdentification) {
        EnumMap<EnumErrorFlag, String> uidToVal = new EnumMap<>(EnumErrorFlag.class);
        List<DeviceErrorDesc> deviceError = new ArrayList<>();

        for (final Object elt : readingListData) {
            if (elt instanceof IMeasurementEntry) {
                IMeasurementEntry measurementEntry = (IMeasurementEntry) elt;
                for (final AbstractMeasurementData<ISemanticValue> measurement : measurementEntry.getValues()) {
                    String rawUid = measurement.getId();
                    if (!SEMANTIC_VALUE_MBUS_ERRORFLAGS.equals(rawUid) && !SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(rawUid)) {
                        continue;
                    }
                    MeasurementNumber<ISemanticValue> errorFlags = (MeasurementNumber<ISemanticValue>) measurement;
                    deviceError.clear();
                    if (SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(rawUid)) {
                        deviceError = ErrorHelper.INSTANCE.determineManufacturerSpecific(integerToByteArray(errorFlags.getValue().intValue()), deviceIdentification.get(EnumDeviceDataKey.MANUFACTURER_LETTERCODE), deviceIdentification.get(EnumDeviceDataKey.GENERATION_HEX));
                    } else {
                        deviceError = ErrorHelper.INSTANCE.determineInfoCode(integerToByteArray(errorFlags.getValue().intValue()), deviceIdentification.get(EnumDeviceDataKey.MANUFACTURER_LETTERCODE), deviceIdentification.get(EnumDeviceDataKey.GENERATION_HEX));
                    }
                    for (DeviceErrorDesc deviceErrorDesc : deviceError) {
                        for (EnumErrorFlag errorFlag : deviceErrorDesc.getErrorFlags()) {
                            // The first code found for a flag is kept; later alarms with the same
                            // flag do not replace it.
                            if (!uidToVal.containsKey(errorFlag)) {
                                uidToVal.put(errorFlag, deviceErrorDesc.getErrorCode());
                            }
                        }
                    }
                }
            }
        }
        return new EnumMap<>(uidToVal);
    }

    /**
     * Builds one RowValueError per IMeasurementEntry. A first pass gathers every alarm id that any
     * entry's error mask reports; these become alarm keys in every row. The second pass fills each
     * row's map with its ordinary values and, for each such alarm, "1" when this entry's mask
     * covers it and its flags raise it, "0" when covered but not raised, and "X" when this entry's
     * mask does not cover it.
     */
    public List<RowValueError> getRowsErrorLog(List<?> readingListData, IDeviceIdentification deviceIdentification) {
        List<RowValueError> result = new ArrayList<>();
        Set<String> specificAlarms = new HashSet<>();
        for (final Object elt : readingListData) {
            if (!(elt instanceof IMeasurementEntry)) {
                continue;
            }
            final IMeasurementEntry measurementEntry = (IMeasurementEntry) elt;
            for (final AbstractMeasurementData<ISemanticValue> measurement : measurementEntry.getValues()) {
                final String rawUid = measurement.getId();
                if (SEMANTIC_VALUE_MBUS_ERROR_MASK.equals(rawUid)) {
                    final MeasurementNumber<ISemanticValue> errorMask = (MeasurementNumber<ISemanticValue>)
                            measurement;
                    // Masks are always decoded with the standard info-code table and only their
                    // low 16 bits.
                    List<String> errorMaskIds = getAlarmIds(deviceIdentification, integerToByteArray(errorMask.getValue(). intValue()), false);
                    specificAlarms.addAll(errorMaskIds);
                }
            }
        }

        Set<String> errorIds = new HashSet<>();
        Set<String> validErrors = new HashSet<>();
        for (final Object elt : readingListData) {
            if (!(elt instanceof IMeasurementEntry)) {
                continue;
            }
            final IMeasurementEntry measurementEntry = (IMeasurementEntry) elt;
            final MeasurementDate<ISemanticValue> date = measurementEntry.getDate();
            final DateTimePoint dateTimePoint = date.getValue();

            final RowValueError rowValueError = new RowValueError();
            rowValueError.setDateTimePoint(dateTimePoint);
            rowValueError.setDateTime(date.getValuePrecision() == EnumTsPrecision.DATE_TIME);
            result.add(rowValueError);
            Map<String, Object> errorMap = new LinkedHashMap<>();

            for (final AbstractMeasurementData<ISemanticValue> measurement : measurementEntry.getValues()) {
                final String rawUid = measurement.getId();

                // Standard and manufacturer flags add to the same id set, so an alarm raised by
                // either one counts as raised.
                if (SEMANTIC_VALUE_MBUS_ERRORFLAGS.equals(rawUid)) {
                    final MeasurementNumber<ISemanticValue> errorFlags = (MeasurementNumber<ISemanticValue>)
                            measurement;
                    errorIds.addAll(getAlarmIds(deviceIdentification, integerToByteArray(errorFlags.getValue()
                            .intValue()),false));
                } else if (SEMANTIC_VALUE_MBUS_ERRORFLAGS_MANUF.equals(rawUid)) {
                    final MeasurementNumber<ISemanticValue> errorFlags =
                            (MeasurementNumber<ISemanticValue>) measurement;
                    errorIds.addAll(getAlarmIds(deviceIdentification, integerToByteArray(errorFlags.getValue()
                            .intValue()), true));
                } else if(SEMANTIC_VALUE_MBUS_ERROR_MASK.equals(rawUid)) {
                    final MeasurementNumber<ISemanticValue> errorMask = (MeasurementNumber<ISemanticValue>)
                            measurement;
                    List<String> errorMaskIds = getAlarmIds(deviceIdentification, integerToByteArray(errorMask.getValue().intValue()), false);
                    validErrors.addAll(errorMaskIds);
                } else if (measurement.getSemantic() instanceof SemanticStrImpl) {
                    String stringI18 = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/iparameter/iparameter", rawUid);
                    if(StringUtils.isEmpty(stringI18)) {
                        stringI18 = rawUid;
                    }
                    errorMap.put(stringI18, measurementDataToObject(measurement));
                } else {
                    errorMap.put(rawUid, measurementDataToObject(measurement));
                }
            }
            // Example: masks across all entries give alarms {A, B}, this entry's mask reports only
            // A, and its flags raise A; the row then maps A to "1" and B to "X".
            for (String specificAlaram : specificAlarms) {
                if (validErrors.contains(specificAlaram)) {
                    if (errorIds.contains(specificAlaram)) {
                        errorMap.put(specificAlaram, "1");
                    } else {
                        errorMap.put(specificAlaram, "0");
                    }
                } else {
                    errorMap.put(specificAlaram, "X");
                }
            }
            rowValueError.getErrorIdToValue().putAll(errorMap);
            // The per-entry sets are cleared so the next entry starts without this entry's flags
            // and mask.
            errorIds.clear();
            validErrors.clear();
        }
        return result;
    }

    /**
     * Translates a semantic uid for use as a header. A dictionary key whose semantic uid matches
     * and that has an MBus semantic value is translated through the MBus manager. Otherwise the
     * configuration bundle is tried for the current locale; a blank result, or one equal to the
     * uid, falls back to parsing a selection key, and failing that to the MBus manager's message
     * for the raw uid.
     */
    public static String getTranslationForSemanticId(String semanticId){
        EnumDictionaryKey dictionaryKey = null;
        for (EnumDictionaryKey next : EnumDictionaryKey.values()) {
            if(next.getSemanticStrImpl() != null) {
                if (StringUtils.equals(semanticId, next.getSemanticStrImpl().getUid())) {
                    dictionaryKey = next;
                    break;
                }
            }
        }

        if(dictionaryKey != null) {
            SemanticValueMBus valueMBus = dictionaryKey.getSemanticValueMBus();
            if(valueMBus != null) {
                String description = StringUtils.join(valueMBus.getDescExtension().toArray(),  ",");
                // Each dictionary-based conversion is logged at warn level with the main
                // description and its comma-joined extensions.
                LOG.warn("Convert dictionary: {}, {}", valueMBus.getMainDesc(), description);
                semanticId = MBusTranslationManager.INSTANCE.getMessage(valueMBus);
                return semanticId;
            }
        }

        String simpleTranslatedText = I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getLocale(), "/i18n/mobile/configuration/configuration", semanticId);
        if(!StringUtils.isBlank(simpleTranslatedText) && !StringUtils.equals(semanticId, simpleTranslatedText)) {
            semanticId = simpleTranslatedText;
        } else {
            SelectionKeyStringConverter<ISelectionKey> converter = new SelectionKeyStringConverter<>();
            ISelectionKey key = converter.parseKeyToObject(semanticId);
            if (key != null) {
                semanticId = converter.toString(key);
            } else {
                semanticId = MBusTranslationManager.INSTANCE.getMessage(semanticId);
            }
        }

        return semanticId;
    }

    /**
     * Keeps only the low 16 bits as two big-endian bytes: 0x1234 becomes {0x12, 0x34}, and
     * 0x012345 becomes {0x23, 0x45}.
     */
    @Deprecated
    private static byte[] integerToByteArray(final int value) {
        byte[] bytes = new byte[2];

        bytes[0] = (byte)((value & 0xff00) >> 8);
        bytes[1] = (byte)(value & 0xff);

        return bytes;
    }

    /**
     * Gives the object a table cell shows: the DateTimePoint, Number or Quantity itself,
     * translated text for strings, toString for no-value data, "-----" for invalid data, and null
     * for null input or a null quantity.
     */
    protected Object measurementDataToObject(AbstractMeasurementData<ISemanticValue> measData) {
        Object o = null;
        if (measData != null) {

            if (measData.isValidValue()) {
                switch (measData.getType()) {
                    case DATE:
                        o = ((MeasurementDate<ISemanticValue>) measData).getValue();
                        break;
                    case NUMBER:
                        o = ((MeasurementNumber<ISemanticValue>) measData).getValue();
                        break;
                    case QUANTITY:
                        Quantity<?> quantity = ((MeasurementQuantity<?, ISemanticValue>) measData).getValue();
                        if (quantity != null) {
                            o = quantity;
                        }
                        break;
                    case STRING:
                        String stringKey = ((MeasurementString<ISemanticValue>) measData).getValue();
                        // String values are first tried as keys of the configuration bundle, then
                        // as selection keys, and are otherwise shown as they are.
                        String simpleTranslatedText = I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getLocale(), "/i18n/mobile/configuration/configuration", stringKey);
                        if(!StringUtils.isBlank(simpleTranslatedText) && !StringUtils.equals(stringKey, simpleTranslatedText)) {
                            o = simpleTranslatedText;
                        } else {
                            SelectionKeyStringConverter<ISelectionKey> converter = new SelectionKeyStringConverter<>();
                            ISelectionKey key = converter.parseKeyToObject(stringKey);
                            if (key != null) {
                                o = converter.toString(key);
                            }
                        }

                        if (o == null) {
                            o = stringKey;
                        }
                        break;
                    case NONE:
                        o = ((MeasurementNoValue<ISemanticValue>) measData).toString();
                        break;
                }
            } else {
                o = INVALID_VALUE;
            }
        }
        return o;
    }

    /**
     * Formats one part of a point; a missing or invalid part gives "-----". DATE_TIME joins the
     * DATE and TIME results with a space, so a valid date with an invalid time gives "<date>
     * -----". Any other precision gives "-----".
     */
    private String dateToString(DateTimePoint dateTime, EnumTsPrecision precision) {
        StringBuilder builder = new StringBuilder();
        if (precision == EnumTsPrecision.DATE) {
            if (dateTime.getDate() != null && !dateTime.getDate().isInvalid()) {
                builder.append(DateTimePointFormat.INSTANCE.format(dateTime.getDate()));
            } else {
                builder.append(INVALID_VALUE);
            }
        } else if (precision == EnumTsPrecision.TIME) {
            if (dateTime.getTime() != null && !dateTime.getTime().isInvalid()) {
                builder.append(DateTimePointFormat.INSTANCE.format(dateTime.getTime()));
            } else {
                builder.append(INVALID_VALUE);
            }
        } else if (precision == EnumTsPrecision.DATE_TIME) {
            builder.append(dateToString(dateTime, EnumTsPrecision.DATE));
            builder.append(' ');
            builder.append(dateToString(dateTime, EnumTsPrecision.TIME));
        } else {
            builder.append(INVALID_VALUE);
        }
        return builder.toString();
    }

    /**
     * Appends the export cells for one value to values. Dates give one cell, or two when
     * splitDateTime is set; quantities give the value and formatted unit as two cells when
     * separated, otherwise the bare number for CSV or "number unit" text. Invalid values fill the
     * same number of cells with "-----" so rows stay as wide as their headers; null input adds
     * nothing.
     */
    public void measurementDataToString(AbstractMeasurementData<ISemanticValue> measData, List<String> values, boolean isUnitAndValueSeparated, boolean splitDateTime, boolean isCsvExport) {
        if (measData != null) {
            if (measData.isValidValue()) {
                switch (measData.getType()) {
                    case DATE:
                        MeasurementDate<ISemanticValue> measurementDate = (MeasurementDate<ISemanticValue>) measData;
                        DateTimePoint dateTimePoint = measurementDate.getValue();
                        if (splitDateTime) {
                            values.add(dateToString(dateTimePoint, EnumTsPrecision.DATE));
                            values.add(dateToString(dateTimePoint, EnumTsPrecision.TIME));
                        } else {
                            values.add(dateToString(dateTimePoint, EnumTsPrecision.DATE_TIME));
                        }
                        break;
                    case NUMBER:
                        values.add(((MeasurementNumber<ISemanticValue>) measData).getValue().toString());
                        break;
                    case QUANTITY:

                        Quantity<?> quantity = ((MeasurementQuantity<?, ISemanticValue>) measData).getValue();
                        // A valid quantity whose value is null adds no cell at all.
                        if (quantity != null) {
                            if (isUnitAndValueSeparated) {
                                values.add(quantity.getValue().toString());
                                values.add(AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).format(quantity.getUnit()));
                            } else {
                                // CSV without separation writes only the number, leaving the unit
                                // out of the cell.
                                if(isCsvExport) {
                                    values.add(quantity.getValue().toString());
                                } else {
                                    values.add(quantityToString(quantity));
                                }
                            }
                        }
                        break;
                    case STRING:
                        values.add(((MeasurementString<ISemanticValue>) measData).getValue());
                        break;
                    case NONE:
                        values.add(((MeasurementNoValue<ISemanticValue>) measData).toString());
                        break;
                }
            } else {
                // Example: an invalid quantity with separated units adds ["-----", "-----"], an
                // invalid date with splitDateTime adds the same, and any other invalid value adds
                // one "-----".
                values.add(INVALID_VALUE);
                if (isUnitAndValueSeparated && (measData.getType() == EnumDataType.QUANTITY)) {
                    values.add(INVALID_VALUE);
                } else if (splitDateTime && measData.getType() == EnumDataType.DATE) {
                    values.add(INVALID_VALUE);
                }
            }
        }
    }

    /**
     * Joins the number and the unit, formatted for the current locale, with one space.
     */
    private static String quantityToString(Quantity<?> quantity) {
        Number value = quantity.getValue();
        Unit<?> unit = quantity.getUnit();
        return value.toString() + ' ' + AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).format(unit);
    }


    /**
     * Gives every row the "standard" style class so all tables built here share row styling.
     */
    private static <T> void setRowFactory(TableView<T> tableView) {
        tableView.setRowFactory(table -> {
            final TableRow<T> row = new TableRow<>();
            row.getStyleClass().add("standard");
            return row;
        });
    }

    /**
     * Header for the date column of error tables: the date-time text when the first row has
     * date-time precision, otherwise the date text, also for an empty list.
     */
    public static String getDateTimeHeader(List<RowValueError> rowValueErrors) {
        if (!rowValueErrors.isEmpty()) {
            RowValueError rowValueError = rowValueErrors.get(0);
            if (rowValueError.isDateTime()) {
                return MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE_TIME);
            }
        }
        return MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE);
    }


    /**
     * Same choice for reading rows: the first row's date-time flag selects the header, and an
     * empty list gives the date text.
     */
    public static String getDateTimeHeaderValue(List<RowValueData> data) {
        if (!data.isEmpty()) {
            RowValueData rowValue =data.get(0);
            if (rowValue.isDateTime()) {
                return MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE_TIME);
            }
        }
        return MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE);
    }

    /**
     * Date-time header only when the result has both a date and a time.
     */
    private static String getDateTimeHeader(OperationResultSimple result) {
        return result.isDateAvailable() && result.isTimeAvailable()
                ? MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE_TIME)
                : MBusTranslationManager.INSTANCE.getMessage(SEMANTIC_VALUE_MBUS_DATE);
    }

    /**
     * Builds chart series keyed by semantic uid from a list of readings. The first reading decides
     * which series exist: each chartable value of its current and history measurements gets an
     * empty list. Then each reading, numbered by its position, adds its valid values to their
     * series together with its first current time point. A null or empty list gives an empty map.
     */
    public Map<String,List<LogMemoryData>> convertAbstractReadingDataToMemoryData(List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> readingListData) {
        final Map<String,List<LogMemoryData>> logMemoryMap = new HashMap<>();
        if (readingListData != null && !readingListData.isEmpty()) {
            final List<MeasurementSource> firstMeasurementSources = readingListData.get(0).getMeasurementSources();
            for (final MeasurementSource src : firstMeasurementSources) {
                final Measurement<ISemanticValue> measurementCurrent = readingListData.get(0).getMeasurementsCurrent(src);
                if (measurementCurrent != null) {
                    for (final String measurementId : measurementCurrent.getMeasurementIds()) {
                        for (final AbstractMeasurementData<ISemanticValue> value : measurementCurrent.getMeasurements(
                                measurementId)) {
                            // Series are registered from the first reading only, so a uid that
                            // first appears in a later reading gets no points.
                            if (!logMemoryMap.containsKey(measurementId) && checkChartAbility(value)) {
                                logMemoryMap.put(value.getSemantic().getUid(), new ArrayList<>());
                            }
                        }
                    }
                }

                final List<Measurement<ISemanticValue>> measurementsHistory = readingListData.get(0)
                        .getMeasurementsHistory(src);
                for (final Measurement<ISemanticValue> measurement : measurementsHistory) {
                    for (final String measurementId : measurement.getMeasurementIds()) {
                        for (final AbstractMeasurementData<ISemanticValue> value : measurement.getMeasurements(measurementId)) {
                            if (!logMemoryMap.containsKey(measurementId) && checkChartAbility(value)) {
                                logMemoryMap.put(value.getSemantic().getUid(), new ArrayList<>());
                            }
                        }
                    }
                }
            }

            // The reading's index in the list, stored with each of its points.
            int increment = 0;
            for (final AbstractReadingData<AbstractFrameDesc, ISemanticValue> readingData : readingListData) {
                List<MeasurementSource> measurementSources = readingData.getMeasurementSources();
                DateTimePoint dateTimePoint = null;
                for (MeasurementSource src : measurementSources) {
                    Measurement<ISemanticValue> measurementCurrent = readingData.getMeasurementsCurrent(src);
                    if (measurementCurrent != null) {
                        if (dateTimePoint == null) {
                            dateTimePoint = measurementCurrent.getTimePoint();
                        }
                        for (String measurementId : measurementCurrent.getMeasurementIds()) {
                            for (final AbstractMeasurementData<ISemanticValue> measData : measurementCurrent.getMeasurements(measurementId)) {
                                if (measData.isValidValue())
                                    addLogData(logMemoryMap, measData, increment, dateTimePoint);
                            }
                        }

                        // History of a source is read only inside the current-measurement check,
                        // so a source without a current measurement contributes nothing.
                        List<Measurement<ISemanticValue>> measurementsHistory = readingData.getMeasurementsHistory(src);
                        for (Measurement<ISemanticValue> measurement : measurementsHistory) {
                            for (String measurementId : measurement.getMeasurementIds()) {
                                for (final AbstractMeasurementData<ISemanticValue> measData : measurement.getMeasurements(measurementId)) {
                                    if (measData.isValidValue())
                                        addLogData(logMemoryMap, measData, increment, dateTimePoint);
                                }
                            }
                        }
                    }
                }
                increment++;
            }
        }
        return logMemoryMap;
    }

    /**
     * Same series building for IMeasurementEntry lists: series from the first entry's chartable
     * values, then points from each entry's valid values with its date and index. An empty list
     * gives an empty map.
     */
    public Map<String,List<LogMemoryData>> convertMeasurementEntryToMemoryData(List<IMeasurementEntry> readingData) {
        Map<String,List<LogMemoryData>> logMemoryMap = new HashMap<>();
        if(!readingData.isEmpty()) {
            final IMeasurementEntry firstEntry = readingData.get(0);
            for (final AbstractMeasurementData<ISemanticValue> firstMeasurements : firstEntry.getValues()) {
                if (checkChartAbility(firstMeasurements)) {
                    logMemoryMap.put(firstMeasurements.getSemantic().getUid(), new ArrayList<>());
                }
            }
        }
        int increment = 0;
        for (final IMeasurementEntry measurementEntry : readingData) {
            final MeasurementDate<ISemanticValue> measurementDate = measurementEntry.getDate();
            final DateTimePoint dateTimePoint = measurementDate.getValue();
            for (final AbstractMeasurementData<ISemanticValue> measData : measurementEntry.getValues()) {
                if (measData.isValidValue())
                    addLogData(logMemoryMap, measData, increment, dateTimePoint);
            }
            increment++;
        }
        return logMemoryMap;
    }

    /**
     * Accepts a value for charting when its semantic is a SemanticValueMBus and either it is a
     * NUMBER or QUANTITY whose main description and every extension are whitelisted, or its main
     * description is OPERATING_TIME with DATA_ERROR_CODE as its only extension. Any other semantic
     * type is rejected.
     */
    private static boolean checkChartAbility(AbstractMeasurementData<ISemanticValue> measData) {
        boolean isChartable = false;
        boolean result = (measData.getType() == EnumDataType.NUMBER || measData.getType() == EnumDataType.QUANTITY);
        if(measData.getSemantic() instanceof SemanticValueMBus) {
            SemanticValueMBus semanticValueMBus = (SemanticValueMBus) measData.getSemantic();
            EnumDescription desc = semanticValueMBus.getMainDesc();
            List<EnumDescriptionExt> extensions = semanticValueMBus.getDescExtension();
            // The loop stops at the first extension outside CHART_WHITELIST_EXT, and a value
            // without extensions passes this check. Example: VOLUME with PER_TIME passes, while
            // VOLUME with an unlisted extension fails.
            for (Iterator<EnumDescriptionExt> iterator = extensions.iterator(); result && iterator.hasNext();) {
                result &= checkListMatch(iterator.next(), CHART_WHITELIST_EXT);
            }

            result = result && checkListMatch(desc, CHART_WHITELIST_DESC);
            isChartable = result || ((desc == EnumDescription.OPERATING_TIME) && (extensions.size() == 1) && (extensions.get(0) == EnumDescriptionExt.DATA_ERROR_CODE)) ;
        }

        return isChartable;
    }

    /**
     * Linear search using the list element's equals, so a null item finds no match and gives
     * false.
     */
    @SafeVarargs
    private static <T> boolean checkListMatch(T item, T... list) {
        boolean result = false;
        for (T next : list) {
            if(next.equals(item)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Appends one point to the series of the value's semantic uid, only if that series was
     * registered beforehand. NUMBER values carry no unit, QUANTITY values carry both number and
     * unit; other types and null numbers add nothing.
     */
    private static void addLogData(Map<String,List<LogMemoryData>> logMemoryMap, final AbstractMeasurementData<ISemanticValue> measData, int increment, final DateTimePoint dateTimePoint) {
        if(logMemoryMap.containsKey(measData.getSemantic().getUid())) {
            Number value;
            Unit<?> unit;
            switch (measData.getType()) {
                case NUMBER :
                    value = ((MeasurementNumber<?>) measData).getValue();
                    unit = null;
                    break;
                case QUANTITY:
                    value = ((MeasurementQuantity<?, ?>) measData).getVal();
                    unit = ((MeasurementQuantity<?, ?>) measData).getUnit();
                    break;
                default:
                    value = null;
                    unit = null;
                    break;
            }

            if(value != null) {
                LogMemoryData logMemoryData;
                if(unit == null) {
                    logMemoryData = new LogMemoryData(increment, dateTimePoint, value);
                } else {
                    logMemoryData = new LogMemoryData(increment, dateTimePoint, value, unit);
                }
                logMemoryMap.get(measData.getSemantic().getUid()).add(logMemoryData);
            }
        }
    }

    /**
     * Display-only converter for hex info codes: decodes the bytes with getAlarmIds and shows the
     * translation of one alarm. Parsing text back into a HexString is not supported.
     */
    private static final class InfoCodeStringConverter extends StringConverter<HexString> {
        private final IDeviceIdentification deviceIdentification;
        private final boolean manufacturerSpecific;

        public InfoCodeStringConverter(IDeviceIdentification deviceIdentification, boolean manufacturerSpecific) {
            this.deviceIdentification = deviceIdentification;
            this.manufacturerSpecific = manufacturerSpecific;
        }

        @Override
        public String toString(HexString string) {
            List<String> allResult = DataToTableConverter.getAlarmIds(deviceIdentification, string.getByteArray(), manufacturerSpecific);
            // Only the first id of the list is shown, and since that list comes from a HashSet
            // which id is first is not fixed; no alarm gives an empty string.
            return allResult.isEmpty() ? "" : I18nManager.INSTANCE.getMessage("/i18n/alarmDefinitions/alarmDefinitions", allResult.get(0));
        }

        @Override
        public HexString fromString(String string) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Cell renderer for error-table dates: empty text for empty rows or null, "-----" when every
     * part is invalid, otherwise the formatted point.
     */
    private final static Callback<TableColumn<RowValueError, DateTimePoint>, TableCell<RowValueError, DateTimePoint>> callBackDateErrorData = new Callback<TableColumn<RowValueError, DateTimePoint>, TableCell<RowValueError, DateTimePoint>>() {
        @Override
        public TableCell<RowValueError, DateTimePoint> call(final TableColumn<RowValueError, DateTimePoint> column) {
            return new TableCell<RowValueError, DateTimePoint>() {
                @Override
                protected void updateItem(DateTimePoint item, boolean empty) {
                    super.updateItem(item, empty);
                    if (empty || item == null) {
                        setGraphic(null);
                        setText("");
                    } else {
                        if (item.isAllInvalid()) {
                            setText(INVALID_VALUE);
                        } else {
                            setText(DateTimePointFormat.INSTANCE.format(item));
                        }
                    }
                }
            };
        }
    };


    /**
     * Same rendering for OperationResultSimple rows: empty, "-----" when every part is invalid, or
     * the formatted point.
     */
    private final static Callback<TableColumn<OperationResultSimple.SimpleLogRow, DateTimePoint>, TableCell<OperationResultSimple.SimpleLogRow, DateTimePoint>> simpleData = new Callback<TableColumn<OperationResultSimple.SimpleLogRow, DateTimePoint>, TableCell<OperationResultSimple.SimpleLogRow, DateTimePoint>>() {
        @Override
        public TableCell<OperationResultSimple.SimpleLogRow, DateTimePoint> call(TableColumn<OperationResultSimple.SimpleLogRow, DateTimePoint> column) {
            return new TableCell<OperationResultSimple.SimpleLogRow, DateTimePoint>() {
                @Override
                protected void updateItem(DateTimePoint item, boolean empty) {
                    super.updateItem(item, empty);
                    if (empty || item == null) {
                        setGraphic(null);
                        setText("");
                    } else {
                        if (item.isAllInvalid()) {
                            setText(INVALID_VALUE);
                        } else {
                            setText(DateTimePointFormat.INSTANCE.format(item));
                        }
                    }
                }
            };
        }
    };

    /**
     * Cell factory that renders a point as date only or as date and time, chosen per column
     * through the flag passed in.
     */
    private static class DateColumFactory implements Callback<TableColumn<RowValueData, DateTimePoint>, TableCell<RowValueData, DateTimePoint>> {
        private final boolean dateTime;

        public DateColumFactory(final boolean dateTime) {
            this.dateTime = dateTime;
        }

        @Override
        public TableCell<RowValueData, DateTimePoint> call(TableColumn<RowValueData, DateTimePoint> column) {
            return new TableCell<RowValueData, DateTimePoint>() {
                @Override
                protected void updateItem(final DateTimePoint item, boolean empty) {
                    super.updateItem(item, empty);
                    if (empty || item == null) {
                        setGraphic(null);
                        setText("");
                    } else {
                        // An invalid or missing date always gives "-----". Example in date-time
                        // mode: a valid date with a valid time shows the full point, while a valid
                        // date with a missing time shows "<date> -----".
                        if (item.getDate() == null || item.getDate().isInvalid()) {
                            setText(INVALID_VALUE);
                        } else if (!dateTime && item.getDate() != null && !item.getDate().isInvalid()) {
                            setText(DateTimePointFormat.INSTANCE.format(item.getDate()));
                        } else if (dateTime && item.getDate() != null && !item.getDate().isInvalid() && (item.getTime() != null && !item.getTime().isInvalid())) {
                            setText(DateTimePointFormat.INSTANCE.format(item));
                        } else if (dateTime && item.getDate() != null && !item.getDate().isInvalid() && (item.getTime() == null || item.getTime().isInvalid())) {
                            setText(DateTimePointFormat.INSTANCE.format(item.getDate()) + ' ' + INVALID_VALUE);

                        }
                    }
                }
            };
        }
    }
}

/*
 * Builds a JavaFX panel that plots a meter's logged memory values over time as a stacked area
 * chart, one medium at a time. The constructor turns an IDeviceOperationResult into lists of
 * LogMemoryData keyed by semantic id, reverses each list, fills a combo box with translated medium
 * names and draws the first medium. Choosing another medium, pressing Filter or pressing Reset all
 * end in updateGraph, which rebuilds the chart's single series from the list it is given. Filter
 * first narrows that list to the picked date range. The dataMap and translationMap built in the
 * constructor are the state the listeners share.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.DataToTableConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.LogMemoryData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateAxis;
import com.bridetra.metering.izar.mobile.ui.javafx.util.LocalDateUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IMeasurementEntry;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javafx.geometry.Insets;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.StackedAreaChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.sellelin.jhsheets.filtered.tablecolumn.editor.EnumLang;

public class LogMemoryChartWidget extends VBox {
    /**
     * Resource bundle paths passed to I18nManager for the picker prompts and button labels; the
     * reset label comes from the filter-table bundle.
     */
    private static final String I18NPATH_CONFIGURATION = "/i18n/mobile/configuration/configuration";
    private static final String I18NPATH_FILTER_TABLE = "/i18n/mobile/filtertable/filtertable";

    /**
     * Lists translated medium names; translationMap in the constructor maps each name back to its
     * semantic id.
     */
    private final IzarComboBox<String> mediumComboBox = new IzarComboBox<>();

    /**
     * Kept as a field because auto-ranging is off and updateGraph sets its label and bounds for
     * each list it draws.
     */
    private final NumberAxis valueYAxis;

    private final StackedAreaChart<Date, Number> valueChart;

    private final DatePicker startDate;
    private final DatePicker endDate;

    private final TouchButton buttonFilter;
    private final TouchButton buttonReset;

    /**
     * Constructor.
     *
     * @param log contains the data to display in the graphic
     */
    public LogMemoryChartWidget(IDeviceOperationResult log) {
        setSpacing(10);
        this.valueYAxis = new NumberAxis();
        // The bounds are set by hand in updateGraph from the minimum and maximum of all values in
        // the list.
        valueYAxis.setAutoRanging(false);
        final DateAxis xAxis = new DateAxis();
        // transfer entries to chart data
        Map<String, List<LogMemoryData>> dataMap = getDataFromLog(log);

        // Maps each translated label to its semantic id, so a combo box selection can be looked up
        // in dataMap. If two ids translate to the same text, put keeps the later id and the combo
        // box lists the text twice.
        Map<String, String> translationMap = new HashMap<>();
        for (Entry<String, List<LogMemoryData>> entry : dataMap.entrySet()) {
            translationMap.put(DataToTableConverter.getTranslationForSemanticId(entry.getKey()), entry.getKey());
            mediumComboBox.getItems().add(DataToTableConverter.getTranslationForSemanticId(entry.getKey()));
            // Reverses each list in place, so updateGraph, handleFilter and the listeners all see
            // entries in the opposite of the converter's order.
            Collections.reverse(entry.getValue());
        }

        // An empty map is replaced by an empty placeholder entry, because next() on an empty map's
        // iterator throws. A null log,
        // a log of another type or empty contents all give an empty map. The first medium in the
        // HashMap's iteration order is shown initially.
        Entry<String, List<LogMemoryData>> entry = dataMap.isEmpty()
                ? new AbstractMap.SimpleEntry<String, List<LogMemoryData>>(null, new ArrayList<>())
                : dataMap.entrySet().iterator().next();

        valueChart = new StackedAreaChart<>(xAxis, valueYAxis);
        valueChart.setId("valueChart");
        valueChart.setAnimated(false);
        // Draws the initial medium before the selection listener exists; with the placeholder
        // entry the list is empty and the chart stays blank.
        updateGraph(entry.getKey(), entry.getValue());
        mediumComboBox.setId("mediumComboBox");
        getChildren().add(mediumComboBox);
        getChildren().add(valueChart);
        HBox hBoxPicker = new HBox();
        hBoxPicker.setPadding(new Insets(10));
        hBoxPicker.setSpacing(20);

        // Define filter date pickers
        startDate = new IzarDatePicker();
        startDate.setId("startDate");
        startDate.setPromptText(
                I18nManager.INSTANCE.getMessage(I18NPATH_CONFIGURATION, EnumLangData.LOG_FILTER_START_DATE));
        startDate.setPrefWidth(150);
        // Not editable, so a date can only be picked from the popup, not typed.
        startDate.setEditable(false);

        endDate = new IzarDatePicker();
        endDate.setId("endDate");
        endDate.setPromptText(I18nManager.INSTANCE.getMessage(I18NPATH_CONFIGURATION, EnumLangData.LOG_FILTER_END_DATE));
        endDate.setPrefWidth(150);
        endDate.setEditable(false);

        Label lbl = new Label(" - ");

        hBoxPicker.getChildren().addAll(startDate, lbl, endDate);
        getChildren().add(hBoxPicker);
        HBox hBoxButtons = new HBox();
        hBoxButtons.setPadding(new Insets(10));
        hBoxButtons.setSpacing(50);

        buttonFilter = new TouchButton(I18nManager.INSTANCE.getMessage(I18NPATH_CONFIGURATION, EnumLangData.LOG_FILTER));
        buttonFilter.setId("buttonFilter");
        buttonFilter.getStyleClass().add("button-std-light");
        buttonFilter.setPrefWidth(120);
        // Resolves the selection through translationMap, so the filter applies to the currently
        // selected medium's reversed list.
        buttonFilter.setOnAction(event -> {
            String selectedMedium = mediumComboBox.getSelectedItem();
            handleFilter(translationMap.get(selectedMedium), dataMap.get(translationMap.get(selectedMedium)));
        });

        buttonReset = new TouchButton(I18nManager.INSTANCE.getMessage(I18NPATH_FILTER_TABLE, EnumLang.RESET));
        buttonReset.setId("buttonReset");
        buttonReset.getStyleClass().add("button-std-light");
        buttonReset.setPrefWidth(120);
        buttonReset.setOnAction(event -> {
            String selectedMedium = mediumComboBox.getSelectedItem();
            handleReset(translationMap.get(selectedMedium), dataMap.get(translationMap.get(selectedMedium)));
        });
        hBoxButtons.getChildren().addAll(buttonFilter, buttonReset);
        getChildren().add(hBoxButtons);

        // With no data the buttons are disabled; the pickers stay enabled unless
        // checkDateTimePoint disables them.
        hBoxButtons.setDisable(dataMap.isEmpty());
        // Only the entries of the initially shown medium are checked.
        checkDateTimePoint(entry, hBoxPicker, hBoxButtons);

        // Selected before the listener below is added, so this selection does not redraw the chart
        // a second time.
        if (!dataMap.isEmpty()) {
            mediumComboBox.setSelectedItem(DataToTableConverter.getTranslationForSemanticId(entry.getKey()));
        }
        mediumComboBox.selectedItemProperty().addListener((observable, oldMedium, newMedium) -> {
            // A null selection is ignored and the last drawn series stays.
            if (newMedium != null) {
                updateGraph(translationMap.get(newMedium), dataMap.get(translationMap.get(newMedium)));
            }
        });
    }

    public IzarComboBox<String> getMediumComboBox() {
        return mediumComboBox;
    }

    public StackedAreaChart<Date, Number> getValueChart() {
        return valueChart;
    }

    /**
     * Disables both buttons and both boxes when any entry of the given medium has an invalid date,
     * since handleFilter compares dates. The loop breaks at the first such entry because the
     * controls are already disabled.
     */
    private void checkDateTimePoint(Entry<String, List<LogMemoryData>> entry, HBox hBoxPicker, HBox hBoxButtons) {
        List<LogMemoryData> values = entry.getValue();
        for (LogMemoryData elt : values) {
            if (elt.getDateTimePoint().getDate().isInvalid()) {
                buttonFilter.setDisable(true);
                buttonReset.setDisable(true);
                hBoxButtons.setDisable(true);
                hBoxPicker.setDisable(true);
                break;
            }
        }
    }

    /**
     * Reinitiate data contained by filter fields.
     * @param medium    represent the medium of the table which need to be reset.
     * @param logList   contain table's values to display in graph
     */
    private void handleReset(String medium, List<LogMemoryData> logList) {
        // Clears both the picker values and their editor text, then redraws the medium's whole
        // list unfiltered.
        startDate.setValue(null);
        endDate.setValue(null);
        startDate.getEditor().setText("");
        endDate.getEditor().setText("");
        updateGraph(medium, logList);
    }

    /**
     * Returns an empty map for a null log, empty contents or any type other than the two handled.
     * The casts are unchecked and rely on getType matching the element type of the contents.
     */
    private Map<String, List<LogMemoryData>> getDataFromLog(IDeviceOperationResult log) {
        Map<String, List<LogMemoryData>> datamap = new HashMap<>();
        if (log != null) {
            switch (log.getType()) {
            case MBUS_TELEGRAM:
                List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> measurementListMubs =
                        (List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>>) log.getContents();
                if (!measurementListMubs.isEmpty()) {
                    datamap.putAll(DataToTableConverter.INSTANCE.convertAbstractReadingDataToMemoryData(measurementListMubs));
                }
                break;
            case MBUS_DATA_RECORDS:
                final List<IMeasurementEntry> measurementList = (List<IMeasurementEntry>) log.getContents();
                if (!measurementList.isEmpty()) {
                    datamap.putAll(DataToTableConverter.INSTANCE.convertMeasurementEntryToMemoryData(measurementList));
                }
            default:
            }
        }
        return datamap;
    }

    /**
     * Update chart contained by the widget.
     * @param medium    the SemanticId of medium to display
     * @param logList   contain data values to display in graph
     */
    private void updateGraph(String medium, List<LogMemoryData> logList) {
        // Clears first, so an empty list leaves a blank chart that keeps the previous axis label
        // and bounds.
        valueChart.getData().clear();
        final List<Double> valueList = new ArrayList<>();
        final XYChart.Series<Date, Number> series = new XYChart.Series<>();

        if(!logList.isEmpty()) {
            // The unit of the first entry labels the axis for the whole list.
            valueYAxis.setLabel(logList.get(0).getUnitString());
            /*
            The threshold keeps the shape of the graphic while skipping points whose value
            does not differ from both the previously plotted value and the next value.
            */
            Double threshold = 0.01;
            // Double.MIN_VALUE is the smallest positive double, not the most negative, so the
            // first value is in effect compared with zero. The first entry is plotted anyway
            // through the first-entry test.
            Double previousValue = Double.MIN_VALUE;
            for (int i = 0; i < logList.size(); i++) {
                LogMemoryData logEntry = logList.get(i);
                LogMemoryData nextLogEntry;
                // The last entry is compared with itself, giving a difference of zero, but it is
                // still plotted through the last-entry test.
                if(i != logList.size() - 1) {
                    nextLogEntry = logList.get(i + 1);
                } else {
                    nextLogEntry = logList.get(i);
                }
                // Every value is collected, including entries that are skipped below, so the axis
                // range covers the whole list.
                valueList.add(logEntry.getValue());

                // Example with values 5, 5, 5, 7: index 0 is plotted as first. Index 1 is skipped,
                // differing by 0 from the previous plotted 5 and from the next 5. Index 2 is
                // plotted because the next value differs by 2. Index 3 is plotted as last. A flat
                // run thus keeps only its two ends. The first and last tests compare references.
                if ((!logEntry.getDateTimePoint().getDate().isInvalid() || !Double.isNaN(logEntry.getValue()))
                            && (Math.abs(logEntry.getValue() - previousValue) > threshold
                            || Math.abs(logEntry.getValue() - nextLogEntry.getValue()) > threshold
                            || logEntry == logList.get(logList.size() - 1)
                            || logEntry == logList.get(0))) {
                            Date date = new Date(logEntry.getDateTimePoint().getTimeInMillis());

                            final XYChart.Data<Date, Number> dataEntry = new XYChart.Data<>(date, logEntry.getValue());

                            // add element to the chart data series
                            series.getData().add(dataEntry);

                            // Tracks the last plotted value, not the last entry, so a slow drift
                            // is plotted once it moves more than 0.01 away from the last plotted
                            // point.
                            previousValue = logEntry.getValue();
                }

            }
            // Sets the lower and upper bound for the vertical axis and draw series to the chart
            Double minValue = Collections.min(valueList) - 10;
            // Adds ten units of padding on each side; for values from 3 to 42 the axis runs from
            // -7 to 52.
            Double maxValue = Collections.max(valueList) + 10;
            valueYAxis.setLowerBound(minValue);
            valueYAxis.setUpperBound(maxValue);
            // The series is named with the translated medium name, not the semantic id.
            series.setName(DataToTableConverter.getTranslationForSemanticId(medium));
            valueChart.getData().add(series);
        }
    }

    /**
     * Narrows the list to entries between the picked dates, both ends included, and draws the
     * result; with neither date picked the whole list is drawn.
     */
    private void handleFilter(String medium, List<LogMemoryData> logList) {
        final List<LogMemoryData> filterList = new ArrayList<>();
        DatePoint start = LocalDateUtil.INSTANCE.getConvertedDatePoint(startDate.getValue());
        DatePoint end = LocalDateUtil.INSTANCE.getConvertedDatePoint(endDate.getValue());
        // A null result is replaced by an invalid point, so the checks below only need isInvalid.
        if(start == null) {
            start = DatePoint.createInvalid();
        }
        if(end == null) {
            end = DatePoint.createInvalid();
        }
        if(start.isInvalid() && end.isInvalid()) {
            updateGraph(medium, logList);
        } else {
            for (LogMemoryData logMemoryData : logList) {
                DatePoint date = logMemoryData.getDateTimePoint().getDate();
                // With both dates set, an entry at or after start is added here and removed again
                // below if it lies after end. Example with start 1 March and end 10 March: 5 March
                // is added and kept, 12 March is added and then removed, 20 February is never
                // added.
                if (!start.isInvalid() && date.getTimeInMillis() >= start.getTimeInMillis()) {
                    filterList.add(logMemoryData);
                }
                // With only an end date, entries at or before end are added.
                if (!end.isInvalid() && start.isInvalid() && date.getTimeInMillis() <= end.getTimeInMillis()) {
                    filterList.add(logMemoryData);
                } else if (!end.isInvalid() && filterList.contains(logMemoryData) && date.getTimeInMillis() > end.getTimeInMillis()) {
                    filterList.remove(logMemoryData);
                }
            }
            // If no entry falls in the range, the list is empty and updateGraph leaves the chart
            // blank.
            updateGraph(medium, filterList);
        }
    }
}

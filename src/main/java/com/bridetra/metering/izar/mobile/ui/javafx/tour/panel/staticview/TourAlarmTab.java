/*
 * Shows alarm statistics for the tours selected in the tour controller. It has two donut charts:
 * one for the read state by severity, one for alarm counts per error-flag group. A filter panel of
 * group checkboxes and two combo boxes selects which alarms to show, and a list shows the metering
 * points that carry a selected alarm. refresh rebuilds the per-flag counters in allAlarmsMap from
 * the tours, then calls applyFilter. applyFilter rebuilds the list from selectedAlarms and
 * setSeverity, then calls refreshAlarmChart to redraw the group chart. The checkbox labels and
 * visibility are JavaFX bindings on those same counter properties, so they update as soon as
 * refresh rewrites the counters.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IThemeChangeListener;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumTourViewStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.includes.AlarmMap;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.includes.EnumErrorFlagFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.includes.EnumErrorFlagGroup;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.MPointCellFull;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.doughnut.ChartData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.doughnut.DonutChart;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.NumberBinding;
import javafx.beans.binding.StringExpression;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encapsulates alarm charts and overview.
 */
public final class TourAlarmTab implements ITabElement, IThemeChangeListener {
    /**
     * FILTERWIDTH is the minimum width of the combo box area, CHARTHEIGHT is used as both width
     * and height of each donut chart, and WIDGET_HEIGHT is passed to every list cell.
     */
    private static final int FILTERWIDTH = 350;
    private static final int CHARTHEIGHT = 250;
    private static final int WIDGET_HEIGHT = 50;
    private static final Logger LOG = LoggerFactory.getLogger(TourAlarmTab.class);
    private static final BoundingBox ICON_SIZE = new BoundingBox(0, 0, 32, 32);

    private DonutChart chartNormAlarms;
    private DonutChart chartTotalAlarms;
    /**
     * Severity picked in the severity combo box; null means no severity restriction in
     * applyFilter.
     */
    private Severity setSeverity;

    private final BorderPane borderPane = new BorderPane();
    /**
     * Flags the list is filtered on, rebuilt by updateSelectedAlarms from the checked and visible
     * group checkboxes and the current/history filter.
     */
    private final ObservableSet<EnumErrorFlag> selectedAlarms = FXCollections.observableSet(EnumSet.noneOf(EnumErrorFlag.class));
    /**
     * Holds one AlarmMap per EnumErrorFlag for the lifetime of the tab; the constructor's bindings
     * point at these instances, so refresh only resets and increments their counters and never
     * replaces them.
     */
    private final Map<EnumErrorFlag, AlarmMap> allAlarmsMap = new EnumMap<>(EnumErrorFlag.class);
    /**
     * Metering points (children included) that have at least one error description, collected by
     * refresh; applyFilter selects from this list.
     */
    private final List<MeteringPointBean> meteringPointBeansComplete = new ArrayList<>();
    private final ListView<MeteringPointBean> deviceBeanListView = new TouchListView<>();
    /**
     * Slices of the total chart; only refresh writes their values.
     */
    private final ChartData readOk;
    private final ChartData readHigh;
    private final ChartData readMedium;
    private final ChartData readLow;
    private final ChartData unread;
    /**
     * One slice per error-flag group in the group chart, filled by createSpecialAlarmsChart and
     * written by refreshAlarmChart.
     */
    private final Map<EnumErrorFlagGroup, ChartData> alarms = new EnumMap<>(EnumErrorFlagGroup.class);
    /**
     * Slice that sums the counts of all flags not in selectedAlarms.
     */
    private final ChartData alarmNotSelected;
    /**
     * Decides whether a group's current flag, history flag or both take part in counting and
     * filtering.
     */
    private final ObjectProperty<EnumErrorFlagFilter> filterFlagCurHist = new SimpleObjectProperty<>();
    /**
     * EnumMap, so invertSelection and updateSelectedAlarms visit the groups in enum declaration
     * order.
     */
    private final Map<EnumErrorFlagGroup, CheckBox> filterErrorGrp = new EnumMap<>(EnumErrorFlagGroup.class);
    private final ImageView selectAll = new ImageView();
    
    public TourAlarmTab() {
        readOk = new ChartData(EnumLangData.TOUR_WGT_COUNT_DONE_OK, Color.web("#50B654"));
        readHigh = new ChartData(Severity.HIGH, SeverityHelper.INSTANCE.getColorJavaFx(Severity.HIGH));
        readMedium = new ChartData(Severity.MEDIUM, SeverityHelper.INSTANCE.getColorJavaFx(Severity.MEDIUM));
        readLow = new ChartData(Severity.LOW, SeverityHelper.INSTANCE.getColorJavaFx(Severity.LOW));
        unread = new ChartData(EnumLangData.TOUR_WGT_COUNT_PENDING, Color.web("#393d3f"));
        // Has no label and the same dark colour as the unread slice.
        alarmNotSelected = new ChartData(null, Color.web("#393d3f"));
        
        // init map
        for (EnumErrorFlag flag : EnumErrorFlag.values()) {
            // The map must be complete before the filter loop below, which looks up an AlarmMap
            // for every group's flags; refreshAlarmList also relies on every flag having an entry.
            AlarmMap normAlarm = new AlarmMap(flag);
            allAlarmsMap.put(flag, normAlarm);
        }
        
        final HBox hBox = new HBox();
        hBox.setAlignment(Pos.CENTER);
        hBox.setFillHeight(false);
        
        // create the alarm charts -- size is set in createDefaultChart
        createReadAlarmsChart();
        // Also fills the alarms map, which refresh and refreshAlarmChart later read for every
        // group.
        createSpecialAlarmsChart();
        
        // Left to right: the group chart, the total chart's legend (hidden until the chart is
        // clicked), then the total chart.
        hBox.getChildren().add(chartNormAlarms);
        hBox.getChildren().add(chartTotalAlarms.getLegend());
        hBox.getChildren().add(chartTotalAlarms);
        borderPane.setTop(hBox);
        
        final BorderPane pane = new BorderPane();
        borderPane.setCenter(pane);
        pane.setCenter(deviceBeanListView);
        deviceBeanListView.getStyleClass().add("clickable");
        deviceBeanListView.setCellFactory(view -> new MPointCellFull(WIDGET_HEIGHT));
        // Selecting any list row enables the detail button; applyFilter disables it again whenever
        // it replaces the list content.
        deviceBeanListView.getSelectionModel().selectedItemProperty().addListener((value, oldValue, newValue) -> ControllerHelper.INSTANCE.getTourController().disableDetailButton(false));
        
        // Create alarm filter selections
        filterFlagCurHist.set(EnumErrorFlagFilter.FILTER_CUR_HIST);
        final IzarComboBox<EnumErrorFlagFilter> filterCurHist = new IzarComboBox<>();
        final ObservableList<EnumErrorFlagFilter> filterCurHistItems = filterCurHist.getItems();
        filterCurHistItems.add(EnumErrorFlagFilter.FILTER_CUR);
        filterCurHistItems.add(EnumErrorFlagFilter.FILTER_CUR_HIST);
        filterCurHistItems.add(EnumErrorFlagFilter.FILTER_HIST);
        filterCurHist.setConverter(StringConverterEnum.getConverter());
        // Preselects the same value the property already holds, so the guard in the listener skips
        // it.
        filterCurHist.select(filterFlagCurHist.get());
        filterCurHist.selectedItemProperty().addListener((value, oldValue, newValue) -> {
            // Only a real change recomputes selectedAlarms and refilters.
            if (filterFlagCurHist.get() != newValue) {
                filterFlagCurHist.set(newValue);
                updateSelectedAlarms();
                applyFilter();
            }
        });

        final IzarComboBox<Severity> filterSeverities = new IzarComboBox<>();
        filterSeverities.setConverter(new StringConverter<Severity>() {
            @Override
            public String toString(Severity severity) {
                // The null item is shown as the localized "all" text; other severities use their
                // toString.
                return severity == null ? I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumFilter.ALL) : severity.toString();
            }

            @Override
            public Severity fromString(String s) {
                throw new UnsupportedOperationException("Not implemented");
            }
        });
        final ObservableList<Severity> filterOnSeveritiesItems = filterSeverities.getItems();
        filterOnSeveritiesItems.add(null); // stands for all severities
        filterOnSeveritiesItems.addAll(Severity.values());
        // Starts on "all", matching the initial null in setSeverity.
        filterSeverities.select(null);
        filterSeverities.selectedItemProperty().addListener((value, oldValue, newValue) -> {
            // Changing the severity also changes every group's selCount binding below, which can
            // hide checkboxes and so deselect them through the visibility listener.
            setSeverity = newValue;
            applyFilter();
        });

        // numbered filter flags
        final VBox filterContentFlag = new VBox(3);
        filterContentFlag.setPadding(new Insets(3));
        final ObservableList<Node> children = filterContentFlag.getChildren();
        final Insets padding = new Insets(3);
        // Constant binding of 0, used as the start of each sum and as the "otherwise" branch of
        // the conditional bindings.
        NumberBinding zero = Bindings.add(0, new SimpleIntegerProperty(0));
        NumberBinding selCountGlobal = zero;
        NumberBinding totalCountGlobal = zero;
        for (EnumErrorFlagGroup grp : EnumErrorFlagGroup.values()) {
            final AlarmMap mapCur = allAlarmsMap.get(grp.getFlagCurrent());
            final AlarmMap mapHis = allAlarmsMap.get(grp.getFlagHistory());
            final NumberBinding curCount;
            final NumberBinding histCount;
            NumberBinding totalCount = zero;
            NumberBinding selCount;
            if (mapCur == null) {
                curCount = zero;
            } else {
                // Picks the counter that matches the severity combo (HIGH, MEDIUM, LOW), or
                // getCountAll when "all" (null) is selected; e.g. with MEDIUM selected this
                // follows mapCur.getCountMedium().
                curCount = Bindings.when(filterSeverities.selectedItemProperty().isEqualTo(Severity.HIGH)).then(mapCur.getCountHigh()).otherwise(
                            Bindings.when(filterSeverities.selectedItemProperty().isEqualTo(Severity.MEDIUM)).then(mapCur.getCountMedium()).otherwise(
                            Bindings.when(filterSeverities.selectedItemProperty().isEqualTo(Severity.LOW)).then(mapCur.getCountLow()).otherwise(mapCur.getCountAll())));
                // totalCount always uses getCountAll and ignores the severity selection.
                totalCount = totalCount.add(mapCur.getCountAll());
            }
            if (mapHis == null) {
                histCount = zero;
            } else {
                histCount = Bindings.when(filterSeverities.selectedItemProperty().isEqualTo(Severity.HIGH)).then(mapHis.getCountHigh()).otherwise(
                            Bindings.when(filterSeverities.selectedItemProperty().isEqualTo(Severity.MEDIUM)).then(mapHis.getCountMedium()).otherwise(
                            Bindings.when(filterSeverities.selectedItemProperty().isEqualTo(Severity.LOW)).then(mapHis.getCountLow()).otherwise(mapHis.getCountAll())));
                totalCount = totalCount.add(mapHis.getCountAll());
            }
            
            // The current count is included unless the filter is FILTER_HIST, and the history
            // count unless it is FILTER_CUR; with cur 4 and hist 2 this gives 4 for FILTER_CUR, 2
            // for FILTER_HIST and 6 for FILTER_CUR_HIST.
            selCount = Bindings.when(filterFlagCurHist.isNotEqualTo(EnumErrorFlagFilter.FILTER_HIST)).then(curCount).otherwise(zero)
                               .add(Bindings.when(filterFlagCurHist.isNotEqualTo(EnumErrorFlagFilter.FILTER_CUR)).then(histCount).otherwise(zero));
            String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/tour/tour", grp);
            final StringProperty text = new SimpleStringProperty(message);
            // The label reads the localized group name followed by the live count in parentheses,
            // e.g. "name (6)".
            final StringExpression textBind = text.concat(" (").concat(selCount.asString()).concat(")");
            final CheckBox check = new CheckBox();
            check.getStyleClass().add("clickable");
            check.setSelected(false);
            check.setPickOnBounds(true);
            check.textProperty().bind(textBind);
            Circle circle = new Circle(10, grp.getColor());
            circle.setStroke(Color.WHITESMOKE);
            check.setGraphic(circle);
            check.setPadding(padding);
            filterErrorGrp.put(grp, check);
            children.add(check);
            // Any toggle, whether by the user, invertSelection or the visibility listener,
            // recomputes selectedAlarms and refilters.
            check.selectedProperty().addListener((value, oldValue, newValue) -> {
                updateSelectedAlarms();
                applyFilter();
            });
            // Adds this group's selCount to the header total only while its checkbox is checked.
            selCountGlobal = selCountGlobal.add(Bindings.when((check.selectedProperty())).then(selCount).otherwise(zero));
            totalCountGlobal = totalCountGlobal.add(totalCount);
            // Hidden checkboxes take no space in the VBox.
            check.managedProperty().bind(check.visibleProperty());
            // A group is shown only while it has at least one alarm under the current severity and
            // current/history filters; e.g. switching to LOW hides groups that have no
            // low-severity alarms.
            check.visibleProperty().bind(selCount.greaterThan(0));
            check.visibleProperty().addListener((value, oldValue, newValue) -> {
                // if the checkbox is hidden (e.g. severity filter), then make sure that it is also deselected
                if (!newValue) {
                    // If the box was checked, this fires the selection listener above and removes
                    // the group's flags from selectedAlarms.
                    check.setSelected(false);
                }
            });
        }
        
        final Label selLabel = new Label();
        // Shows the sum of the counts of all checked groups.
        selLabel.textProperty().bind(selCountGlobal.asString());
        selLabel.setPadding(new Insets(5));
        
        BorderPane.setMargin(selectAll, new Insets(3));
        BorderPane.setAlignment(selLabel, Pos.CENTER_RIGHT);

        final BorderPane filterTitle = new BorderPane();
        filterTitle.setLeft(selectAll);
        filterTitle.setRight(selLabel);
        filterTitle.getStyleClass().add("alarm-filter");
        
        // filterErrorGrp is now filled but every box is unchecked, so selectedAlarms ends up empty
        // and the list starts empty.
        updateSelectedAlarms();

        final ScrollPane scrollPane = new ScrollPane(filterContentFlag);
        scrollPane.setFitToWidth(true);
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        final BorderPane filter = new BorderPane();
        filter.setCenter(scrollPane);
        final VBox filterContent = new VBox(3, filterSeverities, filterCurHist);
        filterContent.setMinWidth(TourAlarmTab.FILTERWIDTH);
        filterContent.setPadding(new Insets(3));
        filter.setTop(filterTitle);
        filter.setBottom(filterContent);
        pane.setLeft(filter);
        
        selectAll.setPickOnBounds(true);
        // Tapping the icon checks all groups or unchecks all groups; see invertSelection.
        selectAll.setOnMouseClicked(event -> invertSelection());
        
        ThemeManager.INSTANCE.addListener(this);
        // Calls onThemeChanged once right away, so the select-all icon gets its image at
        // construction.
        ThemeManager.INSTANCE.notifyChanges(this);
    }
    
    /**
     * If at least one checkbox is unchecked, every checkbox is checked; only when all are checked
     * are all unchecked. Hidden checkboxes are included, but updateSelectedAlarms ignores them
     * while they are invisible.
     */
    private void invertSelection() {
        boolean isOneDeselected = false;
        for (Map.Entry<EnumErrorFlagGroup, CheckBox> entry : filterErrorGrp.entrySet()) {
            if (!entry.getValue().selectedProperty().get()) {
                isOneDeselected = true;
                break;
            }
        }
        for (Map.Entry<EnumErrorFlagGroup, CheckBox> entry : filterErrorGrp.entrySet()) {
            final BooleanProperty selectedProperty = entry.getValue().selectedProperty();
            // Only boxes whose state differs are written, and each write fires that box's
            // listener, so the list is refiltered once per changed box.
            if (selectedProperty.get() != isOneDeselected) {
                selectedProperty.set(isOneDeselected);
            }
        }
    }
    
    /**
     * Rebuilds selectedAlarms from scratch. A group contributes only if its box is both checked
     * and visible; FILTER_CUR adds its current flag, FILTER_HIST its history flag, and any other
     * filter value both.
     */
    private void updateSelectedAlarms() {
        selectedAlarms.clear();
        for (Map.Entry<EnumErrorFlagGroup, CheckBox> entry : filterErrorGrp.entrySet()) {
            final EnumErrorFlagGroup grp = entry.getKey();
            final CheckBox check = entry.getValue();
            if (check.isSelected() && check.isVisible()) {
                switch (filterFlagCurHist.get()) {
                case FILTER_CUR:
                    // A group may have no current or no history flag, so null flags are skipped
                    // instead of added to the set.
                    addIgnoreNull(selectedAlarms, grp.getFlagCurrent());
                    selectedAlarms.remove(grp.getFlagHistory());
                    break;
                case FILTER_HIST:
                    selectedAlarms.remove(grp.getFlagCurrent());
                    addIgnoreNull(selectedAlarms, grp.getFlagHistory());
                    break;
                default:
                    addIgnoreNull(selectedAlarms, grp.getFlagCurrent());
                    addIgnoreNull(selectedAlarms, grp.getFlagHistory());
                }
            } else {
                selectedAlarms.remove(grp.getFlagCurrent());
                selectedAlarms.remove(grp.getFlagHistory());
            }
        }
    }
    
    /**
     * Adds value only when it is non-null.
     */
    private <T> void addIgnoreNull(Collection<T> collection, T value) {
        if (value != null) {
            collection.add(value);
        }
    }

    /**
     * Checks whether both collections share at least one element. The smaller collection is iterated.
     * @param coll1 collection
     * @param coll2 collection
     */
    private static boolean containsAny(final Collection<?> coll1, final Collection<?> coll2) {
        // Iterates the smaller collection; on equal sizes coll2 is iterated. If either collection
        // is empty the result is false.
        if (coll1.size() < coll2.size()) {
            for (Object element : coll1) {
                if (coll2.contains(element)) {
                   return true;
                }
            }
            return false;
        }
        for (Object element : coll2) {
            if (coll1.contains(element)) {
                return true;
            }
        }
        return false;

    }
    
    /**
     * Rebuilds the list from meteringPointBeansComplete. A bean is kept if any of its error
     * descriptions has a flag in selectedAlarms and, when setSeverity is set, a matching severity.
     * With no selected alarms the list is emptied. The HashSet drops beans that match through
     * several descriptions, so the list order follows the set's iteration order rather than tour
     * order.
     */
    public void applyFilter() {
        final Set<MeteringPointBean> meteringPointBeansFiltered = new HashSet<>();
        if (!selectedAlarms.isEmpty()) {
            for (MeteringPointBean bean : meteringPointBeansComplete) {
                final MeteringPointSeverities severities = bean.getSeverities();
                for (DeviceErrorDesc alarm : severities.getAllErrorDescs()) {
                    if (containsAny(selectedAlarms, alarm.getErrorFlags()) && // flag
                        (setSeverity == null || setSeverity == Severity.valueOf(alarm.getSeverity()))) { // severity
                        meteringPointBeansFiltered.add(bean);
                    }
                }
            }
        }
        deviceBeanListView.getItems().clear();
        deviceBeanListView.getItems().addAll(meteringPointBeansFiltered);
        
        // Replacing the items clears the selection, so the detail button is disabled until a new
        // row is picked.
        ControllerHelper.INSTANCE.getTourController().disableDetailButton(true);
        // The group chart depends on selectedAlarms, so it is redrawn on every filter run.
        refreshAlarmChart();
    }

    /**
     * Fixes the chart to a CHARTHEIGHT by CHARTHEIGHT square (250 by 250) by pinning min, pref and
     * max size.
     */
    private DonutChart createDefaultChart() {
        DonutChart barChart = new DonutChart();
        barChart.setPrefHeight(CHARTHEIGHT);
        barChart.setMinHeight(CHARTHEIGHT);
        barChart.setMaxHeight(CHARTHEIGHT);
        barChart.setMinWidth(CHARTHEIGHT);
        barChart.setPrefWidth(CHARTHEIGHT);
        barChart.setMaxWidth(CHARTHEIGHT);
        return barChart;
    }

    /**
     * Creates a full alarm chart for all meters.
     */
    protected void createReadAlarmsChart() {
        // Slices in order: done without alarms, high, medium and low severity, and still unread.
        chartTotalAlarms = createDefaultChart();
        
        chartTotalAlarms.addData(readOk);
        chartTotalAlarms.addData(readHigh);
        chartTotalAlarms.addData(readMedium);
        chartTotalAlarms.addData(readLow);
        chartTotalAlarms.addData(unread);
        chartTotalAlarms.getStyleClass().add("totalChart");

        // hide legend until requested
        chartTotalAlarms.getLegend().setVisible(false);
        // The legend is placed separately in the header HBox, and each click on the chart toggles
        // its visibility.
        chartTotalAlarms.setOnMouseClicked(event -> {
            final VBox legend = chartTotalAlarms.getLegend();
            legend.setVisible(!legend.isVisible());
        });
    }

    /**
     * Creates an alarm chart that shows an overview over the selected alarms.
     */
    protected void createSpecialAlarmsChart() {
        // One slice per group in enum order, followed by the unselected slice.
        chartNormAlarms = createDefaultChart();
        
        for (EnumErrorFlagGroup grp : EnumErrorFlagGroup.values()) {
            ChartData data = new ChartData(grp, grp.getColor());
            alarms.put(grp, data);
            chartNormAlarms.addData(data);
        }
        chartNormAlarms.addData(alarmNotSelected);
        chartNormAlarms.getStyleClass().add("detailChart");
    }
    
    @Override
    public String getHelpSection() {
        return EnumTourViewStatus.METERINGPOINT_ALARM.getHelpSection();
    }
    
    @Override
    public String getPanelName(Labeled labeled) {
        // The labeled argument is not used; the name always comes from the common message bundle.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PANEL_NAME_TOUR_ALARM);
    }

    @Override
    public Pane getPanelNode() {
        return borderPane;
    }
    
    public MeteringPointBean getSelectedItem() {
        return deviceBeanListView.getSelectionModel().getSelectedItem();
    }

    @Override
    public void init() {
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void onDisplay(AbstractScreen screen) {
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.setHelpSection(EnumTourViewStatus.METERINGPOINT_ALARM.getHelpSection());
        // Each time the tab is shown, all statistics are recomputed from the tours currently
        // selected in the tour controller.
        refresh(ControllerHelper.INSTANCE.getTourController().getSelectedTours());
    }

    @Override
    public boolean onLeave() {
        // Leaving this tab is never blocked.
        return true;
    }
    
    /**
     * It refreshes the alarm tab statistics. 
     * 
     * @param selectedTours The selected tours to have input for the statistics. 
     */
    public void refresh(List<TourBean> selectedTours) {
        meteringPointBeansComplete.clear();
        int severityHighCounter = 0;
        int severityMediumCounter = 0;
        int severityLowCounter = 0;
        int allDoneMeteringPointsCounter = 0;
        int allReadMeteringPointsCounter = 0;
        int allMeteringPointsCounter = 0;
        
        final List<MeteringPointBean> meteringPointBeans = new ArrayList<>();
        resetAlarmCounters();
        
        // loop tours
        for (TourBean tourBean : selectedTours) {
            if (SeverityHelper.INSTANCE.isActivated(Severity.HIGH)) {
                severityHighCounter += tourBean.getSeverityHighCount().getValue();
            }
            if (SeverityHelper.INSTANCE.isActivated(Severity.MEDIUM)) {
                severityMediumCounter += tourBean.getSeverityMediumCount().getValue();
            }
            if (SeverityHelper.INSTANCE.isActivated(Severity.LOW)) {
                severityLowCounter += tourBean.getSeverityLowCount().getValue();
            }
            allReadMeteringPointsCounter += tourBean.getMeteringPointIsDoneCount().getValue();
            allMeteringPointsCounter += tourBean.getPointTotalCount().getValue();
            
            // loop metering points
            for (MeteringPointBean meteringPointBean : tourBean.getMeteringPoints()) {
                // The done count is passed in and returned because refreshAlarmList receives the
                // int by value.
                allDoneMeteringPointsCounter = refreshAlarmList(allDoneMeteringPointsCounter, meteringPointBeans, meteringPointBean);

                // handle child devices
                if (!meteringPointBean.getChildDevices().isEmpty()) {
                    for (MeteringPointBean child : meteringPointBean.getChildDevices()) {
                        allDoneMeteringPointsCounter = refreshAlarmList(allDoneMeteringPointsCounter, meteringPointBeans, child);
                    }
                }
            }
        } // end loop tours

        LOG.info("Update of the alarm tab with {} meters", allMeteringPointsCounter);
        // With no points in the selected tours, or no tours at all, every slice is set to 0;
        // refreshAlarmChart, called through applyFilter, then recomputes the group slices from the
        // reset counters.
        if (allMeteringPointsCounter <= 0) {
            readOk.getValue().set(0);
            readHigh.getValue().set(0);
            readMedium.getValue().set(0);
            readLow.getValue().set(0);
            unread.getValue().set(0);

            // Normal Alarms Map
            for (EnumErrorFlagGroup grp : EnumErrorFlagGroup.values()) {
                alarms.get(grp).getValue().set(0);
            }
        } else {
            readOk.getValue().set(allDoneMeteringPointsCounter);
            readHigh.getValue().set(severityHighCounter);
            readMedium.getValue().set(severityMediumCounter);
            readLow.getValue().set(severityLowCounter);
            // Unread is total minus read, clamped at 0; e.g. 120 points with 100 done gives 20,
            // and a done count above the total gives 0 instead of a negative value.
            unread.getValue().set(Math.max(0, allMeteringPointsCounter - allReadMeteringPointsCounter));
        }
        meteringPointBeansComplete.addAll(meteringPointBeans);
        applyFilter();
    }

    /**
     * Adds a point with at least one error description to meteringPointBeans. When its severities
     * report hasSeverity, each flag of each description increments that flag's total counter and
     * the counter for its severity. A point without any error description counts as done only if
     * its done state says so, and a point with errors never counts as done.
     */
    private int refreshAlarmList(int allDoneMeteringPointsCounter, final List<MeteringPointBean> meteringPointBeans, MeteringPointBean meteringPointBean) {
        final MeteringPointSeverities severities = meteringPointBean.getSeverities();
        final List<DeviceErrorDesc> errorDescs = severities.getAllErrorDescs();
        if (!errorDescs.isEmpty()) {
            meteringPointBeans.add(meteringPointBean);
            final boolean hasSeverity = severities.hasSeverity();
            // loop alarms
            for (DeviceErrorDesc alarm : errorDescs) {
                EnumSeverity severity = alarm.getSeverity();
                for (EnumErrorFlag flag : alarm.getErrorFlags()) {
                    AlarmMap normAlarm = allAlarmsMap.get(flag);
                    final IntegerProperty count = normAlarm.getCountAll();
                    if (hasSeverity) {
                        // A flag listed in two descriptions of the same point is counted twice.
                        count.set(count.get() + 1); // count
                        // ALARM feeds the high counter, ERROR the medium counter and INFO the low
                        // counter; any other severity raises only the total.
                        if (severity == EnumSeverity.ALARM) {
                            normAlarm.getCountHigh().set(normAlarm.getCountHigh().get() + 1); // count
                        }
                        if (severity == EnumSeverity.ERROR) {
                            normAlarm.getCountMedium().set(normAlarm.getCountMedium().get() + 1); // count
                        }
                        if (severity == EnumSeverity.INFO) {
                            normAlarm.getCountLow().set(normAlarm.getCountLow().get() + 1); // count
                        }
                    }
                }
            } // end loop errors
            // if no error is issued and the metering point is done, then count it as "done".
        } else if (meteringPointBean.getDone().get().isDone()) {
            allDoneMeteringPointsCounter++;
        }
        return allDoneMeteringPointsCounter;
    }
    
    /**
     * Zeroes all four counters of every flag; the checkbox labels and visibility follow at once
     * through their bindings.
     */
    private void resetAlarmCounters() {
        for (Map.Entry<EnumErrorFlag, AlarmMap> entry : allAlarmsMap.entrySet()) {
            // reset the last values
            entry.getValue().getCountHigh().set(0);
            entry.getValue().getCountMedium().set(0);
            entry.getValue().getCountLow().set(0);
            entry.getValue().getCountAll().set(0);
        }
    }
    
    /**
     * Refreshes the alarm chart from the current alarm counters and the selected alarms.
     */
    protected void refreshAlarmChart() {
        int unselected = 0;
        for (EnumErrorFlagGroup grp : EnumErrorFlagGroup.values()) {
            EnumErrorFlag flagCur = grp.getFlagCurrent();
            EnumErrorFlag flagHis = grp.getFlagHistory();
            AlarmMap cur = allAlarmsMap.get(flagCur);
            AlarmMap his = allAlarmsMap.get(flagHis);
            int grpCount = 0;
            IntegerProperty count;
            // A group may have no current or history flag, in which case its lookup yields null
            // and that part is skipped.
            if (cur != null) {
                count = cur.getCountAll();
                if (selectedAlarms.contains(flagCur)) {
                    grpCount += count.get();
                } else {
                    unselected += count.get();
                }
            }

            if (his != null) {
                count = his.getCountAll();
                if (selectedAlarms.contains(flagHis)) {
                    grpCount += count.get();
                } else {
                    unselected += count.get();
                }
            }
            alarms.get(grp).getValue().set(grpCount);
        }
        alarmNotSelected.getValue().set(unselected);
    }

    @Override
    public boolean isScrollWanted() {
        // The tab manages its own scrolling through the list and the filter ScrollPane.
        return false;
    }

    @Override
    public void onThemeChanged(EnumUiMode uiMode, boolean isNightModeOn, EnumActionMode actionMode) {
        // Night mode uses the inverted select-all icon so it stays visible on the dark background.
        if (isNightModeOn) {
            selectAll.setImage(ImageLoader.getSvgImage("/images/menu/tour/select-all_inv", ICON_SIZE));
        } else {
            selectAll.setImage(ImageLoader.getSvgImage("/images/menu/tour/select-all", ICON_SIZE));
        }
    }

}

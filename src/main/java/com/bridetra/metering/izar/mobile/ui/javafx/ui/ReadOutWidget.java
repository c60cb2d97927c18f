/*
 * Builds a JavaFX panel for a live meter readout and keeps it updated while readings arrive. The
 * panel has a search block with a serial text field and a start/stop button. In full mode it also
 * shows a status widget, a sub-device widget, a statistics grid and four stacked area charts: main
 * value, seconds between receptions, signal strength and flow. startStopReadout resets the
 * display, registers this object with the readout service as a listener, builds ReadOutMeter
 * entries and starts the radio readout. onNewMeteringPoint and onNewException hand their work to
 * the FX thread through Platform.runLater, and onNotify turns each metering point into chart
 * points and label text. getReadOutWidget must run before readings arrive, because onNotify skips
 * all chart work while valueChart is still null.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.services.IReadOutService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ReadOutMeter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationSoundHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.CopyableLabel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.BlockWidgetUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableDoubleValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.StackedAreaChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Acts as both reading listener and exception listener of the readout service. Each listener is
 * registered in startStopReadout and removed in removeListener.
 */
public class ReadOutWidget implements ITourService.IRunningTourListener, ITourService.ITourExceptionListener {

    private static final Logger LOG = LoggerFactory.getLogger(ReadOutWidget.class);

    /**
     * Resource bundle base used for every localized text in this widget.
     */
    private static final String I18N_COMMON = "/i18n/mobile/common/common";

    /**
     * Assigned in getReadOutWidget before any block is built. While it is null, no block gets its
     * preferred width bound to the screen.
     */
    private IScreenController controller;
    /**
     * Shared with MeterSubDeviceWidget. startStopReadout sets it to false, clears that widget, and
     * then sets it to the requested readout type.
     */
    private final SimpleBooleanProperty opticalModeProperty = new SimpleBooleanProperty();

    private final BlockWidget searchParamBlock;

    private final MeterStatusWidget meterStatusWidget;
    private final MeterSubDeviceWidget meterSubDevWidget;

    private final BlockWidget statisticBlock;

    private final BlockWidget valueChartBlock;
    private final BlockWidget delayChartBlock;
    private final BlockWidget signalChartBlock;
    /**
     * Created with the instance, not in initSignalChart. onNotify relabels it with the RSSI or SNR
     * text depending on which signal value a point carries.
     */
    final NumberAxis signalYAxis = new NumberAxis();
    private final BlockWidget flowChartBlock;

    private final TextField textField;
    private final ImageView imageView;
    private final CopyableLabel lastValue;
    private final CopyableLabel meterindex;
    private final CopyableLabel dueDate;
    private final CopyableLabel dueDateValue;
    private final IzarProgressIndicator progressBar;
    /**
     * Starts as true and is then overwritten with the fullWidget flag in initSearchBlock. When it
     * is false, every chart block stays hidden and the first received point stops the readout.
     */
    private final BooleanProperty continuousReception;
    private final Button startAndStopButton;
    /**
     * Flipped on each startStopReadout call, so the same call both starts and stops. The stop
     * methods set it back to false.
     */
    private final BooleanProperty running;
    /**
     * Set to true when the first non-null metering point arrives. This class never sets it back to
     * false.
     */
    private final BooleanProperty found;
    /**
     * Counts points that carry at few last readings in the current run and is reset to 0 on start.
     * It is shown in the statistics grid only for a radio readout.
     */
    private int counterReceives;
    private final boolean useCompactMode;

    private StackedAreaChart<String, Number> valueChart;
    private StackedAreaChart<String, Number> delayChart;
    private StackedAreaChart<String, Number> signalChart;
    private StackedAreaChart<String, Number> flowChart;
    private MeteringPoint meteringPoint;

    /**
     * Time in milliseconds of the previous reception, or of the readout start. The delay chart
     * plots the difference to the current reception.
     */
    private long lastTime;

    /**
     * Formats reception times into the category strings used on the x-axis of every chart. Points
     * that format to the same text fall into the same category.
     */
    private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, I18nManager.INSTANCE.getLocale());

    /**
     * Filled by setPasswords and passed to every ReadOutMeter built on start. It stays null if
     * setPasswords was never called.
     */
    private String[] devicePassword;

    /**
     * startStopReadout appends to this list, and only clearMeters empties it. A start without a
     * prior clearMeters therefore passes the earlier entries to the service as well.
     */
    private final List<ReadOutMeter> meters = new ArrayList<ReadOutMeter>();

    /**
     * A VBox with spacing 10 in compact mode, otherwise a FlowPane with gaps of 10. Every block is
     * added to it in the order of the init calls.
     */
    private final Pane rootNode;


    /**
     * The four series are created once in the constructor and attached to their charts in the init
     * methods. Their data survives until clearCharts empties it.
     */
    private final XYChart.Series<String, Number> dqrSeries;
    private final XYChart.Series<String, Number> valueSeries;
    private final XYChart.Series<String, Number> delaySeries;
    private final XYChart.Series<String, Number> flowSeries;

    private String opticalReadoutSerialNr;
    private String deviceId;

    /**
     * True for a radio readout started from the text field, false for an optical readout. It
     * selects which counter the statistics grid shows and gates the delay chart block.
     */
    private BooleanProperty receiverReadout = new SimpleBooleanProperty();

    /**
     * Reset to 0 on start and otherwise changed only through its setter. It is shown in the
     * statistics grid when receiverReadout is false.
     */
    private int counterOpticalReadout;

    private NumberAxis valueYAxis;

    /**
     * The first formatted main value ("number unit") seen while it is null. startStopReadout does
     * not reset it; only setFirstValue does.
     */
    private String firstValue;

    /**
     * Limits the exception dialog: after one dialog is queued it becomes false. It turns true
     * again as soon as the next metering point arrives.
     */
    private boolean showError = true;

    public boolean isUseCompactMode() {
        return useCompactMode;
    }

    /**
     * Builds only the controls and series. Nothing is placed in rootNode until getReadOutWidget or
     * initSearchBlock runs.
     */
    public ReadOutWidget(final boolean useCompactMode) {
        searchParamBlock = new BlockWidget();
        meterStatusWidget = new MeterStatusWidget();
        meterSubDevWidget = new MeterSubDeviceWidget(opticalModeProperty);
        statisticBlock = new BlockWidget();
        valueChartBlock = new BlockWidget();
        delayChartBlock = new BlockWidget();
        signalChartBlock = new BlockWidget();
        flowChartBlock = new BlockWidget();
        textField = new TouchTextField(true);
        imageView = new ImageView();
        lastValue = new CopyableLabel();
        meterindex = new CopyableLabel();
        dueDate = new CopyableLabel();
        dueDateValue = new CopyableLabel();
        progressBar = new IzarProgressIndicator();
        continuousReception = new SimpleBooleanProperty(true);
        startAndStopButton = new TouchButton();
        running = new SimpleBooleanProperty();
        found = new SimpleBooleanProperty();
        counterReceives = 0;
        lastTime = 0L;
        counterOpticalReadout = 0;

        this.useCompactMode = useCompactMode;
        // Compact mode stacks the blocks vertically; otherwise they wrap side by side.
        if (useCompactMode) {
            final VBox vBox = new VBox();
            vBox.setSpacing(10);
            rootNode = vBox;
        } else {
            final FlowPane flowPane = new FlowPane();
            flowPane.setAlignment(Pos.TOP_LEFT);
            flowPane.setHgap(10);
            flowPane.setVgap(10);
            rootNode = flowPane;
        }

        // Each series gets its own observable list. The visibility bindings in the init methods
        // count this list's size.
        final ObservableList<XYChart.Data<String, Number>> serieData = FXCollections.observableArrayList();
        valueSeries = new XYChart.Series<String, Number>(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_SERIES_1), serieData);
        final ObservableList<XYChart.Data<String, Number>> stackedAreaChartSeriesData = FXCollections.observableArrayList();
        delaySeries = new XYChart.Series<String, Number>(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_SERIES_DELAY), stackedAreaChartSeriesData);
        final ObservableList<XYChart.Data<String, Number>> dqrSeriesData = FXCollections.observableArrayList();
        dqrSeries = new XYChart.Series<String, Number>(I18nManager.INSTANCE.getMessage(I18N_COMMON, "READOUT_SERIES"), dqrSeriesData);
        final ObservableList<XYChart.Data<String, Number>> flowSeriesData = FXCollections.observableArrayList();
        flowSeries = new XYChart.Series<String, Number>(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_SERIES_FLOW), flowSeriesData);

        // The sub-device widget starts hidden. Binding managed to visible means it takes no layout
        // space until it becomes visible.
        meterSubDevWidget.setVisible(false);
        meterSubDevWidget.managedProperty().bind(meterSubDevWidget.visibleProperty());
    }

    public MeterStatusWidget getMeterStatusWidget() {
        return meterStatusWidget;
    }

    public BlockWidget getValueChartBlock() {
        return valueChartBlock;
    }

    public BlockWidget getDelayChartBlock() {
        return delayChartBlock;
    }

    public BlockWidget getSignalChartBlock() {
        return signalChartBlock;
    }

    public BlockWidget getFlowChartBlock() {
        return flowChartBlock;
    }

    public TextField getTextField() {
        return textField;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public CopyableLabel getLastValue() {
        return lastValue;
    }

    /**
     * Lets a caller reset or preset the value. onNotify fills it only while it is null.
     */
    public void setFirstValue(final String firstValue) {
        this.firstValue = firstValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public BooleanProperty getContinuousReception() {
        return continuousReception;
    }

    public Button getStartAndStopButton() {
        return startAndStopButton;
    }

    public StackedAreaChart<String, Number> getValueChart() {
        return valueChart;
    }

    public BooleanProperty getRunning() {
        return running;
    }

    public BooleanProperty getFound() {
        return found;
    }

    public MeteringPoint getMeteringPoint() {
        return meteringPoint;
    }

    public void setLastTime(final long lastTime) {
        this.lastTime = lastTime;
    }

    public String[] getDevicePassword() {
        return devicePassword;
    }

    public List<ReadOutMeter> getMeters() {
        return meters;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOpticalReadoutSerialNr() {
        return opticalReadoutSerialNr;
    }

    public void setOpticalReadoutSerialNr(final String opticalReadoutSerialNr) {
        this.opticalReadoutSerialNr = opticalReadoutSerialNr;
    }

    public BooleanProperty getReceiverReadout() {
        return receiverReadout;
    }

    /**
     * Replaces the property object itself. The delay chart bindings made in initDelayChart stay on
     * the object that was present when they were made.
     */
    public void setReceiverReadout(final BooleanProperty receiverReadout) {
        this.receiverReadout = receiverReadout;
    }

    public int getCounterOpticalReadout() {
        return counterOpticalReadout;
    }

    public void setCounterOpticalReadout(final int counterOpticalReadout) {
        this.counterOpticalReadout = counterOpticalReadout;
    }

    /**
     * Adds one flow point (x = formatted time, y = the raw number) and renames the flow y-axis
     * with the value's unit. It always returns true, so onNotify stops searching for further flow
     * entries after the first match.
     */
    private boolean addFlowValue(final long newTime, final ValueBean valueBean) {
        boolean flowValueAdded = true;
        final XYChart.Data<String, Number> flowData = new XYChart.Data<String, Number>(timeFormat.format(newTime), valueBean.getValueAsNumber().get());
        flowSeries.getData().add(flowData);
        addToolTip(flowData);
        // The point is stored even without a chart. Only the axis label needs flowChart to exist.
        if (flowChart != null) {
            flowChart.getYAxis().setLabel(
                I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_FLOW_Y_AXIS) + " (" + valueBean.getValueAsQauntity().getValue().getUnit().toString() + ")");
        }
        return flowValueAdded;
    }

    /**
     * Fills the due-date labels from the full historic values only when the hist1 map is empty.
     * Any exception along the way is logged and leaves the labels unchanged.
     */
    private void addHistories(final MeteringPointBean mPoint) {
        // Hist Werte anreichern falls leer
        if (mPoint.getValuesHist1().values().isEmpty()) {
            try {
                final TreeMap<DateTimePoint, Set<ValueBean>> allHistoricValues = mPoint.getAllHistoricValues(mPoint.getMainMeterUid());
                if (allHistoricValues != null && !allHistoricValues.isEmpty()) {
                    // get first Entry
                    for (final Map.Entry<DateTimePoint, Set<ValueBean>> entry : allHistoricValues.entrySet()) {
                        dueDate.setText(entry.getKey().toString());
                        dueDateValue.setText(entry.getValue().iterator().next().getValueAsString().get());
                        break;
                    }
                }
            } catch (final Exception e) {
                LOG.error("Could not set hist values from allHistoricValues.", e);
            }
        }
    }

    /**
     * onNotify leaves the x value null when no main value was accepted. In that case neither a
     * value point nor a delay point is added for this reception.
     */
    private void addNewSeriesData(final long newTime, final XYChart.Data<String, Number> data) {

        // Add new number to chart
        if (data.getXValue() != null) {
            if (valueChart != null) {
                valueSeries.getData().add(data);
                // Delay is computed in whole seconds by long division. For example, newTime 10_500
                // and lastTime 7_000 give 3500 / 1000 = 3.
                final XYChart.Data<String, Number> delayData = new XYChart.Data<String, Number>(timeFormat.format(newTime), (newTime - lastTime) / 1000);
                delaySeries.getData().add(delayData);
                addToolTip(data);
                addToolTip(delayData);
            }
        }
    }

    /**
     * A tooltip needs the point's node, which exists only when the chart created a symbol for it.
     * Without a node, the point gets no tooltip.
     */
    private void addToolTip(final XYChart.Data<String, Number> data) {
        if (data.getNode() != null) {
            // The tooltip shows the y value on the first line and the time category below it.
            final Tooltip tooltip = new Tooltip(data.getYValue() + "\n" + data.getXValue());
            tooltip.setAutoHide(true);
            Tooltip.install(data.getNode(), tooltip);
            // Clicking the point shows the same tooltip 10 and 7 pixels away from the click
            // position. With autoHide enabled, it closes again on outside interaction.
            data.getNode().setOnMouseClicked(event -> tooltip.show(data.getNode(), event.getSceneX() + 10, event.getSceneY() + 7));
        }
    }

    /**
     * Listeners are removed first so no further callbacks arrive while the service stops. If any
     * step throws, the remaining steps are skipped and the error is only logged.
     */
    private void cleanUpReadOut() {
        try {
            removeListener();
            progressBar.setVisible(false);
            ServicesImpl.INSTANCE.getReadOutService().stopRadioReadOut();
        } catch (final Exception e) {
            LOG.error("Cannot stop readout service. ", e);
        }
    }

    /**
     * Each chart is cleared with symbol creation and animation switched off, so the points vanish
     * without removal transitions. Both are switched back on for the next run's points.
     */
    private void clearCharts() {
        if (valueChart != null) {
            valueChart.setCreateSymbols(false);
            valueChart.setAnimated(false);
            valueSeries.getData().clear();
            valueChart.setAnimated(true);
            valueChart.setCreateSymbols(true);
        }
        if (delayChart != null) {
            delayChart.setCreateSymbols(false);
            delayChart.setAnimated(false);
            delaySeries.getData().clear();
            delayChart.setAnimated(true);
            delayChart.setCreateSymbols(true);
        }
        if (signalChart != null) {
            signalChart.setCreateSymbols(false);
            signalChart.setAnimated(false);
            dqrSeries.getData().clear();
            signalChart.setAnimated(true);
            signalChart.setCreateSymbols(true);
        }
        if (flowChart != null) {
            flowChart.setCreateSymbols(false);
            flowChart.setAnimated(false);
            flowSeries.getData().clear();
            flowChart.setAnimated(true);
            flowChart.setCreateSymbols(true);
        }
    }

    /**
     * The button always starts a radio readout (readoutType false). Its disabled state is bound to
     * an empty text field, so it cannot be pressed without input.
     */
    private void createStartAndStopButton() {
        startAndStopButton.setText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_START_BUTTON));
        startAndStopButton.getStyleClass().add("button-std-light");
        startAndStopButton.setOnAction(event -> {
            startStopReadout(false);
        });
        startAndStopButton.disableProperty().bind(textField.textProperty().isEmpty());
    }

    /**
     * Adds nodes to rootNode on every call. A JavaFX parent rejects a node that is already its
     * child, so call this once per instance. The init calls fix the on-screen order: search,
     * status, sub-device, statistics, value, delay, signal, flow.
     */
    public Region getReadOutWidget(final boolean withSearch, final boolean fullWidget, final IScreenController controller) {

        this.controller = controller;

        if (withSearch) {
            rootNode.getChildren().add(initSearchBlock(fullWidget, true));
        }

        if (fullWidget) {
            // Width bindings are made only when a controller is given; otherwise the widgets keep
            // their default preferred width.
            if (this.controller != null) {
                meterStatusWidget.prefWidthProperty().bind(BlockWidgetUtil.INSTANCE.calculateWidth(400, this.controller));
                meterSubDevWidget.prefWidthProperty().bind(BlockWidgetUtil.INSTANCE.calculateWidth(400, this.controller));
            }

            rootNode.getChildren().addAll(meterStatusWidget, meterSubDevWidget);

            initStatisticBlock();
            initValueChart();
            initDelayChart();
            initSignalChart();
            initFlowChart();
        }
        return rootNode;
    }

    /**
     * Picks the semantic description whose uid marks the main value for the point's medium. HEAT
     * and COLD map to ENERGY, WATER to VOLUME, POWER to POWER, and any other medium to the default
     * constructor. A switch on a null String throws NullPointerException, so the provider must
     * return a medium name.
     */
    public SemanticValueMBus getSemanticValueMBus(final MeteringPoint point) {
        SemanticValueMBus semanticValueMBus;
        final String normMedium = IzarSystemDefinitionProvider.INSTANCE.getGeneralMediaToDeviceType(
            IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(
                point.getMeterDeviceType()));
        switch (normMedium) {
            case "HEAT":
                semanticValueMBus = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ENERGY);
                break;
            case "COLD":
                semanticValueMBus = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ENERGY);
                break;
            case "WATER":
                semanticValueMBus = new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME);
                break;
            case "POWER":
                semanticValueMBus = new SemanticValueMBus(SemanticValueMBus.EnumDescription.POWER);
                break;
            default:
                semanticValueMBus = new SemanticValueMBus();
                break;
        }
        return semanticValueMBus;
    }

    /**
     * The delay block is visible and managed only when three things hold: continuous reception is
     * on, the delay series has points, and the readout is a radio readout. An optical readout
     * never shows this chart.
     */
    private void initDelayChart() {
        final CategoryAxis delayXAxis = new CategoryAxis();
        delayXAxis.setTickLabelRotation(90.0);
        delayXAxis.setTickLabelsVisible(true);
        final NumberAxis delayYAxis = new NumberAxis();

        delayYAxis.setLabel(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_SERIES_DELAY_LABEL));

        delayChart = new StackedAreaChart<String, Number>(delayXAxis, delayYAxis);
        delayChart.setLegendVisible(true);

        // Auto-ranging without forcing zero lets the axis fit tightly around the actual delays
        // instead of starting at 0.
        delayYAxis.setAnimated(false);
        delayYAxis.setAutoRanging(true);
        delayYAxis.setForceZeroInRange(false);

        delayChart.getData().add(delaySeries);
        delayChart.getStyleClass().add("readCounterChart");

        delayChartBlock.setHeaderText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_DELAY_CHART_HEADER));
        delayChartBlock.setCenter(delayChart);
        if (controller != null) {
            delayChartBlock.prefWidthProperty().bind(BlockWidgetUtil.INSTANCE.calculateWidth(400, controller));
        }

        rootNode.getChildren().add(delayChartBlock);

        delayChartBlock.managedProperty().bind(continuousReception.and(delayChart.visibleProperty()).and(receiverReadout));
        delayChartBlock.visibleProperty().bind(continuousReception.and(delayChart.visibleProperty()).and(receiverReadout));

        // The chart becomes visible with the first delay point and hides again when clearCharts
        // empties the series.
        final IntegerBinding sizeProperty = Bindings.size(delaySeries.getData());
        delayChart.visibleProperty().bind(sizeProperty.greaterThan(0));
    }

    /**
     * Same structure as the delay chart but without the receiverReadout condition. Its y-axis
     * starts with the DQR label, which onNotify may replace with RSSI or SNR.
     */
    private void initSignalChart() {
        final CategoryAxis signalXAxis = new CategoryAxis();
        signalXAxis.setTickLabelRotation(90.0);
        signalXAxis.setTickLabelsVisible(true);

        signalYAxis.setLabel(I18nManager.INSTANCE.getMessage(I18N_COMMON, "READOUT_DQR_Y_AXIS"));

        signalChart = new StackedAreaChart<String, Number>(signalXAxis, signalYAxis);
        signalChart.setLegendVisible(true);

        signalYAxis.setAnimated(false);
        signalYAxis.setAutoRanging(true);
        signalYAxis.setForceZeroInRange(false);
        signalChart.getData().add(dqrSeries);
        signalChart.getStyleClass().add("dqrValueChart");

        signalChartBlock.setHeaderText(I18nManager.INSTANCE.getMessage(I18N_COMMON, "RECEPTION_SIGNAL_STRENGTH"));
        signalChartBlock.setCenter(signalChart);
        if (controller != null) {
            signalChartBlock.prefWidthProperty().bind(BlockWidgetUtil.INSTANCE.calculateWidth(400, controller));
        }

        rootNode.getChildren().add(signalChartBlock);

        signalChartBlock.managedProperty().bind(continuousReception.and(signalChart.visibleProperty()));
        signalChartBlock.visibleProperty().bind(continuousReception.and(signalChart.visibleProperty()));

        final IntegerBinding sizeProperty = Bindings.size(dqrSeries.getData());
        signalChart.visibleProperty().bind(sizeProperty.greaterThan(0));
    }

    /**
     * Same visibility rule as the value chart: shown only in continuous mode and only once the
     * flow series has data. addFlowValue later appends the unit to the axis label.
     */
    private void initFlowChart() {
        final CategoryAxis xAxis = new CategoryAxis();
        xAxis.setTickLabelRotation(90.0);
        xAxis.setTickLabelsVisible(true);
        xAxis.setAnimated(false);

        final NumberAxis flowYAxis = new NumberAxis();

        flowYAxis.setLabel(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_FLOW_Y_AXIS));
        flowYAxis.setAutoRanging(true);
        flowYAxis.setForceZeroInRange(false);

        flowChart = new StackedAreaChart<String, Number>(xAxis, flowYAxis);
        flowChart.setLegendVisible(true);
        flowChart.getData().add(flowSeries);
        flowChart.getStyleClass().add("flowCounterChart");

        flowChartBlock.setHeaderText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_FLOW_HEADER));
        flowChartBlock.setCenter(flowChart);
        if (controller != null) {
            flowChartBlock.prefWidthProperty().bind(BlockWidgetUtil.INSTANCE.calculateWidth(400, controller));
        }

        rootNode.getChildren().add(flowChartBlock);

        flowChartBlock.managedProperty().bind(continuousReception.and(flowChart.visibleProperty()));
        flowChartBlock.visibleProperty().bind(continuousReception.and(flowChart.visibleProperty()));

        final IntegerBinding sizeProperty = Bindings.size(flowSeries.getData());
        flowChart.visibleProperty().bind(sizeProperty.greaterThan(0));
    }

    /**
     * Builds the search grid. The text field is in row 0; the start/stop button, the status image
     * and the progress indicator are in row 1. The progress indicator and the status image share
     * cell (1,1) and are never made visible together.
     */
    public BlockWidget initSearchBlock(final boolean fullWidget, final boolean withReadingStatus) {

        final GridPane gridPaneSearch = new GridPane();
        gridPaneSearch.setAlignment(Pos.TOP_CENTER);
        gridPaneSearch.setHgap(15);
        gridPaneSearch.setVgap(10);

        final Label textFieldLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_ENTERTEXT_DESC));
        textField.setId("searchId");
        textField.setEditable(true);
        // Every edit, whether typed or pasted, is converted to upper case with the application
        // locale before it enters the field.
        textField.setTextFormatter(new TextFormatter<String>(change -> {
            change.setText(change.getText().toUpperCase(I18nManager.INSTANCE.getLocale()));
            return change;
        }));

        progressBar.setPrefHeight(50);
        progressBar.setPrefWidth(50);
        progressBar.setVisible(false);

        createStartAndStopButton();
        startAndStopButton.setId("startStopButton");

        imageView.setFitHeight(50);
        imageView.setFitWidth(50);
        imageView.setImage(ImageLoader.getImage("status/status-ok-big.png"));
        imageView.setVisible(false);

        gridPaneSearch.add(textFieldLabel, 0, 0);
        gridPaneSearch.add(textField, 1, 0);
        gridPaneSearch.add(startAndStopButton, 0, 1);
        // Without reading status, the image is never placed in the grid, so later visibility
        // changes to it show nothing.
        if (withReadingStatus) {
            gridPaneSearch.add(imageView, 1, 1);
        }
        gridPaneSearch.add(progressBar, 1, 1);
        // A search-only widget (fullWidget false) turns continuous reception off. The first
        // received point then stops the readout and all chart blocks stay hidden.
        continuousReception.setValue(fullWidget);

        searchParamBlock.setHeaderText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_PDF_DEVICE));
        searchParamBlock.setCenter(gridPaneSearch);

        // The search block spans the total width, while the other blocks are bound to a 400-based
        // width.
        if (controller != null) {
            final ObservableDoubleValue total = BlockWidgetUtil.INSTANCE.calculateWidthTotal(controller);
            searchParamBlock.prefWidthProperty().bind(total);
        }
        return searchParamBlock;
    }

    /**
     * Builds a three-row grid with received count, last value, and due-date value plus date. The
     * value labels are fields that onNotify, addHistories and startStopReadout write to.
     */
    private void initStatisticBlock() {

        final GridPane gridPaneStatistic = new GridPane();
        gridPaneStatistic.setAlignment(Pos.TOP_CENTER);
        gridPaneStatistic.setHgap(15);
        gridPaneStatistic.setVgap(10);

        statisticBlock.setHeaderText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_STATISTIC_HEADER));
        statisticBlock.setCenter(gridPaneStatistic);
        statisticBlock.setMinHeight(120);

        final Label counterDesc = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_RECEIVED_COUNT));
        final Label lastValueDesc = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_LAST_VALUE));
        final Label dueDateDesc = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_DUE_DATE));

        gridPaneStatistic.setPadding(new Insets(5, 0, 10, 0));

        // Fixes the description column at 200 pixels so the values line up regardless of text
        // length.
        gridPaneStatistic.getColumnConstraints().add(0, new ColumnConstraints(200));
        gridPaneStatistic.add(counterDesc, 0, 0);
        gridPaneStatistic.add(meterindex, 1, 0);
        gridPaneStatistic.add(lastValueDesc, 0, 1);
        gridPaneStatistic.add(lastValue, 1, 1);
        gridPaneStatistic.add(dueDateDesc, 0, 2);
        gridPaneStatistic.add(dueDateValue, 1, 2);
        gridPaneStatistic.add(dueDate, 2, 2);

        if (controller != null) {
            statisticBlock.prefWidthProperty().bind(BlockWidgetUtil.INSTANCE.calculateWidth(400, controller));
        }

        rootNode.getChildren().add(statisticBlock);
    }

    /**
     * Keeps the y-axis in a field so onNotify can rename it for each accepted main value.
     */
    private void initValueChart() {
        final CategoryAxis xAxis = new CategoryAxis();
        xAxis.setTickLabelRotation(90.0);
        xAxis.setTickLabelsVisible(true);
        xAxis.setAnimated(false);

        valueYAxis = new NumberAxis();
        valueYAxis.setLabel(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_Y_VALUES));

        valueChart = new StackedAreaChart<String, Number>(xAxis, valueYAxis);
        valueChart.setLegendVisible(true);

        valueChart.getData().add(valueSeries);

        valueYAxis.setAutoRanging(true);
        valueYAxis.setForceZeroInRange(false);

        valueChart.getStyleClass().add("readValueChart");

        valueChartBlock.setHeaderText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_VALUE_CHART_HEADER));
        valueChartBlock.setCenter(valueChart);
        if (controller != null) {
            valueChartBlock.prefWidthProperty().bind(BlockWidgetUtil.INSTANCE.calculateWidth(400, controller));
        }
        rootNode.getChildren().add(valueChartBlock);

        valueChartBlock.managedProperty().bind(continuousReception.and(valueChart.visibleProperty()));
        valueChartBlock.visibleProperty().bind(continuousReception.and(valueChart.visibleProperty()));

        // As with the other charts, the chart is hidden until its series holds at least one point.
        final IntegerBinding sizeProperty = Bindings.size(valueSeries.getData());
        valueChart.visibleProperty().bind(sizeProperty.greaterThan(0));
    }

    /**
     * Registered only for radio readouts. The dialog and the stop run on the FX thread. showError
     * is cleared there, so later exceptions are ignored until a metering point resets it.
     */
    @Override
    public void onNewException(final IErrorApplicationLayerHandler handler, final Exception e) {
        if (showError) {
            Platform.runLater(() -> {
                showError = false;
                ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.TITLE_CONNECTION_ERROR),
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.COULD_NOT_START_BTR), null);
                stopReadOutThreadUnsafe();
            });
        }
    }

    /**
     * Called with a finished point; the other parameters are not used here. showError is reset on
     * the calling thread, and all UI work is posted to the FX thread.
     */
    @Override
    public void onNewMeteringPoint(final long instanceId, final boolean deviceFound, final int frequency, final int protocol, final int channelNbr, final int tourSize,
        final MeteringPoint point) {
        showError = true;
        Platform.runLater(() -> {
            if (point != null) {
                onNotify(point);
                // After the first point, found is true. From then on every point stops a readout
                // that is not continuous, so a search-only widget stops after its first hit.
                if (!found.get()) {
                    found.set(true);
                }
                if (found.get()) {
                    if (!continuousReception.get()) {
                        stopReadOutThreadUnsafe();
                    }
                }
            }
        });
    }

    /**
     * Must run on the FX thread because it writes to labels and chart data. A point without last
     * readings is ignored entirely. With readings, the receive counter grows even when no chart
     * exists; everything else needs valueChart, that is, a full widget.
     */
    public void onNotify(final MeteringPoint point) {
        final List<MeterValueElt> readings = point.getValues().getListLast();
        if (readings != null && !readings.isEmpty()) {
            counterReceives++;

            meteringPoint = point;
            if (valueChart != null) {
                final SemanticValueMBus semanticValueMBus = getSemanticValueMBus(point);
                try {
                    final MeteringPointBean mPoint = BeanFactory.INSTANCE.createMeteringPointBean(point);
                    NotificationSoundHandler.INSTANCE.playSound(mPoint);
                    final MeteringPointSeverities severities = mPoint.getSeverities();
                    final boolean hasAlarm = severities.hasHighProperty.get();
                    final boolean hasError = severities.hasMediumProperty.get();
                    final boolean hasInfo = severities.hasLowProperty.get();
                    final Collection<DeviceErrorDesc> status = severities.getAllErrorDescs();

                    meterStatusWidget.show(mPoint, hasAlarm, hasError, hasInfo, status);

                    meterSubDevWidget.show(mPoint);

                    final long newTime = System.currentTimeMillis();
                    final XYChart.Data<String, Number> valueData = new XYChart.Data<String, Number>();
                    boolean mainValueAdded = false;
                    boolean flowValueAdded = false;
                    boolean showInvalidValue = false;
                    try {
                        // A failure to load the display settings is only logged, and invalid
                        // values stay hidden.
                        final DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
                        showInvalidValue = config.isShowInvalidValue();
                    } catch (final IOException e) {
                        LOG.error("Can not load display settings parameter!", e);
                    }

                    final Map<String, ValueBean> mainMeterValues = mPoint.getValuesMain();
                    if (mainMeterValues != null) {
                        // Walks the main values once, looking for two things: the main value whose
                        // key equals the medium's semantic uid, and the first flow value. The loop
                        // exits early once both have been added.
                        for (final Map.Entry<String, ValueBean> entry : mainMeterValues.entrySet()) {
                            if (mainValueAdded && flowValueAdded) {
                                break;
                            }

                            final String semanticID = entry.getKey();
                            final ValueBean valueBean = entry.getValue();
                            // The main value is taken only once per point and only if it is valid
                            // or invalid values are configured to show. When it is rejected,
                            // valueData keeps a null x value and addNewSeriesData adds nothing.
                            if (!mainValueAdded && StringUtils.equals(semanticValueMBus.getUid(), semanticID)) {
                                if (valueBean != null) {
                                    if (valueBean.isValid() || showInvalidValue) {
                                        mainValueAdded = true;
                                        final double number = valueBean.getValueAsNumber().get().doubleValue();

                                        // The label is rounded to three decimals with HALF_UP
                                        // while the chart keeps the raw double. For example,
                                        // 1234.56789 becomes "1234.568" followed by a space and
                                        // the unit.
                                        final BigDecimal formatNumber = BigDecimal.valueOf(number).setScale(3, RoundingMode.HALF_UP);
                                        final String unit = valueBean.getValueAsQauntity().get().getUnit().toString();
                                        // space between value and unit is correct
                                        final String quantityAsString = formatNumber.toString() + " " + unit;

                                        if (firstValue == null) {
                                            firstValue = quantityAsString;
                                        }

                                        valueData.setXValue(timeFormat.format(newTime));
                                        valueData.setYValue(number);
                                        lastValue.setText(quantityAsString);
                                        LOG.info("Semantic id: {}, value for chart: {}, value for text: {}.", semanticID, number, quantityAsString);

                                        // Updates the due-date labels from hist1. An entry is used
                                        // while the value label is still empty, or when its uid
                                        // equals the main semantic id. So the first usable entry
                                        // fills the label and a matching entry overwrites it.
                                        // Entries with uid "date" are skipped, and invalid ones
                                        // are skipped unless showInvalidValue is set.
                                        final Collection<ValueBean> values = mPoint.getValuesHist1().values();
                                        for (final ValueBean elt : values) {
                                            final String uid = elt.getSemanticId().getUid();
                                            if (StringUtils.isEmpty(dueDateValue.getText()) || StringUtils.equals(semanticID, uid)) {
                                                if (!StringUtils.equals(uid, "date") && (elt.isValid() || showInvalidValue)) {
                                                    dueDate.setText(mPoint.getHist1Date().get().toString());
                                                    final Number valueAsNumber = elt.getValueAsNumber().get();
                                                    // When the number is missing, only the date is
                                                    // updated and the previous value text stays.
                                                    if (null != valueAsNumber) {
                                                        final double doubleValue = valueAsNumber.doubleValue();
                                                        final BigDecimal formatValue = BigDecimal.valueOf(doubleValue).setScale(3, RoundingMode.HALF_UP);
                                                        final String unitDueDate = elt.getValueAsQauntity().get().getUnit().toString();
                                                        // space between value and unit is correct
                                                        final String dueDateAsString = formatValue.toString() + " " + unitDueDate;
                                                        dueDateValue.setText(dueDateAsString);
                                                    }
                                                    // The invalidValue style is added at most once and
                                                    // removed when a valid value follows.
                                                    if (!elt.isValid()) {
                                                        if (!dueDateValue.getStyleClass().contains("invalidValue")) {
                                                            dueDateValue.getStyleClass().add("invalidValue");
                                                        }
                                                    } else {
                                                        dueDateValue.getStyleClass().removeAll("invalidValue");
                                                    }
                                                }
                                            }
                                        }
                                        // Hist Werte anreichern falls leer
                                        addHistories(mPoint);

                                        // The axis is renamed for each accepted main value, with
                                        // the value's string form in parentheses.
                                        if (valueYAxis != null) {
                                            valueYAxis.setLabel(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_Y_VALUES)
                                                + " ("
                                                + valueBean.getValueAsString().get()
                                                + ")");
                                        }
                                    } else {
                                        LOG.info("ValueBean is invalid.");
                                    }
                                } else {
                                    LOG.info("ValueBean is empty.");
                                }
                            } else {
                                // Flow keys are compared case-insensitively against four fixed
                                // ids. addFlowValue returns true, so only the first matching entry
                                // is plotted.
                                if (!flowValueAdded
                                    && (StringUtils.equalsIgnoreCase(semanticID, "FLOW")
                                        || StringUtils.equalsIgnoreCase(semanticID, "VOLUME.FLOW")
                                        || StringUtils.equalsIgnoreCase(semanticID, "FLOW.VB")
                                        || StringUtils.equalsIgnoreCase(semanticID, "FLOW.VM"))) {
                                    flowValueAdded = addFlowValue(newTime, valueBean);
                                }
                            }
                        }
                    }
                    // Called even when no main value was accepted; the null x value makes it a
                    // no-op then.
                    addNewSeriesData(newTime, valueData);

                    // Signal strength is taken from DQR first, then RSSI, then SNR. The axis label
                    // is changed only on the RSSI or SNR fallback, so with DQR it keeps whatever
                    // label it had.
                    String lastSignalStrength = mPoint.getLastDqr().get();
                    if (StringUtils.isEmpty(lastSignalStrength)) {

                        lastSignalStrength = mPoint.getLastRssi().get();
                        if (StringUtils.isEmpty(lastSignalStrength)) {
                            lastSignalStrength = mPoint.getLastSnr().get();
                            signalYAxis.setLabel(I18nManager.INSTANCE.getMessage(I18N_COMMON, "READOUT_SNR_Y_AXIS"));
                        } else {
                            signalYAxis.setLabel(I18nManager.INSTANCE.getMessage(I18N_COMMON, "READOUT_RSSI_Y_AXIS"));
                        }
                    }
                    if (StringUtils.isNotEmpty(lastSignalStrength)) {
                        // The chosen text is parsed with Double.valueOf. Non-numeric text throws
                        // NumberFormatException, which the BeanFactoryCachingException handler
                        // below does not catch.
                        final XYChart.Data<String, Number> dqrData = new XYChart.Data<String, Number>(timeFormat.format(newTime), Double.valueOf(lastSignalStrength));
                        dqrSeries.getData().add(dqrData);
                        addToolTip(dqrData);
                    }
                    // Moving lastTime only after plotting makes the next delay point measure the
                    // gap from this reception.
                    lastTime = newTime;

                    // A radio readout shows the received count; an optical readout shows the
                    // optical counter set from outside.
                    if (receiverReadout.get()) {
                        meterindex.setText(Integer.toString(counterReceives));
                    } else {
                        meterindex.setText(Integer.toString(counterOpticalReadout));
                    }

                } catch (final BeanFactoryCachingException e) {
                    // A bean creation failure logs only the message, and the point is dropped
                    // after the counter increment.
                    LOG.error(e.getMessage());
                }
            }
        }
    }

    /**
     * Removing both listeners is harmless for optical runs, where the exception listener was never
     * added.
     */
    public void removeListener() {
        ServicesImpl.INSTANCE.getReadOutService().removeTourReadingListener(this);
        ServicesImpl.INSTANCE.getReadOutService().removeTourExceptionListener(this);
    }

    /**
     * Copies the keys into the array used for every ReadOutMeter built on the next start. An empty
     * list gives an empty array.
     */
    public void setPasswords(final List<String> individualKeys) {
        devicePassword = individualKeys.toArray(new String[individualKeys.size()]);
    }

    /**
     * Puts the id into the text field and toggles a radio readout. If a readout is already
     * running, this call stops it instead of starting it.
     */
    public void start(final String meterId) {
        if (StringUtils.isNotEmpty(meterId)) {
            textField.setText(meterId);
            startStopReadout(false);
        }
    }

    /**
     * Toggles the readout: false means radio from the text field, true means optical from
     * opticalReadoutSerialNr. Starting clears the charts and labels, resets both counters,
     * registers listeners, adds meters and starts the service. Stopping cleans up and resets the
     * button text.
     */
    public void startStopReadout(final boolean readoutType) {
        // remove sub meter
        opticalModeProperty.set(false);
        meterSubDevWidget.show(null);
        opticalModeProperty.set(readoutType);

        running.set(!running.get());
        if (running.get()) {
            try {
                clearCharts();

                meterStatusWidget.setVisible(false);
                imageView.setVisible(false);
                progressBar.setVisible(true);

                counterReceives = 0;
                counterOpticalReadout = 0;
                meterindex.setText("");
                lastValue.setText("");
                dueDate.setText("");
                dueDateValue.setText("");

                final IReadOutService readOutService = ServicesImpl.INSTANCE.getReadOutService();
                readOutService.addTourReadingListener(this);
                if (!readoutType) {
                    readOutService.addTourExceptionListener(this);
                }

                // A non-empty deviceId takes precedence over both the text field and the optical
                // serial.
                if (StringUtils.isEmpty(deviceId)) {
                    String stringToSplit;
                    if (!readoutType) {
                        receiverReadout.set(true);
                        stringToSplit = StringUtils.trimToEmpty(textField.getText());
                    } else {
                        receiverReadout.set(false);
                        stringToSplit = opticalReadoutSerialNr;
                    }
                    // Serials are split on commas without trimming each part. For example, "A1,
                    // B2" yields "A1" and " B2", and a text without commas yields one meter.
                    final String[] split = stringToSplit.split(",");
                    for (final String meterSerial : split) {
                        meters.add(new ReadOutMeter(meterSerial, devicePassword));
                    }
                } else {
                    meters.add(new ReadOutMeter(deviceId, devicePassword));
                }

                readOutService.startRadioReadOut(meters);

                // Start of the delay measurement, so the first delay point shows the seconds from
                // start to first reception.
                lastTime = System.currentTimeMillis();

            } catch (final Exception e) {
                LOG.error("Cannot start check read out.", e);
            } finally {
                startAndStopButton.setText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_STOP_BUTTON));
                textField.setDisable(true);
            }
        } else {
            // cleanUpReadOut already hides the progress indicator; this branch also resets the
            // button text. The text field stays disabled.
            cleanUpReadOut();
            startAndStopButton.setText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_START_BUTTON));
            progressBar.setVisible(false);
        }
    }

    /**
     * Runs the stop directly on the FX thread; from any other thread it is queued with
     * Platform.runLater.
     */
    public void stopReadOut() {
        if (Platform.isFxApplicationThread()) {
            stopReadOutThreadUnsafe();
        } else {
            Platform.runLater(() -> {
                stopReadOutThreadUnsafe();
            });
        }
    }

    /**
     * Same thread handling as stopReadOut, but uses the optical stop, which changes neither the
     * image nor the button text.
     */
    public void stopOpticalReadOut() {
        if (Platform.isFxApplicationThread()) {
            stopOpticalReadoutThreadUnsafe();
        } else {
            Platform.runLater(() -> {
                stopOpticalReadoutThreadUnsafe();
            });
        }
    }

    /**
     * Must be called on the FX thread. It only resets running and cleans up the service, listeners
     * and progress indicator.
     */
    public void stopOpticalReadoutThreadUnsafe() {
        running.set(false);
        cleanUpReadOut();
    }

    /**
     * Must be called on the FX thread. Besides cleanup, it shows the status image and resets the
     * button to its start text.
     */
    public void stopReadOutThreadUnsafe() {
        running.set(false);
        cleanUpReadOut();
        imageView.setVisible(true);
        startAndStopButton.setText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.READOUT_START_BUTTON));
    }

    /**
     * Empties the meter list used by the next start and re-enables the text field that
     * startStopReadout disabled.
     */
    public void clearMeters() {
        meters.clear();
        textField.setEditable(true);
        textField.setDisable(false);
    }
}

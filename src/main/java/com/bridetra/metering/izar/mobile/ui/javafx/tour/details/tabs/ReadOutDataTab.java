/*
 * Lays out the read-out data of one metering point as four blocks: current measurements, due-date
 * history, device alarms and sub-device status. Compact mode stacks the blocks in a VBox with
 * 10-pixel spacing. Otherwise they go into a FlowPane whose children get width bindings from size,
 * so they wrap into as many columns as the width allows. The blocks are created empty and then
 * filled from the bean through DetailHelper and the widgets' show methods. With a null bean all
 * four blocks stay empty and the due-date block is hidden.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.MeterStatusWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.MeterSubDeviceWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.BlockWidgetUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;

import java.util.Collection;
import java.util.List;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.value.ObservableDoubleValue;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

/**
 * Tab showing the read-out data of a metering point: current measurements, due dates, device alarms and
 * subdevices.
 */
public final class ReadOutDataTab implements ITabElement {

    /** Minimal size of one {@link BlockWidget GroupWidget} */
    protected static final int GROUPWIDGETMINSIZE = 400;

    /**
     * Either a VBox or a FlowPane, chosen once in the constructor; the instanceof check at the end
     * depends on this.
     */
    private final Pane rootNode;

    /**
     * Build details for current metering point.
     *
     * @param bean
     *            Current metering point.
     * @param compactMode
     *            compact display (graphic wise).
     */
    public ReadOutDataTab(final MeteringPointBean bean, final boolean compactMode) {
        MeteringPointBean meteringPointBean = bean;

        // Compact mode stacks the blocks vertically and never calls size, so the blocks keep their
        // own widths.
        if (compactMode) {
            VBox vbox = new VBox();
            vbox.setSpacing(10);
            rootNode = vbox;
        } else {
            rootNode = new FlowPane();
        }

        // Current readings /////////////////////////////////
        final BlockWidget currBlockWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumTourLangData.TOUR_DETAIL_MEASUREMENTS));
        final GridPane readGrid = createGridpane();
        currBlockWidget.setCenter(readGrid);

        // Due dates readings ///////////////////////////////
        final BlockWidget dueBlockWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumTourLangData.TOUR_DETAIL_DUEDATES));
        final GridPane dueDateReadGrid = createGridpane();
        dueBlockWidget.setCenter(dueDateReadGrid);
        dueBlockWidget.setMinWidth(300);
        // Binding managed to visible makes a hidden due-date block take no layout space, so no gap
        // is left where it would be.
        dueBlockWidget.managedProperty().bind(dueBlockWidget.visibleProperty());

        // Device alarms //////////////////////////////////////////////
        final MeterStatusWidget devStatusVbox = new MeterStatusWidget();
        devStatusVbox.setMinWidth(300.0);

        // SubDevices stati ///////////////////////////////////////////
        final MeterSubDeviceWidget subDeviceWidget = new MeterSubDeviceWidget();
        subDeviceWidget.setMinWidth(300.0);

        // The order added here is the display order in both layouts.
        rootNode.getChildren().addAll(currBlockWidget, dueBlockWidget, devStatusVbox, subDeviceWidget);

        // A null bean leaves the measurement, alarm and sub-device widgets as created, without
        // data.
        if (meteringPointBean == null) {
            dueBlockWidget.setVisible(false);
        } else {
            final List<MeterValueElt> lastMeterReading = meteringPointBean.getLastMeterReading();
            // The due-date block is visible only when there is a last meter reading and it has at
            // least one entry.
            dueBlockWidget.setVisible(lastMeterReading != null && !lastMeterReading.isEmpty());
            addNodes(meteringPointBean, readGrid, subDeviceWidget, devStatusVbox);
            DetailHelper.INSTANCE.addHistoryMeasurements(meteringPointBean, dueDateReadGrid);
        }

        // From the constructor the flow pane always holds these four blocks, so size takes its
        // shared-width branch.
        if (rootNode instanceof FlowPane) {
            size(rootNode, (FlowPane) rootNode);
        }
    }

    private void addNodes(final MeteringPointBean bean, final GridPane grid, final MeterSubDeviceWidget subDevice,
        final MeterStatusWidget alarm) {
        MeteringPointBean meteringPointBean = bean;
        GridPane readGrid = grid;
        MeterSubDeviceWidget subdeviceVbox = subDevice;
        MeterStatusWidget alarmWidget = alarm;

        // Current values are added to the grid for the bean's main meter uid.
        DetailHelper.INSTANCE.addCurrentMeasurements(meteringPointBean, readGrid, meteringPointBean.getMainMeterUid());
        // The bean must provide non-null severities, because their error descriptions and flags
        // are read without checks.
        final MeteringPointSeverities severities = meteringPointBean.getSeverities();
        final Collection<DeviceErrorDesc> status = severities.getAllErrorDescs();
        // The three flag values are read once here, so later changes to those properties do not
        // update this widget.
        alarmWidget.show(meteringPointBean, severities.hasHighProperty.get(), severities.hasMediumProperty.get(),
            severities.hasLowProperty.get(), status);
        subdeviceVbox.show(meteringPointBean);
    }

    /**
     * Each grid has two columns of 50 percent each, so labels and values split the block width
     * evenly.
     */
    private GridPane createGridpane() {
        final GridPane pane;
        ColumnConstraints col1;
        ColumnConstraints col2;

        pane = new GridPane();
        // Five-pixel gaps between rows and between columns.
        pane.setVgap(5);
        pane.setHgap(5);

        col1 = new ColumnConstraints();
        col1.setPercentWidth(50);
        col1.setHgrow(Priority.ALWAYS);
        col2 = new ColumnConstraints();
        col2.setPercentWidth(50);
        col2.setHgrow(Priority.ALWAYS);

        pane.getColumnConstraints().addAll(col1, col2);

        return pane;
    }

    /**
     * Help for current panel.
     */
    @Override
    public String getHelpSection() {
        return "detailReadOutTab";
    }

    @Override
    public String getPanelName(final Labeled labeled) {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.READING_TAB_TITLE);
    }

    @Override
    public Pane getPanelNode() {
        return rootNode;
    }

    @Override
    public void init() {
        // NOP
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void onDisplay(final AbstractScreen screen) {
        // NOP
    }

    @Override
    public boolean onLeave() {
        return true;
    }

    /**
     * Size blocks set to the flow pane in function of width.
     *
     * @param container
     *            Container of flow pane.
     * @param flow
     *            Flow pane holding the blocks.
     */
    protected static void size(final Pane container, final FlowPane flow) {
        Pane rootNode = container;
        FlowPane flowPane = flow;

        final ReadOnlyDoubleProperty widthProp;

        widthProp = rootNode.widthProperty();

        // Every child must be a Region, because the casts below would otherwise fail. With a
        // single child it simply fills the container minus 68 pixels; for example, a container 868
        // wide gives a preferred width of 800, and the minimum of 400 still applies.
        if (flowPane.getChildren().size() == 1) {
            Node node = flowPane.getChildren().get(0);
            DoubleBinding paneWidth = widthProp.subtract(68);
            ((Region) node).prefWidthProperty().bind(paneWidth);
            ((Region) node).setMinWidth(GROUPWIDGETMINSIZE);
        } else {
            // With several children they all bind to one width from BlockWidgetUtil, based on the
            // 400-pixel minimum and the container width, so blocks in the same row stay equal.
            ObservableDoubleValue width = BlockWidgetUtil.INSTANCE.calculateWidth(GROUPWIDGETMINSIZE, widthProp);

            for (Node node : flowPane.getChildren()) {
                ((Region) node).prefWidthProperty().bind(width);
                ((Region) node).setMinWidth(GROUPWIDGETMINSIZE);
            }
        }
        // Padding and gaps are set after binding, and the bound preferred width of each block does
        // not account for them.
        flowPane.setPadding(new Insets(30));
        flowPane.setHgap(10);
        flowPane.setVgap(10);
    }

    @Override
    public boolean isScrollWanted() {
        // Always asks the host to scroll, because the wrapped or stacked blocks can be taller than
        // the view.
        return true;
    }
}

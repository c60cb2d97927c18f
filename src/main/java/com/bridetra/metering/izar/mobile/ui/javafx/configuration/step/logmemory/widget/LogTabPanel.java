/*
 * Builds a tab panel that shows a log as a table, fed either by a caller-supplied array of
 * comma-separated rows or by a device operation result stored in the log memory step's session.
 * The mode is picked in getPanelNode by whether logData is non-null. The operation mode also adds
 * input fields for the operation's parameters above the table. getPanelNode rebuilds the content
 * of one cached BorderPane on every call and returns that same pane, so a node already on screen
 * shows the new content. updateTable swaps the row data and rebuilds, and onDisplay publishes the
 * current operation to the step's session under "historyLogSelected".
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.DataToTableConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceUiFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IMeasurementEntry;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.control.Labeled;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

/**
 * A tab panel which shows log data from various operations.
 *
 */
public final class LogTabPanel implements ITabElement {
    /** The cached panel node. */
    private final BorderPane panelNode = new BorderPane();

    /** The current operation. */
    private final EnumDeviceOperation currentOperation;

    /** Log memory step. */
    private final AbstractStep subViewLogMemory;

    /** Log data, alternative data source. */
    private String[] logData;

    /** Log name, alternative title. */
    private String logName;

    /**
     * Create a tab panel which is shown inside the step "log memory".
     *
     * @param theCurrentOperation
     *            Current operation
     * @param theSubViewLogMemory
     *            Log memory step
     */
    public LogTabPanel(final EnumDeviceOperation theCurrentOperation, final AbstractStep theSubViewLogMemory) {
        // logName stays null here, so getPanelName falls back to the translated operation name,
        // and logData is null, so getPanelNode takes the session-based branch.
        this.currentOperation = theCurrentOperation;
        this.subViewLogMemory = theSubViewLogMemory;
        this.logData = null;
    }

    /**
     * Create a tab panel which works as read-only version of operation panel,
     * having an arbitrary title.
     *
     * @param theLogName
     *            Alternative title
     * @param theLogData
     *            Alternative data source, comma-separated values
     */
    public LogTabPanel(final String theLogName, final String[] theLogData) {
        // With non-null row data getPanelNode stays on the CSV branch, which never reads the null
        // step or operation set below.
        this.logData = theLogData;
        this.logName = theLogName;
        this.currentOperation = null;
        this.subViewLogMemory = null;
    }

    /**
     * Update internal data source, used alternatively.
     *
     * @param theLogData
     *            New data source
     */
    public void updateTable(final String[] theLogData) {
        // The return value is ignored because getPanelNode replaces the center of the cached
        // panelNode in place, which refreshes the pane the tab already displays.
        this.logData = theLogData;
        getPanelNode();
    }

    /** {@inheritDoc} */
    @Override
    public String getPanelName(final Labeled theParent) {
        // Only the CSV constructor sets logName, so operation panels always get their title from
        // DeviceLogUtils.
        return this.logName != null ? this.logName : DeviceLogUtils.INSTANCE.getLogNameTranslated(this.currentOperation);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isScrollWanted() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void onDisplay(final AbstractScreen theScreen) {
        if (this.subViewLogMemory != null) {
            // The step exists only for operation panels, so CSV panels write nothing to the
            // session when shown.
            this.subViewLogMemory.setSessionObject("historyLogSelected", this.currentOperation);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onLeave() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void init() {
        //
    }

    /** {@inheritDoc} */
    @Override
    public boolean isInitialized() {
        return true;
    }

    /**
     * Check the data source is available.
     *
     * @param theLogData
     *            Data source
     * @return {@code true} if available
     */
    private static boolean checkLogDataAvailable(final String[] theLogData) {
        // This checks only for null, so an empty array still counts as available and is handed to
        // the CSV converter.
        return theLogData != null;
    }

    /**
     * Construct the main content.
     *
     */
    @Override
    @SuppressWarnings("unchecked")
    public Pane getPanelNode() {
        final Pane result;
        if (checkLogDataAvailable(this.logData)) {
            // In CSV mode only the center is replaced, and the top region is left unchanged.
            this.panelNode.setCenter(DataToTableConverter.INSTANCE.convertCSVDataToTableView(this.logData));
            result = this.panelNode;
        } else {
            // The session key comes from the operation, and the result may be null if nothing is
            // stored under it yet. That case is handled where resultLog is checked, leaving an
            // empty table area.
            final IDeviceOperationResult resultLog =
                    this.subViewLogMemory.getSessionObject(DeviceLogUtils.INSTANCE.getSessionKey(this.currentOperation), IDeviceOperationResult.class);
            // The device handle is dereferenced without a check on the next line, so a handle must
            // be stored under "devicehandle" before this panel is built.
            final IDeviceHandle deviceHandle = this.subViewLogMemory.getSessionObject("devicehandle", IDeviceHandle.class);
            final IDeviceIdentification deviceIdentification = deviceHandle.getDeviceIdentification();
            // add parameter input fields
            this.panelNode.setTop(null);
            final IDeviceUtilSPI deviceUtil = IzarDeviceConfigService.INSTANCE.getDefaultDeviceUtilService();
            List<IParameter> operationParameters = deviceUtil.getOperationParameters(deviceHandle, this.currentOperation);
            final int operationParameterCount = operationParameters.size();
            // The top grid is created only when the operation has at least one parameter.
            if (operationParameterCount > 0) {
                final DeviceUiFactory uiFactory = DeviceUiFactory.INSTANCE;
                final GridPane parentGrid = new GridPane();
                this.panelNode.setTop(parentGrid);
                parentGrid.setId("parameterPane");
                parentGrid.setVgap(10);
                parentGrid.setHgap(10);
                parentGrid.setPadding(new Insets(10, 10, 10, 10));
                // Parameters fill two columns row by row. For example, three parameters land at
                // column,row (0,0), (1,0) and (0,1).
                int columnIndex = 0;
                int rowIndex = 0;
                for (final IParameter operationParameter : operationParameters) {
                    final StackPane stackPane = new StackPane();
                    parentGrid.add(stackPane, columnIndex, rowIndex);
                    final ConfigurationGridPane gridPane = new ConfigurationGridPane();
                    stackPane.getChildren().add(gridPane);
                    // Each field is identified as group name, a dot, then parameter name, for
                    // example "G.P" for group G and parameter P.
                    final String id = operationParameter.getGroupName() + '.' + operationParameter.getName();
                    uiFactory.addParameter(stackPane, gridPane, deviceHandle, operationParameter, id, 0);
                    if (columnIndex == 0) {
                        columnIndex = 1;
                    } else {
                        columnIndex = 0;
                        rowIndex++;
                    }
                }
            }
            // The center is cleared before the switch, so a null result or an unhandled type
            // leaves an empty table area instead of the previous table.
            this.panelNode.setCenter(null);
            if (resultLog != null) {
                switch (resultLog.getType()) {
                    case MBUS_DATA_RECORDS:
                        // The contents are cast without a check, and the result type is what
                        // decides how they are read. For MBUS_DATA_RECORDS they are read as
                        // measurement entries.
                        final List<IMeasurementEntry> measurementList = (List<IMeasurementEntry>) resultLog.getContents();
                        // The error log operation gets the error-table converter, and every other
                        // operation gets the reading-table converter.
                        if (this.currentOperation == EnumDeviceOperation.READ_LOG_ERROR) {
                            this.panelNode.setCenter(DataToTableConverter.INSTANCE.convertErrorDataToTableView(measurementList, deviceIdentification));
                        } else {
                            this.panelNode.setCenter(
                                    DataToTableConverter.INSTANCE.convertReadingDataToTableViewIMeasurementEntries(measurementList, deviceIdentification));
                        }
                        break;

                    case MBUS_TELEGRAM:
                        // For MBUS_TELEGRAM the contents are read as a list of reading data with
                        // frame descriptions and semantic values.
                        final List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> measurementListMubs =
                                (List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>>) resultLog.getContents();
                        this.panelNode.setCenter(DataToTableConverter.INSTANCE.convertReadingDataToTableView(measurementListMubs, deviceIdentification));
                        break;

                    case SIMPLE:
                        // For SIMPLE the result object itself is cast to OperationResultSimple and
                        // converted, rather than its contents.
                        this.panelNode
                                .setCenter(DataToTableConverter.INSTANCE.convertOperationResultSimpleToTableView((OperationResultSimple) resultLog, deviceIdentification));
                        break;

                    default:
                        // Any other result type leaves the center cleared.
                        break;
                }
            }
            result = this.panelNode;
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public String getHelpSection() {
        // The panel offers no help section.
        return null;
    }
}

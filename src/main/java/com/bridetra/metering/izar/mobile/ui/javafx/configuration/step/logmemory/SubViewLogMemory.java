/*
 * Shows one log tab for each log operation the current device supports, and opens on the operation
 * chosen earlier in the session. enter reads the selected operation and the device handle from the
 * session. It then fills the shared tab widget and attaches a listener that toggles the reset,
 * chart and export actions whenever the active tab changes. The chart handlers write a withExport
 * parameter onto the chart step, but only the export handler navigates there itself.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.WorkflowException;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.widget.LogTabPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Parameter;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SubView command : log for communication management (devices configuration)
 *
 */
@KeepName
public final class SubViewLogMemory extends AbstractStep {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(SubViewLogMemory.class);

    /** Multi-Tab panel */
    private final MultiTabWidget tabWidget = new MultiTabWidget(true, false);

    /**
     * Empty constructor
     */
    public SubViewLogMemory() {
        // nothing to do
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void enter(final Map<String, String> parameters) {

        // retrieve selected log operation and device handle from session
        EnumDeviceOperation startTabOperation = getSessionObject("historyLogSelected", EnumDeviceOperation.class);
        // Both values come from session entries that an earlier step must set, and enter does not
        // check them for null.
        IDeviceHandle deviceHandle = getSessionObject("devicehandle", IDeviceHandle.class);

        // Compute supported tab operations from device profile
        List<EnumDeviceOperation> supportedTabOperations = DeviceLogUtils.INSTANCE.getLogOperations(deviceHandle);

        // add log panel TAB for supported operation
        int tabAnchor = 0;
        // tabAnchor stays 0 when the selected operation is null or not in the list, so the first
        // tab opens. If an operation were listed twice, the last match would win.
        for (int i = 0; i < supportedTabOperations.size(); i++) {
            EnumDeviceOperation tabOperation = supportedTabOperations.get(i);
            if (tabOperation == startTabOperation) {
                tabAnchor = i;
            }
            // Tabs are added in list order, which lets the listener map a tab index straight back
            // to its operation.
            tabWidget.addTabElement(this, new LogTabPanel(tabOperation, this));
        }

        // retrieve action instance
        AbstractWorkflowAction resetActionInstance = getAction("resetSelectedLogMemory");
        AbstractWorkflowAction displayChartsAction = getAction("displayChartsAction");
        AbstractWorkflowAction exportAllChart = getAction("exportAllChart");

        // add action for tab change
        tabWidget.activePanelIndexProperty().addListener((ov, oldV, newV) -> {
            int activeTabIndex = newV.intValue();
            // The guard ignores indexes past the list, for example index 3 with three operations,
            // so get never throws.
            if (supportedTabOperations.size() > activeTabIndex) {

                EnumDeviceOperation activeOperation = supportedTabOperations.get(activeTabIndex);

                // check if reset an active operation is possible
                EnumDeviceOperation resetOperation = null;
                // The reset counterpart is derived by name, so an operation named READ_X maps to
                // RESET_X. READ_ERROR_STATISTIC is excluded, and valueOf throws
                // IllegalArgumentException if no constant of that name exists.
                if (activeOperation.name().startsWith("READ") && activeOperation != EnumDeviceOperation.READ_ERROR_STATISTIC) {
                    resetOperation = EnumDeviceOperation.valueOf(activeOperation.name().replaceFirst("READ", "RESET"));
                }

                // check if action can be triggered
                boolean isResetActionSupported = (resetOperation != null && ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                    .getDefaultDeviceUtilService().isOperationSupported(deviceHandle, resetOperation));
                // The reset action is visible only when a counterpart was derived and the device
                // reports that operation as supported.
                resetActionInstance.getVisibleProperty().set(isResetActionSupported);

                // check if action linked to graphics can be triggered
                String operationKey = DeviceLogUtils.INSTANCE.getSessionKey(activeOperation);
                // Charts need data already stored in the session under the operation's key, so a
                // log not yet read hides both chart actions. The error log, legal log and error
                // statistics never show them.
                boolean isActionSupported = activeOperation != EnumDeviceOperation.READ_LOG_ERROR && activeOperation != EnumDeviceOperation.READ_LOG_LEGAL
                    && activeOperation != EnumDeviceOperation.READ_ERROR_STATISTIC && isSessionObjectSet(operationKey);
                displayChartsAction.getVisibleProperty().set(isActionSupported);
                exportAllChart.getVisibleProperty().set(isActionSupported);

            }

        });
        // The listener is registered before this call, so a tab change made here reaches it.
        tabWidget.goToTabIndex(this, tabAnchor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Node getCenter() {
        // The center is this one tab widget, which is built when the instance is created and
        // filled by enter.
        return tabWidget;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Node getHeader() {
        // Returning null leaves the header region empty, as do the left bar and help section
        // below.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Node getLeftBar() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getStepHelpSection() {
        return null;
    }

    /**
     * Handle back action
     *
     * @param command
     *            AbstractWorkflowAction instance
     */
    public void handleBack(final AbstractWorkflowAction command) {
        LOG.trace("Execute acction {}", command);
        // The handler only records this step on the workflow bean's step stack and does not
        // navigate by itself.
        getWorkflowManager().getWorkflowBean().getStepStack().rememberData(getStep());
    }

    /**
     * Handle display charts action
     *
     * @param command
     *            AbstractWorkflowAction instance
     */
    public void handleDisplayChartsAction(final AbstractWorkflowAction command) {
        Step chartStep = getWorkflowManager().getStepFromId("logMemoryChartStep");
        Parameter exportParameter = new Parameter();
        exportParameter.setName("withExport");
        exportParameter.setValue("false");
        // This replaces the chart step's whole parameter list with the single withExport=false
        // entry and, unlike the export handler, does not move to that step.
        chartStep.setParameters(Collections.singletonList(exportParameter));
    }

    /**
     * Handle export all charts action
     *
     * @param command
     *            AbstractWorkflowAction instance
     */
    public void handleExportAllChart(final AbstractWorkflowAction command) {
        Step chartStep = getWorkflowManager().getStepFromId("logMemoryChartStep");
        Parameter exportParameter = new Parameter();
        exportParameter.setName("withExport");
        exportParameter.setValue("true");
        // This gives the chart step a single withExport=true parameter, replacing any previous
        // list, before navigating to it.
        chartStep.setParameters(Collections.singletonList(exportParameter));
        try {
            getWorkflowManager().goToStep(chartStep);
        } catch (WorkflowException e) {
            // A navigation failure is only logged, so the user stays on this step while the chart
            // step keeps withExport set to true.
            LOG.error("Unable to go to step", e);
        }
    }

}

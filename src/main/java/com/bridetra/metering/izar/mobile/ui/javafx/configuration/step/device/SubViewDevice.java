/*
 * Builds the device configuration screen for the device held in the workflow session, and sets
 * which workflow actions are visible. On entry it reads the "devicehandle" and
 * "deviceUnknownFound" session objects. When a scan result is present, it shows one warning tab
 * and hides every action except the first. Otherwise it creates dashboard widgets, lets the
 * default device UI provider fill the tab widget through a visitor, and toggles each action by its
 * id, remote-control mode, device operation support and settings. The readout and write handlers
 * clear the top navigation and prepare the following step; leaving the step clears that navigation
 * and hides any open quick filter menu.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device;

import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceProfileManagementParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.ConfigurationController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.ISessionWritable;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.GoToNextMultiStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.GoToNextStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConfigurationTabPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.DeviceDataWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.IDashboardWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.SappelProfileWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceUiVisitorImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.EnumMatchState;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.ScanResultMatch;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlSnaphsotCreation;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Parameter;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javafx.geometry.BoundingBox;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

import org.sellelin.jhsheets.filtered.tablecolumn.editor.FilterPopupUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Step for device configuration. Depending on the action the data is
 * read from or written to the device. This is done via the corresponding
 * buttons.
 *
 */
@KeepName
public final class SubViewDevice extends AbstractStep {

    private static final Logger LOG = LoggerFactory.getLogger(SubViewDevice.class);

    /**
     * Only stored and returned through setMode and getMode; nothing in this class reads it.
     */
    private EnumServiceConfigType mode;

    /**
     * Assigned only in enter when a handle is present, so it can stay null;
     * clearTopConfigurationNavigation guards against that.
     */
    private ConfigurationController configuration;

    /**
     * Replaced from the session on every enter and may become null there; a value given through
     * setHandle lasts only until the next enter.
     */
    private IDeviceHandle handle;

    /**
     * Help key returned by both the static getter and getStepHelpSection.
     */
    private static final String HELPSECTION = "configuration";

    private ControllerHelper controllerHelper = ControllerHelper.INSTANCE;

    /**
     * Null until the first enter, which creates a new widget each time; getCenter and goToTab hand
     * out whichever instance is current.
     */
    private MultiTabWidget deviceConfigurationTabWidget;

    public static String getHELPSECTION() {
        return HELPSECTION;
    }

    /**
     * @return the handle of the device
     */
    public IDeviceHandle getHandle() {
        return handle;
    }

    public void setHandle(final IDeviceHandle handle) {
        this.handle = handle;
    }

    public MultiTabWidget getDeviceConfigurationTabWidget() {
        return deviceConfigurationTabWidget;
    }

    public EnumServiceConfigType getMode() {
        return mode;
    }

    @Override
    public void enter(Map<String, String> paramMap) {
        // When the session has no handle, the license block below is skipped and configuration
        // keeps whatever value it had before.
        handle = getSessionObject("devicehandle", IDeviceHandle.class);

        IDeviceIdentification deviceIdentification;

        if (handle != null) {
            deviceIdentification = handle.getDeviceIdentification();
            String licenseTopInfo = controllerHelper.getLicenseDetails(deviceIdentification);
            // The cast requires the workflow manager to be a ConfigurationController; any other
            // manager throws ClassCastException here.
            configuration = (ConfigurationController) getWorkflowManager();
            configuration.showLicenseDetails(licenseTopInfo);
        }

        // A non-null result selects the warning-only path; null leads to the normal dashboard and
        // tabs.
        @SuppressWarnings ("unchecked")
        ScanResultMatch<?> result = getSessionObject("deviceUnknownFound", ScanResultMatch.class);

        // Must be created before either branch, because both loadUnknownDeviceInfoView and the UI
        // visitor add their tabs to this new instance, so tabs from an earlier visit are not kept.
        deviceConfigurationTabWidget = new MultiTabWidget(MultiTabWidget.EnumTabWidgetOrder.HORIZONTAL, true, true);

        if (result != null) {
            // Show device info and unknown firmware information
            loadUnknownDeviceInfoView(result);

            // set all actions not visible except the "back"-action
            for (AbstractWorkflowAction command : getCommands()) {
                // Every command is hidden first, and then only the one at index 0 is shown again.
                command.getVisibleProperty().set(false);
            }

            // Takes index 0 to be the back command; an empty command list would throw
            // IndexOutOfBoundsException.
            AbstractWorkflowAction backCommand = getCommands().get(0);

            backCommand.getVisibleProperty().set(true);
        }
        else {
            List<IDashboardWidgetController> dashboardWidgetList = DeviceServiceUiUtil.INSTANCE.createDashboardWidgets(handle);

            // Checks by position: only the second widget, and only if it is a
            // SappelProfileWidgetController, gets a selection listener bound to the handle; the
            // size test avoids an index error when fewer than two widgets exist.
            if ((dashboardWidgetList.size() >= 2) && (dashboardWidgetList.get(1) instanceof SappelProfileWidgetController)) {
                SappelProfileWidgetController sappelProfileWidgetController = (SappelProfileWidgetController) dashboardWidgetList.get(1);
                sappelProfileWidgetController.addSelectionListener(handle);
            }

            if (!dashboardWidgetList.isEmpty() && (dashboardWidgetList.get(0) instanceof DeviceDataWidgetController)) {
                // Only the first step parameter is read; the first widget is reset only when that
                // value equals "Reset alarms" exactly, so a value of "reset alarms" leaves it
                // unchanged because the comparison is case-sensitive.
                if (getStep().getParameters() != null && !getStep().getParameters().isEmpty()) {
                    Parameter stepId = getStep().getParameters().get(0);
                    String alarmDetails = stepId.getValue();

                    if ((alarmDetails != null) && "Reset alarms".equals(alarmDetails)) {
                        DeviceDataWidgetController deviceDataWidgetController = (DeviceDataWidgetController) dashboardWidgetList.get(0);
                        deviceDataWidgetController.resetWidget();
                    }
                }
            }

            IDeviceUIProviderSPI deviceUIProvider = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUIProviderService();
            // The visitor gets the handle, the tab widget and the dashboard list, and fills the
            // tabs; button visibility is set after this.
            deviceUIProvider.visitUi(handle, new DeviceUiVisitorImpl(handle, deviceConfigurationTabWidget, dashboardWidgetList));
            enableOperationButtons();
        }

        // Both paths end by scheduling selection of the first tab.
        goToTab(0);
    }

    private void loadUnknownDeviceInfoView(final ScanResultMatch<?> result) {
        // The same GROUP_COMMON text is used as both of the panel's title arguments.
        String deviceTabUnknownTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumConfigUiLangData.GROUP_COMMON);
        ConfigurationTabPanel configurationTabPanel = new ConfigurationTabPanel(deviceTabUnknownTitle, deviceTabUnknownTitle, null);

        // Show device info and unknown firmware information
        Label labelInformationMessage;
        ImageView messageImage = new ImageView();
        EnumLangData exceptionMessage;

        // Only KNOWN_DEVICE_UNKNOWN_FIRMWARE gets the firmware message; every other match state
        // falls through to the unknown-device message.
        if (result.getMatchState() == EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE) {
            exceptionMessage = EnumLangData.PROGRESS_EXCEPTION_MESSAGE_KNOWN_DEVICE_BUT_UNKNOWN_FIRMWARE_STATE;
        }
        else {
            exceptionMessage = EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE;
        }

        // Warning icon sized to a 64 by 64 box at the origin.
        ImageLoader.loadSvgImage(messageImage, "/images/home/warning", new BoundingBox(0, 0, 64, 64));

        labelInformationMessage = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", exceptionMessage), messageImage);
        labelInformationMessage.setWrapText(true);
        // The cast requires the factory to return a DeviceDataWidgetController; the warning label
        // is then placed at the bottom of its root pane.
        DeviceDataWidgetController unknownDeviceWidget = (DeviceDataWidgetController) DeviceServiceUiUtil.INSTANCE.createDashboardWidgetUnknownDevice(result);
        unknownDeviceWidget.getRootPane().setBottom(labelInformationMessage);

        configurationTabPanel.getPanelNode().getChildren().add(unknownDeviceWidget.getRootPane());

        // The result is a single tab holding the unknown-device widget with the warning beneath
        // it.
        deviceConfigurationTabWidget.addTabElement(null, configurationTabPanel);
    }

    private void enableOperationButtons() {
        IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
        IDeviceFactorySPI deviceFactoryService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceFactoryService();
        // Read once. In remote control mode the readout, write, data management, date/time sync,
        // alarm reset and password update actions are hidden.
        boolean remoteController = deviceUtilService.getConfiguration(handle).isRemoteControlMode();

        // Each action is tested against every id below, and only the call whose id matches changes
        // it; an action matching no id keeps its current visibility. The role-concept check and
        // the settings read run again for every action, so a failing settings read is logged once
        // per command.
        for (AbstractWorkflowAction action : getCommands()) {
            setActionVisibleByOperation("readoutDeviceAction", action, null, !remoteController);

            setActionVisibleByOperation("writeDeviceAction", action, null, !remoteController);

            // Depends only on DeviceLogUtils reporting at least one log operation, not on remote
            // control mode.
            setActionVisibleByOperation("showLogMemoryAction", action, null, !DeviceLogUtils.INSTANCE.getLogOperations(handle).isEmpty());

            setActionVisibleByOperation("showDeviceDataManagementAction", action, null, !remoteController);

            setActionVisibleByOperation("syncDateTimeAction", action, null, !remoteController);

            setActionVisibleByOperation("resetAlarmsAction", action, null, !remoteController);

            boolean roleConceptAvailable = deviceFactoryService.isRoleConceptSupported(getHandle().getFoundDevice());

            // Needs both non-remote mode and role-concept support for the found device.
            setActionVisibleByOperation("updatePasswordAction", action, null, !remoteController, roleConceptAvailable);

            // These eight actions depend only on whether the device supports the given operation.
            setActionVisibleByOperation("resetOperatingTimeAction", action, EnumDeviceOperation.RESET_OPERATING_TIME);
            setActionVisibleByOperation("resetErrorTimeAction", action, EnumDeviceOperation.RESET_ERROR_TIME);
            setActionVisibleByOperation("resetCountersAndLogsAction", action, EnumDeviceOperation.RESET_COUNTERS_AND_LOGS);
            setActionVisibleByOperation("resetEdl21ValueAction", action, EnumDeviceOperation.RESET_EDL21_VALUE);
            setActionVisibleByOperation("startDeviceReadoutAction", action, EnumDeviceOperation.START_DEVICE_READOUT);
            setActionVisibleByOperation("startInstallationTelegramSendingAction", action, EnumDeviceOperation.START_RADIO_INSTALLATION_TELEGRAM);
            setActionVisibleByOperation("resetDueDatesAction", action, EnumDeviceOperation.RESET_DUE_DATES);
            setActionVisibleByOperation("resetAllLogMemory", action, EnumDeviceOperation.RESET_LOGS);

            // Stays false when the settings cannot be loaded, which hides the three test mode
            // actions.
            boolean highResolutionTestsEnabled = false;

            try {
                highResolutionTestsEnabled = ServicesImpl.INSTANCE.getSettingsService().getConfig(new CommunicationParameter()).isHighresolutionTests();
            }
            catch (IOException e) {
                LOG.error("Could not load settings", e);
            }

            // Needs both operation support and the high-resolution test setting.
            setActionVisibleByOperation("startTestmodeVolume", action, EnumDeviceOperation.START_TESTMODE_VOLUME, highResolutionTestsEnabled);
            setActionVisibleByOperation("stopTestmodeVolume", action, EnumDeviceOperation.STOP_TESTMODE_VOLUME, highResolutionTestsEnabled);
            setActionVisibleByOperation("startTestmodeEnergy", action, EnumDeviceOperation.START_TESTMODE_ENERGY, highResolutionTestsEnabled);
        }
    }

    /**
     * Acts only when the action's id equals requestAction (StringUtils.equals also counts two
     * nulls as equal). Visibility starts true, becomes the operation's support result when an
     * operation is given, and is then ANDed with each extra flag. Example: operation supported and
     * flags (true, false) gives false; no operation and no flags gives true.
     */
    private void setActionVisibleByOperation(final String requestAction, final AbstractWorkflowAction workflowAction, final EnumDeviceOperation deviceOperation,
            final boolean... additionalRequirements) {
        if (StringUtils.equals(requestAction, workflowAction.getId())) {
            boolean hasActionVisible = true;

            if (deviceOperation != null) {
                hasActionVisible = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService().isOperationSupported(handle, deviceOperation);
            }

            for (boolean requirement : additionalRequirements) {
                // Once false, no flag can make it true again, so the loop stops early without
                // changing the result.
                if (!hasActionVisible) {
                    break;
                }

                hasActionVisible &= requirement;
            }

            workflowAction.getVisibleProperty().set(hasActionVisible);
        }
    }

    @Override
    public Node getCenter() {
        return deviceConfigurationTabWidget;
    }

    @Override
    public Node getHeader() {
        // This step supplies no header and no left bar, only the center tab widget.
        return null;
    }

    @Override
    public Node getLeftBar() {
        return null;
    }

    @Override
    public String getStepHelpSection() {
        return HELPSECTION;
    }

    public void goToTab(final int index) {
        // Runs later on the UI thread, and the widget is fetched through the getter at that time,
        // so an enter in between that replaces the widget decides which instance switches tabs.
        UiThreadUtil.INSTANCE.runLater(() -> getDeviceConfigurationTabWidget().goToTabIndex(this, index));
    }

    public void handleReadoutDeviceAction(final GoToNextStepCommand action) {
        // Clears the top navigation, then empties the session container stored for configureStep;
        // the command itself is not modified, so its own next step applies.
        clearTopConfigurationNavigation();
        LOG.trace("Execute acction {}", action);

        Step configureStep = getWorkflowManager().getStepFromId("configureStep");
        ISessionWritable writeableSessionContainer = getWorkflowManager().getWorkflowBean().getStepStack().getSessionRaw(configureStep);
        writeableSessionContainer.clear();
    }

    public void handleWriteDeviceAction(final GoToNextMultiStepCommand action) {
        clearTopConfigurationNavigation();
        // Default target; it changes to checkAfterWriteStep only when the settings service exists
        // and the snapshot mode is READ_AFTER_WRITE_AND_SHOW, so a null service or an IOException
        // keeps configureStep.
        String stepId = "configureStep";

        try {
            ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

            if (settingsService != null) {
                DeviceProfileManagementParameter config = settingsService.getConfig(new DeviceProfileManagementParameter());

                if (config.getSnapShotCreationMode() == EnumControlSnaphsotCreation.READ_AFTER_WRITE_AND_SHOW) {
                    stepId = "checkAfterWriteStep";
                }
            }
        }
        catch (IOException e) {
            LOG.error("Cannot load settings service.", e);
        }

        Step nextStepReference = getWorkflowManager().getStepFromId(stepId);
        // The command is given the chosen step as its next step.
        action.setNextStep(nextStepReference);
    }

    @Override
    public void leave() {
        // Clears the top navigation before the step is left.
        clearTopConfigurationNavigation();

        // hide a still visible quick filter menu
        FilterPopupUtils.INSTANCE.hidePopup(FilterPopupUtils.INSTANCE.getCurrentlyVisibleMenu());
    }

    public void setMode(final EnumServiceConfigType mode) {
        this.mode = mode;
    }

    private void clearTopConfigurationNavigation() {
        // Does nothing if enter never found a handle, because configuration is assigned only in
        // that case.
        if (configuration != null) {
            configuration.clearTopNavigation();
        }
    }
}

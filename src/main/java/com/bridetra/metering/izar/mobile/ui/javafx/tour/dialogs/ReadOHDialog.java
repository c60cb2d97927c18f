/*
 * Runs as the work of a modal progress dialog that scans a device through the optical head, checks
 * that it matches the current metering point, logs in, reads its configuration and stores the
 * handle in the step session under "deviceModel". The constructor pushes the current step name
 * onto the workflow manager's last-steps list, and the Back and Cancel handlers pop it again
 * through goBackToLastStepSettings. execute reports progress, status and errors only through the
 * task controller. When the task ends uninterrupted, callbackDone closes the dialog and moves to
 * "deviceConfigurationStep". The sub-task fractions passed to createSubTask rise from 0.5 to 0.99
 * in step order.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumAddressParams;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * ReadOH Service to read meter settings
 */
public final class ReadOHDialog extends AbstractModalProgressDialogRunner {

    /**
     * LOG static instance.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ReadOHDialog.class);

    /**
     * Abstract step.
     */
    private final AbstractStep currentStep;

    /**
     * Checks if device id will be checked.
     */
    private final boolean checkDeviceId;

    /**
     * @return if device id is checked
     */
    public boolean isCheckDeviceId() {
        return checkDeviceId;
    }

    /**
     * Constructor.
     *
     * @param page_ abstract step
     * @param checkDeviceId_ check for device id
     */
    public ReadOHDialog(final AbstractStep page_, final boolean checkDeviceId_) {
        this.currentStep = page_;
        this.checkDeviceId = checkDeviceId_;
        // Back and Cancel each remove the last entry of this list, so this push is what they undo;
        // Next and a finished task leave the entry in place.
        WorkflowManagerImpl.INSTANCE.getLastSteps().add(this.currentStep.getStepName());
    }

    @Override
    protected void buttonBackClicked(final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
        // Pops the step pushed in the constructor before the dialog closes.
        goBackToLastStepSettings();
        properties.getDialogOpen().set(false);
    }

    @Override
    protected void buttonCancelClicked(final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
        // Cancel pops the step and marks the task cancelled; disabling the Cancel button keeps a
        // second click from popping another entry off the list.
        goBackToLastStepSettings();
        taskController.setCancelled();
        taskController.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.READ_OH_CANCEL));
        properties.getCancelButtonActive().set(false);
    }

    @Override
    protected void buttonNextClicked(final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
        goToNextStep(properties);
    }

    @Override
    protected void callbackCancelled(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
        properties.getDialogOpen().set(false);
    }

    @Override
    protected void callbackDone(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
        // An interrupted task neither closes the dialog nor navigates. execute's finally calls
        // setDone on every path, early returns included.
        if (!status.isInterrupted()) {
            goToNextStep(properties);
        }
    }

    @Override
    protected void callbackError(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
        // After an error, Back is the only active way out, because Next is hidden in
        // initializeProperties and Back also pops the step list.
        properties.getBackButtonActive().set(true);
    }

    @Override
    protected void execute(final AbstractModalProgressDialogProperties dialogProperties, final ITaskController taskController) {

        taskController.setProgress(0d);
        // Both are declared outside the try so that finally can release whatever was opened: the
        // handle's connection if one was created, otherwise the raw scan result.
        IDeviceHandle deviceHandle = null;
        IScanResult<?> device = null;
        try {
            if (taskController.isInterrupted()) {
                return;
            }

            device = DeviceServiceUiUtil.INSTANCE.scanForDevices(new ConfigBeanOptoHead(null), taskController.createSubTask(0.5d));

            if (taskController.isInterrupted()) {
                return;
            }

            //Create the device handle, which is unlogged at the time.
            final IDeviceHandle parsingHandle =
                    ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceFactoryService().createDeviceHandle(device);

            //Check whether the scanned device is new or similar to device in metering point tree
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CHECK_FOR_SAME_DEVICE);
            // The parsing handle is not logged in and serves only to read identification data for
            // the same-device check.
            final IDeviceIdentification deviceData = parsingHandle.getDeviceIdentification();
            // Stays empty unless the HYDRUS_R4 branch sets it; an empty value skips the SPDE
            // comparison after readout.
            String checkSpdeNumber = "";

            // skip same device check when device id checking is off, in the new device workflow and in the "doAction" step
            if (!checkDeviceId || Boolean.parseBoolean(currentStep.getSession().get("newDeviceWorkflow")) || StringUtils.equals(currentStep.getStepName(), "doAction")) {
                // ok; no check for same Device
            } else {
                // The check runs in this order: a HYDRUS_R4 device with a non-blank SPDE number on
                // the bean defers comparison until after readout; otherwise the serial number is
                // matched against the meter numbers of the point chain; otherwise the SPDE address
                // is matched against the chain's SPDE numbers; otherwise the device is rejected as
                // unknown.
                final MeteringPointBean meteringPointBean = currentStep.getSession().getMeteringPointBean();

                // Example: type "HYDRUS_R4" and bean SPDE "A1" set checkSpdeNumber to "A1" with no
                // early return here. If the bean SPDE is blank, a HYDRUS_R4 falls through to the
                // serial check.
                if (StringUtils.equals("HYDRUS_R4", deviceData.get(EnumDeviceDataKey.DEVICE_TYPE_KEY))
                        && StringUtils.isNotBlank(meteringPointBean.getMeterSPDENumber().get())) {
                    checkSpdeNumber = meteringPointBean.getMeterSPDENumber().get();
                } else if (deviceData.contains(EnumDeviceDataKey.SERIAL_NUMBER)) {
                    final List<String> deviceNumberList = new ArrayList<>();
                    // The list holds the point's meter number, then its parent's, and so on, so a
                    // serial matching any ancestor counts as the same device.
                    fillListWithDeviceNumbers(deviceNumberList, meteringPointBean.getMeteringPoint());

                    // equalsAny with an empty array returns false, so a bean with no metering
                    // point yields an empty list and the different-device error.
                    if (!StringUtils.equalsAny(deviceData.get(EnumDeviceDataKey.SERIAL_NUMBER), deviceNumberList.toArray(new String[deviceNumberList.size()]))) {
                        taskController.setStatus(
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND) + " "
                                + deviceData.get(EnumDeviceDataKey.DEVICE_NAME));
                        // Setting the error and returning skips login and readout; finally still
                        // disconnects the scan result.
                        taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_DIFFERENT_DEVICE_DETECTED);
                        return;
                    }
                } else if (deviceData.contains(EnumDeviceDataKey.SPDE_ADDRESS)) {
                    final List<String> spdeNumberList = new ArrayList<>();
                    fillListWithSpdeNumbers(spdeNumberList, meteringPointBean.getMeteringPoint());

                    if (!StringUtils.equalsAny(deviceData.get(EnumDeviceDataKey.SPDE_ADDRESS), spdeNumberList.toArray(new String[spdeNumberList.size()]))) {
                        taskController.setStatus(
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND) + " "
                                + deviceData.get(EnumDeviceDataKey.DEVICE_NAME));
                        taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_DIFFERENT_DEVICE_DETECTED);
                        return;
                    }
                } else {
                    // A device reporting neither a serial number nor an SPDE address cannot be
                    // matched against the tree, so it is refused.
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE);
                    return;
                }
            }

            if (taskController.isInterrupted()) {
                return;
            }

            deviceHandle = DeviceServiceUiUtil.INSTANCE.createAndInitHandle(device, taskController.createSubTask(0.52));
            DeviceServiceUiUtil.EnumLoginStatus loginStatus = DeviceServiceUiUtil.INSTANCE.loginStandard(deviceHandle, taskController.createSubTask(0.54));

            if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
            } else if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
                taskController.setStatus(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED);
                // A TRY_AGAIN from the standard login opens a login popup, whose result is
                // evaluated below. Statuses other than SUCCESS and TRY_AGAIN set no status and do
                // not return here.
                loginStatus = DeviceServiceUiUtil.INSTANCE.loginPopup(deviceHandle, taskController.createSubTask(0.55));
            }

            if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
            } else if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
                // The popup still returning TRY_AGAIN marks the task cancelled just before the
                // interruption check that follows.
                taskController.setCancelled();
            }

            if (taskController.isInterrupted()) {
                return;
            }

            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
            final IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
            // Reads the device configuration into the handle. This handle is what later goes into
            // the session.
            deviceUtilService.executeOperation(deviceHandle, EnumDeviceOperation.READ_CONFIGURATION, taskController.createSubTask(0.93d));
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);

            if (taskController.isInterrupted()) {
                return;
            }

            // check if the device SPDE number is the expected one
            if (StringUtils.isNotBlank(checkSpdeNumber)) {
                final IParameterUtilSPI parameterService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
                if (parameterService.isParameterSupported(deviceHandle, EnumAddressParams.RADIO_SPDE)) {
                    final boolean spdeAvailable =
                            parameterService.getParameterAttributeValue(deviceHandle, EnumAddressParams.RADIO_SPDE, ParameterAttribute.ACTIVE).booleanValue();
                    if (spdeAvailable) {
                        final String deviceSpdeAddress =
                                parameterService.getParameterAttributeValue(deviceHandle, EnumAddressParams.RADIO_SPDE, ParameterAttribute.VALUE_PRIMITIVE)
                                        .getValue(String.class);
                        if (!StringUtils.equals(deviceSpdeAddress, checkSpdeNumber)) {
                            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_DIFFERENT_DEVICE_DETECTED);
                            return;
                        }
                    }
                }
            }

            if (taskController.isInterrupted()) {
                return;
            }

            // reading done.. test if required to save a snapshot
            if (DeviceServiceUiUtil.INSTANCE.doSnapshotOnRead()) {
                DeviceServiceUiUtil.INSTANCE.saveSnapshot(deviceHandle, taskController.createSubTask(0.95));
            }

            // hand the read device over to the UI
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_INITIALIZE_UI);
            // The next step reads the handle from the session key "deviceModel". The finally block
            // closes this handle's connection right after it is stored.
            currentStep.getSession().setObject("deviceModel", deviceHandle);

        } catch (final Exception ex) {
            // Any exception is logged under the enum name and turned into the critical error
            // message; finally still runs.
            LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR.name(), ex);
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);
        } finally {

            if (deviceHandle != null) {
                @SuppressWarnings("resource")
                final IDeviceModel deviceConnection = ((DeviceHandleImpl) deviceHandle).getDeviceModel();
                DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceConnection, taskController.createSubTask(0.99));
            } else if (device != null) {
                device.disconnect();
            }
            // Reached on every path, including early returns and errors.
            taskController.setDone();
        }
    }

    /**
     * Go back to last step settings.
     */
    @SuppressWarnings("null")
    private void goBackToLastStepSettings() {
        // Removes and returns the last entry; on an empty list, remove(size - 1) throws
        // IndexOutOfBoundsException.
        final String steps = WorkflowManagerImpl.INSTANCE.lastSteps.remove(WorkflowManagerImpl.INSTANCE.lastSteps.size() - 1);
        if (StringUtils.equals(steps, "readOut")) {
            // Returning to the "readOut" step shows the manual navigation button again.
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().setVisible(true);
        }

        if (LOG.isDebugEnabled()) {
            // Logs the popped step name and how many entries remain.
            LOG.info("Go back to step {}. List of back steps: {}.", steps, Integer.valueOf(WorkflowManagerImpl.INSTANCE.lastSteps.size()));
        }
    }

    /**
     * Next step.
     *
     * @param dialogProperties properties for the modal progress dialog.
     */
    private void goToNextStep(final AbstractModalProgressDialogProperties dialogProperties) {
        // The dialog closes before navigation; the last-steps entry pushed in the constructor
        // remains on the list.
        dialogProperties.getDialogOpen().set(false);
        WorkflowUtils.INSTANCE.goToStep(currentStep.getWorkflowManager(), "deviceConfigurationStep", null);
    }

    /**
     * Fill list with device numbers.
     *
     * @param deviceNumbers to be filled
     * @param point to be used
     */
    private void fillListWithDeviceNumbers(final List<String> deviceNumbers, final MeteringPoint point) {
        if (point != null) {
            deviceNumbers.add(point.getMeterNumber());
            // Recurses up the parent chain until it reaches null. Example: point M3, parent M2,
            // root M1 gives [M3, M2, M1]; null meter numbers are added as they are.
            this.fillListWithDeviceNumbers(deviceNumbers, point.getParentMeteringPoint());
        }
    }

    /**
     * Fill list with SPDE numbers.
     *
     * @param spdeNumbers to be filled
     * @param point to be used
     */
    private void fillListWithSpdeNumbers(final List<String> spdeNumbers, final MeteringPoint point) {
        if (point != null) {
            spdeNumbers.add(point.getSpdeNumber());
            // Same walk as fillListWithDeviceNumbers, collecting SPDE numbers from the point up to
            // the root.
            this.fillListWithSpdeNumbers(spdeNumbers, point.getParentMeteringPoint());
        }
    }

    @Override
    protected void initializeProperties(final ModalProgressDialogProperties properties) {
        // Back is visible but stays inactive until callbackError enables it. Next is hidden
        // because a finished task navigates by itself. Cancel is active from the start.
        properties.getBackButtonVisible().set(true);
        properties.getNextButtonVisible().set(false);
        properties.getCancelButtonVisible().set(true);

        properties.getBackButtonActive().set(false);
        properties.getNextButtonActive().set(false);
        properties.getCancelButtonActive().set(true);
    }
}

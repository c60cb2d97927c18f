/*
 * Writes a configuration onto a connected device as a modal progress task. execute takes the
 * device handle from the session and may ask the user to confirm password or radio key overwrites.
 * It then opens the connection, adds an M-Bus open when the application layer is or wraps an M-Bus
 * one, checks the device identity, logs in, writes, and runs the after-write actions. Mass
 * configuration needs both the communication setting and a license feature, and it relaxes the
 * identity check to a type check. The snapshot creation setting decides whether the device is read
 * back and a snapshot saved. The task is marked done on every exit from execute.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceProfileManagementParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.MBusOpenHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.OpticalScanUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlSnaphsotCreation;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * runner to write config data onto a device
 */
@KeepName
public final class WriteOperationRunner extends AbstractInitializeWriteConfigurationUiRunner {

    /**
     * Compared exactly, and null-safely through StringUtils.equals, with export connector names;
     * an available connector with this name suppresses pair file generation.
     */
    private static final String IZAR_NET = "IZAR@NET";
    private static final Logger LOG = LoggerFactory.getLogger(WriteOperationRunner.class);
    /** sleep time in millis */
    private static final long SLEEP_MILLIS = 4000;


    /**
     * asks the library services if the handled device is the same device as recognized when it was connected.
     * 
     * @param deviceHandle
     *            device handle
     * @param isMassConfig
     *            indicates the mass configuration feature is used
     * @param progressTaskController
     *            progress task controller
     * @throws DeviceException
     *             in case of errors
     */
    private static void checkForSameDevice(final IDeviceHandle deviceHandle, final boolean isMassConfig,
            final ITaskController progressTaskController) throws DeviceException {
        // The status is set before the library call, so the dialog already shows the check while
        // it runs.
        progressTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CHECK_FOR_SAME_DEVICE);

        final IDeviceUtilSPI deviceservice = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultDeviceUtilService();

        // With mass configuration the connected device only has to be of the same type as the one
        // recognized at connect time; otherwise it must be that very device. A mismatch surfaces
        // as a DeviceException from executeOperation.
        if (isMassConfig) {
            LOG.info("Mass configuration activated: {}. Will check if device of same type is connected.", isMassConfig);
            deviceservice.executeOperation(deviceHandle, EnumDeviceOperation.CHECK_FOR_SAME_TYPE,
                    progressTaskController.createSubTask(0.15));
        } else {
            LOG.info("Mass configuration activated: {}. Will check if same device is still connected.", isMassConfig);
            deviceservice.executeOperation(deviceHandle, EnumDeviceOperation.CHECK_FOR_SAME_DEVICE,
                    progressTaskController.createSubTask(0.15));
        }

    }

    /**
     * Logs in to the device.
     * 
     * @param deviceHandle
     *            device handle
     * @param taskController
     *            task controller
     * @throws DeviceException
     *             in case of errors
     */
    private static void login(final IDeviceHandle deviceHandle, final ITaskController taskController)
            throws DeviceException {
        // The success status is only reached when the LOGIN operation returns, because a failed
        // login throws DeviceException out of executeOperation.
        final IDeviceUtilSPI deviceservice = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultDeviceUtilService();
        taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN);
        deviceservice.executeOperation(deviceHandle, EnumDeviceOperation.LOGIN, taskController.createSubTask(0.2));
        taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
    }

    /**
     * The order matters: password confirmation, connection opening, identity check, login, write,
     * after-write actions. Cancellation is honoured between the early steps only, and any
     * DeviceException ends the run with its error code shown.
     */
    @Override
    protected void execute(final AbstractModalProgressDialogProperties properties,
            final ITaskController taskController) {
        // Declared outside the try so the finally block can close the connection; it stays null
        // when the run ends before the model is fetched, and then nothing is closed.
        IDeviceModel deviceModel = null;
        try {
            // The handle comes from the session under the key "devicehandle" and is validated
            // before any dialog or communication.
            final IDeviceHandle deviceHandle = getSessionObject("devicehandle", IDeviceHandle.class);
            DeviceServiceUiUtil.INSTANCE.checkDeviceHandle(deviceHandle, taskController.createSubTask(0.01));
            // check possible dialog to show password popup on demand
            showPasswordPopupOnDemand(deviceHandle, taskController);
            // Checked right after the popup, which cancels the task when the user declines;
            // returning here still runs the finally block, so the task is marked done.
            if (taskController.isInterrupted()) {
                return;
            }

            // The cast requires the session handle to be a DeviceHandleImpl, otherwise a
            // ClassCastException is thrown.
            deviceModel = ((DeviceHandleImpl) deviceHandle).getDeviceModel();
            // define the mass configuration usage
            final boolean writeWithoutReRead = isMassConfig(taskController);

            // open communication layer once connected to device
            DeviceServiceUtilImpl.INSTANCE.openConnection(deviceModel, taskController.createSubTask(0.05), false);

            // Read only after openConnection, since the runtime data carries the layer of the
            // opened connection.
            final IApplicationLayer applicationLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

            // opens MBus connection if needed
            final IConfigBean configBean = getSessionObject("configBean", IConfigBean.class);
            // An M-Bus center layer is opened directly with the session config bean.
            if (applicationLayer instanceof IApplicationLayerMBusCenter) {
                MBusOpenHelper.INSTANCE.openConnection(((IApplicationLayerMBusCenter) applicationLayer), configBean);
            } else if (applicationLayer instanceof IApplicationLayerSitp) {
                // it may be the meter needs an open if we have a mbus pointer protocol
                final IApplicationLayerSitp layer = (IApplicationLayerSitp) applicationLayer;
                // A SITP layer only needs the M-Bus open when it tunnels MBUS or IZAR_CENTER; its
                // inner layer is then cast to the M-Bus center type.
                final EnumProtocolLayer protocolLayer = layer.getParams().getProtocolLayer();
                if (protocolLayer == EnumProtocolLayer.MBUS || protocolLayer == EnumProtocolLayer.IZAR_CENTER) {
                    MBusOpenHelper.INSTANCE.openConnection(
                            ((IApplicationLayerMBusCenter) layer.getApplicationlayer()), configBean);
                }
            }

            // Passing the mass configuration flag selects a type check instead of a same-device
            // check.
            checkForSameDevice(deviceHandle, writeWithoutReRead, taskController);
            if (taskController.isInterrupted()) {
                return;
            }

            // Login comes after the identity check so credentials are only sent to the expected
            // device.
            login(deviceHandle, taskController);
            if (taskController.isInterrupted()) {
                return;
            }

            // From here on the user can no longer cancel, so the write and the follow-up actions
            // are not aborted halfway.
            taskController.setCancelable(false);

            // Sub-task weight of the write: 0.90 when nothing is read back, reduced to 0.50 below
            // to leave room for the readout.
            double writeProgress = 0.90d;
            boolean doReadout = false;
            boolean doSnapshot = false;

            // Falls back to NEVER when settings are unavailable, giving no readout and no
            // snapshot.
            final EnumControlSnaphsotCreation snapshotCreation = getSnapshotCreationMode();
            // Example: READ_AFTER_WRITE gives weight 0.50, readout and snapshot; EVERY_WRITE keeps
            // 0.90 and only saves a snapshot; NEVER keeps 0.90 and does neither.
            switch (snapshotCreation) {
                case READ_AFTER_WRITE_AND_SHOW:
                case READ_AFTER_WRITE:
                    writeProgress = 0.50d;
                    doReadout = true;
                    doSnapshot = true;
                    break;

                case EVERY_WRITE:
                    doSnapshot = true;
                    break;

                case NEVER:
                default:
                    // nothing to do
                    break;
            }

            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE);
            // Progress is set to 0.25 once the preparatory steps are finished.
            taskController.setProgress(0.25);
            final IDeviceUtilSPI deviceService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                    .getDefaultDeviceUtilService();
            // A failed write throws DeviceException, so the after-write actions only run after a
            // successful write.
            deviceService.executeOperation(deviceHandle, EnumDeviceOperation.WRITE_CONFIGURATION,
                    taskController.createSubTask(writeProgress));

            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE_FINISHED);
            // The flags derived from the snapshot mode are passed on here.
            executeAfterWriteActions(taskController, deviceHandle, doReadout, doSnapshot);
        } catch (final DeviceException e) {
            // The error code name serves as log message; the same code becomes the dialog's error
            // message.
            LOG.error(e.getErrorCode().name(), e);
            taskController.setErrorMessage(e.getErrorCode());
        } finally {
            // Closing happens on success, failure and early return alike, as long as a device
            // model was obtained.
            if (deviceModel != null) {
                DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, taskController.createSubTask(0.99));
            }
            // Always called last, so the dialog finishes even after an error or cancellation.
            taskController.setDone();
        }
    }

    /**
     * will show a confirmation popup when the option {@link ConfigurationSettingsAdv#isSetWritePasswords()} is set to true
     * <ul>
     * <li>The optical password only counts if the device module is not SHARKY_775, SHARKY_775_R4, HYDRUS or HYDRUS_R4
     * <li>If the role concept is supported for {@link IDeviceHandle#getFoundDevice()}, an optical password and a radio key
     * are set, the message {@link EnumLangData#DIALOG_LABEL_CONFIRM_RADIOKEY_AND_UTILITY_PASSWORD_CHANGE} is shown
     * <li>If the role concept is supported and only an optical password is set, the message
     * {@link EnumLangData#DIALOG_LABEL_CONFIRM_UTILITY_PASSWORD_CHANGE} is shown
     * <li>Otherwise, if an optical password and a radio key are set, the message
     * {@link EnumLangData#DIALOG_LABEL_CONFIRM_RADIOKEY_AND_PASSWORD_CHANGE} is shown
     * <li>Otherwise, if only an optical password is set, the message
     * {@link EnumLangData#DIALOG_LABEL_CONFIRM_PASSWORD_CHANGE} is shown
     * <li>if only a radio key is set, the message {@link EnumLangData#DIALOG_LABEL_CONFIRM_RADIOKEY_CHANGE} is shown
     * </ul>
     * 
     * <p>
     * If the user disagree with the shown message, the processing does not continue
     * 
     * @param deviceHandle
     *            device handle
     * @param taskController
     *            task controller
     */
    public static void showPasswordPopupOnDemand(final IDeviceHandle deviceHandle, final ITaskController taskController) {
        // Settings are fetched per device handle; nothing is asked when write passwords are not
        // set.
        final ConfigurationSettingsAdv configurationSettings = ServicesImpl.INSTANCE
                .getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService().getConfiguration(deviceHandle);
        if (configurationSettings.isSetWritePasswords()) {
            // Enum.valueOf throws IllegalArgumentException when the stored type key names no
            // EnumDeviceModule constant, and NullPointerException when the key is missing.
            final EnumDeviceModule deviceModule = EnumDeviceModule.valueOf(deviceHandle.getDeviceIdentification()
                    .get(EnumDeviceDataKey.DEVICE_TYPE_KEY));

            // For the four listed modules the optical password is ignored, so only a radio key can
            // trigger a dialog for them.
            boolean isDeviceTypeSpeziell = true;
            if (deviceModule == EnumDeviceModule.SHARKY_775 || deviceModule == EnumDeviceModule.SHARKY_775_R4
                    || deviceModule == EnumDeviceModule.HYDRUS || deviceModule == EnumDeviceModule.HYDRUS_R4) {
                isDeviceTypeSpeziell = false;
            }

            final boolean hasSetOpticalPassword = configurationSettings.getWriteOpticalPassword() != null;
            // Either of the two radio keys counts as a radio key change.
            final boolean hasSetRadioKeys = configurationSettings.getWriteRealdataPriosKey() != null
                    || configurationSettings.getWriteOpenmeteringKey() != null;

            final boolean isRoleConcept = IzarDeviceConfigService.INSTANCE.getDefaultDeviceFactoryService()
                    .isRoleConceptSupported(deviceHandle.getFoundDevice());

            EnumLangData langData = null;
            String activity = null;
            // The branches are tried in order and the first match wins. Example: role concept,
            // optical password set, module not in the list, no radio key gives the UTILITY
            // password message. A HYDRUS with password and radio key gets only the radio key
            // message.
            if (isRoleConcept && hasSetOpticalPassword && isDeviceTypeSpeziell && hasSetRadioKeys) {
                langData = EnumLangData.DIALOG_LABEL_CONFIRM_RADIOKEY_AND_UTILITY_PASSWORD_CHANGE;
                activity = "Aggreed to overwrite UTILITY password and radio key";
            } else if (isRoleConcept && hasSetOpticalPassword && isDeviceTypeSpeziell) {
                langData = EnumLangData.DIALOG_LABEL_CONFIRM_UTILITY_PASSWORD_CHANGE;
                activity = "Aggreed to overwrite UTILITY password.";
            } else if (hasSetOpticalPassword && isDeviceTypeSpeziell && hasSetRadioKeys) {
                langData = EnumLangData.DIALOG_LABEL_CONFIRM_RADIOKEY_AND_PASSWORD_CHANGE;
                activity = "Aggreed to overwrite optical password and radio key";
            } else if (hasSetOpticalPassword && isDeviceTypeSpeziell) {
                langData = EnumLangData.DIALOG_LABEL_CONFIRM_PASSWORD_CHANGE;
                activity = "Aggreed to overwrite optical password.";
            } else if (hasSetRadioKeys) {
                langData = EnumLangData.DIALOG_LABEL_CONFIRM_RADIOKEY_CHANGE;
                activity = "Aggreed to overwrite radio key";
            }

            // When no branch matched, no popup is shown and the task continues unchanged.
            if (langData != null) {
                // Agreement is written to the activity log with the matching text; refusal is
                // logged and cancels the task, which execute checks right after this call.
                if (ServicesImpl.INSTANCE.getDeviceConfigurationPopUpService().showUserConfirmationPopUp(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", langData))) {
                    // user want to write config, log activity
                    ActivityLogger.INSTANCE.message(activity);
                } else {
                    ActivityLogger.INSTANCE.message("Cancelled password / radio key change dialog");
                    taskController.setCancelled();
                }
            }
        }
    }

    /**
     * Reads the communication parameters for the configured connection type and updates the progress status.
     * 
     * @param taskController
     * @return communication parameters for OPTICAL, null for MBUS
     * @throws ScanFatalException
     *             if no config bean is in the session or its type is neither OPTICAL nor MBUS
     */
    private CommunicationParameter getCommunication(final ITaskController taskController) throws ScanFatalException {
        // Reads the same session config bean that execute uses for the M-Bus open.
        final IConfigBean configBean = getSessionObject("configBean", IConfigBean.class);
        // A missing bean aborts with a fatal scan error.
        if (configBean == null) {
            LOG.error("No configuration bean available: {}", configBean);
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
        }
        final EnumServiceConfigType beanType = configBean.getConfigType();
        CommunicationParameter params = null;
        // Optical connections read the stored settings; any physical layer other than SERIAL is
        // reported as a Bluetooth connection.
        if (beanType == EnumServiceConfigType.OPTICAL) {
            params = OpticalScanUtil.INSTANCE.readCommunicationSettings();
            final EnumPhysicalLayer opto = params.getAddrOptoType();
            if (opto == EnumPhysicalLayer.SERIAL) {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_SERIAL);
            } else {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_BLUETOOTH);
            }
        } else if (beanType == EnumServiceConfigType.MBUS || beanType == EnumServiceConfigType.MBUS_POINT_TO_POINT) {
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_MBUS);
        } else {
            // Any other type sets a critical error on the task before throwing, so the dialog
            // shows it.
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);
            LOG.error("Unknown configuration bean type selected: {}", beanType);
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
        }
        return params;
    }

    private boolean isMassConfig(final ITaskController taskController) throws ScanFatalException {
        // May throw ScanFatalException from getCommunication.
        final CommunicationParameter communicationParameter = getCommunication(taskController);
        boolean massConfigurationAvailable = false;
        // Only optical connections return parameters, so M-Bus connections never use mass
        // configuration.
        if (communicationParameter == null) {
            LOG.error("Communication parameters are {}. Disable mass configuration.", communicationParameter);
            massConfigurationAvailable = false;
        } else {
            massConfigurationAvailable = communicationParameter.isMassConfiguration();
            LOG.info("Mass configuration set by settings to {}", massConfigurationAvailable);
            // The setting alone is not enough: at least one of the four listed features must be
            // licensed. A missing license service counts as no license.
            if (massConfigurationAvailable) {
                final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
                boolean hasLicense = false;
                if (licenseService != null) {
                    hasLicense = licenseService.isOneFeatureEnabled(new Feature[] { Feature.MOBILE_EXPERT,
                            Feature.MOBILE_TESTLAB_HYDRUS, Feature.MOBILE_DM_INTERNAL, Feature.MOBILE_TESTLAB_SHARKY });
                }
                if (!hasLicense) {
                    massConfigurationAvailable = false;
                    LOG.info("Mass configuration after license check is set to {}", massConfigurationAvailable);
                }
            }
        }
        return massConfigurationAvailable;
    }

    /**
     * Returns NEVER when no settings service exists or reading the profile management settings
     * fails with IOException.
     */
    private static EnumControlSnaphsotCreation getSnapshotCreationMode() {
        final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
        EnumControlSnaphsotCreation snapshotCreation = EnumControlSnaphsotCreation.NEVER;
        if (settingsService != null) {
            try {
                snapshotCreation = settingsService.getConfig(new DeviceProfileManagementParameter())
                        .getSnapShotCreationMode();
            } catch (final IOException e) {
                LOG.error("Cannot get settings configuration.", e);
            }
        }
        return snapshotCreation;
    }

    /**
     * Execute the after write actions
     * <ul>
     * <li>Reset alarms and synchronize time if configured
     * <li>readout device (if configured)
     * <li>save profile (if configured)
     * </ul>
     * 
     * @param progressTaskController
     * @param deviceHandle
     * @param doReadout
     * @param doSnapshot
     * @throws DeviceException
     */
    private void executeAfterWriteActions(final ITaskController progressTaskController,
            final IDeviceHandle deviceHandle, final boolean doReadout, final boolean doSnapshot)
            throws DeviceException {
        // An interrupted task only gets a cancel status; none of the after-write actions run.
        if (progressTaskController.isInterrupted()) {
            progressTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
        } else {
            progressTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE_FINISHED);

            // The alarm reset and time sync sub-task gets the current progress plus 0.05 as its
            // weight.
            double progress = progressTaskController.getProgress();
            final boolean synchronizeTime = DeviceServiceUiUtil.INSTANCE.alarmResetAndTimeSyncIfRequired(deviceHandle,
                    progressTaskController.createSubTask(progress + 0.05));

            // The 4 second wait is skipped only when the helper returned true and no readout
            // follows. Example: helper true and doReadout false skips it; helper false, or any
            // readout, waits.
            if (!synchronizeTime || doReadout) {
                // wait before proceeding to the next step
                try {
                    // If interrupted, the wait ends early and the interrupt flag is restored so
                    // callers can still see it.
                    Thread.sleep(SLEEP_MILLIS);
                } catch (final InterruptedException e) {
                    LOG.info("Sleep interrupted.", e);
                    Thread.currentThread().interrupt();
                }
            }

            // Readout after write if necessary.
            if (doReadout) {
                final IDeviceUtilSPI deviceService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                        .getDefaultDeviceUtilService();
                // Reads the configuration back with a 0.9 sub-task; a failure throws
                // DeviceException to execute.
                deviceService.executeOperation(deviceHandle, EnumDeviceOperation.READ_CONFIGURATION,
                        progressTaskController.createSubTask(0.9));
            }

            // The saved snapshot is stored in the session under "checkSnapshot" for later steps.
            if (doSnapshot) {
                // Save snapshot when its option is set
                final IDeviceProfileHandle snapshot = DeviceServiceUiUtil.INSTANCE.saveSnapshot(deviceHandle,
                        progressTaskController.createSubTask(0.99));
                setSessionObject("checkSnapshot", snapshot);
            }

            // Generate the pair file unless an IZAR@NET export connector is available
            Boolean isIzarnetAvailable = Boolean.FALSE;
            // Every connector is inspected; one available connector named IZAR@NET is enough.
            for (final IDataExportConnector exportConnector : ServicesImpl.INSTANCE.getTourService()
                    .listMdpExportService()) {
                if (exportConnector.isAvailable() && StringUtils.equals(exportConnector.getName(), IZAR_NET)) {
                    isIzarnetAvailable = Boolean.TRUE;
                }
            }

            // The Boolean is unboxed here; the pair file is written only when no IZAR@NET
            // connector was found available.
            if (!isIzarnetAvailable) {
                DeviceServiceUiUtil.INSTANCE.generatePairFile(deviceHandle);
            }

            // Done with IDeviceService operations
            progressTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_INITIALIZE_UI);
            // Progress is left at 0.99; execute's setDone completes the task.
            progressTaskController.setProgress(0.99);
        }
    }

}

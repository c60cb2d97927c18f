/*
 * Shared, stateless device steps for the configuration runners, which call them roughly in this
 * order: scanForDevices finds and rates a device, createAndInitHandle builds and initialises its
 * handle, then loginStandard and, if that fails, loginPopup log in. Snapshot, alarm reset and time
 * sync, pairing row and dashboard widget steps follow. Every method fetches its services from
 * ServicesImpl.INSTANCE on each call and caches nothing. Most steps end by calling setDone on the
 * task controller they were given, and those with a finally block do so even when they throw.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceCommunicationPasswordProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceCommunicationPasswordProvider.ICommunicationPasswordDefinition;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceConfigWrapperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceProfileManagementParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.EnumUsePassword;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBusP2P;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.DeviceDataWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.IDashboardWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.SappelProfileWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.DeviceLoginEnterPasswordDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export.CsvExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.EnumMatchState;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.ScanResultMatch;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlSnaphsotCreation;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Device steps shared by the configuration runners: scan, handle creation, login (with the stored passwords, then
 * with a password the user enters), snapshots, alarm reset and time sync after a write, the pair file, and the
 * dashboard widgets of the device view.
 */
public final class DeviceServiceUiUtil {

    /**
     * Outcome of a login attempt.
     */
    public enum EnumLoginStatus {
        /** Logged in, or the device needs no login. */
        SUCCESS,
        /** No password was accepted (or the user cancelled the password entry). */
        TRY_AGAIN
    }

    private static final Logger LOG = LoggerFactory.getLogger(DeviceServiceUiUtil.class);

    /**
     * The only instance, because the constructor is private. The class has no mutable fields, so
     * concurrent callers share nothing through it.
     */
    public static final DeviceServiceUiUtil INSTANCE = new DeviceServiceUiUtil();

    /** Column separator of the pairing file. */
    private static final char PAIRING_SEPARATOR = ';';

    private DeviceServiceUiUtil() {
    }

    /**
     * Scans for a device over the connection the configuration bean names and rates it against the known device
     * models.
     *
     * @param configBean optical head, M-Bus or M-Bus point-to-point bean
     * @param taskController task of the scan
     * @return the rated result; its match state is NO_DEVICE when nothing answered
     * @throws DeviceException when the connection cannot be used
     */
    public ScanResultMatch<?> scanForDevices(final IConfigBean configBean, final ITaskController taskController)
            throws DeviceException {
        final ScanResultMatch<?> result;
        // The two M-Bus scans return a raw result that rate() classifies. The optical scan returns
        // a ScanResultMatch that is already rated.
        if (configBean instanceof ConfigBeanMBus) {
            result = rate(MBusScanUtil.INSTANCE.doMBusScan(taskController, (ConfigBeanMBus) configBean));
        } else if (configBean instanceof ConfigBeanMBusP2P) {
            result = rate(MBusScanUtil.INSTANCE.doMBusScan(taskController, (ConfigBeanMBusP2P) configBean));
        } else if (configBean instanceof ConfigBeanOptoHead) {
            result = OpticalScanUtil.INSTANCE.doOpticalScan(taskController);
        } else {
            // Any other bean type ends here as a fatal scan error. That includes null, because
            // instanceof is false for null.
            LOG.error("No scan for configuration bean {}", configBean);
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
        }
        return result;
    }

    /**
     * Rates a raw scan result as the optical scan does: known device, known device with unknown firmware, unknown
     * device, or no device.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static ScanResultMatch<?> rate(final IScanResult<?> scanResult) {
        final EnumMatchState state;
        // A null raw result is rated NO_DEVICE without consulting the factory service.
        if (scanResult == null) {
            state = EnumMatchState.NO_DEVICE;
        } else {
            final IDeviceFactorySPI factoryService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                    .getDefaultDeviceFactoryService();
            // The plain check runs first, then the overload with true. A result that passes only
            // the second check is KNOWN_DEVICE_UNKNOWN_FIRMWARE, and one that passes neither is
            // UNKNOW_DEVICE.
            if (factoryService.isDeviceConfigurable(scanResult)) {
                state = EnumMatchState.KNOWN_DEVICE;
            } else if (factoryService.isDeviceConfigurable(scanResult, true)) {
                state = EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE;
            } else {
                state = EnumMatchState.UNKNOW_DEVICE;
            }
        }
        // Built with the raw constructor, which is why unchecked and rawtypes are suppressed. The
        // match may wrap a null raw result in the NO_DEVICE case.
        return new ScanResultMatch(scanResult, state);
    }

    /**
     * Creates the device handle of a scanned device, hands it the write passwords and the mass configuration, alarm
     * reset and time sync flags of the settings, and initialises it.
     *
     * @param scanResult the scanned device
     * @param taskController task of this step
     * @return the initialised handle
     * @throws DeviceException when no device was found, no handle can be made, or the initialisation fails
     */
    public IDeviceHandle createAndInitHandle(final IScanResult<?> scanResult, final ITaskController taskController)
            throws DeviceException {
        // Rejects both a null result and a ScanResultMatch with no raw result, which is what
        // rate() produces for NO_DEVICE.
        if (scanResult == null || (scanResult instanceof ScanResultMatch
                && ((ScanResultMatch<?>) scanResult).getRawResult() == null)) {
            throw new DeviceException(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_DEVICE_FOUND);
        }
        final IDeviceConfigWrapperService services = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices();
        // A fresh configuration; only the user role may be set in it before the handle is created.
        final ConfigurationSettingsAdv settings = new ConfigurationSettingsAdv();
        // The role is read from the role provider's definition for EnumUsePassword.NONE with no
        // device id, and its enum name is stored as a string.
        if (services.getDefaultDeviceFactoryService().isRoleConceptSupported(scanResult)) {
            // a device with user roles is opened in the role its passwords are used with
            settings.setUserRole(ServicesImpl.INSTANCE.getDeviceCommunicationPasswordProviderSitpService()
                    .getOptoCommunicationPassword(EnumUsePassword.NONE, null).getRole().name());
        }
        final IDeviceHandle handle = services.getDefaultDeviceFactoryService().createDeviceHandle(scanResult, settings);
        if (handle == null) {
            throw new DeviceException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
        }
        // Write passwords and the settings flags are handed to the handle before INITIALIZE is
        // executed on it.
        ServicesImpl.INSTANCE.getDeviceWritePasswordProviderService().setWritePasswordsToDevice(handle);
        udpateMassConfigurationAndSyncFlags(handle);
        services.getDefaultDeviceUtilService().executeOperation(handle, EnumDeviceOperation.INITIALIZE,
                taskController);
        return handle;
    }

    /**
     * Copies the mass configuration, alarm reset and time sync options of the communication settings into the
     * configuration of the handle.
     *
     * @param handle the device handle
     */
    public void udpateMassConfigurationAndSyncFlags(final IDeviceHandle handle) {
        final IDeviceUtilSPI utilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultDeviceUtilService();
        final CommunicationParameter communication = readCommunicationParameter();
        // Without readable communication settings, the handle's configuration is left untouched.
        if (communication == null) {
            return;
        }
        // Keeps whatever the handle already has configured and overwrites only the three flags. A
        // handle with no configuration gets a new one.
        ConfigurationSettingsAdv settings = utilService.getConfiguration(handle);
        if (settings == null) {
            settings = new ConfigurationSettingsAdv();
        }
        settings.setMassConfig(communication.isMassConfiguration());
        settings.setResetAlarmsOnWrite(communication.isAutoResetAlarmsOnWrite());
        settings.setSyncTimeOnWrite(communication.isAutoSyncTimeOnWrite());
        // Written back explicitly; in the null case this call is the only way the new settings
        // object reaches the handle.
        utilService.setConfiguration(handle, settings);
    }

    /**
     * Logs in with the passwords stored for the device, in the order the password provider gives, and remembers
     * the one that worked.
     *
     * @param handle the device handle
     * @param taskController task of this step
     * @return SUCCESS when a password was accepted or the device needs no login, else TRY_AGAIN
     * @throws DeviceException when the login fails for another reason than a refused password
     */
    public EnumLoginStatus loginStandard(final IDeviceHandle handle, final ITaskController taskController)
            throws DeviceException {
        final IDeviceUtilSPI utilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultDeviceUtilService();
        // A device that does not support LOGIN counts as logged in. The task is closed before the
        // early return, as on the normal path.
        if (!utilService.isOperationSupported(handle, EnumDeviceOperation.LOGIN)) {
            taskController.setDone();
            return EnumLoginStatus.SUCCESS;
        }
        // The provider and the device id are chosen the same way as in loginPopup, so both methods
        // read and store passwords through the same provider and key for a device.
        final IDeviceCommunicationPasswordProvider provider = getPasswordProvider(handle);
        final HexString deviceId = getDeviceId(handle);
        EnumLoginStatus status = EnumLoginStatus.TRY_AGAIN;
        // Without a provider or a device id no password is tried, and the result stays TRY_AGAIN.
        if (provider != null && deviceId != null) {
            // Candidates are tried in the provider's order, and the first accepted one ends the
            // loop. Refused passwords only move on to the next candidate.
            for (final EnumUsePassword usePassword : provider.getPossiblePasswords(deviceId)) {
                // Example: for NONE with a null role, an empty definition is still tried, because
                // only role-based definitions are skipped when empty; any non-empty definition is
                // always tried.
                final ICommunicationPasswordDefinition definition = provider.getOptoCommunicationPassword(usePassword,
                        deviceId);
                // "no password" is tried on a device without user roles (a role's key is never empty)
                if (definition != null && (!definition.isEmpty()
                        || usePassword == EnumUsePassword.NONE && definition.getRole() == null)) {
                    if (login(handle, definition.getRole(), definition.getPassword(), taskController)) {
                        // The accepted definition is recorded for this device id through the
                        // provider.
                        provider.setLastSuccessfulUsedPassword(definition, deviceId);
                        status = EnumLoginStatus.SUCCESS;
                        break;
                    }
                    // A refused password followed by an interrupted task stops trying the rest,
                    // and the result stays TRY_AGAIN.
                    if (taskController.isInterrupted()) {
                        break;
                    }
                }
            }
        }
        taskController.setDone();
        return status;
    }

    /**
     * Asks the user for the device password and logs in with it; an accepted password is stored for the device.
     * Must not run on the UI thread, as it waits for the user.
     *
     * @param handle the device handle
     * @param taskController task of this step
     * @return SUCCESS when the password was accepted, TRY_AGAIN when it was refused or the user cancelled
     * @throws DeviceException when the login fails for another reason than a refused password
     */
    public EnumLoginStatus loginPopup(final IDeviceHandle handle, final ITaskController taskController)
            throws DeviceException {
        final boolean roleConcept = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultDeviceFactoryService().isRoleConceptSupported(handle.getFoundDevice());
        // The role-concept flag is passed to the dialog, which is also what decides the provider
        // in getPasswordProvider.
        final DeviceLoginEnterPasswordDialog dialog = new DeviceLoginEnterPasswordDialog(roleConcept);
        // The dialog is opened on the UI thread through runInUi, while this thread blocks in
        // awaitValue until the user answers.
        openPopup(dialog, "");
        final String entered = dialog.awaitValue();

        EnumLoginStatus status = EnumLoginStatus.TRY_AGAIN;
        // A blank or null entry, or an interrupted task, skips the login attempt and returns
        // TRY_AGAIN. StringUtils.isNotBlank is false for null.
        if (StringUtils.isNotBlank(entered) && !taskController.isInterrupted()) {
            // The entered text is trimmed before it becomes the password. Example: " 0A1B "
            // becomes "0A1B".
            final HexString password = new HexString(entered.trim());
            // A null role makes login keep the role already set in the handle's configuration.
            if (login(handle, null, password, taskController)) {
                final IDeviceCommunicationPasswordProvider provider = getPasswordProvider(handle);
                final HexString deviceId = getDeviceId(handle);
                if (provider != null && deviceId != null) {
                    // The password is stored only after the device accepted it, and only when a
                    // provider and a device id are known.
                    provider.setUserProvidedOptoCommunicationPassword(password, deviceId);
                }
                status = EnumLoginStatus.SUCCESS;
            }
        }
        taskController.setDone();
        return status;
    }

    private static void openPopup(final DeviceLoginEnterPasswordDialog dialog, final String text) {
        // The dialog is executed inside runInUi, so it is built on the UI thread even when called
        // from a worker thread.
        UiThreadUtil.INSTANCE.runInUi(() -> dialog.execute(text));
    }

    /**
     * One login with the given password; a device with user roles takes the role (null: the role of its
     * configuration) and the password as its configuration's user role and password.
     *
     * @return whether the device accepted it
     */
    private static boolean login(final IDeviceHandle handle, final EnumUserRole role, final HexString password,
            final ITaskController taskController) throws DeviceException {
        ((DeviceHandleImpl) handle).getDeviceModel().getDeviceRuntimeData().setCommunicationPassword(password);
        // At this point the password is already in the model's runtime data for every device. The
        // configuration below additionally carries it for devices with user roles.
        final IDeviceUtilSPI utilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultDeviceUtilService();
        final ConfigurationSettingsAdv settings = utilService.getConfiguration(handle);
        // A given role replaces the configured one; null keeps it.
        if (role != null) {
            settings.setUserRole(role.name());
        }
        try {
            // Only configurations with a user role get the password as role password. Devices
            // without roles rely on the runtime password set above.
            if (settings.getUserRole() != null) {
                settings.setUserRolePassword(password.toString());
                utilService.setConfiguration(handle, settings);
            }
            utilService.executeOperation(handle, EnumDeviceOperation.LOGIN, taskController);
            // Reaching this line means LOGIN ran without an exception, which counts as accepted.
            return true;
        } catch (final DeviceException ex) {
            // Errors other than a refused password leave the method, and with it the password loop
            // in loginStandard.
            if (!isLoginRefused(ex)) {
                throw ex;
            }
            LOG.info("Login refused: {}", ex.getErrorCode());
            return false;
        } catch (final IllegalArgumentException ex) { // not a key of the role's length
            LOG.info("Login refused: {}", ex.getMessage());
            return false;
        }
    }

    private static boolean isLoginRefused(final DeviceException ex) {
        // Only these three error codes count as a refusal; any other code is rethrown by login.
        return ex.getErrorCode() == EnumDeviceErrorMessage.LOGIN_FAILED
                || ex.getErrorCode() == EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID
                || ex.getErrorCode() == EnumDeviceErrorMessage.LOGIN_PASSWORD_MISSING;
    }

    /**
     * Devices with user roles take the passwords of the role provider.
     */
    private static IDeviceCommunicationPasswordProvider getPasswordProvider(final IDeviceHandle handle) {
        // Devices with user roles use the SITP password provider, and all others use the plain
        // provider.
        final boolean roleConcept = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultDeviceFactoryService().isRoleConceptSupported(handle.getFoundDevice());
        return roleConcept ? ServicesImpl.INSTANCE.getDeviceCommunicationPasswordProviderSitpService()
                : ServicesImpl.INSTANCE.getDeviceCommunicationPasswordProviderService();
    }

    /**
     * @return the serial number of the device as the password provider keys it, or null when unknown
     */
    private static HexString getDeviceId(final IDeviceHandle handle) {
        String serial = null;
        // The identification's SERIAL_NUMBER is used first, and the scan result's serial number is
        // the fallback. Example: a blank identification serial with a scanned "12345678" yields
        // HexString "12345678".
        if (handle.getDeviceIdentification() != null) {
            serial = handle.getDeviceIdentification().get(EnumDeviceDataKey.SERIAL_NUMBER);
        }
        if (StringUtils.isBlank(serial) && handle.getFoundDevice() != null) {
            serial = handle.getFoundDevice().getSerialNumber();
        }
        // Blank or missing serials yield null, and the login methods then neither look up nor
        // store passwords.
        return StringUtils.isBlank(serial) ? null : new HexString(serial.trim());
    }

    /**
     * @return whether the settings ask for a snapshot on every readout
     */
    public boolean doSnapshotOnRead() {
        final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
        // Defaults to false when there is no settings service or the settings cannot be read. Only
        // EVERY_READOUT turns it on.
        boolean result = false;
        if (settingsService != null) {
            try {
                final DeviceProfileManagementParameter params = settingsService
                        .getConfig(new DeviceProfileManagementParameter());
                result = params.getSnapShotCreationMode() == EnumControlSnaphsotCreation.EVERY_READOUT;
            } catch (final IOException ex) {
                LOG.error("Cannot read the device profile settings.", ex);
            }
        }
        return result;
    }

    /**
     * Takes a snapshot of the device and stores it. A storage failure is reported as status and logged; the
     * snapshot is returned either way.
     *
     * @param handle the device handle
     * @param taskController task of this step
     * @return the snapshot
     */
    public IDeviceProfileHandle saveSnapshot(final IDeviceHandle handle, final ITaskController taskController) {
        final IDeviceConfigWrapperService services = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices();
        final IDeviceProfileSPI profileService = services.getDeviceProfileService();
        final IDeviceProfileStorageSPI storageService = services.getDeviceProfileStorageService();
        // The snapshot is created before the try, so it is returned even when storing fails.
        final IDeviceProfileHandle snapshot = profileService.createProfile(handle,
                IDeviceProfileHandle.EnumProfileType.SNAPSHOT);
        try {
            // A storage failure becomes a failure status instead of an exception, and setDone runs
            // on both paths.
            storageService.storeProfiles(snapshot);
            taskController.setStatus(EnumLangData.UTIL_MESSAGE_SAVE_SNAPSHOT_FINISHED);
        } catch (final ProfileStorageException ex) {
            LOG.error("Cannot store snapshot.", ex);
            taskController.setStatus(EnumLangData.UTIL_EXCEPTION_SAVE_SNAPSHOT_FAILED);
        } finally {
            taskController.setDone();
        }
        return snapshot;
    }

    /**
     * Checks that there is a device handle to work with.
     *
     * @param handle the device handle
     * @param taskController task of this step
     * @throws DeviceException DEVICE_HANDLE_NULL when there is none
     */
    public void checkDeviceHandle(final IDeviceHandle handle, final ITaskController taskController)
            throws DeviceException {
        // The finally block closes the task even when the missing handle is reported by the
        // exception.
        try {
            if (handle == null) {
                throw new DeviceException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
            }
        } finally {
            taskController.setDone();
        }
    }

    /**
     * After a write: resets the alarms and synchronises the device time, each when the communication settings ask
     * for it and the device permits it.
     *
     * @param handle the device handle
     * @param taskController task of this step
     * @return whether the time was synchronised
     * @throws DeviceException when an operation fails
     */
    public boolean alarmResetAndTimeSyncIfRequired(final IDeviceHandle handle, final ITaskController taskController)
            throws DeviceException {
        final IDeviceUtilSPI utilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultDeviceUtilService();
        // Unreadable settings mean neither operation runs, and false is returned.
        final CommunicationParameter communication = readCommunicationParameter();
        boolean synchronised = false;
        try {
            if (communication != null) {
                // Each operation needs both its setting and isOperationPermitted. Supported alone
                // is not enough.
                if (communication.isAutoResetAlarmsOnWrite()
                        && utilService.isOperationPermitted(handle, EnumDeviceOperation.RESET_ALARMS)) {
                    taskController.setStatus(EnumLangData.BUTTON_RESET_ALARMS);
                    // Each operation runs in its own sub-task of this controller, and the status
                    // text is set before it starts.
                    utilService.executeOperation(handle, EnumDeviceOperation.RESET_ALARMS,
                            taskController.createSubTask(0.5));
                }
                if (communication.isAutoSyncTimeOnWrite()
                        && utilService.isOperationPermitted(handle, EnumDeviceOperation.SYNC_DATE)) {
                    taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_SYNC_DATE_TIME);
                    utilService.executeOperation(handle, EnumDeviceOperation.SYNC_DATE,
                            taskController.createSubTask(1.0));
                    // Set only after SYNC_DATE returned without an exception. An exception skips
                    // it, but the finally block still closes the task.
                    synchronised = true;
                }
            }
        } finally {
            taskController.setDone();
        }
        return synchronised;
    }

    /**
     * Appends the identification of a configured device (serial number, production number, SPDE address,
     * manufacturer, type, firmware, ...) to the pairing file, one row per device, all identification keys as
     * columns.
     *
     * @param handle the device handle
     */
    public void generatePairFile(final IDeviceHandle handle) {
        final IDeviceIdentification identification = handle.getDeviceIdentification();
        // Without an identification, nothing is exported and only an error is logged.
        if (identification == null) {
            LOG.error("No device identification, no pairing row.");
            return;
        }
        final List<String> header = new ArrayList<>();
        final List<String> row = new ArrayList<>();
        // Every key of EnumDeviceDataKey, in values() order, gives one column, so the header and
        // the row always have the same length. Example: with keys A, B, C and B missing, the row
        // is "a", "", "c".
        for (final EnumDeviceDataKey key : EnumDeviceDataKey.values()) {
            header.add(key.name());
            final String value = identification.contains(key) ? identification.get(key) : null;
            row.add(value == null ? "" : value);
        }
        CsvExportProvider.INSTANCE.exportPairingDataToCsv(header, row, PAIRING_SEPARATOR);
    }

    /**
     * Builds the dashboard of the device view: the device data widget, and the profile widget when the device has
     * profiles to offer (Sappel profiles of its type, or stored full profiles).
     *
     * @param handle the device handle
     * @return the widget controllers, the device data widget first
     */
    public List<IDashboardWidgetController> createDashboardWidgets(final IDeviceHandle handle) {
        final List<IDashboardWidgetController> widgets = new ArrayList<>();
        final IDeviceIdentification identification = handle.getDeviceIdentification();
        // A null status list is replaced by an empty one, so the widgets never receive null.
        List<DeviceErrorDesc> errors = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultDeviceUtilService().getStatus(handle);
        if (errors == null) {
            errors = Collections.emptyList();
        }
        // The device data widget is always added first, even when the identification is null.
        final DeviceDataWidgetController deviceWidget = new DeviceDataWidgetController();
        deviceWidget.setDeviceIdentification(identification, errors);
        widgets.add(deviceWidget);

        // The profile widget needs an identification, because hasProfiles reads the device type
        // from it.
        if (identification != null && hasProfiles(identification)) {
            final SappelProfileWidgetController profileWidget = new SappelProfileWidgetController();
            profileWidget.setDeviceIdentification(identification, errors);
            widgets.add(profileWidget);
        }
        return widgets;
    }

    private static boolean hasProfiles(final IDeviceIdentification identification) {
        // Example: type "IZAR_RADIO_RC_PULSE" returns true without any storage lookup. A null type
        // never equals a module name and falls through to the storage check.
        final String type = identification.get(EnumDeviceDataKey.DEVICE_TYPE_KEY);
        for (final EnumDeviceModule module : EnumDeviceModule.values()) {
            if (module.name().equals(type) && (module == EnumDeviceModule.IZAR_RADIO_RC_PULSE
                    || module == EnumDeviceModule.IZAR_RADIO_RC_PULSE_G4
                    || module == EnumDeviceModule.IZAR_MBUS_COMPACT_I)) {
                return true;
            }
        }
        // Otherwise, at least one stored FULL profile for this device type is needed. A missing
        // storage service means no profiles.
        final IDeviceProfileStorageSPI storageService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDeviceProfileStorageService();
        return storageService != null && !storageService.getDeviceTypeProfiles(identification,
                new IDeviceProfileHandle.EnumProfileType[] { IDeviceProfileHandle.EnumProfileType.FULL }).isEmpty();
    }

    /**
     * Builds the device data widget of a device that cannot be configured, from what the scan told of it.
     *
     * @param result the scan result
     * @return the device data widget controller
     */
    public IDashboardWidgetController createDashboardWidgetUnknownDevice(final ScanResultMatch<?> result) {
        final DeviceDataWidgetController deviceWidget = new DeviceDataWidgetController();
        IDeviceIdentification identification = null;
        // An identification is built only when the scan found a device; otherwise the widget gets
        // null. The error list is always empty here.
        if (result != null && result.getRawResult() != null) {
            identification = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                    .getDefaultDeviceFactoryService().createDeviceIdentification(result);
        }
        deviceWidget.setDeviceIdentification(identification, Collections.emptyList());
        return deviceWidget;
    }

    /**
     * Shared by udpateMassConfigurationAndSyncFlags and alarmResetAndTimeSyncIfRequired. It
     * returns null when there is no settings service or the read fails, and both callers then skip
     * their work.
     */
    private static CommunicationParameter readCommunicationParameter() {
        final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
        CommunicationParameter result = null;
        if (settingsService != null) {
            try {
                result = settingsService.getConfig(new CommunicationParameter());
            } catch (final IOException ex) {
                LOG.error("Cannot read the communication settings.", ex);
            }
        }
        return result;
    }
}

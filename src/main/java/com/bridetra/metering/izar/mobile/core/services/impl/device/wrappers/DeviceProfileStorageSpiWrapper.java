/*
 * Decorates an IDeviceProfileStorageSPI, forwarding every call to the delegate given at
 * construction and writing activity-log entries for deleting, storing, importing and exporting
 * profiles. Deletes and stores log the comma-joined profile names before delegating, so the entry
 * exists even if the delegate then throws ProfileStorageException. Export and import log only
 * after the delegate returns, so a failed transfer leaves no entry, and the import entry takes its
 * name from the handle the delegate produced. The log, config and query methods pass arguments and
 * results through unchanged.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.wrappers;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class DeviceProfileStorageSpiWrapper implements IDeviceProfileStorageSPI {

    /**
     * Lists the six storage methods whose implementations below add activity logging around the
     * delegate call.
     */
    private interface IDeviceProfileStorageSpiOverrides {
        void deleteProfiles(IDeviceProfileHandle... profile) throws ProfileStorageException;

        void deleteProfiles(List<IDeviceProfileHandle> infoForDeletion) throws ProfileStorageException;

        void exportProfile(IDeviceProfileHandle deviceProfile, File file) throws ProfileStorageException;

        IDeviceProfileHandle importProfile(File file) throws ProfileStorageException;

        void storeProfiles(IDeviceProfileHandle... deviceProfile) throws ProfileStorageException;

        void storeProfiles(List<IDeviceProfileHandle> infoForDeletion) throws ProfileStorageException;
    }

    /**
     * Receives every call; set once in the constructor and never reassigned.
     */
    private final IDeviceProfileStorageSPI delegateService;

    /**
     * Constructor
     *
     * @param delegate
     */
    public DeviceProfileStorageSpiWrapper(IDeviceProfileStorageSPI delegate) {
        this.delegateService = delegate;
    }

    @Override
    public void deleteProfiles(IDeviceProfileHandle... profile) throws ProfileStorageException {
        // Arrays.asList wraps the varargs array; called with no profiles it yields an empty list,
        // so the entry reads "Delete profiles: []".
        ActivityLogger.INSTANCE.message("Delete profiles: [{}]", getProfilesString(Arrays.asList(profile)));
        delegateService.deleteProfiles(profile);
    }

    @Override
    public void deleteProfiles(List<IDeviceProfileHandle> profiles) throws ProfileStorageException {
        ActivityLogger.INSTANCE.message("Delete profiles: [{}]", getProfilesString(profiles));
        // Logged before delegating, so the entry appears even if the deletion then fails.
        delegateService.deleteProfiles(profiles);
    }

    @Override
    public void exportProfile(IDeviceProfileHandle deviceProfile, File file) throws ProfileStorageException {
        delegateService.exportProfile(deviceProfile, file);
        // Logged only after the delegate returns, so a failed export leaves no entry.
        ActivityLogger.INSTANCE.message("Export profile \"{}\" to file \"{}\"", deviceProfile.getName(), file.getAbsolutePath());
    }

    @Override
    public IDeviceProfileHandle importProfile(File file) throws ProfileStorageException {
        IDeviceProfileHandle profileHandle = delegateService.importProfile(file);
        // The name comes from the handle the delegate returned, not from the file; a null return
        // would make getName throw NullPointerException.
        ActivityLogger.INSTANCE.message("Import profile \"{}\" from file \"{}\"", profileHandle.getName(), file.getAbsolutePath());
        return profileHandle;
    }

    @Override
    public void storeProfiles(IDeviceProfileHandle... deviceProfile) throws ProfileStorageException {
        // Same log-then-delegate order as the delete methods, so a failed store still leaves a
        // "Save profiles" entry.
        ActivityLogger.INSTANCE.message("Save profiles: [{}]", getProfilesString(Arrays.asList(deviceProfile)));
        delegateService.storeProfiles(deviceProfile);
    }

    @Override
    public void storeProfiles(List<IDeviceProfileHandle> profiles) throws ProfileStorageException {
        ActivityLogger.INSTANCE.message("Save profiles: [{}]", getProfilesString(profiles));
        delegateService.storeProfiles(profiles);
    }

    /**
     * This and the remaining query and config methods forward without logging.
     */
    @Override
    public void deleteLogs(List<File> logsToDelete) throws ProfileStorageException {
        delegateService.deleteLogs(logsToDelete);
    }

    @Override
    public String dumpXmiString(IDeviceProfileHandle device) throws ProfileStorageException {
        return delegateService.dumpXmiString(device);
    }

    @Override
    public List<File> getAllLogs() {
        return delegateService.getAllLogs();
    }

    @Override
    public List<IDeviceProfileHandle> getAllProfiles(IDeviceProfileHandle.EnumProfileType... types) {
        return delegateService.getAllProfiles(types);
    }

    @Override
    public List<IDeviceProfileHandle> getDeviceProfiles(IDeviceIdentification device, IDeviceProfileHandle.EnumProfileType... types) {
        return delegateService.getDeviceProfiles(device, types);
    }

    @Override
    public List<IDeviceProfileHandle> getDeviceTypeProfiles(IDeviceIdentification deviceType, IDeviceProfileHandle.EnumProfileType... types) {
        return delegateService.getDeviceTypeProfiles(deviceType, types);
    }

    @Override
    public void setConfig(DeviceProfileManagementParam config) {
        delegateService.setConfig(config);
    }

    /**
     * Joins profile names with ", " for log messages: each name is appended followed by a
     * separator, then the trailing separator is cut. For names A and B the builder holds "A, B, "
     * (six characters), and deleting the last two leaves "A, B".
     */
    private StringBuilder getProfilesString(List<IDeviceProfileHandle> profiles) {
        StringBuilder profileString = new StringBuilder();

        for (IDeviceProfileHandle profile : profiles) {
            profileString.append(profile.getName());
            profileString.append(", ");
        }
        // An empty list leaves the builder at length 0, and this guard keeps delete from being
        // called with a negative start index, which would throw StringIndexOutOfBoundsException.
        if (profileString.length() > 2) {
            profileString.delete(profileString.length() - 2, profileString.length());
        }
        return profileString;
    }

}

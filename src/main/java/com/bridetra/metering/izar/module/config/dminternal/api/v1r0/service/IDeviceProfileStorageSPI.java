package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.io.File;
import java.util.List;

/**
 * 
 * 
 * SPI of the device profiles providing device profile storage functions.
 */
@KeepImplementations
public interface IDeviceProfileStorageSPI {

    /**
     * Is called only at the initialization and allows the {@link IDeviceProfileStorageSPI} to set the configuration
     * according to a composition of default values provided by the device driver and the one stored of saved if found.
     * 
     * @param config
     *            Configuration to apply
     */
    void setConfig(DeviceProfileManagementParam config);

    /**
     * 
     * @param profile
     * @return A string representation of the profile if with auto versioning
     * @throws ProfileStorageException
     * @see #storeProfiles(IDeviceProfileHandle...)) which do auto versioning on the storage
     */
    String dumpXmiString(IDeviceProfileHandle profile) throws ProfileStorageException;

    /**
     * 
     * 
     * Imports a profile from an external file. This profile is not stored in the profile repository.
     * 
     * @param file
     * 
     * @return A profile handle
     * 
     * @throws ProfileStorageException
     *             In case of error (invalid file, missing file, permissions...)
     * 
     * @see #exportProfile(IDeviceProfileHandle, File)
     */
    IDeviceProfileHandle importProfile(File file) throws ProfileStorageException;

    /**
     * 
     * 
     * Exports a profile into a file
     * 
     * @param profile
     * @param file
     * 
     * @throws ProfileStorageException
     *             In case of error (invalid file, missing file, permissions...)
     * 
     * @see #importProfile(File)
     */
    void exportProfile(IDeviceProfileHandle profile, File file) throws ProfileStorageException;

    /**
     * 
     * 
     * Stores (create or update, auto versionning) one or more profile(s) in a profile repository.
     * <p>
     * Creates a version 1 for newly created profile if not defined in profile meta data fields in
     * an implementation.
     * 
     * @param profiles
     * 
     * @throws ProfileStorageException
     *             If nothing was saved -> See log of the ProfileStorageException
     * 
     * @see IDeviceProfileSPI
     */
    void storeProfiles(IDeviceProfileHandle... profiles) throws ProfileStorageException;

    /**
     * 
     * 
     * Stores (create or update, auto versionning) one or more profile(s) in a profile repository.
     * <p>
     * Creates a version 1 for newly created profile if not defined in profile meta data fields in
     * an implementation.
     * 
     * @param profiles
     *            a list of profiles which should be stored on the specific medium
     * 
     * @throws ProfileStorageException
     *             If nothing was saved -> See log of the ProfileStorageException
     * 
     * @see IDeviceProfileSPI
     */
    void storeProfiles(List<IDeviceProfileHandle> profiles) throws ProfileStorageException;

    /**
     * 
     * 
     * Permanently deletes one or more profile(s) from a profile repository.
     * 
     * @param profiles
     * 
     * @throws ProfileStorageException
     *             If nothing was deleted -> See log of the ProfileStorageException
     * 
     * @see IDeviceProfileSPI
     */
    void deleteProfiles(IDeviceProfileHandle... profiles) throws ProfileStorageException;

    /**
     * 
     * 
     * Permanently deletes one or more profile(s) from a profile repository.
     * 
     * @param profiles
     * 
     * @throws ProfileStorageException
     *             If nothing was deleted -> See log of the ProfileStorageException
     * 
     * @see IDeviceProfileSPI
     */
    void deleteProfiles(List<IDeviceProfileHandle> profiles) throws ProfileStorageException;

    /**
     * 
     * 
     * Returns the list of profiles belonging to a particular device type.
     * 
     * @param device
     * @param types
     *            The profile types to return (none equals all)
     * 
     * @return The list of profiles
     */
    List<IDeviceProfileHandle> getDeviceTypeProfiles(IDeviceIdentification device,
            IDeviceProfileHandle.EnumProfileType... types);

    /**
     * 
     * 
     * Returns the list of profiles of a particular device.
     * 
     * @param device
     * @param types
     *            The profile types to return (none equals all)
     * 
     * @return The list of profiles
     */
    List<IDeviceProfileHandle> getDeviceProfiles(IDeviceIdentification device,
            IDeviceProfileHandle.EnumProfileType... types);

    /**
     * 
     * 
     * Returns the list of all log documents stored. The list can be empty.
     * 
     * @return The list of all logs
     * 
     * @see DeviceProfileManagementParam#getLogDeletionMode()
     * @see DeviceProfileManagementParam#getLogDeletionValue()
     */
    List<File> getAllLogs();

    /**
     * 
     * 
     * Returns the list of all profiles. The list can be empty if no profiles exist.
     * 
     * @param types
     *            The profile types to return (none equals all)
     * 
     * @return The list of all profiles
     * 
     * @see #getDeviceProfiles(IDeviceIdentification, EnumProfileType...)
     * @see #getDeviceTypeProfiles(IDeviceIdentification, EnumProfileType...)
     */
    List<IDeviceProfileHandle> getAllProfiles(IDeviceProfileHandle.EnumProfileType... types);

    /**
     * 
     * 
     * Deletes the given log documents.
     * 
     * @param toDelete
     * 
     * @throws ProfileStorageException
     * 
     * @see DeviceProfileManagementParam#getLogDeletionMode()
     * @see DeviceProfileManagementParam#getLogDeletionValue()
     */
    void deleteLogs(List<File> toDelete) throws ProfileStorageException;

}

/*
 * Contract for the profile store. initialize loads the stored profiles, which getAllProfiles and
 * getSuitableProfile then return, the latter for one device module. storeProfile and deleteProfile
 * change the store, importProfile reads a profile from a file, exportProfile writes one to a file,
 * and dumpProfileXmi renders one as XMI text. All of these report failures as
 * ProfileStorageException.
 */
package com.bridetra.metering.izar.module.internal.device.profile.iface;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;

import java.io.File;
import java.util.List;

/**
 * Storage of device profiles.
 */
public interface IDeviceProfileStorageService {

    /**
     * Sets the configuration and loads the stored profiles.
     *
     * @param param configuration
     */
    void initialize(DeviceProfileManagementParam param);

    List<IDeviceProfile> getSuitableProfile(EnumDeviceModule module);

    List<IDeviceProfile> getAllProfiles();

    void storeProfile(IDeviceProfile profile) throws ProfileStorageException;

    void deleteProfile(IDeviceProfile profile) throws ProfileStorageException;

    IDeviceProfile importProfile(File file) throws ProfileStorageException;

    void exportProfile(IDeviceProfile profile, File file) throws ProfileStorageException;

    String dumpProfileXmi(IDeviceProfile profile) throws ProfileStorageException;
}

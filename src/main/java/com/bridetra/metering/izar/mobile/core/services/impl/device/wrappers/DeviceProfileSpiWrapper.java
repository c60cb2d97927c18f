/*
 * Decorates an IDeviceProfileSPI by forwarding every call to the delegate passed at construction,
 * adding an activity-log entry only when a profile is applied. applyProfile logs the profile's
 * name for any type other than SNAPSHOT and then delegates, so the entry is written even if the
 * delegate fails. Every other method hands its arguments to the delegate and returns the
 * delegate's result unchanged.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.wrappers;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class DeviceProfileSpiWrapper implements IDeviceProfileSPI {

    /**
     * Lists the one SPI method whose implementation here adds behaviour beyond forwarding.
     */
    private interface IDeviceProfileSpiOverrides {
        void applyProfile(IDeviceProfileHandle deviceProfile, IDeviceHandle device);
    }

    /**
     * Target of every call, fixed in the constructor; no null check is made, so a wrapper built
     * with null throws NullPointerException on its first call.
     */
    private final IDeviceProfileSPI delegateService;

    @Override
    public void applyProfile(IDeviceProfileHandle deviceProfile, IDeviceHandle device) {
        // Snapshot profiles are applied silently; every other type is logged by name. A null
        // deviceProfile throws NullPointerException here, before the delegate is reached.
        if (deviceProfile.getType() != IDeviceProfileHandle.EnumProfileType.SNAPSHOT) {
            ActivityLogger.INSTANCE.message("Apply profile \"{}\" to device", deviceProfile.getName());
        }
        // Runs after logging, so the log entry remains even when the delegate throws.
        delegateService.applyProfile(deviceProfile, device);
    }

    /**
     * Constructor
     *
     * @param delegate
     */
    public DeviceProfileSpiWrapper(IDeviceProfileSPI delegate) {
        delegateService = delegate;
    }

    @Override
    public Pair<IDeviceHandle, List<IParameter>> applyProfileCopy(IDeviceProfileHandle deviceProfile, IDeviceHandle device) {
        // Unlike applyProfile, this writes no log entry, whatever the profile type.
        return delegateService.applyProfileCopy(deviceProfile, device);
    }

    @Override
    public Pair<IDeviceHandle, List<IParameter>> createDeviceFromProfile(IDeviceProfileHandle deviceProfile) {
        return delegateService.createDeviceFromProfile(deviceProfile);
    }

    @Override
    public IDeviceProfileHandle createFullProfileRDC(Map<String, String> values, String name) {
        return delegateService.createFullProfileRDC(values, name);
    }

    @Override
    public IDeviceProfileHandle createProfile(IDeviceHandle device, IDeviceProfileHandle.EnumProfileType type) {
        return delegateService.createProfile(device, type);
    }

    @Override
    public String dumpProfile(IDeviceProfileHandle deviceProfile) {
        return delegateService.dumpProfile(deviceProfile);
    }

    @Override
    public boolean isInProfile(IDeviceHandle device, IParameter parameter) {
        return delegateService.isInProfile(device, parameter);
    }

    @Override
    public IDeviceProfileHandle mergeProfiles(IDeviceProfileHandle firstProfile, IDeviceProfileHandle secondProfile) {
        return delegateService.mergeProfiles(firstProfile, secondProfile);
    }

    @Override
    public IDeviceProfileHandle profileFromStream(InputStream stream, boolean flag) {
        return delegateService.profileFromStream(stream, flag);
    }

    @Override
    public void profileToStream(IDeviceProfileHandle deviceProfile, OutputStream stream) {
        delegateService.profileToStream(deviceProfile, stream);
    }

    @Override
    public void setProfileCreationTime(IDeviceProfileHandle deviceProfile, long creationTime) {
        delegateService.setProfileCreationTime(deviceProfile, creationTime);
    }

    @Override
    public void setProfileName(IDeviceProfileHandle deviceProfile, String name) {
        delegateService.setProfileName(deviceProfile, name);
    }

}

/*
 * Declares four callbacks that each receive the profile type. Creation and application each get a
 * before and an after call, so a listener sees a pair around each action.
 */
package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;

/**
 * Listener told before and after a profile or snapshot is created from or applied to a device model.
 */
public interface IDeviceProfileListener {

    void beforeCreation(IDeviceProfileHandle.EnumProfileType profileType);

    void afterCreation(IDeviceProfileHandle.EnumProfileType profileType);

    void beforeApply(IDeviceProfileHandle.EnumProfileType profileType);

    void afterApply(IDeviceProfileHandle.EnumProfileType profileType);
}

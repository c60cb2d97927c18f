/*
 * Registers this module for EnumDeviceModule.RAY_6 behind the CONFIG_ADVANCED license feature and
 * names two matcher property files as absolute resource paths under the module's own package
 * folder.
 */
package com.evnevan.device.module.ray6;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.HashSet;
import java.util.Set;

/**
 * The DeviceModelSPIImpl class implements the IDeviceModelSPI interface.
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    /**
     * The field initializer calls getSupportedDevice during construction, which works because that
     * method reads no fields; a package name a.b would give /a/b/matcher/.
     */
    private final String packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.
     * common.IDeviceModelSPI#getSupportedDevice()
     */
    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.RAY_6;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getSupportedComParams()
     */
    @Override
    public String getSupportedComParams() {
        return null;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getSupportedMatchers()
     */
    @Override
    public Set<String> getSupportedMatchers() {

        // A new set is built on every call, so a caller that changes it affects no later result.
        Set<String> result = new HashSet<String>();


        // Both entries start with the slash-bounded folder from packageFolder, so they resolve
        // from the root of the resource path rather than relative to this class.
        result.add(packageFolder + "ray6-radio.properties");
        result.add(packageFolder + "ray6-mbus.properties");


        return result;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getRequiredFeature()
     */
    @Override
    public Feature getRequiredFeature() {
        return Feature.CONFIG_ADVANCED;
    }
}

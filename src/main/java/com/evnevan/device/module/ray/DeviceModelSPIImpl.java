/*
 * Registers the RAY device module: its module constant, three matcher property files in its
 * package's matcher folder, no communication parameters and the CONFIG_ADVANCED license feature.
 */
package com.evnevan.device.module.ray;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The default specific implementation for a device module.
 *
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    /**
     * folder which stores the matcher files.
     */
    private final String packageFolder;

    /**
     * Constructor.
     */
    public DeviceModelSPIImpl() {
        // Turns the module's package name into a classpath folder, so package a.b gives
        // "/a/b/matcher/". Because the constructor calls getSupportedDevice, that method must not
        // depend on fields set later.
        this.packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";
    }

    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.RAY;
    }

    @Override
    public Set<String> getSupportedMatchers() {
        //RayRadio DME,HYD,RAM
        final Set<String> result = new HashSet<String>();

        result.add(this.packageFolder + "RayRadio_DME.properties");
        result.add(this.packageFolder + "RayRadio_HYD.properties");
        result.add(this.packageFolder + "RayRadio_RAM.properties");
        // The set is unmodifiable, so callers cannot add or remove matcher paths.
        return Collections.unmodifiableSet(result);
    }

    @Override
    public String getSupportedComParams() {
        return null;
    }

    @Override
    public Feature getRequiredFeature() {
       return Feature.CONFIG_ADVANCED;
    }
}

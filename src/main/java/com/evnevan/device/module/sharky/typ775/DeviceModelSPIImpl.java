/*
 * Describes the device model to the platform: which device it supports, which matcher property
 * files identify it, its communication parameters and the license feature it needs. The
 * constructor derives a resource folder from the supported device's package name, and the matcher
 * list is built from that folder.
 */
package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation class for the Service Provider Interface which specifies the device model meta
 * data.
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    /**
     * Holds a classpath-style folder path built once in the constructor and reused for every
     * matcher path.
     */
    private final String packageFolder;

    /**
     * Constructor
     */
    public DeviceModelSPIImpl() {
        // Dots in the package name become slashes and the result is wrapped in slashes, so a
        // package a.b.c yields "/a/b/c/matcher/".
        packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.SHARKY_775;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<String> getSupportedMatchers() {
        // A new set is built on every call. It holds fourteen paths, seven under each of two
        // file-name prefixes, and is returned unmodifiable.
        Set<String> result = new HashSet<>();
        result.add(packageFolder + "sharkytyp775_AMT.properties");
        result.add(packageFolder + "sharkytyp775_DFS.properties");
        result.add(packageFolder + "sharkytyp775_ELS.properties");
        result.add(packageFolder + "sharkytyp775_HON.properties");
        result.add(packageFolder + "sharkytyp775_HYD.properties");
        result.add(packageFolder + "sharkytyp775_IST.properties");
        result.add(packageFolder + "sharkytyp775_TCH.properties");

        result.add(packageFolder + "scylarint8_DFS.properties");
        result.add(packageFolder + "scylarint8_ELS.properties");
        result.add(packageFolder + "scylarint8_HON.properties");
        result.add(packageFolder + "scylarint8_HYD.properties");
        result.add(packageFolder + "scylarint8_IST.properties");
        result.add(packageFolder + "scylarint8_SIE.properties");
        result.add(packageFolder + "scylarint8_TCH.properties");

        return Collections.unmodifiableSet(result);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSupportedComParams() {
        // No communication parameter string is supplied for this device.
        return null;
    }

    @Override
    public Feature getRequiredFeature() {
        return Feature.CONFIG_ADVANCED;
    }

}

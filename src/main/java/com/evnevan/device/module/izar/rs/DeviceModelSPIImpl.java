/*
 * Describes this module to the host framework. It reports IR_SEGMENT as the supported device and
 * CONFIG_ADVANCED as the required feature. It lists no communication parameters and names two
 * matcher property files, which share one folder prefix that the constructor derives once from the
 * device's package name.
 */
package com.evnevan.device.module.izar.rs;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 *
 * Implementation of {@link IDeviceModelSPI}.
 * 
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    // +++++ private fields

    /** matcher package folder. */
    @SuppressWarnings("nls")
    private final String packageFolder;

    // +++++ constructor

    /**
     * Public constructor.
     */
    @SuppressWarnings("nls")
    public DeviceModelSPIImpl() {
        // Turns the package name into a classpath-style folder, for example a.b.c gives
        // /a/b/c/matcher/. Calling getSupportedDevice here is fine because the class is final and
        // that method reads no fields.
        this.packageFolder = new StringBuilder().append("/").append(getSupportedDevice().getPackageName()
                .replace('.', '/')).append("/matcher/").toString();
    }

    // +++++ public methods

    @SuppressWarnings("nls")
	@Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.IR_SEGMENT;
    }

    @SuppressWarnings("nls")
	@Override
    public Set<String> getSupportedMatchers() {
        final Set<String> result = new HashSet<>();

        result.add(new StringBuilder().append(this.packageFolder).append("Izarradiosegment20SAP.properties").toString());

        result.add(new StringBuilder().append(this.packageFolder).append("Izarradiosegment20HYD.properties").toString());

        return Collections.unmodifiableSet(result);
    }

    @SuppressWarnings("nls")
	@Override
    public String getSupportedComParams() {
        return null;
    }

    @Override
    public Feature getRequiredFeature() {
        return Feature.CONFIG_ADVANCED;
    }

}

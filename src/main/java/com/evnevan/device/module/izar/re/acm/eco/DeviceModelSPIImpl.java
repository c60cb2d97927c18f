/*
 * Describes the supported device module to the host: it names the ACM ECO Elster device, offers a
 * single matcher properties file under that module's package folder, returns no communication
 * parameters and asks for the advanced configuration license feature.
 */
package com.evnevan.device.module.izar.re.acm.eco;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelSPIImpl implements IDeviceModelSPI {

	/** Path that contains all model matchers (incl. trailing '/'). */
	private final String packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";

    /**
     * declaration of constructor.
     */
    public DeviceModelSPIImpl() {
    	super();
    }

    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.ACM_ECO_ELSTER;
    }

    @Override
    public Set<String> getSupportedMatchers() {
        // The path starts with packageFolder, which the field initializer builds from the device's
        // package name with dots turned into slashes. For a package a.b it is /a/b/matcher/.
        final Set<String> result = new HashSet<>();
        result.add(packageFolder + "IZAR_RC-868_ACM_ECO_Elster.properties");
        // The set holds one entry, and callers cannot modify it.
        return Collections.unmodifiableSet(result);
    }

    @Override
    public String getSupportedComParams() {
        // Null is returned, so callers must handle the absence of a value.
        return null;
    }

    @Override
    public Feature getRequiredFeature() {
        return Feature.CONFIG_ADVANCED;
    }

}

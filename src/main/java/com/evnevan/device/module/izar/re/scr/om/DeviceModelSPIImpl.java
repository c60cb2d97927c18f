package com.evnevan.device.module.izar.re.scr.om;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Description: This is the SPI implementation which must always be present. It
 * tells the core which device this class implements and also some additional
 * stuff needed for operation.
 * </p>
 *
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    /*
     * ================================== Locales =====================================
     */

    private final String packageFolder;

    /*
     * ================================= Initialize ===================================
     */

    public DeviceModelSPIImpl() {
        // Obtain the package name
        final String packagename = getSupportedDevice().getPackageName();
        // Transform from package to folder
        final String foldername = packagename.replace('.', '/');
        // Build final path
        packageFolder = "/" + foldername + "/matcher/";
    }

    /*
     * ================================== Operations ==================================
     */

    @Override
    public EnumDeviceModule getSupportedDevice() {
        // The constructor builds packageFolder from this value's package name, so changing the
        // device also moves the matcher folder. For example, package "a.b" gives "/a/b/matcher/".
        return EnumDeviceModule.IR_T_EXT_SCR_OMS;
    }

    @Override
    public Set<String> getSupportedMatchers() {
        final Set<String> result = new HashSet<String>();
        // Both matcher files are resolved relative to packageFolder, so they must sit in the
        // matcher folder of the device's package.
        result.add(packageFolder + "scropenmetering_typeA.properties");
        result.add(packageFolder + "scropenmetering_typeB.properties");
        // The returned set is unmodifiable, so callers cannot add or remove matchers.
        return Collections.unmodifiableSet(result);
    }

    @Override
    public String getSupportedComParams() {
        // Returns null, not an empty string, so callers must handle null.
        return null;
    }

    @Override
    public Feature getRequiredFeature() {
        return Feature.CONFIG_ADVANCED;
    }
}

/*
 * Declares the Sharky 775 R4 device module to the framework: which device module it serves, which
 * matcher property files it supplies, and which license feature it requires. The matcher folder is
 * derived once in the constructor from the supported device's package name. getSupportedMatchers
 * then prefixes that folder to each file name. No COM-parameter file is supplied.
 */
package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Main entry point of the device module.
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    /**
     * The folder of the matchers.
     */
    private final String packageFolder;

    /**
     * The constructor of the {@link IDeviceModelSPI} implementation.
     */
    public DeviceModelSPIImpl() {
        // getSupportedDevice is called from the constructor, which is sound here because it
        // returns a constant and the class is final; a package name such as a.b.c becomes
        // /a/b/c/matcher/, with leading and trailing slashes so file names can be appended
        // directly.
        this.packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";
    }

    /**
     * Returns the supported device model.
     *
     * @return the supported device model.
     */
    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.SHARKY_775_R4;
    }

    /**
     * Returns the supported matcher files.
     *
     * @return the supported matcher files.
     */
    @Override
    public Set<String> getSupportedMatchers() {
        // A new set is built on every call, so callers never share one instance; the list covers
        // r4, r4_300 and r4_400 variants plus some typ774 files, and any new matcher file must be
        // added here and placed under packageFolder.
        Set<String> result = new HashSet<String>();
        result.add(this.packageFolder + "scylarint8_r4_AMT.properties");
        result.add(this.packageFolder + "scylarint8_r4_DFS.properties");
        result.add(this.packageFolder + "scylarint8_r4_DME.properties");
        result.add(this.packageFolder + "scylarint8_r4_ELS.properties");
        result.add(this.packageFolder + "scylarint8_r4_HON.properties");
        result.add(this.packageFolder + "scylarint8_r4_HYD.properties");
        result.add(this.packageFolder + "scylarint8_r4_IST.properties");
        result.add(this.packageFolder + "scylarint8_r4_SIE.properties");
        result.add(this.packageFolder + "scylarint8_r4_TCH_cold.properties");
        result.add(this.packageFolder + "scylarint8_r4_TCH_heat.properties");
        result.add(this.packageFolder + "sharkytyp774_DFS.properties");
        result.add(this.packageFolder + "sharkytyp774_DME.properties");
        result.add(this.packageFolder + "sharkytyp774_300_DME.properties");
        result.add(this.packageFolder + "sharkytyp774_300_DFS.properties");
        result.add(this.packageFolder + "sharkytyp774_300_RAM.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_AMT_W.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_AMT.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_DFS.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_DME.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_ELS.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_HON.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_HYD.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_IST.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_RAM.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_TCH_cold.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_TCH_heat.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_AMT_W.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_AMT.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_DFS.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_DME.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_ELS.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_HON.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_HYD.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_IST.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_RAM.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_TCH_cold.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_300_TCH_heat.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_AMT.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_DFS.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_DME.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_ELS.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_HON.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_HYD.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_IST.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_SIE.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_TCH_cold.properties");
        result.add(this.packageFolder + "scylarint8_r4_300_TCH_heat.properties");
        result.add(this.packageFolder + "sharkytyp775_r4_400_DME.properties");
        result.add(this.packageFolder + "scylarint8_r4_400_DME.properties");
        // Wrapped as unmodifiable so callers cannot add or remove entries; because the backing set
        // is a HashSet, iteration order is unspecified and a repeated name would collapse into one
        // entry without notice.
        return Collections.unmodifiableSet(result);
    }

    /**
     * Returns the supported COM-Parameter file.
     *
     * @return always <code>null</code>, no COM-Parameter file is supported.
     */
    @Override
    public String getSupportedComParams() {
        // Callers receive null rather than an empty name, so they must handle the null case
        // themselves.
        return null;
    }

    @Override
    public Feature getRequiredFeature() {
        // Ties the module to the CONFIG_ADVANCED license feature; changing this constant changes
        // which license enables these devices.
        return Feature.CONFIG_ADVANCED;
    }
}

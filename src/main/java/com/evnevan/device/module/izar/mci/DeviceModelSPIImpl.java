package com.evnevan.device.module.izar.mci;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * {@link IDeviceModelSPI} for the IZAR MBUS COMPACT I device module.
 * <p>
 * The supported firmwares are covered by different device matcher files
 * listed in {@link #getSupportedMatchers()}.
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    /**
     * This runs during construction, before any constructor body, so it relies on
     * getSupportedDevice() reading no instance field. A package name "a.b" gives "/a/b/matcher/".
     */
    private final String packageFolder = "/"
        + getSupportedDevice().getPackageName().replace('.', '/')
        + "/matcher/"; //$NON-NLS-1$

    /** {@inheritDoc} */
    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.IZAR_MBUS_COMPACT_I;
    }

    /** {@inheritDoc} */
    @Override
    public Set<String> getSupportedMatchers() {
        // There is one matcher file per supported firmware, so a new firmware needs its own entry
        // here. The set is rebuilt on every call and returned read-only.
        final Set<String> result = new HashSet<String>();
        result.add(packageFolder + "mci_DME_FW04.properties"); //$NON-NLS-1$
        result.add(packageFolder + "mci_DME_FW05.properties"); //$NON-NLS-1$
        result.add(packageFolder + "mci_DME_FW06.properties"); //$NON-NLS-1$
        result.add(packageFolder + "mci_DME_FW07.properties"); //$NON-NLS-1$
        result.add(packageFolder + "mci_DME_FW0705.properties"); //$NON-NLS-1$
        result.add(packageFolder + "mci_DME_FW0800.properties"); //$NON-NLS-1$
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

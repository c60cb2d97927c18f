package com.evnevan.device.module.izar.ra.ehz;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelSPIImpl implements IDeviceModelSPI
{

    private final String packageFolder;


    /**
     * Instantiates a new device model spi impl.
     */
    public DeviceModelSPIImpl()
    {
        // The class is final, so the getSupportedDevice call here always uses this class's own
        // value. Package "a.b.c" gives "/a/b/c/matcher/".
        this.packageFolder = new StringBuilder().append("/")
            .append(this.getSupportedDevice().getPackageName().replace('.', '/')).append("/matcher/").toString();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getSupportedDevice ()
     */
    /**
     * Gets the supported device.
     *
     * @return the supported device
     */
    @Override
    public EnumDeviceModule getSupportedDevice()
    {
        return EnumDeviceModule.IR_T_EHZ;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getSupportedMatchers()
     */
    /**
     * Gets the supported matchers.
     *
     * @return the supported matchers
     */
    @Override
    public Set<String> getSupportedMatchers()
    {
        // There is only one matcher file for this device. The returned set is wrapped read-only
        // and rebuilt on every call.
        Set<String> matchers = new HashSet<String>();
        matchers.add(new StringBuilder().append(this.packageFolder).append("izarradioadapterehz.properties").toString());
        return Collections.unmodifiableSet(matchers);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getSupportedComParams()
     */
    /**
     * Gets the supported com params.
     *
     * @return the supported com params
     */
    @Override
    public String getSupportedComParams()
    {
        // This module supplies no com params. Callers get null, not an empty string, and must
        // handle that.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getRequiredFeature()
     */
    @Override
    public Feature getRequiredFeature()
    {
        // Access to this device model depends on the CONFIG_ADVANCED licence feature.
        return Feature.CONFIG_ADVANCED;
    }
}

/*
 * Tells the device framework which device module this SPI serves and which matcher property files
 * identify its firmware variants. It also gives where the default communication parameters live
 * and which license feature is needed. The matcher paths are built from the supported device's
 * package name, which ties getSupportedDevice to the packageFolder field.
 */
package com.evnevan.device.module.hydrus.v2;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Device model SPI of the Hydrus V2 module.
 * 
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

	/**
	 * This initializer runs while the object is being constructed and calls getSupportedDevice on
	 * it. That works because the method returns a constant and reads no fields. A package name
	 * a.b.c becomes /a/b/c/matcher/.
	 */
	private final String packageFolder = "/"
			+ this.getSupportedDevice().getPackageName()
					.replace('.', '/')
			+ "/matcher/";

	private String getPackageFolder() {
		return this.packageFolder;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getSupportedDevice()
	 */
	@Override
	public EnumDeviceModule getSupportedDevice() {
		return EnumDeviceModule.HYDRUS_V2;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getSupportedMatchers()
	 */
	@Override
	public Set<String> getSupportedMatchers() {
		// A HashSet does not keep insertion order, so callers see the matchers in no fixed order,
		// and a file name added twice collapses into one entry.
		final Set<String> result = new HashSet<String>();
        /** GWZ */
		result.add(getPackageFolder() + "hydrus_v2_DME_75_GWZ_01_00_06.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_75_GWZ_01_00_08.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_77_GWZ_01_02_04_USA.properties");
		result.add(getPackageFolder() + "hydrus_v2_DME_77_GWZ_01_02_05_USA.properties");
        /** KWZ */
		result.add(getPackageFolder() + "hydrus_v2_DME_76_KWZ_01_01_01.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_76_KWZ_02_00_00.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_76_KWZ_02_00_01.properties");
		result.add(getPackageFolder() + "hydrus_v2_DME_76_KWZ_02_00_02.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_76_KWZ_02_00_03.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_77_KWZ_01_01_03_USA.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_77_KWZ_02_00_00_USA.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_77_KWZ_02_00_01_USA.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_77_KWZ_02_00_02_USA.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_77_KWZ_02_00_03_USA.properties");
        result.add(getPackageFolder() + "hydrus_v2_DME_76_KWZ_01_01_03_USA_wrong_gen.properties");
        /** IMT */
        result.add(getPackageFolder() + "hydrus_v2_IMT_F2_KWZ_01_01_01.properties");
        result.add(getPackageFolder() + "hydrus_v2_IMT_F2_KWZ_02_00_03.properties");
        
		// Callers get a read-only view; add or remove on it throws UnsupportedOperationException.
		// Because result never escapes this method, the view cannot change afterwards.
		return Collections.<String> unmodifiableSet(result);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getSupportedComParams()
	 */
	@Override
	public String getSupportedComParams() {
		// This path is a fixed literal, not built from packageFolder, so it does not follow a
		// change of the supported device's package name.
		return "/com/evnevan/device/module/hydrus/v2/communication/default.properties";
	}
	
    /**
     * {@inheritDoc}
     *
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI#getRequiredFeature()
     */
    @Override
    public Feature getRequiredFeature() {
        // This module is available only when the CONFIG_ADVANCED license feature is present.
        return Feature.CONFIG_ADVANCED;
    }
}

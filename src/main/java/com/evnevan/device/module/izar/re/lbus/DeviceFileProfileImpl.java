/*
 * Names the device profile files bundled with the IR_T_EXT_LBUS module as classpath resource
 * paths. The constructor builds the folder once from the module's package name, and each listed
 * file name is appended to it.
 */
package com.evnevan.device.module.izar.re.lbus;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.evnevan.device.module.profile.IDeviceFileProfile;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DeviceFileProfileImpl implements IDeviceFileProfile {
    private final String packageFolder;

    public DeviceFileProfileImpl() {
        super();
        // Dots become slashes, so a package name a.b.c gives "/a/b/c/profiles/". This runs in the
        // constructor and so relies on getSupportedDevice returning a constant without using
        // instance state.
        this.packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/profiles/";
    }

    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.IR_T_EXT_LBUS;
    }

    /**
     * Builds a fresh set on each call and returns it read-only. Because it is a HashSet, its
     * iteration order does not follow the order of the lines below.
     */
    @Override
    public Set<String> getProfiles() {
        final Set<String> result = new HashSet<>();
        // Each entry is only a path string, and nothing here checks that the file exists.
        result.add(packageFolder + "010_KAM_MC66_mains.HEX");
        result.add(packageFolder + "011_KAM_MC66_battery.HEX");
        result.add(packageFolder + "020_SHARKY_HEAT.HEX");
        result.add(packageFolder + "021_ENERGY-INT6.HEX");
        result.add(packageFolder + "030_INFOCAL-5.HEX");
        result.add(packageFolder + "031_ENERGY-INT5.HEX");
        result.add(packageFolder + "040_RAY_HEAT.HEX");
        result.add(packageFolder + "041_FLYPPER.HEX");
        result.add(packageFolder + "200_Brunata_HGQ_HGW.HEX");
        result.add(packageFolder + "210_KAM_MC66_mains.HEX");
        result.add(packageFolder + "211_KAM_MC66_battery.HEX");
        result.add(packageFolder + "220_SHARKY_HEAT.HEX");
        result.add(packageFolder + "221_ENERGY-INT6.HEX");
        result.add(packageFolder + "222_SHARKY_775.HEX");
        result.add(packageFolder + "223_SCYLAR_INT-8.HEX");
        result.add(packageFolder + "230_INFOCAL-5.HEX");
        result.add(packageFolder + "231_ENERGY-INT5.HEX");
        result.add(packageFolder + "240_RAY_HEAT.HEX");
        result.add(packageFolder + "241_FLYPPER.HEX");
        result.add(packageFolder + "242_HYDRUS.HEX");
        result.add(packageFolder + "243_GMC_Ux-EMeter.HEX");
        result.add(packageFolder + "244_HYDRUS_2_mobile_content.HEX");
        result.add(packageFolder + "245_HYDRUS_2_fixed_content.HEX");
        return Collections.unmodifiableSet(result);
    }
}

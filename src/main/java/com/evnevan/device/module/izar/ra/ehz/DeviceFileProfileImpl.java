/*
 * Lists the classpath paths of the HEX profile files for the IR_T_EHZ device module. The
 * constructor builds a profiles folder path from the supported device's package name, and
 * getProfiles appends each fixed file name to that folder, returning the paths as a read-only set.
 */
package com.evnevan.device.module.izar.ra.ehz;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.evnevan.device.module.profile.IDeviceFileProfile;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DeviceFileProfileImpl implements IDeviceFileProfile
{

    /**
     * Set once in the constructor and read by every getProfiles call; it always starts and ends
     * with a slash.
     */
    private final String packageFolder;

    /**
     * Instantiates a new device file profile impl.
     */
    public DeviceFileProfileImpl()
    {
        // Dots become slashes so the package maps to a folder path, for example a package name
        // "a.b.c" gives "/a/b/c/profiles/"; this call is safe in the constructor because
        // getSupportedDevice is final and returns a constant.
        this.packageFolder = new StringBuilder().append('/')
            .append(this.getSupportedDevice().getPackageName().replace('.', '/')).append("/profiles/")
            .toString();
    }


    @Override
    public final EnumDeviceModule getSupportedDevice()
    {
        // Drives both the folder path built in the constructor and the module this profile set
        // belongs to.
        return EnumDeviceModule.IR_T_EHZ;
    }


    @Override
    public final Set<String> getProfiles()
    {
        // A fresh HashSet is built on each call, so iteration order does not follow the listing
        // below and callers must not rely on it.
        Set<String> profiles = new HashSet<String>();
        profiles.add(new StringBuilder().append(this.packageFolder).append("300_HAGER_EHZ.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("301_HAGER_EHZW3.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("302_ISKRA_EHZ.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("303_EMH_EHZ.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("304_GOERLITZ_EHZ.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("305_EASYMETER_EHZ_HS.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("306_HAGER_EHZD5T_2T.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("310_EMU_325x.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("311_Elster_A1500.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("312_Kamstrup_RKG.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("313_ISKRA_MT371.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("314_LG_ZMB120_T213.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("315_LG_ZMD120AR24.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("316_LG_ZMD120AR41.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("318_ISKRA_MT173.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("320_EMU_Light_ST.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("322_Elster_A1350.HEX").toString());
        profiles.add(new StringBuilder().append(this.packageFolder).append("325_EASYMETER_EHZ_LS.HEX").toString());
        // The read-only wrapper makes attempts by callers to add or remove paths throw instead of
        // changing the set.
        return Collections.unmodifiableSet(profiles);
    }

}

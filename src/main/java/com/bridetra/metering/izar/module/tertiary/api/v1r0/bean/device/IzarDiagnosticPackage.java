/*
 * Package bean whose getType always reports DDP and which holds one IzarSystemDiagnostics object.
 * That object is null until setSystemDiagnostics is called.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class IzarDiagnosticPackage extends IzarDataPackage {

    /**
     * The constructor never sets this; it only passes info to the base class.
     */
    private IzarSystemDiagnostics systemDiagnostics;

    public IzarDiagnosticPackage(IzarDataPackageInfo info) {
        super(info);
    }

    @Override
    public EnumHyTertiaryType getType() {
        // A fixed constant, so code that receives an IzarDataPackage can tell this subclass apart
        // by its type.
        return EnumHyTertiaryType.DDP;
    }

    public void setSystemDiagnostics(IzarSystemDiagnostics systemDiagnostics) {
        this.systemDiagnostics = systemDiagnostics;
    }

    public IzarSystemDiagnostics getSystemDiagnostics() {
        return systemDiagnostics;
    }

}

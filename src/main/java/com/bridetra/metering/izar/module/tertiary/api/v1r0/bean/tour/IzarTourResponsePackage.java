/*
 * Tour package whose type is TPP; apart from that type it adds nothing to AbstractIzarTourPackage,
 * which holds the tours.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class IzarTourResponsePackage extends AbstractIzarTourPackage {
    public IzarTourResponsePackage(IzarDataPackageInfo info) {
        super(info);
    }

    /**
     * Fixed for every instance, whatever the info passed to the constructor contains.
     */
    @Override
    public EnumHyTertiaryType getType() {
        return EnumHyTertiaryType.TPP;
    }
}

/*
 * Tour package whose type is TDP; apart from that type it adds nothing to AbstractIzarTourPackage,
 * which holds the tours.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class IzarTourRequestPackage extends AbstractIzarTourPackage {
    public IzarTourRequestPackage(IzarDataPackageInfo header) {
        super(header);
    }

    /**
     * Fixed for every instance, whatever the header passed to the constructor contains.
     */
    @Override
    public EnumHyTertiaryType getType() {
        return EnumHyTertiaryType.TDP;
    }
}

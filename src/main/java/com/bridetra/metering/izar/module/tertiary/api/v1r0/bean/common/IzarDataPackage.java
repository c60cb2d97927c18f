/*
 * Abstract base for package beans: it fixes an info object at construction and makes each subclass
 * report its own content type through getType. It also inherits the tagged extra-data map.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public abstract class IzarDataPackage extends IzarBaseType {

    private final IzarDataPackageInfo info;

    public IzarDataPackage(IzarDataPackageInfo info) {
        this.info = info;
    }

    public IzarDataPackageInfo getInfo() {
        return info;
    }

    public abstract EnumHyTertiaryType getType();

}

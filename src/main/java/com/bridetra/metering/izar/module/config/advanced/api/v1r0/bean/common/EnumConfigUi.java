/*
 * A single configuration UI constant. Its UI definition name is the constant name, so renaming
 * OFFICE changes which definition is looked up.
 */
package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common;

public enum EnumConfigUi {
    OFFICE;

    /**
     * @return the name of the UI definition of this configuration UI in a device GUI model: the constant name
     */
    public String getUiName() {
        return name();
    }
}

/*
 * Read-only pair of identifying strings (main id and uid) shared by semantic values.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public interface ISemanticValue {
    public String getMainIdStr();

    public String getUid();
}

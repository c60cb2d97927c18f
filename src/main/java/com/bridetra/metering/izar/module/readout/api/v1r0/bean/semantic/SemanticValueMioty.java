package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Semantic of a value of a mioty device, given by its main description.
 */
@Keep
public class SemanticValueMioty extends SemanticValue {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a semantic without description.
     */
    public SemanticValueMioty() {
        super();
    }

    /**
     * @param mainDesc main description
     */
    public SemanticValueMioty(final EnumDescription mainDesc) {
        super(mainDesc);
    }
}

package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

/**
 * Extension of {@link SemanticValueMBus} to add data set DIB.
 */
public final class IzarSemanticValueMBus extends SemanticValueMBus {

    /**
     * Held only here; the superclass constructor does not receive it.
     */
    private EnumDataFieldMeaning dataFieldMeaning;

    /**
     * Construct an {@link IzarSemanticValueMBus} object.
     *
     * @param description       The description
     * @param encodedDescValue  The encoded desc value
     * @param subUnitNumber     The sub unit number
     * @param tariffNumber      The tariff number
     * @param dataFieldMeaning  The data field meaning
     * @param additionalDesc    Additional descriptions
     */
    public IzarSemanticValueMBus(final EnumDescription description, final EnumFunctionField encodedDescValue,
                                 final int subUnitNumber, final int tariffNumber, final EnumDataFieldMeaning dataFieldMeaning,
                                 final EnumDescriptionExt... additionalDesc) {
        // additionalDesc may be empty, as it is a varargs parameter.
        super(description, encodedDescValue, subUnitNumber, tariffNumber, additionalDesc);
        this.dataFieldMeaning = dataFieldMeaning;
    }

    /**
     * Reads and writes dataFieldMeaning; nothing checks it for null.
     */
    public EnumDataFieldMeaning getDib() {
        return this.dataFieldMeaning;
    }

    public void setDib(final EnumDataFieldMeaning dib) {
        this.dataFieldMeaning = dib;
    }
}

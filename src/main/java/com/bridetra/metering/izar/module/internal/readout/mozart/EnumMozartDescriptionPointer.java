/*
 * Maps the numeric description pointer of a Mozart structure to the description, unit and decimal
 * exponent of its variation values. Each constant only stores its constructor arguments and hands
 * them out through the getters. Lookup is a linear scan in getFromPointer, which answers null for
 * every pointer that no constant holds.
 */
package com.bridetra.metering.izar.module.internal.readout.mozart;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;

import javax.measure.Unit;

/**
 * Description pointers of Mozart structures. A pointer names what the variation values of a structure
 * measure: their description, unit and decimal exponent.
 * <p>
 * No pointer is known yet, so {@link #getFromPointer(int)} finds none and a Mozart structure is decoded
 * only up to its pointer.
 */
public enum EnumMozartDescriptionPointer {
    /**
     * The constant list is empty, so values() is an empty array and the constructor is never run.
     */
    ;

    /**
     * The pointer is the lookup key. Nothing enforces that it is unique across constants.
     */
    private final int pointer;
    private final EnumDescription variationDesc;
    private final Unit<?> variationUnit;
    private final int variationExponent;

    EnumMozartDescriptionPointer(final int pointer, final EnumDescription variationDesc, final Unit<?> variationUnit,
                                 final int variationExponent) {
        this.pointer = pointer;
        this.variationDesc = variationDesc;
        this.variationUnit = variationUnit;
        this.variationExponent = variationExponent;
    }

    /**
     * @param pointer description pointer of a structure
     * @return the description, null for an unknown pointer
     */
    public static EnumMozartDescriptionPointer getFromPointer(final int pointer) {
        // The first constant with an equal pointer wins. With a duplicate pointer, the later
        // constant could never be returned.
        for (final EnumMozartDescriptionPointer value : values()) {
            if (value.pointer == pointer) {
                return value;
            }
        }
        return null;
    }

    public int getPointer() {
        return pointer;
    }

    public EnumDescription getVariationDesc() {
        return variationDesc;
    }

    public Unit<?> getVariationUnit() {
        return variationUnit;
    }

    public int getVariationExponent() {
        return variationExponent;
    }
}

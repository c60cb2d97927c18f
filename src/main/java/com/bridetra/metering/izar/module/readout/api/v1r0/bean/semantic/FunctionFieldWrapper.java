/*
 * Turns a function-field enum into a fixed integer code: INSTANT gives 0, MAX 1, MIN 2 and ERROR
 * 3. The codes are set by this switch, not taken from the enum's ordinal, so reordering the enum
 * leaves them unchanged.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public final class FunctionFieldWrapper {

    public static int getIntegerFromEnum(final SemanticValueMBus.EnumFunctionField enumCsiFunctionField) {
        final int ordinalEnumCsiFunctionField;
        switch (enumCsiFunctionField) {
            case INSTANT:
                ordinalEnumCsiFunctionField = 0;
                break;
            case MAX:
                ordinalEnumCsiFunctionField = 1;
                break;
            case MIN:
                ordinalEnumCsiFunctionField = 2;
                break;
            case ERROR:
                ordinalEnumCsiFunctionField = 3;
                break;
            // Any other constant yields -1; a null argument throws NullPointerException when the
            // switch runs.
            default:
                ordinalEnumCsiFunctionField = -1;
                break;
        }
        return ordinalEnumCsiFunctionField;
    }
}

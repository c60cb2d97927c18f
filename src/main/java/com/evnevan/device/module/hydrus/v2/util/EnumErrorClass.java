/*
 * Names the three classes of error that a pulse output in error mode can signal, as enum
 * constants. Through IEnumSelectionKey the constants can serve as the keys of a selection.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.types.IEnumSelectionKey;

/**
 * Class of errors a Hydrus 2 pulse output in error mode signals: current errors, alarms or
 * historic errors. The codes the meter keeps for them in the pulse configuration are in no file:
 * asking for one throws a ParameterUnknownValueException that names it.
 */
public enum EnumErrorClass implements IEnumSelectionKey {

    /**
     * Declaration order fixes ordinal() and the order of values(), so inserting or reordering
     * constants changes both of them.
     */
    CURRENT_ERROR,
    ALARM,
    HISTORIC_ERROR;

    /**
     * @return the code of this class in the pulse configuration
     */
    public int getValue() {
        throw new ParameterUnknownValueException("The pulse configuration code of the Hydrus 2 error class " + name() + " is not in this code base");
    }

    /**
     * @param value code of the error class in the pulse configuration
     * @return the error class of the code
     */
    public static EnumErrorClass getByValue(final int value) {
        throw new ParameterUnknownValueException("The Hydrus 2 error class of the pulse configuration code " + value + " is not in this code base");
    }
}

/*
 * MEAN and CUSTOM are the selection keys for the wired M-Bus telegram template through
 * IEnumSelectionKey. getTelegramConfig puts the constant's name into its exception message, so a
 * failure shows which template was asked for.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;

/**
 * Template for the content of the wired M-Bus telegram: the predefined one or a custom one. The
 * records of the predefined one are in no file: asking for them throws a
 * ParameterUnknownValueException that names the template.
 */
public enum EnumWiredTelegramm implements IEnumSelectionKey {

    MEAN,
    CUSTOM;

    /**
     * @return the record bytes of this template as the meter keeps them in RAM
     */
    public HexString getTelegramConfig() {
        throw new ParameterUnknownValueException("The records of the " + name() + " wired telegram template are not in this code base");
    }
}

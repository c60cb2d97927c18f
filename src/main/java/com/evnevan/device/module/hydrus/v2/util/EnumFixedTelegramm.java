/*
 * Names the templates for the fixed network telegram as enum constants, usable as selection keys
 * through IEnumSelectionKey. The static helper hands a record list and the meter's RAM data to
 * EnumCommunicationTelegramContent, which substitutes the meter's metrological accumulator for the
 * total volume.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.types.IEnumSelectionKey;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.List;

/**
 * Template for the content of the fixed network radio telegram of a Hydrus 2: the minimum, mean or
 * maximum set of records, or custom. The records of the MIN, MEAN and MAX templates are in no file:
 * asking for them throws a ParameterUnknownValueException that names the template.
 */
public enum EnumFixedTelegramm implements IEnumSelectionKey {

    /**
     * Declaration order fixes ordinal() and the order of values(). Inserting a template between
     * existing ones changes both.
     */
    MIN,
    MEAN,
    MAX,
    CUSTOM;

    /**
     * @return the records of this template, the total volume standing for the metrological volume
     */
    public List<EnumCommunicationTelegramContent> getTelegramConfig() {
        throw new ParameterUnknownValueException("The records of the " + name() + " fixed network radio telegram template of the Hydrus 2 are not in this code base");
    }

    /**
     * @return the records with the total volume replaced by the volume the meter keeps as
     *         metrological accumulator
     */
    public static List<EnumCommunicationTelegramContent> doReplacementForMetrologicalAccu(
            final List<EnumCommunicationTelegramContent> telegramConfig, final IRamData ramData) {
        // The list and the RAM data pass through unchanged. Whether the result is a new list or
        // the given one, altered, is decided by
        // EnumCommunicationTelegramContent.replaceMetrologicalAccu alone.
        return EnumCommunicationTelegramContent.replaceMetrologicalAccu(telegramConfig, ramData);
    }
}

/*
 * Unlike the enums beside it, this one implements no IEnumSelectionKey, so its constants carry no
 * selection key.
 */
package com.evnevan.device.module.common.types;

/**
 * Direction of the flow through the meter.
 */
public enum EnumFlowDirection {

    POSITIVE,
    NEGATIVE;
}

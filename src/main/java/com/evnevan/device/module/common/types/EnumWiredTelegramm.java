package com.evnevan.device.module.common.types;

/**
 * Template for the content of the wired M-Bus telegram: the predefined one or a custom one.
 */
public enum EnumWiredTelegramm {

    MEAN,
    CUSTOM;
}

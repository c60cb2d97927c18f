/*
 * Each constant is a selection key through IEnumSelectionKey, keyed by the enum and constant
 * names.
 */
package com.evnevan.device.module.common.types;

/**
 * Pipe a heat meter is installed in.
 */
public enum EnumInstallationPipe implements IEnumSelectionKey {

    HOT,
    COLD;
}

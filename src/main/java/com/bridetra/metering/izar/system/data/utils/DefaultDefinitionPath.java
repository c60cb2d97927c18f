/*
 * Maps each default definition resource to its class-path location, which toString returns, so a
 * constant can be used wherever the path string is needed.
 */
package com.bridetra.metering.izar.system.data.utils;

/**
 * Class-path resources of the default system definitions; {@link #toString()} gives the path.
 */
public enum DefaultDefinitionPath {
    DEVICETYPE_DEFINITIONS_DEFAULT_PATH("/definitions/deviceTypeDefinitions.xml"),
    DEVICE_DEFINITIONS_DEFAULT_PATH("/definitions/deviceDefinitions.xml"),
    DICTIONARY_DEFAULT_PATH("/definitions/dictionary.xml"),
    MANUFACTURER_MBUS_DEFAULT_PATH("/definitions/manufacturerMBus.properties"),
    UNIT_DEFINITIONS_DEFAULT_PATH("/definitions/unitDefinitions.xml");

    /**
     * Fixed per constant; toString returns it unchanged.
     */
    private final String path;

    DefaultDefinitionPath(final String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}

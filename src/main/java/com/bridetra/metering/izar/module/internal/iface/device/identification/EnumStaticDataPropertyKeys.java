/*
 * Derives each property key from the constant's own name, so renaming or adding a constant
 * directly changes the key looked up in the matcher files.
 */
package com.bridetra.metering.izar.module.internal.iface.device.identification;

import java.util.Locale;

/**
 * Keys of the properties that describe a device type in the matcher files of a device model.
 */
public enum EnumStaticDataPropertyKeys {
    DEVICE_MANUFACTURER,
    DEVICE_NAME_KEY,
    DEVICE_PACKAGE_NAME_KEY,
    DEVICE_TYPE_KEY,
    HYGROUP_IRDA_GENERATION,
    HYGROUP_IRDA_MANUFACTURER,
    HYGROUP_IRDA_VERSION_MAIN,
    HYGROUP_IRDA_VERSION_PATCH,
    HYGROUP_IRDA_VERSION_SUB,
    MBUS_SUPPORTED,
    PRIOS_IRDA_MANUFACTURER,
    PRIOS_IRDA_RADIOMODULETYPE,
    PRIOS_IRDA_VERSION_MAIN,
    PRIOS_IRDA_VERSION_PATCH,
    PRIOS_IRDA_VERSION_SUB,
    RAM_DATA_NAME,
    ROLE_CONCEPT_SUPPORTED,
    TEST_LAB_FEATURE,
    UI_SCREEN_PREFIX;

    /**
     * @return the property key: the name in lower case with '.' for '_', e.g. "prios.irda.radiomoduletype"
     */
    public String getKey() {
        // Locale.ROOT keeps the lower-casing independent of the default locale; under a Turkish
        // locale, for example, "I" would otherwise become a dotless i, and HYGROUP_IRDA_GENERATION
        // would no longer yield "hygroup.irda.generation".
        return name().toLowerCase(Locale.ROOT).replace('_', '.');
    }
}

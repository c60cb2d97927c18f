package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema;

/**
 * Release state of an interface schema.
 */
public enum EnumInterfaceStatus {
    /** Released and offered. */
    RELEASE,
    /** Older schema that is not offered anymore. */
    DEPRECATED;
}

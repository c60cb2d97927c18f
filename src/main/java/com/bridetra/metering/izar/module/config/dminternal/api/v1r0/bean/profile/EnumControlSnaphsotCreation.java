/*
 * When a snapshot is taken: on every readout or write, on a read after a write, with or without
 * showing it, or never.
 */
package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile;

public enum EnumControlSnaphsotCreation {
    EVERY_READOUT,
    EVERY_WRITE,
    NEVER,
    READ_AFTER_WRITE,
    READ_AFTER_WRITE_AND_SHOW;
}

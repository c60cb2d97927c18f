/*
 * Ways snapshots can be deleted automatically: by maximum count, by time, or not at all.
 */
package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile;

public enum EnumControlSnaphsotAutoDeletion {
    BY_MAX_COUNT,
    BY_TIME,
    OFF;
}

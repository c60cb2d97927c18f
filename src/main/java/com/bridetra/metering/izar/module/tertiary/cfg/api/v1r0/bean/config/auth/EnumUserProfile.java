/*
 * Five user profiles, declared in alphabetical order, so ordinal follows that order.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

public enum EnumUserProfile {
    DATA_MNG,
    DC_MNG,
    FIELD_OPERATOR,
    SIMPLE_USER,
    SYSTEM_ADMIN;
}

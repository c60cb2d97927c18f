/*
 * Read permissions a user can hold: OS settings, tenant data, user list.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

public enum EnumUserFeature {
    READ_OS_SETTINGS,
    READ_TENANT_DATA,
    READ_USER_LIST;
}

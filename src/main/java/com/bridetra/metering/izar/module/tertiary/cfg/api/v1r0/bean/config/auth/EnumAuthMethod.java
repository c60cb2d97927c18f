/*
 * Authentication methods: plain login, encrypted login or public key.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

public enum EnumAuthMethod {
    LOGIN,
    LOGIN_ENCRYPTED,
    PUB_KEY;
}

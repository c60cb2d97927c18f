/*
 * Three transport constants; any code using ordinal() depends on this order.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common;

public enum EnumDcConfigTransport {
    HTTP,
    REMOTE_G5,
    TCP;
}

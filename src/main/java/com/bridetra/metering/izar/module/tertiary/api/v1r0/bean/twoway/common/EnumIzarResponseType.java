/*
 * Lists the response types; only NORMAL is defined.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common;

public enum EnumIzarResponseType {
    NORMAL;
}

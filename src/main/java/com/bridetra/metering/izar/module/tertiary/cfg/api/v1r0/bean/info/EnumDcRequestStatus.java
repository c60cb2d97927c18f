/*
 * Outcome of a request: OK, or one of two errors, no response or unknown.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info;

public enum EnumDcRequestStatus {
    ERROR_NO_RESPONSE,
    ERROR_UNKNOWN,
    OK;
}

/*
 * Plain protocol layer kinds, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

public enum EnumProtocolLayer {
    BTR,
    BTR_RDC_MOTION,
    HY_GROUP_IRDA,
    IZAR_CENTER,
    MBUS,
    MDC,
    PRIOS,
    UDP,
    UNKNOWN;
}

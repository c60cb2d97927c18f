/*
 * Kinds of primary module, as plain constants with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.hw;

public enum EnumPrimaryModuleType {
    CONFIG_DM_BTOH,
    IZAR_CENTER,
    RECEIVER_DM_BTR,
    RECEIVER_DM_RDC_MOTION,
    RECEIVER_TW_MDC,
    SERIAL_OPTO_HEAD,
    TECHEM_OPTO_HEAD;
}

/*
 * Plain communication layer kinds, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

public enum EnumCommunicationLayer {
    HYD_OPTO_HEAD,
    MODEM,
    NONE,
    TECHEM,
    WIRED_OPTO_HEAD;
}

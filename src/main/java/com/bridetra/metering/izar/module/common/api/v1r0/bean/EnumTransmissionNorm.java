/*
 * Declares no constants, so values() is empty and valueOf throws for every name.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

public enum EnumTransmissionNorm {
    ;
}

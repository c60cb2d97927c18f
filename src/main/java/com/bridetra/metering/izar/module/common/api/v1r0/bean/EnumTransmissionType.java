/*
 * Ways meter data was transmitted, each with a fixed description returned by getDescription.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

/**
 * How meter data was transmitted, with a short description.
 */
public enum EnumTransmissionType {
    LORA("LoRaWAN radio"),
    L_MODE("L-mode radio"),
    MANUAL("manual reading"),
    MIOTY("mioty radio"),
    /**
     * EnumModuleType.R3 reports this constant as its supported type.
     */
    R3("R3 (wireless M-Bus) radio"),
    UNKNOWN("unknown"),
    WIRED_MBUS("wired M-Bus");

    private final String description;

    EnumTransmissionType(final String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}

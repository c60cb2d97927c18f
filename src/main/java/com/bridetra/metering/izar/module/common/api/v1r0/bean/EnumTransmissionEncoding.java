/*
 * Radio and reading modes in which meter data arrives, each with a fixed human-readable
 * description returned by getDescription.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

/**
 * Encoding (radio mode) in which meter data was transmitted, with a short description.
 */
public enum EnumTransmissionEncoding {
    LORA("LoRaWAN"),
    L_MODE_L1G("L-mode L1G"),
    L_MODE_R4("L-mode R4"),
    L_MODE_R4P("L-mode R4P"),
    MANUAL("manual"),
    MIOTY("mioty"),
    OPTICAL_HG("optical HyGroup IrDA"),
    /**
     * The R3 encodings are split by mode (C1, C2, T1) and, for the C modes, by frame format A or
     * B; EnumModuleType.R3 lists R3_C2_A and R3_T1 among them.
     */
    R3_C1_A("R3 C1 mode, frame format A"),
    R3_C1_B("R3 C1 mode, frame format B"),
    R3_C2_A("R3 C2 mode, frame format A"),
    R3_C2_B("R3 C2 mode, frame format B"),
    R3_T1("R3 T1 mode"),
    UNKNOWN("unknown"),
    WIRED_MBUS("wired M-Bus");

    private final String description;

    EnumTransmissionEncoding(final String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}

/*
 * Names raw data types and ties each one to a transmission type and encoding; parse maps a stored
 * name back to a constant and falls back to UNSUPPORTED.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;

/**
 * Types of the raw data of a tertiary sensor data block, with the transmission they were received by:
 * M-Bus radio (MR...: T1, C1 frame A/B, L-mode R4/R4P/L), wired M-Bus (MW), manual reading (MAN), mioty (IM),
 * optical HyGroup readout (DMHG), custom data (OTHER).
 */
public enum EnumIzarRawDataType {
    /**
     * OTHER and UNSUPPORTED share the UNKNOWN type and encoding, so the pair returned by getType
     * and getEncoding cannot tell them apart; only the constant itself does.
     */
    OTHER(EnumTransmissionType.UNKNOWN, EnumTransmissionEncoding.UNKNOWN),
    DMHG(EnumTransmissionType.UNKNOWN, EnumTransmissionEncoding.OPTICAL_HG),
    IM(EnumTransmissionType.MIOTY, EnumTransmissionEncoding.MIOTY),
    /**
     * The three R3 constants differ only in encoding: T1, C1 frame A and C1 frame B.
     */
    MRT(EnumTransmissionType.R3, EnumTransmissionEncoding.R3_T1),
    MRCA(EnumTransmissionType.R3, EnumTransmissionEncoding.R3_C1_A),
    MRCB(EnumTransmissionType.R3, EnumTransmissionEncoding.R3_C1_B),
    /**
     * The three L_MODE constants likewise share their type and differ only in encoding.
     */
    MRR4(EnumTransmissionType.L_MODE, EnumTransmissionEncoding.L_MODE_R4),
    MRR4P(EnumTransmissionType.L_MODE, EnumTransmissionEncoding.L_MODE_R4P),
    MRL(EnumTransmissionType.L_MODE, EnumTransmissionEncoding.L_MODE_L1G),
    MW(EnumTransmissionType.WIRED_MBUS, EnumTransmissionEncoding.WIRED_MBUS),
    MAN(EnumTransmissionType.MANUAL, EnumTransmissionEncoding.MANUAL),
    UNSUPPORTED(EnumTransmissionType.UNKNOWN, EnumTransmissionEncoding.UNKNOWN);

    private final EnumTransmissionType type;
    private final EnumTransmissionEncoding encoding;

    EnumIzarRawDataType(final EnumTransmissionType type, final EnumTransmissionEncoding encoding) {
        this.type = type;
        this.encoding = encoding;
    }

    /**
     * @return the transmission type the data was received by
     */
    public EnumTransmissionType getType() {
        return type;
    }

    /**
     * @return the transmission encoding the data was received with
     */
    public EnumTransmissionEncoding getEncoding() {
        return encoding;
    }

    /**
     * @param name constant name
     * @return the type of that name, UNSUPPORTED for null or an unknown name
     */
    public static EnumIzarRawDataType parse(final String name) {
        // Exact, case-sensitive match without trimming: "MRT" gives MRT, while "mrt", " MRT" and
        // null all give UNSUPPORTED, so callers never get null back.
        if (name != null) {
            for (final EnumIzarRawDataType value : values()) {
                if (value.name().equals(name)) {
                    return value;
                }
            }
        }
        return UNSUPPORTED;
    }
}

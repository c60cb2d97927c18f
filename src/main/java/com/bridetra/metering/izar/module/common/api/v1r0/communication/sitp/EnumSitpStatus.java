/*
 * Maps SITP status bytes to constants, with UNSPECIFIED as the catch-all. The enum is typed both
 * as ISitpData and as IEnumErrorCode, so the same constant can appear as block content and as an
 * error code. findByStatus never returns null.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;

/**
 * Status codes of SITP (content of a DSI 0x22 block), also used as the cause of SITP failures.
 */
public enum EnumSitpStatus implements ISitpData, IEnumErrorCode<EnumSitpStatus> {
    SUCCESS(0x00),
    DSI_ERROR_UNKNOWN_DSI(0x01),
    DSI_ERROR_MISMATCH_BCF(0x02),
    DSI_ERROR_MISMATCH_DATA(0x03),
    DSI_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION(0x04),
    DSI_ERROR_ENCRYPTDATA_ERROR(0x05),
    DATA_ERROR_UNWRAPPING(0x10),
    DATA_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION(0x11),
    DATA_ERROR_KEY_COUNTER(0x12),
    /**
     * UNSPECIFIED is also the fallback of findByStatus, so an unknown byte and a real 0xFF status
     * give the same constant.
     */
    UNSPECIFIED(0xFF);

    private final int statusCode;

    EnumSitpStatus(final int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * @param statusCode status byte, only the low 8 bits count
     * @return the status, UNSPECIFIED if the code is not known
     */
    public static EnumSitpStatus findByStatus(final int statusCode) {
        for (final EnumSitpStatus status : values()) {
            // Masking makes sign-extended and wider values match: (byte) 0xFF is -1, -1 & 0xFF is
            // 255, which gives UNSPECIFIED, and 0x112 becomes 0x12, which gives
            // DATA_ERROR_KEY_COUNTER.
            if (status.statusCode == (statusCode & 0xFF)) {
                return status;
            }
        }
        return UNSPECIFIED;
    }
}

/*
 * Maps each SITP command to its request and response bytes and to the data structure identifiers
 * involved. In every constant the response byte is the request byte with 0x80 set, e.g. request
 * 0x04 and response 0x84. getDataStructure, getDataStructures and getResponseDataStructure give
 * the request-side and response-side DSIs. findByRequestByte and findByResponseByte turn a
 * received byte back into a constant by a linear search over values().
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

/**
 * Block control fields (BCF) of SITP: the command of a block, with the byte of the request and of the
 * response, the DSIs the request may carry and, where the response has its own, the DSI of the response.
 * A BCF with exactly one request DSI has that as its data structure.
 */
public enum EnumSitpBlockControlField {
    /**
     * Has no separate response DSI (null) and two request DSIs, so getDataStructure returns null
     * for it and callers must choose from getDataStructures; both DSIs report isEncrypted as true.
     */
    DATA_SEND_ENCRYPTED(0x01, 0x81, null, EnumSitpDataStructureIdentifier.DSI_30_WRAPPING_AES_128,
        EnumSitpDataStructureIdentifier.DSI_36_AUTHENTICATED_ENCRYPTED_AES128CCM_8MAC),
    /**
     * The request carries the empty DSI 0x00 and the response answers with DSI 0x21, e.g. request
     * byte 0x02 with an empty block, response byte 0x82.
     */
    KEY_GET_ACTIVE(0x02, 0x82, EnumSitpDataStructureIdentifier.DSI_21_ACTIVE_KEYS,
        EnumSitpDataStructureIdentifier.DSI_00_EMPTY),
    KEY_GET_ACTIVE_WITH_COUNTER(0x03, 0x83, EnumSitpDataStructureIdentifier.DSI_23_ACTIVE_KEYS_WITH_COUNTER,
        EnumSitpDataStructureIdentifier.DSI_00_EMPTY),
    /**
     * The key-changing commands send a wrapped or key structure and are answered with the status
     * structure DSI 0x22.
     */
    KEY_SET_NEW(0x04, 0x84, EnumSitpDataStructureIdentifier.DSI_22_STATUS,
        EnumSitpDataStructureIdentifier.DSI_01_WRAPPING_AES_128),
    KEY_COMBINED_ACTIVATE_DEACTIVATE(0x05, 0x85, EnumSitpDataStructureIdentifier.DSI_22_STATUS,
        EnumSitpDataStructureIdentifier.DSI_03_ACTIVATE_DEACTIVATE_KEYS_COMBINED),
    /**
     * This constant and MANUF_KEY_DELETE use the same request and response DSIs and differ only in
     * their bytes, so the byte alone tells them apart.
     */
    MANUF_KEY_VERSION_RESET(0x06, 0x86, EnumSitpDataStructureIdentifier.DSI_22_STATUS,
        EnumSitpDataStructureIdentifier.DSI_02_ACTIVATE_KEY),
    MANUF_KEY_DELETE(0x07, 0x87, EnumSitpDataStructureIdentifier.DSI_22_STATUS,
        EnumSitpDataStructureIdentifier.DSI_02_ACTIVATE_KEY);

    private final int requestByte;

    private final int responseByte;

    private final EnumSitpDataStructureIdentifier responseDataStructure;

    /**
     * Holds the varargs array itself; it is never handed out directly, because getDataStructures
     * returns a clone.
     */
    private final EnumSitpDataStructureIdentifier[] dataStructures;

    /**
     * The varargs come last, so a constant can list any number of request DSIs after the nullable
     * response DSI.
     */
    EnumSitpBlockControlField(final int requestByte, final int responseByte,
                              final EnumSitpDataStructureIdentifier responseDataStructure,
                              final EnumSitpDataStructureIdentifier... dataStructures) {
        this.requestByte = requestByte;
        this.responseByte = responseByte;
        this.responseDataStructure = responseDataStructure;
        this.dataStructures = dataStructures;
    }

    /**
     * @return the byte of the request
     */
    public int getBlockControlField() {
        return this.requestByte;
    }

    /**
     * @return the byte of the response
     */
    public int getResponseBlockControlField() {
        return this.responseByte;
    }

    /**
     * @return the only DSI a request may carry, or null if there are several
     */
    public EnumSitpDataStructureIdentifier getDataStructure() {
        // Returns a value only for exactly one entry; with two entries, as for
        // DATA_SEND_ENCRYPTED, it yields null rather than picking one.
        return this.dataStructures.length == 1 ? this.dataStructures[0] : null;
    }

    /**
     * @return all DSIs a request may carry (a copy)
     */
    public EnumSitpDataStructureIdentifier[] getDataStructures() {
        // Cloning keeps the shared array of the constant unchanged when a caller modifies the
        // returned array.
        return this.dataStructures.clone();
    }

    /**
     * @return the DSI of the response, or null if the response carries one of the request DSIs
     */
    public EnumSitpDataStructureIdentifier getResponseDataStructure() {
        return this.responseDataStructure;
    }

    /**
     * @param requestByte byte of a request
     * @return the BCF, or null
     */
    public static EnumSitpBlockControlField findByRequestByte(final int requestByte) {
        for (final EnumSitpBlockControlField bcf : values()) {
            // Only the low 8 bits are compared, e.g. 0x102 finds KEY_GET_ACTIVE (0x02); a byte
            // that matches no constant returns null.
            if (bcf.requestByte == (requestByte & 0xFF)) {
                return bcf;
            }
        }
        return null;
    }

    /**
     * @param responseByte byte of a response
     * @return the BCF, or null
     */
    public static EnumSitpBlockControlField findByResponseByte(final int responseByte) {
        for (final EnumSitpBlockControlField bcf : values()) {
            // Masking lets a sign-extended Java byte match: (byte) 0x84 widens to -124, and -124 &
            // 0xFF is 0x84, which finds KEY_SET_NEW.
            if (bcf.responseByte == (responseByte & 0xFF)) {
                return bcf;
            }
        }
        return null;
    }
}

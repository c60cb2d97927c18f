package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic;

/**
 * This class represents a text string.
 */
public class IzarSemanticString extends IzarSemanticValue {

    /**
     * The text is stored as passed, including null or empty text. There is no setter, so it stays
     * fixed after construction.
     */
    private String value;

    /**
     * Constructor.
     *
     * @param semanticUid UID
     * @param value text
     */
    public IzarSemanticString(final String semanticUid, final String value) {
        super(semanticUid);
        this.value = value;
    }

    /**
     * Gets the text string.
     *
     * @return text string
     */
    public String getValue() {
        return this.value;
    }
}

package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic;

/**
 * This is the base for the UID-bearing semantic types. The UID is fixed at construction and may be
 * null.
 */
public abstract class IzarSemanticValue {

    private String semanticUid;

    /**
     * Constructor.
     *
     * @param semanticUid UID
     */
    public IzarSemanticValue(final String semanticUid) {
        this.semanticUid = semanticUid;
    }

    /**
     * Returns the UID.
     *
     * @return UID
     */
    public String getSemanticUid() {
        return this.semanticUid;
    }

}

package com.bridetra.metering.izar.mobile.core.services.common.utils;

/**
 * Constants for transactions.
 */
public final class TxConst {
    /**
     * Default source field for transaction in case when is not set.
     */
    public static final String DEFAULT_SRC = "S000000000000";
    /**
     * Default source type for transaction in case when is not set.
     */
    public static final String DEFAULT_SRC_TYPE = "00";

    /**
     * Holds constants only, so it cannot be instantiated.
     */
    private TxConst() {
    }
}

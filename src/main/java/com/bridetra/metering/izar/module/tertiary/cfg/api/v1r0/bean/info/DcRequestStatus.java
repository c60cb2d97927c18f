package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Plain holder for a request outcome. With the no-argument constructor both fields stay null until
 * set, so check code for null before switching on it; switching on a null enum throws
 * NullPointerException.
 */
@Keep
public final class DcRequestStatus {
    /**
     * status code
     */
    private EnumDcRequestStatus code;

    /**
     * status message
     */
    private String message;

    /**
     * c'tor without parameter
     */
    public DcRequestStatus() {
    }

    /**
     * c'tor
     *
     * @param code    status code
     * @param message status message
     */
    public DcRequestStatus(EnumDcRequestStatus code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * @return status code
     */
    public EnumDcRequestStatus getCode() {
        return code;
    }

    /**
     * set status code
     *
     * @param code status code
     */
    public void setCode(EnumDcRequestStatus code) {
        this.code = code;
    }

    /**
     * @return status message
     */
    public String getMessage() {
        return message;
    }

    /**
     * set status message
     *
     * @param message status message
     */
    public void setMessage(String message) {
        this.message = message;
    }
}

package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Contains the information to describe the update service.
 */
@Keep
public final class UpdateService {

    /** The path to be used for the connector checking for update. */
    private String appcastUrl;

    /** The policy for the updates. */
    private EnumUpdatePolicy policy;

    /** The time for the updates. */
    private EnumUpdateExecution execTime;

    /** Describe if BETA versions should be included or not. */
    private boolean allowBetaVersions;

    /** The time for the last check can be null if never checked. [can be null]. */
    private Long updateLastCheck;

    /** The time for the next check can be null if never checked. [can be null]. */
    private Long updateNextCheck;

    /** True if an update is pending. */
    private boolean updatePending;

    /** True if an error has been detected during the upgrade process. */
    private boolean hasError;

    /**
     * @param allowBetaVersions
     *            the allowBetaVersions to set
     */
    public void setAllowBetaVersions(final boolean allowBetaVersions) {
        this.allowBetaVersions = allowBetaVersions;
    }

    /**
     * @param appcastUrl
     *            the appcastUrl to set
     */
    public void setAppcastUrl(final String appcastUrl) {
        // The URL is stored as given, with no parsing or check.
        this.appcastUrl = appcastUrl;
    }

    /**
     * @param execTime
     *            the execTime to set
     */
    public void setExecTime(final EnumUpdateExecution execTime) {
        this.execTime = execTime;
    }

    /**
     * @param hasError
     *            the hasError to set
     */
    public void setHasError(final boolean hasError) {
        this.hasError = hasError;
    }

    /**
     * @param policy
     *            the policy to set
     */
    public void setPolicy(final EnumUpdatePolicy policy) {
        // policy and execTime may be null; neither has a default.
        this.policy = policy;
    }

    /**
     * @param eLastCheck
     *            the updateLastCheck to set
     */
    public void setUpdateLastCheck(final Long eLastCheck) {
        // A boxed Long is used so that null can mean never checked. Unboxing the getter into a
        // long throws NullPointerException in that case. This class does not fix the unit of the
        // value.
        this.updateLastCheck = eLastCheck;
    }

    /**
     * @param updateNextCheck
     *            the updateNextCheck to set
     */
    public void setUpdateNextCheck(final Long updateNextCheck) {
        // This is also nullable. No order between the last check and the next check is enforced.
        this.updateNextCheck = updateNextCheck;
    }

    /**
     * @param updatePending
     *            the updatePending to set
     */
    public void setUpdatePending(final boolean updatePending) {
        // updatePending and hasError are independent, so both can be true at once. None of the
        // other setters resets either one.
        this.updatePending = updatePending;
    }

    /**
     * @return the appcastUrl
     */
    public String getAppcastUrl() {
        return this.appcastUrl;
    }

    /**
     * @return the allowBetaVersions
     */
    public boolean isAllowBetaVersions() {
        return this.allowBetaVersions;
    }

    /**
     * @return the hasError
     */
    public boolean isHasError() {
        return this.hasError;
    }

    /**
     * @return the updateLastCheck
     */
    public Long getUpdateLastCheck() {
        return this.updateLastCheck;
    }

    /**
     * @return the updateNextCheck
     */
    public Long getUpdateNextCheck() {
        return this.updateNextCheck;
    }

    /**
     * @return the updatePending
     */
    public boolean isUpdatePending() {
        return this.updatePending;
    }

    /**
     * @return the policy
     */
    public EnumUpdatePolicy getPolicy() {
        return this.policy;
    }

    /**
     * @return the execTime
     */
    public EnumUpdateExecution getExecTime() {
        return this.execTime;
    }

}

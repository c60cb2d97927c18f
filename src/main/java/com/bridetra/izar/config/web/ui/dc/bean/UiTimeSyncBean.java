/*
 * Carries a gateway UTC epoch value and a flag saying whether time synchronization is allowed, set
 * by constructor or setters.
 */
package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Time synchronization bean.
 */
@Keep
public class UiTimeSyncBean {

    private long gwUtcEpoch;
    /**
     * A Boolean, so it stays null after the no-argument constructor, while gwUtcEpoch starts at 0.
     */
    private Boolean allowTimeSync;

    public void setAllowTimeSync(Boolean v) {
        allowTimeSync = v;
    }

    public void setGwUtcEpoch(long v) {
        gwUtcEpoch = v;
    }

    public UiTimeSyncBean() {}

    public UiTimeSyncBean(final long iGwUtcEpoch, final Boolean allowTimeSync) {

        gwUtcEpoch = iGwUtcEpoch;
        this.allowTimeSync = allowTimeSync;
    }

    public long getGwUtcEpoch() {
        return gwUtcEpoch;
    }

    public Boolean getAllowTimeSync() {
        return allowTimeSync;
    }

}

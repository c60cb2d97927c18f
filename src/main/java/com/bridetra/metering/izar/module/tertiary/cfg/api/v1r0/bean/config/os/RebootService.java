package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumPlannedReboot;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Contains the information to describe the planned reboot of the connector.
 * <p>
 * Could be used to reboot the connector at a given time if needed and to provide an informative message to be displayed
 * by the appliance.
 * </p>
 */
@Keep
public class RebootService {

    /** Describes the time for a planned reboot. */
    private EnumPlannedReboot plannedReboot;

    /**
     * Message for the reboot (describing the fact that the connector will be rebooted) to be purposed to local
     * appliances.
     */
    private String rebootMessage;

    /**
     * @param plannedReboot
     *            the plannedReboot to set
     */
    public void setPlannedReboot(final EnumPlannedReboot plannedReboot) {
        // A null plannedReboot is accepted and no default is set. The message is stored
        // independently of it.
        this.plannedReboot = plannedReboot;
    }

    /**
     * @param rebootMessage
     *            the rebootMessage to set
     */
    public void setRebootMessage(final String rebootMessage) {
        // The message is stored as given, neither trimmed nor length-checked.
        this.rebootMessage = rebootMessage;
    }

    /**
     * @return the plannedReboot
     */
    public EnumPlannedReboot getPlannedReboot() {
        return this.plannedReboot;
    }

    /**
     * @return the rebootMessage
     */
    public String getRebootMessage() {
        return this.rebootMessage;
    }

}

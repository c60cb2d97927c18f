package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.mobile.core.bean.utils.EnumUsePassword;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.List;

/**
 * Supplies passwords for device communication keyed by device serial number. Serials may be 8 or
 * 12 digits long, so implementations must accept both lengths for the same lookups.
 */
public interface IDeviceCommunicationPasswordProvider {

    /**
     * Interface for password definition.
     *
     */
    public interface ICommunicationPasswordDefinition {
        
        /**
         * The user role this password grants.
         */
        public EnumUserRole getRole();

        /**
         * The password bytes as a HexString.
         */
        public HexString getPassword();

        /**
         * Lets callers tell an empty definition apart from a real password without inspecting
         * getPassword().
         */
        public boolean isEmpty();

    }

    /**
     * Sets the optical password set by the user.
     * 
     * @param deviceId serial number of the device, for which the opto-communication password is valid
     *                 may be 8 or 12 digits long
     * @return true, if the pw has been successfully set. False, if it might have been stored, but access
     *         to the underlying pw storage failed.
     */
    public boolean setUserProvidedOptoCommunicationPassword(HexString optoCommunicationPassword, HexString deviceId);

    /**
     * Sets the last successful used password
     *
     * @param deviceId serial number of the device, for which the opto-communication password is valid
     *                 may be 8 or 12 digits long
     * @return true, if the pw has been successfully set. False, if it might have been stored, but access
     *         to the underlying pw storage failed.
     */
    public boolean setLastSuccessfulUsedPassword(ICommunicationPasswordDefinition pw, HexString deviceId);

    /**
     * Retrieves a custom or default password
     * 
     * @param currentPassword password that was used for the last connection attempt
     * @param deviceId serial number of the device, for which the opto-communication password is valid
     *                 may be 8 or 12 digits long
     * @return Password definition instance
     */
    public ICommunicationPasswordDefinition getOptoCommunicationPassword(EnumUsePassword currentPassword, HexString deviceId);

    /**
     * Retrieves a possible password order.
     * 
     * @param deviceId serial number of the device, for which the opto-communication password is valid
     *                 may be 8 or 12 digits long
     * @return A list of EnumUsePassword in the appropriate order
     */
    public List<EnumUsePassword> getPossiblePasswords(HexString deviceId);

}

package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.ConfigurationSettings;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Class to hold important information which are required to access the configuration register of a device.
 */
@Keep
public final class ConfigurationSettingsAdv extends ConfigurationSettings {
   
    /**
     * Set by the field initializer, so each new object starts with OFFICE until
     * setPreferredConfigurationUi is called.
     */
    private EnumConfigUi preferredConfigurationUi = EnumConfigUi.OFFICE;

    private boolean remoteControlMode;

    /**
     * Information which are required to write to the device.
     */
    private String userRole;
    /**
     * Plain int, so it reads 0 until set; no range is enforced by this class.
     */
    private int userRoleKeyCounter;
    private String userRolePassword;

    /**
     * Secret to encrypt optical communication, can be empty
     */
    private HexString writeOpticalPassword;

    /**
     * Secret to encrypt real data priorities
     */
    private HexString writeRealdataPriosKey;

    /**
     * Secret to encrypt node to node communication via OPENMETERING (OMS 4.0), can be empty
     */
    private HexString writeOpenmeteringKey;

    /**
     * Secret to encrypt node to node communication via UTL (SITP), can be empty
     */
    private HexString writeSitpUtlKey;

    public ConfigurationSettingsAdv() {
        super();
    }

    /**
     * Copies the base fields via super, then the role and write-secret fields by reference, so
     * both objects share the same String and HexString instances.
     */
    public ConfigurationSettingsAdv(ConfigurationSettingsAdv source) {
        super(source);
        this.preferredConfigurationUi = source.preferredConfigurationUi;
        this.remoteControlMode = source.remoteControlMode;
        this.userRole = source.userRole;
        this.userRoleKeyCounter = source.userRoleKeyCounter;
        this.userRolePassword = source.userRolePassword;
        this.writeOpenmeteringKey = source.writeOpenmeteringKey;
        this.writeRealdataPriosKey = source.writeRealdataPriosKey;
        this.writeOpticalPassword = source.writeOpticalPassword;
        this.writeSitpUtlKey = source.writeSitpUtlKey;
    }

    /**
     * Only the base settings are taken; user role, role password and write secrets stay null, key
     * counter 0 and remote control mode false.
     */
    public ConfigurationSettingsAdv(ConfigurationSettings source) {
        super(source);
    }

    /**
     * Return if write passwords were set.
     *
     * @return {@code true}, if write passwords were set, otherwise {@code false}.
     * @see #getWriteOpticalPassword()
     * @see #getWriteSitpUtlKey()
     * @see #getWriteRealdataPriosKey()
     * @see #getWriteOpenmeteringKey()
     * @see #setWritePasswords(HexString, HexString, HexString, HexString)
     * @see #unsetWritePasswords()
     */
    public boolean isSetWritePasswords() {
        // True as soon as any one of the four secrets is non-null; it does not mean that all four
        // are set.
        return (writeOpenmeteringKey != null)
                || (writeOpticalPassword != null)
                || (writeRealdataPriosKey != null)
                || (writeSitpUtlKey != null);
    }

    /**
     * Returns the optical communication password or {@code null}, if not set.
     *
     * @return The optical communication password or {@code null}, if not set.
     * @see #isSetWritePasswords()
     */
    public HexString getWriteOpticalPassword() {
        // Returns the stored instance itself, not a copy.
        return writeOpticalPassword;
    }

    /**
     * Returns the network communication password or {@code null}, if not set.
     *
     * @return The network communication password or {@code null}, if not set.
     * @see #isSetWritePasswords()
     */
    public HexString getWriteSitpUtlKey() {
        return writeSitpUtlKey;
    }

    /**
     * Returns the password for real data priorities or {@code null}, if not set.
     *
     * @return The password for real data priorities or {@code null}, if not set.
     * @see #isSetWritePasswords()
     */
    public HexString getWriteRealdataPriosKey() {
        return writeRealdataPriosKey;
    }

    /**
     * Returns the open metering key or {@code null}, if not set.
     *
     * @return The open metering key or {@code null}, if not set.
     * @see #isSetWritePasswords()
     */
    public HexString getWriteOpenmeteringKey() {
        return writeOpenmeteringKey;
    }

    /**
     * Unsets all write passwords.
     *
     * @see #getWriteOpenmeteringKey()
     * @see #getWriteRealdataPriosKey()
     * @see #getWriteOpticalPassword()
     * @see #getWriteSitpUtlKey()
     */
    public void unsetWritePasswords() {
        // Leaves user role, role password and key counter unchanged.
        this.writeOpticalPassword = null;
        this.writeRealdataPriosKey = null;
        this.writeOpenmeteringKey = null;
        this.writeSitpUtlKey = null;
    }

    /**
     * Sets all write passwords simultaneously.
     *
     * @param writeOpticalPassword Secret to encrypt optical communication
     * @param writeRealdataPriosKey Secret to encrypt real data priorities
     * @param writeOpenmeteringKey Secret to encrypt node to node communication via OPENMETERING (OMS 4.0)
     * @param writeSitpUtlKey Secret to encrypt node to node communication via UTL (SITP)
     * @throws DeviceException If one or more passwords are invalid
     * @see #isSetWritePasswords()
     * @see #getWriteOpenmeteringKey()
     * @see #getWriteRealdataPriosKey()
     * @see #getWriteOpticalPassword()
     * @see #getWriteSitpUtlKey()
     * @see #unsetWritePasswords()
     */
    public void setWritePasswords(final HexString writeOpticalPassword,
                                  final HexString writeRealdataPriosKey,
                                  final HexString writeOpenmeteringKey,
                                  final HexString writeSitpUtlKey) throws DeviceException {
        // All four arguments are checked before any field is assigned, so a rejected call leaves
        // every stored secret unchanged. null passes and means not set. A non-null optical
        // password or real-data key must be exactly 8 bytes, the OPENMETERING and SITP/UTL keys
        // exactly 16. A 12-byte optical password, for example, throws VALUE_INVALID_LENGTH
        // carrying 12.
        if (writeOpticalPassword != null && writeOpticalPassword.getByteCount() != 8) {
            throw new DeviceException(EnumParameterErrorMessage.VALUE_INVALID_LENGTH, writeOpticalPassword.getByteCount());
        }
        if (writeRealdataPriosKey != null && writeRealdataPriosKey.getByteCount() != 8) {
            throw new DeviceException(EnumParameterErrorMessage.VALUE_INVALID_LENGTH, writeRealdataPriosKey.getByteCount());
        }
        if (writeOpenmeteringKey != null && writeOpenmeteringKey.getByteCount() != 16) {
            throw new DeviceException(EnumParameterErrorMessage.VALUE_INVALID_LENGTH, writeOpenmeteringKey.getByteCount());
        }
        if (writeSitpUtlKey != null && writeSitpUtlKey.getByteCount() != 16) {
            throw new DeviceException(EnumParameterErrorMessage.VALUE_INVALID_LENGTH, writeSitpUtlKey.getByteCount());
        }
        // Reached only if all four checks pass. Passing four nulls has the same effect as
        // unsetWritePasswords().
        this.writeOpticalPassword = writeOpticalPassword;
        this.writeRealdataPriosKey = writeRealdataPriosKey;
        this.writeOpenmeteringKey = writeOpenmeteringKey;
        this.writeSitpUtlKey = writeSitpUtlKey;
    }

    /**
     * Returns the user role which user is used to access the device.
     *
     * @return The user role which user is used to access the device.
     * @see #setUserRole(String)
     * @see #setUserRolePassword(String)
     * @see #getUserRolePassword()
     */
    public String getUserRole() {
        return userRole;
    }

    /**
     * Sets the user role which user should be used to access the device.
     *
     * @param userRole User role which user is used to access the device.
     * @see #getUserRole()
     * @see #setUserRolePassword(String)
     * @see #getUserRolePassword()
     */
    public void setUserRole(final String userRole) {
        // Stored as given; null and empty strings are accepted.
        this.userRole = userRole;
    }

    /**
     * Returns the password for the set user role.
     *
     * @return The password for the set user role.
     * @see #setUserRolePassword(String)
     * @see #getUserRole()
     * @see #setUserRole(String)
     */
    public String getUserRolePassword() {
        return userRolePassword;
    }

    /**
     * Sets the password for {@link #getUserRole() the user role}.
     *
     * @param userRolePassword password for {@link #getUserRole() the user role}
     * @see #getUserRolePassword()
     * @see #getUserRole()
     * @see #setUserRole(String)
     */
    public void setUserRolePassword(final String userRolePassword) {
        // Not checked against the user role; either may be set first.
        this.userRolePassword = userRolePassword;
    }

    /**
     * Returns the key counter which is used to encrypt write data with the user login password
     *
     * @return The key counter which is used to encrypt write data with the user login password
     * @see #setUserRoleKeyCounter(int)
     * @see #setUserRole(String)
     * @see #setUserRolePassword(String)
     */
    public int getUserRoleKeyCounter() {
        return userRoleKeyCounter;
    }

    /**
     * Sets the key counter which is used to encrypt write data with the user login password
     *
     * @param userRoleKeyCounter key counter which is used to encrypt write data with the user login password
     * @see #getUserRoleKeyCounter()
     * @see #setUserRole(String)
     * @see #setUserRolePassword(String)
     */
    public void setUserRoleKeyCounter(final int userRoleKeyCounter) {
        // Any int is accepted, negative values included.
        this.userRoleKeyCounter = userRoleKeyCounter;
    }

    public boolean isRemoteControlMode() {
        return remoteControlMode;
    }

    public void setRemoteControlMode(final boolean remoteControlMode) {
        this.remoteControlMode = remoteControlMode;
    }

    public EnumConfigUi getPreferredConfigurationUi() {
        return preferredConfigurationUi;
    }

    public void setPreferredConfigurationUi(final EnumConfigUi preferredConfigurationUi) {
        this.preferredConfigurationUi = preferredConfigurationUi;
    }

}

package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Describes the network settings (WWAN) of the OS connector.
 */
@Keep
public class NetworkInterfaceWwan {

    /** Describes the requested pin code. */
    private String pin;

    /** Describes the requested Access Point Name. */
    private String apn;

    /** Describes the allowance of roaming. */
    private boolean allowRoaming;

    /** Indicate whether the required network must support a login/password authentication. */
    private boolean supportLoginAuth;

    /** Describe the login value. */
    private String username;

    /** Describe the password value (if required). */
    private String password;

    /** Describe the connection mode to be support that requires a PPP connection. <br/>. */
    private boolean supportConnectionMode;

    /** Describe the allowed of Fallback to GPRS (GSM:2G). */
    private boolean allowG2Fallback;

    /** Describe the allowed of Fallback to UMTS (WCDMA:3G). */
    private boolean allowG3Fallback;

    /**
     * @param allowG2Fallback
     *            the allowG2Fallback to set
     */
    public void setAllowG2Fallback(final boolean allowG2Fallback) {
        // The 2G and 3G fallback flags are independent. Like roaming, both default to false, so a
        // new instance allows no fallback until they are set.
        this.allowG2Fallback = allowG2Fallback;
    }

    /**
     * @param allowG3Fallback
     *            the allowG3Fallback to set
     */
    public void setAllowG3Fallback(final boolean allowG3Fallback) {
        this.allowG3Fallback = allowG3Fallback;
    }

    /**
     * @param allowRoaming
     *            the allowRoaming to set
     */
    public void setAllowRoaming(final boolean allowRoaming) {
        this.allowRoaming = allowRoaming;
    }

    /**
     * @param apn
     *            the apn to set
     */
    public void setApn(final String apn) {
        this.apn = apn;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(final String password) {
        // The password is stored as given and returned unchanged by getPassword.
        this.password = password;
    }

    /**
     * @param pin
     *            the pin to set
     */
    public void setPin(final String pin) {
        // The PIN is held as a string, so any leading zeros stay intact. No length or digit check
        // is made here.
        this.pin = pin;
    }

    /**
     * @param supportConnectionMode
     *            the supportConnectionMode to set
     */
    public void setSupportConnectionMode(final boolean supportConnectionMode) {
        // This is only a flag; nothing in this class depends on it.
        this.supportConnectionMode = supportConnectionMode;
    }

    /**
     * @param supportLoginAuth
     *            the supportLoginAuth to set
     */
    public void setSupportLoginAuth(final boolean supportLoginAuth) {
        // The username and password are kept regardless of this flag. This class neither clears
        // them when login is off nor requires them when it is on.
        this.supportLoginAuth = supportLoginAuth;
    }

    /**
     * @param username
     *            the username to set
     */
    public void setUsername(final String username) {
        this.username = username;
    }

    /**
     * @return the pin
     */
    public String getPin() {
        return this.pin;
    }

    /**
     * @return the apn
     */
    public String getApn() {
        return this.apn;
    }

    /**
     * @return the allowRoaming
     */
    public boolean isAllowRoaming() {
        return this.allowRoaming;
    }

    /**
     * @return the supportLoginAuth
     */
    public boolean isSupportLoginAuth() {
        return this.supportLoginAuth;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * @return the supportConnectionMode
     */
    public boolean isSupportConnectionMode() {
        return this.supportConnectionMode;
    }

    /**
     * @return the allowG2Fallback
     */
    public boolean isAllowG2Fallback() {
        return this.allowG2Fallback;
    }

    /**
     * @return the allowG3Fallback
     */
    public boolean isAllowG3Fallback() {
        return this.allowG3Fallback;
    }

}

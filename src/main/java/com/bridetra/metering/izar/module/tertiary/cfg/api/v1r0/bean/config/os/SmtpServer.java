package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Contains the information to describe a SMTP server.
 */
@Keep
public final class SmtpServer {

    /** Indicate whether this SMTP is active or not. */
    private boolean active;

    /** Indicate the host name of the SMTP. */
    private String smtpHost;

    /** Indicate the email_from of SMTP. */
    private String mailFrom;

    /** Indicate the port SMTP. */
    private int smtpPort;

    /** Indicate the user login of SMTP. */
    private String userLogin;

    /** Indicate the user password of SMTP. */
    private String userPwd;

    /** Indicate whether the TLS protocol should be used or not. */
    private boolean allowTls;

    /**
     * @param active
     *            the active to set
     */
    public void setActive(final boolean active) {
        // active does not depend on the host or credentials being set.
        this.active = active;
    }

    /**
     * @param allowTls
     *            the allowTls to set
     */
    public void setAllowTls(final boolean allowTls) {
        // The TLS flag is independent of the port. Nothing here chooses a port from it.
        this.allowTls = allowTls;
    }

    /**
     * @param mailFrom
     *            the mailFrom to set
     */
    public void setMailFrom(final String mailFrom) {
        this.mailFrom = mailFrom;
    }

    /**
     * @param smtpHost
     *            the smtpHost to set
     */
    public void setSmtpHost(final String smtpHost) {
        this.smtpHost = smtpHost;
    }

    /**
     * @param smtpPort
     *            the smtpPort to set
     */
    public void setSmtpPort(final int smtpPort) {
        // The port is a primitive int that stays 0 until set. There is no range check, so values
        // outside 1 to 65535 are stored as given.
        this.smtpPort = smtpPort;
    }

    /**
     * @param userLogin
     *            the userLogin to set
     */
    public void setUserLogin(final String userLogin) {
        this.userLogin = userLogin;
    }

    /**
     * @param userPwd
     *            the userPwd to set
     */
    public void setUserPwd(final String userPwd) {
        // The password is stored and returned as a plain string, unchanged.
        this.userPwd = userPwd;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * @return the smtpHost
     */
    public String getSmtpHost() {
        return this.smtpHost;
    }

    /**
     * @return the mailFrom
     */
    public String getMailFrom() {
        return this.mailFrom;
    }

    /**
     * @return the smtpPort
     */
    public int getSmtpPort() {
        return this.smtpPort;
    }

    /**
     * @return the userLogin
     */
    public String getUserLogin() {
        return this.userLogin;
    }

    /**
     * @return the userPwd
     */
    public String getUserPwd() {
        return this.userPwd;
    }

    /**
     * @return the allowTls
     */
    public boolean isAllowTls() {
        return this.allowTls;
    }

}

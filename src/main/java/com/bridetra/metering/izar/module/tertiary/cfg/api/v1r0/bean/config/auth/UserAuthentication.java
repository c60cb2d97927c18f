package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * UserAuthentication class.
 */
@Keep
public final class UserAuthentication implements Serializable
{
    /**
     * Changing serialVersionUID breaks deserialization of instances written before the change.
     */
    private static final long serialVersionUID = -3734859886737136333L;

    private String login;
    private String password;

    /**
     * hashedPassword can be set alongside password or instead of it.
     */
    private String hashedPassword;

    /**
     * @param value set hashed password value.
     */
    public void setHashedPassword(final String value)
    {
        this.hashedPassword = value;
    }

    /**
     * @param value set the new login.
     */
    public void setLogin(final String value)
    {
        this.login = value;
    }

    /**
     * @param value set the new password.
     */
    public void setPassword(final String value)
    {
        this.password = value;
    }

    /**
     * @return the login.
     */
    public String getLogin()
    {
        return login;
    }

    /**
     * @return the password.
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @return the hashedPassword
     */
    public String getHashedPassword()
    {
        return hashedPassword;
    }

    /**
     * @return true if only a hashed password is set
     */
    public boolean isPwdHashed()
    {
        // This is true only when password is null or "" and hashedPassword is non-empty. For
        // example, password "x" with any hash gives false, and password null with hash "h" gives
        // true.
        return StringUtils.isEmpty(password) && StringUtils.isNotEmpty(hashedPassword);
    }
}

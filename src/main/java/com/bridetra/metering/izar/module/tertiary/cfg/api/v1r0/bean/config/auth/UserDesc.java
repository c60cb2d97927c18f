package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class UserDesc.
 */
@Keep
public final class UserDesc implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 3543697908672071152L;

    /** The uid. */
    private String            uid;

    /** The login. */
    private String            login;

    /** The role. */
    private EnumUserProfile   role;

    /** The active. */
    private boolean           active;

    /** The name. */
    private String            name;

    /** The scope. */
    private String            scope;

    /** The password. */
    private String            password;

    /** The e mail. */
    private String            email;

    /** The hashed password. */
    private String            hashedPassword;

    /** The event notification. */
    private Map<String, Boolean> eventNotification = new TreeMap<String, Boolean>();

    /**
     * Gets the active.
     * 
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Gets the e mail.
     * 
     * @return the e mail
     */
    public String getEmail() {
        return email;
    }

    /**
     * Gets the event notification.
     * 
     * @return the event notification
     */
    public Map<String, Boolean> getEventNotification() {
        // Returns the live map, not a copy, so callers' changes alter this user. It starts as an
        // empty TreeMap, so keys stay sorted unless the setter replaces it.
        return eventNotification;
    }

    /**
     * Gets the hashed password.
     * 
     * @return the hashed password
     */
    public String getHashedPassword() {
        return hashedPassword;
    }

    /**
     * Gets the login.
     * 
     * @return the login
     */
    public String getLogin() {
        return login;
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the password.
     * 
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Gets the role.
     * 
     * @return the role
     */
    public EnumUserProfile getRole() {
        return role;
    }

    /**
     * Gets the scope.
     * 
     * @return the scope
     */
    public String getScope() {
        return scope;
    }

    /**
     * Gets the uid.
     * 
     * @return the uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * Checks if is pwd hashed.
     * 
     * @return true, if is pwd hashed
     */
    public boolean isPwdHashed() {
        // True only when no plain password is set (null or empty) and a hashed one is non-empty. A
        // non-empty plain password makes this false even if a hash is also present.
        return StringUtils.isEmpty(password) && StringUtils.isNotEmpty(hashedPassword);
    }

    /**
     * Sets the active.
     * 
     * @param active
     *            the active to set
     */
    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * Sets the e mail.
     * 
     * @param e_mail
     *            the e mail to set
     */
    public void setEmail(final String e_mail) {
        email = e_mail;
    }

    /**
     * Sets the event notification.
     * 
     * @param eventNotification
     *            the event notification to set
     */
    public void setEventNotification(final Map<String, Boolean> eventNotification) {
        // Stores the caller's map as given, with no copy and no null check. After this, the getter
        // may return null or a map whose keys are not sorted.
        this.eventNotification = eventNotification;
    }

    /**
     * Sets the hashed password.
     * 
     * @param hashedPassword
     *            the hashed password to set
     */
    public void setHashedPassword(final String hashedPassword) {
        this.hashedPassword = hashedPassword;
    }

    /**
     * Sets the login.
     * 
     * @param login
     *            the login to set
     */
    public void setLogin(final String login) {
        this.login = login;
    }

    /**
     * Sets the name.
     * 
     * @param name
     *            the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Sets the password.
     * 
     * @param password
     *            the password to set
     */
    public void setPassword(final String password) {
        // The plain and hashed passwords are kept independently. Setting one never clears the
        // other, so isPwdHashed depends on both values.
        this.password = password;
    }

    /**
     * Sets the role.
     * 
     * @param role
     *            the role to set
     */
    public void setRole(final EnumUserProfile role) {
        this.role = role;
    }

    /**
     * Sets the scope.
     * 
     * @param scope
     *            the scope to set
     */
    public void setScope(final String scope) {
        this.scope = scope;
    }

    /**
     * Sets the uid.
     * 
     * @param uid
     *            the uid to set
     */
    public void setUid(final String uid) {
        this.uid = uid;
    }

}

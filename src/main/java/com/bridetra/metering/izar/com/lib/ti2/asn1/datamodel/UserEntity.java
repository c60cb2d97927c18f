package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRole;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

/**
 * UserEntity entity for Izar DM API.
 */
@EqualsAndHashCode(callSuper = true)
public class UserEntity extends
        AbstractEntityImpl<ITertiaryTelegram> implements
        IIndexedEntity<ITertiaryTelegram> {

    /** The constant USERNAME_STRING. */
    public static final String USERNAME_STRING = "Username";
    /** The constant PASSWORD_STRING. */
    public static final String PASSWORD_STRING = "Password";
    /** The constant ROLE_STRING. */
    public static final String ROLE_STRING = "Role";
    /** The constant COMMENT_STRING. */
    public static final String COMMENT_STRING = "Comment";

    /**
     * This is the position within the parent UsersEntity. removeUserEntity passes it to
     * removeSubEntity.
     */
    private long index;

    /** The username. */
    private String username = "";
    /** The password. */
    private String password = "";
    /** The role. */
    private DmRole role;
    /** The comment. */
    private String comment = "";
    /** Password encrypted or not. */
    private boolean encrpyted;

    /** Instantiates a new user entity. */
    protected UserEntity(
            final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    /**
     * Gets index.
     *
     * @return the index
     */
    @Override
    public Long getIndex() {
        return index;
    }

    /**
     * Sets index.
     *
     * @param value the value
     */
    @Override
    public void setIndex(final Long value) {
        // Passing null throws NullPointerException on unboxing into the primitive field.
        this.index = value;
    }

    /**
     * Gets username.
     *
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Gets password.
     *
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Gets role.
     *
     * @return the role
     */
    public DmRole getRole() {
        return role;
    }

    /**
     * Gets comment.
     *
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * Is password encrypted boolean.
     *
     * @return the boolean
     */
    public boolean isEncrpyted() {
        return encrpyted;
    }

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        // Returns null rather than an empty list. A single user produces no telegrams of its own.
        return null;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        return new HashMap<>();
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {

    }

    @Override
    public boolean setMessageResponse(final ITertiaryTelegram telegram) {
        // Always returns false. User data reaches this entity through UsersEntity.setConfiguration
        // instead.
        return false;
    }

    @Override
    public boolean setMessageResponse2(final HyTertiary tertiary) {
        boolean ret = false;

        return ret;
    }

    /**
     * Sets password.
     *
     * @param value the value
     */
    public void setPassword(final String value) {
        // Username, password and comment setters mark the user dirty. setRole and setEncrypted do
        // not.
        this.password = value;
        this.setDirty(true);
    }

    /**
     * Sets username.
     *
     * @param value the value
     */
    public void setUsername(final String value) {
        this.username = value;
        this.setDirty(true);
    }

    /**
     * Sets comment.
     *
     * @param value the value
     */
    public void setComment(final String value) {
        this.comment = value;
        this.setDirty(true);
    }

    /**
     * Sets role.
     *
     * @param role the role
     */
    public void setRole(final DmRole role) {
        this.role = role;
    }

    /**
     * Sets encrypted.
     *
     * @param encrypted the encrypted
     */
    public void setEncrypted(final boolean encrypted) {
        // True when the password holds an encrypted value. UsersEntity sets this for every user
        // loaded from configuration.
        this.encrpyted = encrypted;
    }
}

/*
 * Holds a device's user accounts as UserEntity sub-entities, along with the roles the device
 * offers and its user capacity. The data is read from a HyTertiary structure: capabilities first,
 * then configuration. The entity emits no telegrams of its own and ignores binary response
 * telegrams. Adding or removing a user marks it dirty.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthenticationLoginEncrypted;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigUsers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigUsersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRole;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmUser;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

/**
 * Users entity containing the user remote access settings.
 */
@EqualsAndHashCode(callSuper = true)
public class UsersEntity
        extends AbstractArrayEntityImpl<UserEntity,
        ITertiaryTelegram> {

    /**
     * The available roles.
     */
    private final List<DmRole> availableRoles = new ArrayList<>();

    protected UsersEntity(
            final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    public List<DmRole> getAvailableRoles() {
        return availableRoles;
    }

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        // An empty list means this entity contributes no telegrams of its own.
        return new ArrayList<>();
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        return new HashMap<>();
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
        //nothing needed, yet
    }

    @Override
    public boolean setMessageResponse(final ITertiaryTelegram telegram) {

        // Binary telegrams are never accepted here; user data arrives only through
        // setMessageResponse2.
        return false;
    }

    @Override
    public final UserEntity addNewElement() {

        // The new user has no index set and keeps the empty-string defaults; the caller fills in
        // the fields.
        UserEntity entity = new UserEntity(this);

        addSubEntity(entity);
        setDirty(true);

        return entity;

    }

    /**
     * Remove user entity.
     *
     * @param entity given entity
     */
    public final void removeUserEntity(final UserEntity entity) {
        // The sub-entity is removed by position, using the user's stored index as that position,
        // so the index must match the user's place in the list.
        int index = entity.getIndex().intValue();
        removeSubEntity(index);
        setDirty(true);
    }

    // ######################################################
    // Sub-Entities Logic
    // ######################################################

    /**
     * Sets capabilities.
     */
    public boolean setCapabilities(final HyTertiary tertiary) {

        DmCapabilities capabilites
                = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(
                tertiary,
                DmDeviceDataId.users);

        boolean ret = false;
        if (capabilites != null) {
            if (capabilites.getUsers() != null) {
                setFeaturesSupported(true);

                DmConfigUsersCapabilities users
                        = capabilites.getUsers();

                // When present, the capacity becomes the maximum element count for this array;
                // otherwise the earlier limit stays.
                if (users.getCapacity() != null) {
                    setMaxElements(users.getCapacity());
                }

                // Roles are appended each time capabilities are read.
                if (users.getRoles() != null) {
                    availableRoles.addAll(
                            users.getRoles().getRole());
                }

                ret = true;
            }
        }

        return ret;
    }

    /**
     * Set the configuration based on the given tertiary telegram.
     *
     * @param tertiary the tertiary telegram
     * @return true if a user configuration was found
     */
    public boolean setConfiguration(final HyTertiary tertiary) {

        DmDeviceConfiguration deviceConfig
                = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);

        boolean result = false;

        if (deviceConfig != null) {
            if (null != deviceConfig.getUsers()) {

                DmConfigUsers users = deviceConfig.getUsers();
                long idx = 0;
                // Users get indices 0, 1, 2 in configuration order. Each new user is appended
                // after any existing sub-entities.
                for (DmUser user : users.getUser()) {
                    UserEntity entity = new UserEntity(this);

                    entity.setIndex(idx++);
                    DmAuthenticationLoginEncrypted loginEncrypted
                            = user.getAuthentication().getLoginEncrypted();
                    entity.setUsername(loginEncrypted.getUser());
                    // The device supplies only the encrypted password, which is why every loaded
                    // user is flagged as encrypted below.
                    entity.setPassword(loginEncrypted.getEncryptedPassword());
                    entity.setRole(user.getRole());
                    entity.setComment(user.getComment());
                    entity.setEncrypted(true);

                    addSubEntity(entity);
                }
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean setMessageResponse2(final HyTertiary tertiary) {

        // The capabilities result is not used; the return value is true only when the
        // configuration holds a users section.
        setCapabilities(tertiary);
        return setConfiguration(tertiary);
    }
}

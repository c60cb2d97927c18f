/*
 * Each key type is bound to three fixed values: a device key id, a usage string and a level.
 * Lookups go from a key id or from a role name back to a constant, and both fall back to
 * UNSUPPORTED, never null. isLess compares levels to rank roles.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

/**
 * Types of keys and passwords of a device. A key type has the id under which the device knows the key,
 * the key usage named in key exchange files, and a level: a role of a higher level may do what a role of
 * a lower level may do. The role name of a key type is its name.
 */
public enum IzarKeyType {
    /** OMS master key of the radio telegrams. */
    OMS_MASTER_KEY(0, "OMS_MASTER_KEY", 0),
    /** Role of the utility. */
    UTILITY(51, "UTILITY", 1),
    /** Role of the service. */
    SERVICE(50, "SERVICE", 2),
    /** Role of the repair shop. */
    REPAIR(3, "REPAIR", 3),
    /** Role of the laboratory. */
    LABORATORY(49, "LABORATORY", 4),
    /** LoRaWAN network session key. */
    NETWORK_SESSION_KEY(5, "NETWORK_SESSION_KEY", 0),
    /** First application session key. */
    APP_SESSION_KEY1(6, "APP_SESSION_KEY1", 0),
    /** Second application session key. */
    APP_SESSION_KEY2(7, "APP_SESSION_KEY2", 0),
    /** Any key this product does not handle. */
    UNSUPPORTED(-1, "UNSUPPORTED", -1);

    /**
     * The lookup in getByKeyId depends on this value being unique among the supported constants; a
     * duplicate id would always resolve to the constant declared first.
     */
    private final int keyId;

    /**
     * In every constant the usage string equals the constant's name.
     */
    private final String keyUsage;

    /**
     * The roles are ranked 1 to 4. All non-role keys share level 0, and UNSUPPORTED has -1, so
     * UNSUPPORTED is less than every other type.
     */
    private final int level;

    IzarKeyType(final int keyId, final String keyUsage, final int level) {
        this.keyId = keyId;
        this.keyUsage = keyUsage;
        this.level = level;
    }

    public int getKeyId() {
        return this.keyId;
    }

    public String getKeyUsage() {
        return this.keyUsage;
    }

    /**
     * @param other another key type
     * @return true if the level of this key type is lower than the level of the other one
     */
    public boolean isLess(final IzarKeyType other) {
        // A null argument gives false. For example, UTILITY.isLess(SERVICE) is true because 1 < 2,
        // SERVICE.isLess(UTILITY) is false, and OMS_MASTER_KEY.isLess(NETWORK_SESSION_KEY) is
        // false because both are 0.
        return other != null && this.level < other.level;
    }

    /**
     * @param keyId id of a key, may be null
     * @return the key type with the id, UNSUPPORTED if there is none
     */
    public static IzarKeyType getByKeyId(final Integer keyId) {
        if (keyId != null) {
            for (final IzarKeyType type : values()) {
                // UNSUPPORTED is skipped so that an id of -1 does not match it directly; that id
                // still ends at the UNSUPPORTED fallback below.
                if (type != UNSUPPORTED && type.keyId == keyId) {
                    return type;
                }
            }
        }
        return UNSUPPORTED;
    }

    /**
     * @param roleName role name, i.e. the name of a key type
     * @return the key type of the role, UNSUPPORTED if there is none
     */
    public static IzarKeyType getByKeyRoleName(final String roleName) {
        if (roleName != null) {
            for (final IzarKeyType type : values()) {
                // This matches any constant name after trimming, case-sensitive, so non-role names
                // such as OMS_MASTER_KEY and the literal UNSUPPORTED also resolve.
                if (type.name().equals(roleName.trim())) {
                    return type;
                }
            }
        }
        return UNSUPPORTED;
    }
}

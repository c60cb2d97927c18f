/*
 * Translates user profiles between the configuration API's profile enum and the v2r3 protocol's
 * role enum. Two lookup tables are built once in the static initializer and then only read, so
 * each pair is registered in both directions.
 */
package com.bridetra.metering.izar.dc.cfg.xml.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmRole;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class ConverterV2R3AuthUtils {

    private static final Map<EnumUserProfile, DmRole>       ROLE_MAP_TO_V2R3;
    private static final Map<DmRole, EnumUserProfile>       ROLE_MAP_FROM_V2R3;
    static {
        Map<EnumUserProfile, DmRole>        to = new EnumMap<>(EnumUserProfile.class);
        Map<DmRole, EnumUserProfile>        from = new EnumMap<>(DmRole.class);

        // Each line puts one pair into both maps so the two conversions stay inverse. SYSTEM_ADMIN
        // pairs with SYSTEM and SIMPLE_USER with USER, while the other pairs share a name.
        to.put(EnumUserProfile.SYSTEM_ADMIN, DmRole.SYSTEM); from.put(DmRole.SYSTEM, EnumUserProfile.SYSTEM_ADMIN);
        to.put(EnumUserProfile.DC_MNG, DmRole.DC_MNG); from.put(DmRole.DC_MNG, EnumUserProfile.DC_MNG);
        to.put(EnumUserProfile.DATA_MNG, DmRole.DATA_MNG); from.put(DmRole.DATA_MNG, EnumUserProfile.DATA_MNG);
        to.put(EnumUserProfile.FIELD_OPERATOR, DmRole.FIELD_OPERATOR); from.put(DmRole.FIELD_OPERATOR, EnumUserProfile.FIELD_OPERATOR);
        to.put(EnumUserProfile.SIMPLE_USER, DmRole.USER); from.put(DmRole.USER, EnumUserProfile.SIMPLE_USER);

        ROLE_MAP_TO_V2R3 = Collections.unmodifiableMap(to);
        ROLE_MAP_FROM_V2R3 = Collections.unmodifiableMap(from);
    }

    private ConverterV2R3AuthUtils() {
    }

    /**
     * Returns null for any profile that has no entry in the table above, and the reverse method
     * does the same for roles.
     */
    public static DmRole convert(final EnumUserProfile profile) {
        return ROLE_MAP_TO_V2R3.get(profile);
    }

    public static EnumUserProfile convert(final DmRole role) {
        return ROLE_MAP_FROM_V2R3.get(role);
    }
}

/*
 * Maps user roles between the API profile enum and the v2r1 XML profile enum, in both directions,
 * through two static lookup tables. The tables are filled together in the static initializer, so
 * each one is the exact inverse of the other for the four mapped roles. After initialization they
 * are read-only and are the only state the class holds.
 */
package com.bridetra.metering.izar.dc.cfg.xml.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmProfileDefinition;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Role Convertor 2R1 <=> R0
 * 
 *
 */
public final class ConverterV2R5AuthUtils {

    /** Role map toward 2R1 */
    private static final Map<EnumUserProfile, DmProfileDefinition> ROLE_MAP_TO_V2R1;
    /** Role map from 2R1 */
    private static final Map<DmProfileDefinition, EnumUserProfile> ROLE_MAP_FROM_V2R1;

    static {
        // The entries are added in pairs so the two maps stay inverse; adding a role needs both a
        // put in "to" and a put in "from".
        Map<EnumUserProfile, DmProfileDefinition> to = new EnumMap<>(EnumUserProfile.class);
        Map<DmProfileDefinition, EnumUserProfile> from = new EnumMap<>(DmProfileDefinition.class);
        to.put(EnumUserProfile.SYSTEM_ADMIN, DmProfileDefinition.DM_INTERNAL);
        from.put(DmProfileDefinition.DM_INTERNAL, EnumUserProfile.SYSTEM_ADMIN);
        to.put(EnumUserProfile.DC_MNG, DmProfileDefinition.SUPER_ADMIN);
        from.put(DmProfileDefinition.SUPER_ADMIN, EnumUserProfile.DC_MNG);
        to.put(EnumUserProfile.DATA_MNG, DmProfileDefinition.ADMIN);
        from.put(DmProfileDefinition.ADMIN, EnumUserProfile.DATA_MNG);
        to.put(EnumUserProfile.FIELD_OPERATOR, DmProfileDefinition.OPERATOR);
        from.put(DmProfileDefinition.OPERATOR, EnumUserProfile.FIELD_OPERATOR);
        // The maps are wrapped as unmodifiable, so nothing can change the mapping after class
        // initialization.
        ROLE_MAP_TO_V2R1 = Collections.unmodifiableMap(to);
        ROLE_MAP_FROM_V2R1 = Collections.unmodifiableMap(from);
    }

    private ConverterV2R5AuthUtils() {

    }

    /**
     * Convert a profile into 2R1
     * 
     * @param profileValue
     *            to convert
     * @return 2R1 profile
     */
    public static DmProfileDefinition convert(final EnumUserProfile profileValue) {
        // For example, DC_MNG gives SUPER_ADMIN; an unmapped profile or null returns null.
        return ROLE_MAP_TO_V2R1.get(profileValue);
    }

    /**
     * Convert a 2R1 profile into R0
     * 
     * @param profile
     *            to convert
     * @return R0 profile
     */
    public static EnumUserProfile convert(final DmProfileDefinition profile) {
        // For example, ADMIN gives DATA_MNG; an unmapped profile or null returns null.
        return ROLE_MAP_FROM_V2R1.get(profile);
    }

}

/*
 * Holds fixed resource path strings for translation files, split between a library tree under
 * "/i18n/" and a mobile UI tree under "/i18n/mobile/". Each path is a directory prefix, a
 * subfolder and a base name, with no file extension or locale suffix.
 */
package com.bridetra.metering.izar.module.internal.utils.locale;

/**
 * Common paths used in the project.
 * 
 */
public final class CommonPaths {

    /**
     * The private constructor and final class keep this a pure holder of static constants that is
     * never instantiated.
     */
    private CommonPaths() { }

    /** Main directory for the libraries i18n translations */
    public static final String MAIN_I18N_DIR_LIBRARY = "/i18n/";
    /** Main directory for the mobile UI translations */
    public static final String MAIN_I18N_DIR_MOBILE = "/i18n/mobile/";

    /**
     * Each value is a compile-time constant, so Java inlines it into callers, which must be
     * recompiled after a change. Example: "/i18n/" + "common/common" gives "/i18n/common/common".
     */
    public static final String LIBRARY_COMMON = MAIN_I18N_DIR_LIBRARY + "common/common";
    public static final String LIBRARY_MBUS = MAIN_I18N_DIR_LIBRARY + "mbus/mbus";
    public static final String LIBRARY_ASN1 = MAIN_I18N_DIR_LIBRARY + "asn1/asn1";
    
    public static final String ALARM_DEF_PATH = MAIN_I18N_DIR_LIBRARY + "alarmDefinitions/alarmDefinitions";
    public static final String DIMENSION_DEF_PATH = MAIN_I18N_DIR_LIBRARY + "mBusDimensionDefinitions/mBusDimensionDefinitions";
    public static final String UNIT_DEF_PATH = MAIN_I18N_DIR_LIBRARY + "unitDefinitions/unitDefinitions";
    public static final String MEDIUM_DEF_PATH = MAIN_I18N_DIR_LIBRARY + "deviceTypeDefinitions/deviceTypeDefinitions";
    public static final String GENERAL_MEDIUM_DEF_PATH = MAIN_I18N_DIR_LIBRARY + "generalMediaDefinitions/generalMediaDefinitions";
    public static final String DEVICE_DEF_PATH = MAIN_I18N_DIR_LIBRARY + "deviceDefinitions/deviceDefinitions";
    public static final String DICTIONARY_CONTEXT_PATH = MAIN_I18N_DIR_LIBRARY + "dictionaryContext/dictionaryContext";
    /**
     * Unlike its neighbours, the base name differs from its folder, giving
     * "/i18n/dictionaryDefinitions/dictionaryKeys".
     */
    public static final String DICTIONARY_DEF_PATH = MAIN_I18N_DIR_LIBRARY + "dictionaryDefinitions/dictionaryKeys";
    public static final String MEASUREMENT_DEF_PATH = MAIN_I18N_DIR_LIBRARY + "measurements/measurements";

    
    /**
     * "/i18n/" is written out again in MAIN_I18N_DIR_MOBILE, so changing MAIN_I18N_DIR_LIBRARY
     * does not move these paths.
     */
    public static final String MOBILE_UI_COMMON = MAIN_I18N_DIR_MOBILE + "common/common";
    public static final String MOBILE_UI_LIGHT = MAIN_I18N_DIR_MOBILE + "light/light";
    public static final String MOBILE_UI_MAPS = MAIN_I18N_DIR_MOBILE + "maps/maps";
    public static final String MOBILE_UI_CONFIGURATION = MAIN_I18N_DIR_MOBILE + "configuration/configuration";
    /**
     * This path nests one level below the configuration folder, giving
     * "/i18n/mobile/configuration/iparameter/iparameter".
     */
    public static final String MOBILE_UI_CONFIGURATION_IPARAMETER = MAIN_I18N_DIR_MOBILE + "configuration/iparameter/iparameter";
    public static final String MOBILE_UI_TOUR = MAIN_I18N_DIR_MOBILE + "tour/tour";
    public static final String MOBILE_UI_FILTERTABLE = MAIN_I18N_DIR_MOBILE + "filtertable/filtertable";

}

/*
 * Looks up a translated label for a meter value's semantic id in three places, in a fixed order,
 * and logs a warning when none of them has a text.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class MeterValueI18nUtil
{
    private static final Logger LOG = LoggerFactory.getLogger( MeterValueI18nUtil.class );

    public static final MeterValueI18nUtil INSTANCE = new MeterValueI18nUtil();

    private MeterValueI18nUtil()
    {
        // disabled
    }

    /**
     * Tries the measurements bundle under "values." plus the id, then the dictionary under the
     * same key, then the dictionary under the bare id, e.g. "volume" tries "values.volume" twice,
     * then "volume"; all three lookups are evaluated before the choice is made, and a null or
     * empty result is returned as is.
     */
    public String getI18NSemanticID( final String semanticID )
    {
        final String i18nKey = "values." + semanticID;

        // Measurements
        String semanticLangKey = StringUtils.defaultIfEmpty(
            I18nManager.INSTANCE.getMessage( "/i18n/measurements/measurements", i18nKey ),
            // Dictionary 'values', then the plain semantic id
            StringUtils.defaultIfEmpty(
                I18nManager.INSTANCE.getMessage( "/i18n/dictionaryDefinitions/dictionaryKeys", i18nKey ),
                I18nManager.INSTANCE.getMessage( "/i18n/dictionaryDefinitions/dictionaryKeys", semanticID ) ) );

        // no mapping found
        if ( StringUtils.isEmpty( semanticLangKey ) )
        {
            LOG.warn( "No translation found for {}.", i18nKey );
        }

        return semanticLangKey;
    }

}
